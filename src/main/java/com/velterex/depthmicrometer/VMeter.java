/*
 * A scrolling mini scale: posy sets the vertical offset at which MiniScale.png is tiled into a
 * 42-pixel window. The setPoso and updateGambar pair turns pointer travel since the latched start
 * into posy. Value is only stored and read back.
 */
package com.velterex.depthmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class VMeter extends Actor {

    private float Value = 0.00f;
    private GreenfootImage image= new GreenfootImage("MiniScale.png");
    private boolean dragged=false;
    private int rx=0,ry=0;
    private int posy=0,posoy=0;

    public VMeter(){

    }

    public void addedToWorld(World latar) {
        updateGambar();
    }

    public void updateGambar(){
        int sy;

        // geser vertikal berulang setiap tinggi gambar, ditambah 7 pixel
        sy= posy-Math.round((int)(posy*1f/image.getHeight())*image.getHeight())+7;
        GreenfootImage image2= new GreenfootImage(image.getWidth(),42);
        image2.drawImage(image,0,(int)(image2.getHeight()*0.5+sy-(image.getHeight()*2)));
        image2.drawImage(image,0,(int)(image2.getHeight()*0.5+sy+(image.getHeight())));
        image2.drawImage(image,0,(int)(image2.getHeight()*0.5+sy-(image.getHeight())));
        image2.drawImage(image,0,(int)(image2.getHeight()*0.5+sy));
        setImage(image2);
    }

    public void setPoso(int y){
        posoy=posy;
        ry=getY()-y;
    }

    public void updateGambar(int y){
        posy=posoy+(ry-(getY()-y));
        updateGambar();
    }

    public void updateGambar(int y,double g){
        // The pointer travel is scaled by g before rounding, so g 0.5 and a 5-pixel drag move the
        // scale 3 pixels.
        posy=posoy+(int)Math.round((ry-(getY()-y))*g);
        updateGambar();
    }

    /**
     * When the second argument is a whole number, Java picks this overload instead of the scaled
     * one.
     */
    public void updateGambar(int y,int np){
        posy=posoy+(ry-(getY()-y))-np;
        updateGambar();
    }

    public void setValue(float Val){
        Value=Val;
    }

    public float getValue(){
        return Value;
    }
}
