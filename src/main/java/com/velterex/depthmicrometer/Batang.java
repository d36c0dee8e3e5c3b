/*
 * Draggable main bar of the depth micrometer that carries its linked parts along. The first drag
 * event records the grab offset. Each later drag step calls updateLocation, which moves the bar,
 * puts the handle and mini bar at their stored offsets shifted by the handle's horizontal travel,
 * and redraws the scale from that travel.
 */
package com.velterex.depthmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.MouseInfo;
import com.velterex.greenfoot.World;

public class Batang extends Actor {
    private boolean dragged = false;
    private int rx = 0, ry = 0;
    public Pegangan2 pegangan = null;
    public BatangMini batangmini = null;
    public Scale scale = null;

    /**
     * Offsets of the handle (po) and the mini bar (bo) from this bar, set by the world after
     * placement.
     */
    private int pox = 0, poy = 0, box = 0, boy = 0;

    @Override
    public void addedToWorld(World latar)
    {
        setImage(new GreenfootImage("Batang.png"));
    }

    public void setPo(int x, int y)
    {
        pox = x; poy = y;
    }

    public void setBo(int x, int y)
    {
        box = x; boy = y;
    }

    public void updateLocation(int x, int y)
    {
        setLocation(x, y);
        if (pegangan!=null) {
            pegangan.setLocation((int) Math.round(getX() + pox + pegangan.getGeserX()), getY() + poy);
            pegangan.updateLocation();
        }
        if (batangmini!=null)
            batangmini.setLocation((int)Math.round(getX()+box+pegangan.getGeserX()), getY()+boy);

        if (scale!=null)
        {
            scale.updateGambar(pegangan.getGeserX(), pegangan.getGeserY());
        }
    }

    @Override
    public void act() {
        // The first drag event only stores the offset between bar and pointer, so the bar does not
        // jump to the pointer.
        if (Greenfoot.mouseDragged(this)) {
            MouseInfo info = Greenfoot.getMouseInfo();
            if (!dragged)
            {
                dragged = true;
                rx = getX() - info.getX();
                ry = getY() - info.getY();
            } else {
                updateLocation(info.getX() + rx, info.getY() + ry);
            }
        }
        if (Greenfoot.mouseDragEnded(this)) {
            dragged = false;
        }
    }
}
