/*
 * A collectable pickup of one of ten kinds that homes in on the player. The constructor picks the
 * kind's texture from the shared asset manager and places the sprite. update reads the player of
 * whichever mode G.gameMode selects, steers toward it and moves the sprite, and draw renders it
 * with the shared batch. Callers read the type, position and radius to detect a pickup.
 */
package com.lorvinor.pewbloppop.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorvinor.pewbloppop.G;
import com.lorvinor.pewbloppop.controlers.Content;
import com.lorvinor.pewbloppop.states.Classic;
import com.lorvinor.pewbloppop.states.Timed;

public class Buff {

    /**
     * Current velocity in pixels per second on each axis, built up in update; it starts at zero,
     * so a new pickup is still.
     */
    private int sX, sY;

    /**
     * Radius; x and y are the centre, so the sprite's corner sits r below and to the left of it.
     */
    private int r = 5;
    private float x;
    private float y;
    private int type;

    private SpriteBatch sb;

    private Sprite bSp;

    /**
     * type must be 0 to 9; no other value assigns bSp, so the setX call below would throw.
     */
    public Buff(int type, float x, float y){
        this.x = x;
        this.y = y;
        this.type = type;

        sb = G.getSpriteBatch();

        //health
        if(type == 0) bSp = new Sprite(Content.mngr.get(Content.health, Texture.class));
        //exp
        else if(type == 1) bSp = new Sprite(Content.mngr.get(Content.exp, Texture.class));
        //double exp
        else if(type == 2) bSp = new Sprite(Content.mngr.get(Content.exp2, Texture.class));
        //slow
        else if(type == 3) bSp = new Sprite(Content.mngr.get(Content.slow, Texture.class));
        //pulse
        else if(type == 4) bSp = new Sprite(Content.mngr.get(Content.pulse, Texture.class));
        //fire
        else if(type == 5) bSp = new Sprite(Content.mngr.get(Content.fire, Texture.class));
        //inv
        else if(type == 6) bSp = new Sprite(Content.mngr.get(Content.inv, Texture.class));
        //speed
        else if(type == 7) bSp = new Sprite(Content.mngr.get(Content.speed, Texture.class));
        //double damage
        else if(type == 8) bSp = new Sprite(Content.mngr.get(Content.dd, Texture.class));
        //ring
        else if(type == 9) bSp = new Sprite(Content.mngr.get(Content.ring, Texture.class));


        bSp.setX(x - r);
        bSp.setY(y - r);
    }

    public float getX(){
        return x;
    }
    public float getY(){
        return y;
    }
    public int getR(){
        return r;
    }
    public int getType(){
        return type;
    }

    public void update(float dt){
        // In any mode other than 0 or 1 the target stays at the origin.
        float px = 0, py = 0;
        if(G.gameMode == 0){
            px = Classic.player.getX();
            py = Classic.player.getY();
        } else if(G.gameMode == 1){
            px = Timed.player.getX();
            py = Timed.player.getY();
        }

        // Each update call, not scaled by dt, pushes the velocity 60 toward the player on any axis
        // more than 15 px away; within 15 px it coasts. Beyond ±450 the velocity drops to ±300:
        // from 0, eight pushes give 480, which becomes 300.
        if(Math.abs(px-x) > 15){
            if(px > x) sX+=60;
            else if(px < x) sX-=60;

            if(sX < -450) sX = -300;
            else if(sX > 450) sX = 300;
        }
        if(Math.abs(py-y) > 15){
            if(py > y) sY+=60;
            else if(py < y) sY-=60;

            if(sY < -450) sY = -300;
            else if(sY > 450) sY = 300;
        }

        x+= sX*dt;
        y+= sY*dt;

        bSp.setX(x - r);
        bSp.setY(y - r);
    }

    /**
     * Begins and ends the shared batch itself, so it must be called outside any other begin/end of
     * that batch.
     */
    public void draw(){
        sb.begin();
        bSp.draw(sb);
        sb.end();
    }

}
