/*
 * An on-screen touch stick drawn as a base sprite at a centre point and a knob sprite at the
 * finger point. Callers set the centre with recenter and the finger with the setters. update then
 * centres both sprites on those points by subtracting half their size, and draw renders them.
 */
package com.lorvinor.pewbloppop.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorvinor.pewbloppop.G;
import com.lorvinor.pewbloppop.controlers.Content;

public class JoyStick {

    private float centerx, centery;
    private float fingerx, fingery;

    private SpriteBatch sb = G.getSpriteBatch();

    private Sprite joyC = new Sprite(Content.mngr.get(Content.joyC,Texture.class));
    private Sprite joyF = new Sprite(Content.mngr.get(Content.joyF,Texture.class));

    public void setFingerX(float i){ fingerx = i; }
    public void setFingerY(float i){ fingery = i; }

    public float getCenterX(){ return centerx; }
    public float getCenterY(){ return centery; }

    public void recenter(float x, float y){
        centerx = x;
        centery = y;
    }

    public void update(float dt){
        joyC.setX(centerx - joyC.getWidth()/2);
        joyC.setY(centery - joyC.getHeight()/2);
        joyF.setX(fingerx - joyF.getWidth()/2);
        joyF.setY(fingery - joyF.getHeight()/2);
    }

    /**
     * The base is drawn first so the knob lies on top.
     */
    public void draw(){
        sb.begin();

        joyC.draw(sb);
        joyF.draw(sb);

        sb.end();
    }

}
