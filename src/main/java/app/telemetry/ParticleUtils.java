/*
 * Creates particles with random size, position, rotation and speed, each carrying a copy of a
 * source bitmap scaled to the particle's size and tinted with a colour picked at random from a
 * fixed table.
 */
package app.telemetry;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;

public class ParticleUtils
{
    /**
     * Parsed once at class load; Color.parseColor throws IllegalArgumentException for a value that
     * is not a colour string, which would fail class initialization.
     */
    static int colors[] = new int[]{Color.parseColor(StringDecryptor.decode("")),
            Color.parseColor(StringDecryptor.decode("")),
            Color.parseColor(StringDecryptor.decode("")),
            Color.parseColor(StringDecryptor.decode("")),
            Color.parseColor(StringDecryptor.decode("")),
            Color.parseColor(StringDecryptor.decode("")),
            Color.parseColor(StringDecryptor.decode("")),
            Color.parseColor(StringDecryptor.decode("")),
            Color.parseColor(StringDecryptor.decode("")),
            Color.parseColor(StringDecryptor.decode("")),
            Color.parseColor(StringDecryptor.decode(""))};

    /**
     * Scales b into a new base-by-base bitmap; SRC_IN keeps the source's alpha and replaces its
     * colour with color, so transparent areas stay transparent. Returns null for a missing bitmap
     * or one with no known config, since the copy needs that config; base must be positive or
     * createBitmap throws.
     */
    public static Bitmap tintBitmap(Bitmap b, int base, int color)
    {
        if (b == null)
        {
            return null;
        }
        if (b.getConfig() == null)
        {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(base, base, b.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(b, null, new Rect(0, 0, base, base), paint);
        return bitmap;
    }

    public static Particle createParticle(int w,int h, Bitmap b) {
        Particle particle = new Particle();
        if(b==null)  throw new NullPointerException(StringDecryptor.decode(""));
        // Size is 3% to 13% of the width: for w = 1000 it falls between 30 and 129 after
        // truncation. w should be large enough that the result is at least 1, since createBitmap
        // rejects a zero size.
        int baseSize = (int)(w * (0.03f + Math.random()*0.1));
        particle.setSize(baseSize);
        particle.setAlpha(baseSize);
        // x lies in [0, w - size) and y in [0, h - size), since alpha equals size, so the particle
        // starts fully inside the area.
        particle.setX((float)Math.random() * (w - particle.getSize()));
        particle.setY((float)Math.random() * (h - particle.getAlpha()));
        // Rotation is 0.2% to 1.2% of the height: for h = 2000 it lies in [4, 24).
        particle.setRotation((float)((0.002 + Math.random()*0.01) * h));
        // Horizontal speed falls in [-90, 90) and vertical speed in [-2, 2).
        particle.setSpeedX((float)Math.random() * 180 - 90);
        particle.setSpeedY((float)Math.random() * 4 - 2);
        // If tintBitmap returns null because b has no known config, the particle carries no
        // bitmap.
        particle.setBitmap(tintBitmap(b, baseSize, colors[(int)(Math.random()*colors.length)]));
        return particle;
    }
}
