/*
 * A player shot that travels in a straight line at a fixed 420 pixels per second along an angle in
 * degrees. Player takes bullets from a mode's pool and resets them with the setters. update moves
 * them and reports when they leave the 800×480 field, and draw picks the normal or double-damage
 * look from the mode's dd counter.
 */
package com.lorvinor.pewbloppop.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.lorvinor.pewbloppop.G;
import com.lorvinor.pewbloppop.controlers.Content;
import com.lorvinor.pewbloppop.states.Classic;
import com.lorvinor.pewbloppop.states.Timed;

public class Bullet {

    private int r = 3;
    private float x;
    private float y;

    private int speed;
    private int angle;

    private SpriteBatch sb;

    private Sprite bSp;
    private Sprite bdSp;

    public Bullet(int angle, float x, float y){
        this.x = x;
        this.y = y;

        speed = 420;
        this.angle = angle;
        sb = G.getSpriteBatch();

        bSp = new Sprite(Content.mngr.get(Content.b,Texture.class));
        bdSp = new Sprite(Content.mngr.get(Content.bd,Texture.class));

        bSp.setX(x - r);
        bSp.setY(y - r);

        bdSp.setX(x - r);
        bdSp.setY(y - r);
    }

    public float getX(){ return x; }
    public float getY(){ return y;}
    public int getR(){ return r; }

    /**
     * Used to reuse a pooled bullet; the sprites follow only on the next update.
     */
    public void setX(float x){ this.x = x; }
    public void setY(float y){ this.y = y; }
    public void setAngle(int i){ angle = i; }

    public boolean update(float dt){

        // At angle 90 and dt 0.016, y grows by 420 × 0.016 = 6.72.
        x += MathUtils.cosDeg(angle)*speed*dt;
        y += MathUtils.sinDeg(angle)*speed*dt;

        bSp.setX(x - r);
        bSp.setY(y - r);

        bdSp.setX(x - r);
        bdSp.setY(y - r);

        // True once the whole circle is past any edge, so the caller can drop it.
        return x < -r || x > 800 + r || y < -r || y > 480 + r;

    }

    public void draw(){
        sb.begin();
        // Modes other than 0, 1 and 3 draw nothing.
        if(G.gameMode == 0){
            if(Classic.dd > 0){
                bdSp.draw(sb);
            }else {
                bSp.draw(sb);
            }
        } else if(G.gameMode == 1){
            if(Timed.dd > 0){
                bdSp.draw(sb);
            }else {
                bSp.draw(sb);
            }
        }
        else if(G.gameMode == 3) bSp.draw(sb);
        sb.end();
    }

}
