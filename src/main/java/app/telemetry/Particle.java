/*
 * Mutable holder for one particle's position, speed, rotation, size, alpha and tinted bitmap.
 * ParticleUtils.createParticle sets every field; the class itself applies no limits or motion.
 */
package app.telemetry;

import android.graphics.Bitmap;

public class Particle
{
    /**
     * Left edge in pixels, chosen by createParticle so that x plus size stays within the width.
     */
    private float x;
    private float y;
    private int size;
    /**
     * createParticle stores the size here as well, so alpha follows the particle's size rather
     * than spanning 0 to 255.
     */
    private int alpha;
    private float rotation;
    private float speedX;
    private float speedY;
    private Bitmap bitmap;

    public float getX()
    {
        return x;
    }

    public void setX(float x)
    {
        this.x = x;
    }

    public float getY()
    {
        return y;
    }

    public void setY(float y)
    {
        this.y = y;
    }

    public float getSpeedY()
    {
        return speedY;
    }

    public void setSpeedY(float speedY)
    {
        this.speedY = speedY;
    }

    public float getSpeedX()
    {
        return speedX;
    }

    public void setSpeedX(float speedX)
    {
        this.speedX = speedX;
    }

    public float getRotation()
    {
        return rotation;
    }

    public void setRotation(float rotation)
    {
        this.rotation = rotation;
    }

    public int getSize()
    {
        return size;
    }

    public void setSize(int size)
    {
        this.size = size;
    }

    public Bitmap getBitmap()
    {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap)
    {
        this.bitmap = bitmap;
    }

    public int getAlpha()
    {
        return alpha;
    }

    public void setAlpha(int alpha)
    {
        this.alpha = alpha;
    }
}
