/*
 * Drives MainActivity on a 1024x800 landscape mdpi screen through Touch. The tests tap buttons in
 * the shown world, let act cycles pass, type into the answer dialog and read the latest toast.
 * They check the grading, the order of specimens with its wrap back to the first, and that back
 * closes the game.
 */
package com.velterex.depthmicrometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;

import com.velterex.greenfoot.Touch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h800dp-land-mdpi")
public class MainActivityTest {
    private MainActivity activity;
    private Touch touch;

    @Before
    public void setUp() {
        // The activity starts on specimen 0, whose depth is 13.955.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        touch = new Touch(activity);
    }

    /** Taps a button and waits out its press delay. */
    private void press(Class<? extends BtnClick> button) {
        BtnClick btn = touch.actor(button);
        touch.tap(btn.getX(), btn.getY());
        // The tap's own cycle plus these 19 make 20, the number of cycles a tapped button needs
        // before it acts.
        touch.cycles(19);
    }

    private String answer(String depth) {
        press(BtnAnswer.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(depth);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Zero cycles still runs the tasks already due, so the toast is posted before it is read.
        touch.cycles(0);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theAnswerIsGradedAgainstTheSpecimensDepth() {
        assertEquals(13.955, activity.latar.getAnswer(), 0);
        // The differences 0, 0.030, 0.080 and 1.000 step through the four grades in order.
        assertEquals("Excellent. The depth is 13.955 mm", answer("13.955"));
        assertEquals("Good. The depth is 13.955 mm", answer("13.985"));
        assertEquals("Almost. The depth is 13.955 mm", answer("14.035"));
        assertEquals("Wrong. The depth is 13.955 mm", answer("12.955"));
        // Empty text fails to parse, so the hint appears instead of a grade.
        assertEquals("Please enter the depth you read", answer(""));
    }

    @Test
    public void nextWalksThroughTheSpecimensAndWraps() {
        // Depths of specimens 1 to 4, then 13.955 again for specimen 0 after the wrap.
        double[] depths = {17.485, 10.410, 15.710, 17.850, 13.955};
        for (double depth : depths) {
            Latar before = activity.latar;
            press(BtnClick.class);
            // Each press builds a new Latar, and that Latar is the world the view shows.
            assertTrue(before != activity.latar && activity.latar == touch.world());
            assertEquals(depth, activity.latar.getAnswer(), 0);
        }
    }

    @Test
    public void theBackKeyClosesTheGame() {
        // Both down and up are sent, because the activity handles back when the key is released.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
