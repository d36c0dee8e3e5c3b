/*
 * Shows a fixed caption as bold, 32-point grey text centred on a 600 by 80 image, drawn when the
 * actor is added to a world.
 */
package com.velterex.depthmicrometer;

import android.graphics.Typeface;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Font;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class Pertanyaan extends Actor {

    private String tanya="";

    public Pertanyaan(String judul){
        tanya=judul;
    }

    public void addedToWorld(World latar) {
        setTanya(tanya);
    }

    public void setTanya(String tanya){
        // Each call starts from a blank image, so new text replaces the old text instead of
        // overlapping it.
        GreenfootImage image= new GreenfootImage(600,80);
        Font font;

        font=image.getFont();
        // 1 = tebal
        font.setStyle(Typeface.BOLD);
        image.setFont(font.deriveFont(32f));
        image.setColor(new Color(100,100,100));
        image.drawStringCentered(tanya,(int)(image.getWidth()*0.5),30);
        setImage(image);
    }
}
