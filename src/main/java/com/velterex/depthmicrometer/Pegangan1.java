/*
 * Turns vertical mouse drags on a handle into a position posy that is clamped to min..max, and
 * keeps the linked actors in step with it. The first drag event calls setPoso, which latches the
 * start position and the pointer offset. Later drag events call updateLocation, which works out
 * posy from how far the pointer has moved, redraws the tiled handle image and passes the pointer y
 * on to the meter and the mini background. The links are null until they are assigned from
 * outside, and each use checks them first.
 */
package com.velterex.depthmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.MouseInfo;
import com.velterex.greenfoot.World;

public class Pegangan1  extends Actor {

    private boolean dragged=false;
    private int rx=0,ry=0;
    private int posy=0;
    private int posoy=0;
    private int min,max;
    private GreenfootImage imageo=null;
    public VMeter meteran=null;
    public Miniback miniback=null;
    public Pegangan2 pegangan2=null;

    public Pegangan1(){
        min = 0;max = 9900;
        posy=0;
    }

    public void addedToWorld(World latar) {
        // updateGambar reads imageo, so it can only be called once the actor has been added to a
        // world.
        imageo = new GreenfootImage("pegangan1.png");
        updateGambar();
    }

    public void updateGambar(){
        int sy;

        // For a non-negative posy this is posy modulo the tile height. With a 40-pixel tile and
        // posy 95 it gives 15, and the second copy, drawn one tile higher, fills the gap above it.
        sy= posy-Math.round((int)(posy*1f/imageo.getHeight())*imageo.getHeight());
        GreenfootImage image= new GreenfootImage(imageo.getWidth(),50);
        image.drawImage(imageo,0,sy);
        image.drawImage(imageo,0,sy-imageo.getHeight());
        setImage(image);
    }

    public double getGeserX(){
        // posisi dipetakan ke rentang 0..77
        return ((posy*1.0)*77d)/(max-min);
    }

    public double getGeserY(){
        return posy-min;
    }

    public void updateLocation(int y){
        updateLocation(y,1d,true);
    }

    public void setPoso(int y,boolean ikut){
        posoy=posy;
        ry=getY()-y;
        if (meteran!=null){
            meteran.setPoso(y);
        }
        // ikut false agar Miniback tdk ikut
        if (miniback!=null && ikut){
            miniback.setPoso(y);
        }
    }

    public void updateLocation(int y,double g,boolean ikut){
        double py;

        // np menyimpan kelebihan geser di luar batas min/max
        int np=0;
        // Example with g 1: posoy is 10 and the drag started at y 300 and is now at 260, so py is
        // 10-40 = -30. The clamp below sets np to -30 and posy to 0, and meteran receives 290, so
        // it moves by the same 10 pixels that the handle actually moved.
        py=posoy+((ry-(getY()-y))*g);
        posy=(int)Math.round(py);
        // agar posy tdk kurang dari min
        boolean updatem=true;
        if (posy<min){
            np=posy-min;
            posy=min;
            if (posoy==min && !ikut){
                updatem=false;
            }
        }
        // agar posy tdk lebih dari max
        if (posy>max){
            np=posy-max;
            posy=max;
            if (posoy==max && !ikut){
                updatem=false;
            }
        }
        updateGambar();
        // updatem false ketika posoy sudah di batas dan ikut false
        if (meteran!=null && updatem){
            meteran.updateGambar(y-np,g);
        }
        // ikut false agar Miniback tdk ikut
        if (miniback!=null && ikut){
            miniback.updateGambar(y-np);
        }
        // perbarui batang pada posisi terakhirnya
        if (pegangan2!=null && pegangan2.batang!=null){
            pegangan2.batang.updateLocation(pegangan2.batang.getX(),pegangan2.batang.getY());
        }
    }

    public void act(){
        MouseInfo mi;

        if (Greenfoot.mouseDragged(this)){
            mi=Greenfoot.getMouseInfo();
            if (!dragged){
                dragged=true;
                setPoso(mi.getY(),true);
            }
            else{
                updateLocation(mi.getY());
            }
        }
        if (Greenfoot.mouseDragEnded(this)){
            dragged=false;
        }
    }

}
