/*
 * Draggable measured object whose image and hidden depth value are chosen by its id when it enters
 * the world. The world reads that value back as the expected answer.
 */
package com.velterex.depthmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.MouseInfo;
import com.velterex.greenfoot.World;

public class Benda extends Actor {
    private boolean dragged = false;
    private int rx = 0, ry = 0;
    private int id = 0;

    private double value = 0;

    public Benda() { super(); id = 0; }

    public Benda(int ID)
    {
        super();
        id = ID;
    }

    @Override
    public void addedToWorld(World latar)
    {
        // Image names are 1-based: id 0 loads benda1.png and id 4 loads benda5.png.
        setImage(new GreenfootImage("benda"+(id+1)+".png"));
        // Ids 1 to 4 get fixed depths; id 0 and any other id fall through to 13.955.
        if (id == 1)
            value = 17.485;
        else if (id == 2)
            value = 10.410;
        else if (id==3)
            value = 15.710;
        else if (id==4)
            value = 17.850;
        else
            value = 13.955;
    }

    public double getValue()
    {
        return value;
    }

    @Override
    public void act() {
        // Same grab-offset drag as the bar: the first event records the offset and later ones move
        // the object.
        if (Greenfoot.mouseDragged(this)) {
            MouseInfo info = Greenfoot.getMouseInfo();
            if (!dragged)
            {
                dragged = true;
                rx = getX() - info.getX();
                ry = getY() - info.getY();
            } else {
                setLocation(info.getX() + rx, info.getY() + ry);
            }
        }
        if (Greenfoot.mouseDragEnded(this)) {
            dragged = false;
        }
    }
}
