/*
 * Draws the reading scale from two offsets: pox slides the horizontal strip to the left and poy
 * scrolls the vertical strip. The vertical strip is tiled three times so that it wraps around
 * continuously.
 */
package com.velterex.depthmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class Scale extends Actor {

    private GreenfootImage imageo = new GreenfootImage("Skala1.png");
    private GreenfootImage imagev = new GreenfootImage("Skala2.png");

    public Scale(){

    }

    public void addedToWorld(World latar) {
        updateGambar(0,0);
    }

    public void updateGambar(double pox,double poy){
        GreenfootImage image;
        int sy;
        double ry;

        // Example with a 30-pixel tile: poy 10 gives ry 34.5, one whole tile is removed, and sy
        // rounds to 5.
        ry=poy*3.454545454545455;
        // geser vertikal skala berulang setiap tinggi imagev
        sy=(int)Math.round(ry-(int)(ry/imagev.getHeight())*imagev.getHeight());
        // 200 adalah lebar gambar skala ini dalam pixel
        image= new GreenfootImage(200,imageo.getHeight());
        image.setColor(new Color(191,192,195));
        image.fill();
        // With pox 10 the strip is placed at -38, that is 10 pixels of margin plus 2.85 pixels per
        // unit, truncated toward zero.
        image.drawImage(imageo,(int)(-10-(pox*2.85)),0);
        image.drawImage(imagev,(int)(0.35d*image.getWidth()),70+sy-(imagev.getHeight()*2));
        image.drawImage(imagev,(int)(0.35d*image.getWidth()),70+sy-(imagev.getHeight()));
        image.drawImage(imagev,(int)(0.35d*image.getWidth()),70+sy);
        setImage(image);
    }

    public void act(){

    }
}
