/*
 * Clickable button that shrinks to 90% when clicked, then after a short countdown restores its
 * image and calls onClick, which by default asks the Latar world to play again.
 */
package com.velterex.depthmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class BtnClick extends Actor {

    protected GreenfootImage image = null;
    private int jeda = 0;

    @Override
    public void addedToWorld(World latar)
    {
        image = new GreenfootImage("nextbtn.png");
        setImage(image);
    }

    public void onClick()
    {
        ((Latar)getWorld()).onPlayAgain();
    }

    @Override
    public void act() {
        if (jeda > 0) jeda--;
        if (Greenfoot.mouseClicked(this)) {
            GreenfootImage image2 = new GreenfootImage(image);
            image2.scale((int)(image2.getWidth()*0.9), (int)(image2.getHeight()*0.9));
            setImage(image2);
            // The countdown reaches 1 on the 19th act after the click, so onClick fires then; a
            // new click in the meantime restarts it.
            jeda = 20;
        }
        if (jeda == 1)
        {
            onClick();
            setImage(image);
        }
    }
}
