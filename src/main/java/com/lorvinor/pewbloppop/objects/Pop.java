/*
 * A black outline circle that grows from its start radius at 150 pixels per second. update returns
 * true once it reaches twice that radius, e.g. 14 to 28 in about 0.09 s, so the caller can remove
 * it.
 */
package com.lorvinor.pewbloppop.objects;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.lorvinor.pewbloppop.G;

public class Pop {

    private float r;

    private float x, y;

    private int max;

    private ShapeRenderer sr;

    public Pop(float x, float y, int r){
        this.r = r;
        max = r*2;
        this.x = x;
        this.y = y;


        sr = G.getShapeRenderer();

    }

    public boolean update(float dt){
        r+=150*dt;
        return r >= max;
    }

    public void draw(){
        sr.begin(ShapeRenderer.ShapeType.Line);
        sr.setColor(0 ,0 , 0, 1);
        sr.circle(x, y, r);
        sr.end();
    }

}
