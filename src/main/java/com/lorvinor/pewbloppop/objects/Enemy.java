/*
 * An enemy blob of three types and four ranks that bounces around the 800×480 field and splits
 * when destroyed. The constructor looks up radius, speed, health and texture for the type and
 * rank, spawns the enemy just outside a random corner and fixes its velocity. update moves it,
 * reflects it off the walls and runs the hit-flash timer. hit lowers health and marks it dead, and
 * split adds smaller enemies to the active mode's enemies list.
 */
package com.lorvinor.pewbloppop.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.lorvinor.pewbloppop.G;
import com.lorvinor.pewbloppop.controlers.Content;
import com.lorvinor.pewbloppop.states.Classic;
import com.lorvinor.pewbloppop.states.Timed;

public class Enemy {

    /**
     * Set by hit once health reaches zero; callers read it through isDead.
     */
    private boolean dead;
    /**
     * When true, update moves at slowPercentage of full speed.
     */
    private boolean slow;

    private SpriteBatch sb;

    private int r;

    private int speed;
    private int health;

    private Sprite eSp;
    private float x, y;
    private float dx, dy;
    private int type;
    private int rank;
    /**
     * Seconds since the last hit while flashing, or zero otherwise; draw hides the sprite while it
     * is positive.
     */
    private float hit;
    private float hitLength;
    private float slowPercentage;

    private int angle;

    /**
     * Only type 0 to 2 with rank 0 to 3 assigns eSp. Within a type a higher rank is larger, slower
     * and tougher; for type 0, each rank adds 5 to r, takes 30 off speed and doubles health.
     */
    public Enemy(int type, int rank){

        sb = G.getSpriteBatch();

        if(type == 0){
            if(rank == 0){
                r = 14;
                speed = 120;
                health = 1;
                eSp = new Sprite(Content.mngr.get(Content.b0,Texture.class));
            }else if(rank == 1){
                r = 19;
                speed = 90;
                health = 2;
                eSp = new Sprite(Content.mngr.get(Content.b1,Texture.class));
            }else if(rank == 2){
                r = 24;
                speed = 60;
                health = 4;
                eSp = new Sprite(Content.mngr.get(Content.b2,Texture.class));
            }else if(rank == 3){
                r = 29;
                speed = 30;
                health = 8;
                eSp = new Sprite(Content.mngr.get(Content.b3,Texture.class));
            }
        }
        else if(type == 1){
            if(rank == 0){
                r = 10;
                speed = 180;
                health = 1;
                eSp = new Sprite(Content.mngr.get(Content.r0,Texture.class));
            }else if(rank == 1){
                r = 13;
                speed = 150;
                health = 2;
                eSp = new Sprite(Content.mngr.get(Content.r1,Texture.class));
            }else if(rank == 2){
                r = 16;
                speed = 120;
                health = 3;
                eSp = new Sprite(Content.mngr.get(Content.r2,Texture.class));
            }else if(rank == 3){
                r = 19;
                speed = 90;
                health = 4;
                eSp = new Sprite(Content.mngr.get(Content.r3,Texture.class));
            }
        }
        else if(type == 2){
            if(rank == 0){
                r = 16;
                speed = 100;
                health = 3;
                eSp = new Sprite(Content.mngr.get(Content.g0,Texture.class));
            }else if(rank == 1){
                r = 24;
                speed = 80;
                health = 6;
                eSp = new Sprite(Content.mngr.get(Content.g1,Texture.class));
            }else if(rank == 2){
                r = 32;
                speed = 60;
                health = 9;
                eSp = new Sprite(Content.mngr.get(Content.g2,Texture.class));
            }else if(rank == 3){
                r = 40;
                speed = 40;
                health = 12;
                eSp = new Sprite(Content.mngr.get(Content.g3,Texture.class));
            }
        }
        // MathUtils.random(4f) gives a float in [0, 4), so each whole-number band picks one corner
        // just outside the field.
        float corner = MathUtils.random(4f);
        if(corner < 1){
            x = -r;
            y = -r;
        } else if(corner < 2){
            x = 800+r;
            y = -r;
        } else if(corner < 3){
            x = 800+r;
            y = 480 + r;
        } else if(corner < 4){
            x = -r;
            y = 480 + r;
        }

        // angle starts at 0, so the loop runs at least once. It redraws until the heading is no
        // multiple of 90, so the enemy never moves along a single axis; random(360) can return 0
        // to 360 inclusive.
        while(angle % 90 == 0){
            angle = MathUtils.random(360);
        }

        // The velocity is fixed here from angle and speed; later steps only flip its signs.
        dx = MathUtils.cosDeg(angle)*speed;
        dy = MathUtils.sinDeg(angle)*speed;

        this.type = type;
        this.rank = rank;

        hitLength = 0.01f;
        slowPercentage = 0.3f;

        eSp.setX(x - r);
        eSp.setY(y - r);
    }
    public int getR(){ return r; }
    public float getX(){ return x; }
    public float getY(){ return y; }
    public int getType(){ return type; }
    public int getRank(){ return rank; }

    public boolean isDead(){ return dead; }

    public void setSlow(boolean b){ slow = b; }

    public void update(float dt){
        if(slow){
            x += dx*dt*slowPercentage;
            y += dy*dt*slowPercentage;
        }else {
            x += dx*dt;
            y += dy*dt;
        }

        // Each axis flips only while moving outward. An enemy spawned at x = -r heading left turns
        // inward on its first update, and one already heading in enters untouched without flipping
        // back and forth.
        if(x < r && dx < 0) dx = -dx;
        if(y < r && dy < 0) dy = -dy;
        if(x > 800 - r && dx > 0) dx = -dx;
        if(y > 480 - r && dy > 0) dy = -dy;

        eSp.setX(x - r);
        eSp.setY(y - r);

        // hit starts at one frame's dt, and the next update adds another. At 60 fps that is about
        // 0.033, past hitLength 0.01, so the sprite is hidden for about one frame.
        if(hit > 0){
            hit += dt;
            if(hit >= hitLength){
                hit = 0;
            }
        }
    }
    public void draw(){
        sb.begin();
        if(hit == 0){
            eSp.draw(sb);
        }
        sb.end();
    }

    public void hit(){
        hit = Gdx.graphics.getDeltaTime();
        health--;
        if(health <= 0){
            dead = true;
        }
    }

    /**
     * Rank 1 breaks into five rank 0, rank 2 into three rank 1, and rank 3 into two rank 2. All
     * children share this type, position and slow state; rank 0 adds nothing, and modes other than
     * 0 and 1 get no children.
     */
    public void split(){
        if(rank == 1){
            for(int i = 0; i < 5; i++){
                Enemy e = new Enemy(type, 0);
                e.setSlow(slow);
                e.x = x;
                e.y = y;
                e.angle = MathUtils.random(360);
                if(G.gameMode == 0){
                    Classic.enemies.add(e);
                }else if(G.gameMode == 1){
                    Timed.enemies.add(e);
                }
            }
            return;
        }
        else if(rank == 2){
            for(int i = 0; i < 3; i++){
                Enemy e = new Enemy(type, 1);
                e.setSlow(slow);
                e.x = x;
                e.y = y;
                e.angle = MathUtils.random(360);
                if(G.gameMode == 0){
                    Classic.enemies.add(e);
                }else if(G.gameMode == 1){
                    Timed.enemies.add(e);
                }
            }
        }
        else if(rank == 3){
            for(int i = 0; i < 2; i++){
                Enemy e = new Enemy(type, 2);
                e.setSlow(slow);
                e.x = x;
                e.y = y;
                e.angle = MathUtils.random(360);
                if(G.gameMode == 0){
                    Classic.enemies.add(e);
                }else if(G.gameMode == 1){
                    Timed.enemies.add(e);
                }
            }
        }
    }

}
