/*
 * Mini-bar sprite with no behaviour of its own; the main bar positions it.
 */
package com.velterex.depthmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class BatangMini extends Actor {
    @Override
    public void addedToWorld(World latar)
    {
        setImage(new GreenfootImage("minibatang.png"));
    }

    @Override
    public void act() {}
}
