/*
 * The player circle moves by keyboard flags and touch-stick input, stays inside the 800×480 field,
 * fires bullet spreads on a timer, and tracks health, score, experience and level. Callers feed
 * input through the setters each frame. update turns it into movement, clamps the position and
 * runs the hit timer. When the fire timer elapses, it takes bullets from the active mode's pool
 * (Classic, Timed or Shooting by G.gameMode) and adds them to that mode's list. hit, gainHealth
 * and gainExp change the stats.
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
import com.lorvinor.pewbloppop.states.Shooting;
import com.lorvinor.pewbloppop.states.Timed;

public class Player {

    /**
     * Exp needed to leave each level; lvl indexes it, and the last entry is the cap at level 5.
     */
    private int[] expReq = {8,16,32,64,128,256};

    private float angle;
    private float centerX;
    private float centerY;
    private float inputX;
    private float inputY;
    private float dx;
    private float dy;

    private int r = 15;
    private float x = 400;
    private float y = 160;
    private int speed = 180;
    private int health = 3;
    private float hit;
    /**
     * Seconds the hit sprite shows after a hit.
     */
    private float hitLength = 2f;

    /**
     * The fire timer starts at one frame's dt and fires when it reaches fireLength.
     */
    private float fire = Gdx.graphics.getDeltaTime();
    private float fireLength = 0.25f;
    private int fireAngle = 90;

    private int score;
    private int lvl, exp;

    private boolean up;
    private boolean down;
    private boolean left;
    private boolean right;

    private boolean isTouched;
    private boolean inv;

    private SpriteBatch sb;

    private Sprite pSp;
    private Sprite phSp;

    public Player(){
        sb = G.getSpriteBatch();

        pSp = new Sprite(Content.mngr.get(Content.p,Texture.class));
        phSp = new Sprite(Content.mngr.get(Content.ph,Texture.class));
    }

    public float getX(){ return x; }
    public float getY(){ return y; }
    public int getR(){ return r; }
    public int getHealth(){ return health; }
    public int getScore(){ return score; }
    public float getHit(){ return hit; }
    public int getFireAngle(){ return fireAngle; }
    public boolean isInv(){ return inv; }
    public int getLvl(){ return lvl; }
    public int getExp(){ return exp; }
    public int getExpReq(){return expReq[lvl];}

    public Sprite getPlayerSprite(){ return pSp; }

    public void setSpeed(int i){ speed = i; }

    public void setUp(boolean b){ up = b; }
    public void setDown(boolean b){ down = b; }
    public void setLeft(boolean b){ left = b; }
    public void setRight(boolean b){ right = b; }

    public void setInputX(float i){ inputX = i; }
    public void setInputY(float i){ inputY = i; }
    public void setCenterX(float i){ centerX = i; }
    public void setCenterY(float i){ centerY = i; }

    public void increaseScore(int i){ score +=i; }

    public void setFireDelay(float f){ fireLength = f; }
    public void setFireAngle(int i){ fireAngle = i; }
    public void setInv(boolean b){ inv = b; }
    public void setLvl(int i){ lvl = i; }

    public void setIsTouched(boolean b){ isTouched = b; }

    public void update(float dt){

        // Heading in degrees of the input relative to the centre, with y mirrored. Input 10 right
        // of the centre gives atan2(0, -10) = 180, so angle is 0 and x increases; input with a
        // larger y gives atan2(-d, 0) = -90, so angle is 270 and y decreases.
        angle = 180 - (float)Math.toDegrees(Math.atan2(centerY-inputY,centerX-inputX));

        // Up wins over down and left over right; these key steps add to any touch movement below.
        if(up) dy = speed*dt;
        else if(down) dy = -speed*dt;
        else dy = 0;

        if(left) dx = -speed*dt;
        else if(right) dx = speed*dt;
        else dx = 0;

        // Mode 3 takes no touch movement.
        if(G.gameMode != 3){
            if(isTouched){
                // Touch movement is skipped only at the centre itself, which has no direction.
                if(centerY != inputY || centerX != inputX){
                    x += MathUtils.cosDeg(angle)*speed*dt;
                    y += MathUtils.sinDeg(angle)*speed*dt;
                }
            }
        }

        x+=dx;
        y+=dy;

        // The clamp keeps the whole circle on the field, e.g. x stays between 15 and 785.
        if(x < r) x = r;
        if(y < r) y = r;

        if(x > 800-r) x = 800-r;
        if(y > 480-r) y = 480-r;

        pSp.setX(x - r);
        pSp.setY(y - r);

        phSp.setX(x - r);
        phSp.setY(y - r);

        // hit starts positive in hit() and counts up to hitLength, about 2 s, during which draw
        // shows phSp.
        if(hit > 0){
            hit += dt;
            if(hit >= hitLength){
                hit = 0;
            }
        }

        // Mode 2 never fires.
        if(G.gameMode != 2){
            fire += dt;
            // Resetting to 0 drops any overshoot, so shots come at most once per update and at
            // least fireLength apart.
            if(fire >= fireLength){
                fire = 0;
                if(lvl == 0){
                    if(G.gameMode == 0){
                        Bullet b = Classic.bulletPool.obtain();
                        b.setX(x);
                        b.setY(y);
                        b.setAngle(fireAngle);
                        Classic.bullets.add(b);
                    }else if(G.gameMode == 1){
                        Bullet b = Timed.bulletPool.obtain();
                        b.setX(x);
                        b.setY(y);
                        b.setAngle(fireAngle);
                        Timed.bullets.add(b);
                    }
                }else if(lvl == 1){
                    // Level n fires n + 1 bullets spread evenly at 360/(n + 1) degrees; level 2
                    // with fireAngle 90 gives 90, -30 and -150.
                    for(int i = 0; i <= lvl; i++){
                        if(G.gameMode == 0){
                            Bullet b = Classic.bulletPool.obtain();
                            b.setX(x);
                            b.setY(y);
                            b.setAngle(fireAngle - (i)*180);
                            Classic.bullets.add(b);
                        }else if(G.gameMode == 1){
                            Bullet b = Timed.bulletPool.obtain();
                            b.setX(x);
                            b.setY(y);
                            b.setAngle(fireAngle - (i)*180);
                            Timed.bullets.add(b);
                        }
                    }
                }else if(lvl == 2){
                    for(int i = 0; i <= lvl; i++){
                        if(G.gameMode == 0){
                            Bullet b = Classic.bulletPool.obtain();
                            b.setX(x);
                            b.setY(y);
                            b.setAngle(fireAngle - (i)*120);
                            Classic.bullets.add(b);
                        }else if(G.gameMode == 1){
                            Bullet b = Timed.bulletPool.obtain();
                            b.setX(x);
                            b.setY(y);
                            b.setAngle(fireAngle - (i)*120);
                            Timed.bullets.add(b);
                        }
                    }
                }else if(lvl == 3){
                    for(int i = 0; i <= lvl; i++){
                        if(G.gameMode == 0){
                            Bullet b = Classic.bulletPool.obtain();
                            b.setX(x);
                            b.setY(y);
                            b.setAngle(fireAngle - (i)*90);
                            Classic.bullets.add(b);
                        }else if(G.gameMode == 1){
                            Bullet b = Timed.bulletPool.obtain();
                            b.setX(x);
                            b.setY(y);
                            b.setAngle(fireAngle - (i)*90);
                            Timed.bullets.add(b);
                        }
                    }
                }else if(lvl == 4){
                    for(int i = 0; i <= lvl; i++){
                        if(G.gameMode == 0){
                            Bullet b = Classic.bulletPool.obtain();
                            b.setX(x);
                            b.setY(y);
                            // Adding 360 keeps the angles positive. fireAngle 90 at level 4 gives
                            // 450, 378, 306, 234 and 162, the same directions as 90, 18, -54, -126
                            // and -198.
                            b.setAngle(fireAngle + 360 - (i)*72);
                            Classic.bullets.add(b);
                        }else if(G.gameMode == 1){
                            Bullet b = Timed.bulletPool.obtain();
                            b.setX(x);
                            b.setY(y);
                            b.setAngle(fireAngle + 360 - (i)*72);
                            Timed.bullets.add(b);
                        }
                    }
                }
                else if(lvl == 5){
                    for(int i = 0; i <= lvl; i++){
                        if(G.gameMode == 0){
                            Bullet b = Classic.bulletPool.obtain();
                            b.setX(x);
                            b.setY(y);
                            b.setAngle(fireAngle + 360 - (i)*60);
                            Classic.bullets.add(b);
                        }else if(G.gameMode == 1){
                            Bullet b = Timed.bulletPool.obtain();
                            b.setX(x);
                            b.setY(y);
                            b.setAngle(fireAngle + 360 - (i)*60);
                            Timed.bullets.add(b);
                        }
                        else if(G.gameMode == 3){
                            Bullet b = Shooting.bulletPool.obtain();
                            b.setX(x);
                            b.setY(y);
                            b.setAngle(fireAngle + 360 - (i)*60);
                            Shooting.bullets.add(b);
                        }
                    }
                }
            }
        }
    }

    public void draw(){
        sb.begin();
        if(hit > 0){
            phSp.draw(sb);
        }else{
            pSp.draw(sb);
        }
        sb.end();
    }

    public void hit(){
        health--;
        // The timer starts at one frame's dt, so it is positive at once and update counts it up.
        hit = Gdx.graphics.getDeltaTime();
    }

    public void gainHealth(){
        // Health is capped at 10.
        if(health + 1 <= 10) health++;
    }

    /**
     * At most one level is gained per call, and the remainder carries over. From level 0 with 6
     * exp, gaining 5 gives 11, so exp becomes 3 and level 1. At level 5, exp is held at 256.
     */
    public void gainExp(int e){
        exp+=e;
        // the last level is the cap; exp stops at its requirement
        if(lvl < expReq.length - 1 && exp >= expReq[lvl]){
            exp -= expReq[lvl];
            lvl++;
        }
        if(lvl == expReq.length - 1 && exp >= expReq[lvl]){
            exp = expReq[lvl];
        }
    }
}
