// Stand-in for the naga ad SDK's rounded-corner layout (served by no registry): keeps its corner radius and clips the
// children to it (one radius, or the four corners' radii).
package com.daltedex.ads.naga.core.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public class NagaRoundLayout extends FrameLayout {
    private float radius;
    private float[] radii;
    private final Path path = new Path();

    public NagaRoundLayout(Context context) {
        super(context);
    }

    public float getRedius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        this.radii = null;
        invalidate();
    }

    /** Corner radii as Path.addRoundRect takes them: x and y of the top left, top right, bottom right, bottom left. */
    public void setRadii(float[] radii) {
        this.radii = radii;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        path.reset();
        if (radii != null) {
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        } else {
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
