package com.velterex.greenfoot;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A finger and a clock on the WorldView that an activity shows: touches go through the view,
 * and act cycles run by letting the main looper's time pass.
 */
public class Touch {
    private final WorldView view;

    public Touch(Activity activity) {
        view = (WorldView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public World world() {
        return view.world;
    }

    /** The first actor of exactly this class in the shown world. */
    public <T extends Actor> T actor(Class<T> type) {
        for (Actor actor : view.world.actors) {
            if (actor.getClass() == type) return type.cast(actor);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public void cycles(int count) {
        ShadowLooper.idleMainLooper(20L * count, TimeUnit.MILLISECONDS);
    }

    private void send(int action, int x, int y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Down and up on x, y, then the cycle that sees the click. */
    public void tap(int x, int y) {
        send(MotionEvent.ACTION_DOWN, x, y);
        send(MotionEvent.ACTION_UP, x, y);
        cycles(1);
    }

    /**
     * Grabs x, y and drags it by dx, dy: out past the touch slop and back sets the actor's
     * anchor on x, y in one cycle, the move runs in the next, the lift in the one after.
     */
    public void drag(int x, int y, int dx, int dy) {
        send(MotionEvent.ACTION_DOWN, x, y);
        send(MotionEvent.ACTION_MOVE, x + 30, y + 30);
        send(MotionEvent.ACTION_MOVE, x, y);
        cycles(1);
        send(MotionEvent.ACTION_MOVE, x + dx, y + dy);
        cycles(1);
        send(MotionEvent.ACTION_UP, x + dx, y + dy);
        cycles(1);
    }
}
