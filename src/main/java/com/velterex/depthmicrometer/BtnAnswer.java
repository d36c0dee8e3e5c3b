/*
 * Answer button with the same delayed click as BtnClick but its own image; a click calls the
 * world's inputResult.
 */
package com.velterex.depthmicrometer;

import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class BtnAnswer extends BtnClick {
    @Override
    public void addedToWorld(World latar)
    {
        image = new GreenfootImage("answerbtn.png");
        setImage(image);
    }

    @Override
    public void onClick()
    {
        ((Latar)getWorld()).inputResult();
    }
}
