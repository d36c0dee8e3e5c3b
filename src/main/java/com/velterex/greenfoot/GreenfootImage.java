package com.velterex.greenfoot;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

/**
 * A mutable bitmap with a current colour and font. Named images load from the app's assets under
 * images/; WorldView sets the asset source when it is made, before any world is built.
 */
public class GreenfootImage {
    static AssetManager assets;
    Bitmap bitmap;
    private Color color = new Color(0, 0, 0);
    private Font font = new Font(0, 12f);

    public GreenfootImage(String filename) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        try (InputStream in = assets.open("images/" + filename)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new IllegalArgumentException("Could not load image from: " + filename, e);
        }
    }

    public GreenfootImage(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public GreenfootImage(GreenfootImage image) {
        bitmap = image.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        color = image.color;
        font = image.font;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void fill() {
        new Canvas(bitmap).drawColor(color.argb);
    }

    /**
     * Draws image with its top-left corner at x, y.
     */
    public void drawImage(GreenfootImage image, int x, int y) {
        new Canvas(bitmap).drawBitmap(image.bitmap, x, y, null);
    }

    public void scale(int width, int height) {
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    /**
     * Draws text in the current font and colour, centred on x, y.
     */
    public void drawStringCentered(String text, int x, int y) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color.argb);
        paint.setTextSize(font.size);
        paint.setTypeface(font.typeface());
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        new Canvas(bitmap).drawText(text, x, y - (fm.ascent + fm.descent) / 2, paint);
    }
}
