package com.velterex.greenfoot;

import java.util.ArrayList;
import java.util.List;

/**
 * A world of width x height pixels. Actors are painted in the order they were added, the latest
 * on top. Locations are never clamped to the world's edges.
 */
public class World {
    private final int width, height;
    final List<Actor> actors = new ArrayList<>();

    public World(int worldWidth, int worldHeight, int cellSize, boolean bounded) {
        width = worldWidth;
        height = worldHeight;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Places the actor, then calls its addedToWorld, which may add more actors.
     */
    public void addObject(Actor object, int x, int y) {
        object.world = this;
        object.setLocation(x, y);
        actors.add(object);
        object.addedToWorld(this);
    }

    public void act() {
    }
}
