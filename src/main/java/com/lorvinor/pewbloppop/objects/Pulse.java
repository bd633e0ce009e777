/*
 * An expanding ring that grows from its start radius at 600 pixels per second and exposes its
 * centre and current radius. update returns true at fifteen times the start radius, e.g. 15 to 225
 * after 0.35 s, so the caller can remove it.
 */
package com.lorvinor.pewbloppop.objects;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.lorvinor.pewbloppop.G;

public class Pulse {

    private float r;

    private float x, y;

    private int max;

    private ShapeRenderer sr;

    public Pulse(float x, float y, int r){
        this.r = r;
        max = r*15;
        this.x = x;
        this.y = y;

        sr = G.getShapeRenderer();
    }

    /**
     * Truncated to whole pixels.
     */
    public int getR(){ return (int) r; }

    public float getX(){ return x; }
    public float getY(){ return y; }

    public boolean update(float dt){
        r+=600*dt;
        return r >= max;
    }

    public void draw(){
        sr.begin(ShapeRenderer.ShapeType.Line);
        sr.setColor(0.02745098f, 1f, 1f, 1);
        sr.circle(x, y, r);
        sr.end();
    }

}
