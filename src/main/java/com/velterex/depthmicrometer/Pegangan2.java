/*
 * Builds a handle assembly that owns a Pegangan1, a Miniback and a VMeter. When it is added to a
 * world, it places them at fixed offsets from itself and links them to each other. Dragging it
 * moves the attached batang along with the pointer.
 */
package com.velterex.depthmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.MouseInfo;
import com.velterex.greenfoot.World;

public class Pegangan2 extends Actor {

    private Pegangan1 pegangan1=new Pegangan1();
    private Miniback miniback=new Miniback();
    private VMeter meteran=new VMeter();
    private boolean dragged=false;
    private int rx=0,ry=0;
    public Batang batang=null;

    public Pegangan2(){

    }

    public void addedToWorld(World latar) {
        setImage(new GreenfootImage("pegangan2.png"));
        // These offsets must match updateLocation, which applies them again after this actor has
        // moved.
        latar.addObject(pegangan1,getX()-2,getY());
        latar.addObject(miniback,getX()+71,getY());
        latar.addObject(meteran,getX()-79,getY()-1);
        pegangan1.meteran=meteran;
        pegangan1.miniback=miniback;
        pegangan1.pegangan2=this;
        miniback.pegangan=pegangan1;
    }

    public void updateLocation(){
        pegangan1.setLocation(getX()-2,getY());
        miniback.setLocation(getX()+71,getY());
        meteran.setLocation(getX()-79,getY()-1);
    }

    public double getGeserX(){
        return pegangan1.getGeserX();
    }

    public double getGeserY(){
        return pegangan1.getGeserY();
    }

    public void act(){
        MouseInfo mi;

        if (Greenfoot.mouseDragged(this)){
            mi=Greenfoot.getMouseInfo();
            if (!dragged){
                dragged=true;
                if (batang!=null){
                    // The offset between the batang and the pointer is latched on the first drag
                    // event, so the batang keeps its grip point instead of jumping to the pointer.
                    rx=batang.getX()-mi.getX();
                    ry=batang.getY()-mi.getY();
                }
            }
            else{
                if (batang!=null){
                    batang.updateLocation(mi.getX()+rx,mi.getY()+ry);
                }
            }
        }
        if (Greenfoot.mouseDragEnded(this)){
            dragged=false;
        }
    }
}
