package com.velterex.greenfoot;

/**
 * An object in a World; its location is the centre of its image, in world pixels.
 */
public class Actor {
    World world;
    private int x, y;
    private GreenfootImage image;

    public void act() {
    }

    protected void addedToWorld(World world) {
    }

    public void setImage(GreenfootImage image) {
        this.image = image;
    }

    public GreenfootImage getImage() {
        return image;
    }

    public void setLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public World getWorld() {
        return world;
    }
}
