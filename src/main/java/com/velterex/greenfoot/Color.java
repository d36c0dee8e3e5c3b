/*
 * Holds a colour as a packed ARGB int with full alpha, for GreenfootImage drawing.
 */
package com.velterex.greenfoot;

public class Color {
    final int argb;

    public Color(int r, int g, int b) {
        argb = android.graphics.Color.rgb(r, g, b);
    }
}
