/*
 * Draws a ring effect that follows the player of the mode in G.gameMode and reports when it
 * expires, after ten half-second ticks or once killCount reaches 10. Call update before draw each
 * frame so the sprite sits at the current position.
 */
package com.lorvinor.pewbloppop.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorvinor.pewbloppop.G;
import com.lorvinor.pewbloppop.controlers.Content;
import com.lorvinor.pewbloppop.states.Classic;
import com.lorvinor.pewbloppop.states.Timed;

public class Ring {
    private float x;
    private float y;
    private int radius;
    private float time;
    private int ticks;

    private SpriteBatch spriteBatch;
    private Sprite sprite;

    public int killCount;

    public Ring(float x, float y, int r) {
        this.x = x;
        this.y = y;
        this.radius = 23;
        time = 0;
        spriteBatch = G.getSpriteBatch();
        sprite = new Sprite(Content.mngr.get(Content.ringEffect, Texture.class));
        sprite.setX(x - r);
        sprite.setY(y - r);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getR() {
        return radius;
    }

    /**
     * Only whole 0.5-second steps count, so ten ticks take about five seconds of summed dt.
     * Outside modes 0 and 1 the ring keeps its last position.
     */
    public boolean update(float dt) {
        boolean done = false;
        if (G.gameMode == 0) {
            x = Classic.player.getX();
            y = Classic.player.getY();
        } else if (G.gameMode == 1) {
            x = Timed.player.getX();
            y = Timed.player.getY();
        }

        sprite.setX(x - radius);
        sprite.setY(y - radius);

        time += dt;
        if (time >= 0.5f) {
            time = 0;
            ticks++;
        }

        if (killCount == 10 || ticks == 10) done = true;

        return done;
    }

    /**
     * The method opens and closes the batch itself, so it must be called outside any other
     * begin/end pair on the same SpriteBatch.
     */
    public void draw() {
        spriteBatch.begin();
        sprite.draw(spriteBatch);
        spriteBatch.end();
    }
}
