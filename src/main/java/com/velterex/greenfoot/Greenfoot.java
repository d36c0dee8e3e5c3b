package com.velterex.greenfoot;

/**
 * Mouse state of the current act cycle, set by WorldView from the touches since the last cycle.
 * A touch belongs to the actor it went down on.
 */
public class Greenfoot {
    static Actor target;
    static boolean clicked, dragged, dragEnded;
    static MouseInfo mouse;

    public static boolean mouseClicked(Object obj) {
        return clicked && obj == target;
    }

    public static boolean mouseDragged(Object obj) {
        return dragged && obj == target;
    }

    public static boolean mouseDragEnded(Object obj) {
        return dragEnded && obj == target;
    }

    public static MouseInfo getMouseInfo() {
        return mouse;
    }
}
