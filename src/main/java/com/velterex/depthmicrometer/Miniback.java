/*
 * Draggable strip that shows a 30-pixel-high window onto a vertically repeating handle image.
 * Dragging scrolls the texture rather than moving the actor and passes the pointer height to the
 * linked handle.
 */
package com.velterex.depthmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.MouseInfo;
import com.velterex.greenfoot.World;

public class Miniback extends Actor {
    private boolean dragged = false;
    private int rx = 0,ry = 0;
    private int posy = 0, posoy = 0;
    private GreenfootImage imageo = null;

    public Pegangan1 pegangan = null; //pegangan linking to object

    @Override
    public void addedToWorld(World latar)
    {
        imageo = new GreenfootImage("pegangan1.png");
        updateGambar();
    }

    public void updateGambar()
    {
        // Reduces posy to within one image height by truncating division: with height 40 and posy
        // 95, 95/40 truncates to 2 and yi becomes 15, and the copies above and below fill the gaps
        // as it scrolls.
        int yi = Math.round(posy - (int)(posy*1.0f/imageo.getHeight())*imageo.getHeight());
        int HH = 30;
        int WW = (int)(imageo.getWidth()*0.75);
        GreenfootImage newgambar = new GreenfootImage(WW, HH);
        newgambar.drawImage(imageo, 0, yi);
        newgambar.drawImage(imageo, 0, yi-imageo.getHeight());
        newgambar.drawImage(imageo, 0, yi+imageo.getHeight());
        setImage(newgambar);
    }

    /**
     * Records the scroll and the pointer offset at the start of an outside drag, so
     * updateGambar(y) can add only the movement since then.
     */
    public void setPoso(int y)
    {
        posoy = posy;
        ry = getY() - y;
    }

    public void updateGambar(int y)
    {
        posy = posoy + (ry - (getY() - y));

        updateGambar();
    }

    /**
     * Same scroll as the one-argument form, minus pox.
     */
    public void updateGambar(int y, int pox)
    {
        posy = posoy + (ry - (getY() - y)) - pox;

        updateGambar();
    }

    @Override
    public void act() {
        if (Greenfoot.mouseDragged(this)) {
            MouseInfo info = Greenfoot.getMouseInfo();
            if (!dragged)
            {
                dragged = true;
                rx = getX() - info.getX();
                ry = getY() - info.getY();
                posoy = posy;
                if (pegangan!=null) pegangan.setPoso(info.getY(), false);
            } else {
                posy = posoy + (ry - (getY() - info.getY()));

                updateGambar();
                if (pegangan!=null) pegangan.updateLocation(info.getY(), 0.1, false);
            }
        }
        if (Greenfoot.mouseDragEnded(this)) {
            dragged = false;
        }
    }
}
