package com.velterex.greenfoot;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

/**
 * Shows a World one view pixel per world pixel and, while attached, runs its act cycles on the
 * main thread, 50 a second. Touches become the mouse events that Greenfoot reports in the next
 * cycle.
 */
public class WorldView extends View {
    private static final int CYCLE_MS = 20;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int slop;
    World world;
    private Actor target;
    private boolean clicked, dragged, dragEnded, moved;
    private int downX, downY, mouseX, mouseY;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            act();
            invalidate();
            handler.postDelayed(this, CYCLE_MS);
        }
    };

    public WorldView(Context context) {
        super(context);
        GreenfootImage.assets = context.getAssets();
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setWorld(World world) {
        this.world = world;
        invalidate();
    }

    /**
     * One act cycle: hands the touches since the last cycle to Greenfoot, then runs the world's
     * act and each actor's act.
     */
    private void act() {
        if (world == null) return;
        Greenfoot.target = target;
        Greenfoot.clicked = clicked;
        Greenfoot.dragged = dragged;
        Greenfoot.dragEnded = dragEnded;
        Greenfoot.mouse = new MouseInfo(mouseX, mouseY);
        clicked = dragged = dragEnded = false;
        world.act();
        for (Actor actor : new ArrayList<>(world.actors)) {
            actor.act();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.postDelayed(cycle, CYCLE_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(android.graphics.Color.WHITE);
        if (world == null) return;
        for (Actor actor : world.actors) {
            GreenfootImage image = actor.getImage();
            if (image != null) {
                canvas.drawBitmap(image.bitmap, actor.getX() - image.getWidth() / 2,
                        actor.getY() - image.getHeight() / 2, null);
            }
        }
    }

    /**
     * The topmost actor whose image covers x, y, or null.
     */
    private Actor actorAt(int x, int y) {
        for (int i = world.actors.size() - 1; i >= 0; i--) {
            Actor actor = world.actors.get(i);
            GreenfootImage image = actor.getImage();
            if (image == null) continue;
            int left = actor.getX() - image.getWidth() / 2;
            int top = actor.getY() - image.getHeight() / 2;
            if (x >= left && x < left + image.getWidth() && y >= top && y < top + image.getHeight()) {
                return actor;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (world == null) return false;
        mouseX = (int) event.getX();
        mouseY = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                target = actorAt(mouseX, mouseY);
                downX = mouseX;
                downY = mouseY;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Finger jitter within the touch slop still counts as a tap.
                if (moved || Math.abs(mouseX - downX) > slop || Math.abs(mouseY - downY) > slop) {
                    moved = dragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (moved) dragEnded = true;
                else clicked = true;
                break;
        }
        return true;
    }
}
