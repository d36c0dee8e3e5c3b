package com.velterex.greenfoot;

import android.graphics.Typeface;

/**
 * A text style (the android.graphics.Typeface style: 1 = bold) and a size in pixels.
 */
public class Font {
    private int style;
    final float size;

    Font(int style, float size) {
        this.style = style;
        this.size = size;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public Font deriveFont(float size) {
        return new Font(style, size);
    }

    Typeface typeface() {
        return Typeface.defaultFromStyle(style);
    }
}
