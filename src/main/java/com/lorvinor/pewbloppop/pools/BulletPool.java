/*
 * Pool of Bullets; newObject builds one from the public angle, x and y, so set them before obtain.
 */
package com.lorvinor.pewbloppop.pools;

import com.badlogic.gdx.utils.Pool;
import com.lorvinor.pewbloppop.objects.Bullet;

public class BulletPool extends Pool<Bullet> {
    public int angle;
    public float x;
    public float y;

    @Override
    protected Bullet newObject() {
        return new Bullet(angle, x, y);
    }
}
