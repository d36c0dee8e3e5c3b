package com.velterex.greenfoot;

/**
 * Where the touch was at the start of an act cycle, in world coordinates.
 */
public class MouseInfo {
    private final int x, y;

    MouseInfo(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
