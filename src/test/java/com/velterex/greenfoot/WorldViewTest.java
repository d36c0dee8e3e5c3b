/*
 * Tests the engine under the first Latar that MainActivity shows, on a 1024x800 screen with native
 * graphics, so that actor bitmaps really render and can be compared. Dragging the thimble
 * (Pegangan1) vertically turns it: getGeserY follows the drag within 0 to 9900, the handle and
 * mini rod shift right in proportion up to 77 pixels, and the meter and scale images change.
 * Dragging the base (Batang) carries every part along with its offsets and the turn kept. A tapped
 * button acts only on the 20th cycle.
 */
package com.velterex.greenfoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import com.velterex.depthmicrometer.Batang;
import com.velterex.depthmicrometer.BatangMini;
import com.velterex.depthmicrometer.BtnClick;
import com.velterex.depthmicrometer.MainActivity;
import com.velterex.depthmicrometer.Miniback;
import com.velterex.depthmicrometer.Pegangan1;
import com.velterex.depthmicrometer.Pegangan2;
import com.velterex.depthmicrometer.Scale;
import com.velterex.depthmicrometer.VMeter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The engine under the prepared Latar that MainActivity shows, driven by touches on its view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorldViewTest {
    private Touch touch;

    @Before
    public void setUp() {
        touch = new Touch(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static Bitmap pixels(Actor actor) {
        return actor.getImage().bitmap;
    }

    @Test
    public void draggingTheThimbleTurnsItWithinItsRangeAndMovesTheParts() {
        Pegangan1 thimble = touch.actor(Pegangan1.class);
        Pegangan2 handle = touch.actor(Pegangan2.class);
        BatangMini rod = touch.actor(BatangMini.class);
        // Bitmaps taken before the drag; afterwards each actor is looked up again and its current
        // image compared with sameAs.
        Bitmap meter = pixels(touch.actor(VMeter.class));
        Bitmap scale = pixels(touch.actor(Scale.class));
        int handleX = handle.getX(), rodX = rod.getX();

        // A downward drag of 990 pixels turns the thimble by 990.
        touch.drag(thimble.getX(), thimble.getY(), 0, 990);
        assertEquals(990, handle.getGeserY(), 0);
        // 990 of 9900 is 7.7 of the 77 pixels that the handle and mini rod travel.
        assertEquals(handleX + 8, handle.getX());
        assertEquals(rodX + 8, rod.getX());
        // The thimble stays 2 pixels left of the handle as the handle moves.
        assertEquals(handle.getX() - 2, thimble.getX());
        assertFalse(meter.sameAs(pixels(touch.actor(VMeter.class))));
        assertFalse(scale.sameAs(pixels(touch.actor(Scale.class))));

        // 20000 is past the end, so the turn stops at 9900 and the handle at its full 77 pixels.
        touch.drag(thimble.getX(), thimble.getY(), 0, 20000);
        assertEquals(9900, handle.getGeserY(), 0);
        assertEquals(handleX + 77, handle.getX());
        // -30000 is past the start, so the turn stops at 0 and the handle returns to where it
        // began.
        touch.drag(thimble.getX(), thimble.getY(), 0, -30000);
        assertEquals(0, handle.getGeserY(), 0);
        assertEquals(handleX, handle.getX());
    }

    @Test
    public void draggingTheRodMovesTheWholeTool() {
        Batang base = touch.actor(Batang.class);
        Pegangan1 thimble = touch.actor(Pegangan1.class);
        // Turned first, so the test also shows that moving the base keeps the turn at 5000.
        touch.drag(thimble.getX(), thimble.getY(), 0, 5000);
        Actor[] parts = {touch.actor(Pegangan2.class), thimble, touch.actor(BatangMini.class),
                touch.actor(Miniback.class), touch.actor(VMeter.class)};
        // Each part's x and y offset from the base, stored as pairs.
        int[] offsets = new int[parts.length * 2];
        for (int i = 0; i < parts.length; i++) {
            offsets[i * 2] = parts[i].getX() - base.getX();
            offsets[i * 2 + 1] = parts[i].getY() - base.getY();
        }
        int x = base.getX(), y = base.getY();

        // The base's top end is the part of it that nothing covers.
        touch.drag(x, y - 70, 150, -60);
        // The base moves by the whole drag, 150 right and 60 up.
        assertEquals(x + 150, base.getX());
        assertEquals(y - 60, base.getY());
        for (int i = 0; i < parts.length; i++) {
            assertEquals(offsets[i * 2], parts[i].getX() - base.getX());
            assertEquals(offsets[i * 2 + 1], parts[i].getY() - base.getY());
        }
        assertEquals(5000, thimble.getGeserY(), 0);
    }

    @Test
    public void aTappedButtonActsOnlyAfterItsPressDelay() {
        World first = touch.world();
        BtnClick next = touch.actor(BtnClick.class);
        touch.tap(next.getX(), next.getY());
        // After the tap's cycle the button shows an image 108 pixels wide.
        assertEquals(next.getImage().getWidth(), 108);
        // Together with the tap's cycle this makes 19, and the world is still the first one.
        touch.cycles(18);
        assertSame(first, touch.world());
        // The 20th cycle lets the button act, and a new world is shown.
        touch.cycles(1);
        assertNotSame(first, touch.world());
    }
}
