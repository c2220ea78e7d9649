/*
 * A GradientDrawable for buttons, configured from RoundButton style attributes. Factory.create
 * reads the background and border colors, the border width, a circle flag, a uniform radius and
 * four per-corner radii, then sets up the drawable. When circle mode is on, onBoundsChange sets
 * the corner radius to half the shorter side on every resize, so the shape stays a pill or a
 * circle at any size.
 */
package app.telemetry;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.norbefen.money.cn.R;

import java.util.ArrayList;
import java.util.Collection;

public final class RoundButtonDrawable extends GradientDrawable {
    private boolean circle;
    public static final RoundButtonDrawable.Factory FACTORY = new RoundButtonDrawable.Factory((DefaultConstructorMarker)null);

    public final void setCircle(boolean circle) {
        this.circle = circle;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        Intrinsics.checkNotNullParameter(bounds, StringDecryptor.decode(""));
        super.onBoundsChange(bounds);
        // Example: 200×80 bounds give radius 40, which is a pill shape. 80×80 bounds give 40,
        // which is a circle.
        if (this.circle) {
            float cornerRadius = (float)Math.min(bounds.width(), bounds.height()) / 2.0F;
            this.setCornerRadius(cornerRadius);
        }

    }

    /**
     * 根据 RoundButton 样式属性创建 Drawable
     */
    public static final class Factory {
        public final RoundButtonDrawable create(Context context, AttributeSet attrs) {
            Intrinsics.checkNotNullParameter(context, StringDecryptor.decode(""));
            Intrinsics.checkNotNullParameter(attrs, StringDecryptor.decode(""));
            // The indices 0 to 8 are positions inside R.styleable.RoundButton. The array is
            // recycled only after every value has been read out.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundButton);
            ColorStateList colorBackground = a.getColorStateList(1);
            ColorStateList colorBorder = a.getColorStateList(2);
            boolean isCircle = false;
            int borderWidth = a.getDimensionPixelSize(3, 0);
            // The circle attribute defaults to true when it is absent from the layout.
            boolean circle = a.getBoolean(0, true);
            int radius = a.getDimensionPixelSize(4, 0);
            int radiusLeftTop = a.getDimensionPixelSize(7, 0);
            int radiusRightTop = a.getDimensionPixelSize(8, 0);
            int radiusLeftBottom = a.getDimensionPixelSize(5, 0);
            int radiusRightBottom = a.getDimensionPixelSize(6, 0);
            a.recycle();
            RoundButtonDrawable gd = new RoundButtonDrawable();
            gd.setColor(colorBackground);
            gd.setStroke(borderWidth, colorBorder);
            // Any positive per-corner radius selects per-corner mode and leaves circle mode off,
            // whatever the uniform radius or the circle attribute says.
            if (radiusLeftTop > 0 || radiusRightTop > 0 || radiusLeftBottom > 0 || radiusRightBottom > 0) {
                // setCornerRadii expects an x and y radius per corner, in the order top-left,
                // top-right, bottom-right, bottom-left, so each value appears twice. Example:
                // left-top 8 and the others 0 give [8,8,0,0,0,0,0,0].
                Integer[] radii = {radiusLeftTop, radiusLeftTop, radiusRightTop, radiusRightTop, radiusRightBottom, radiusRightBottom, radiusLeftBottom, radiusLeftBottom};
                Collection<Float> radiiList = new ArrayList<>(8);
                for (int i = 0; i < 8; i++) {
                    radiiList.add((float) radii[i].intValue());
                }
                gd.setCornerRadii(CollectionsKt.toFloatArray(radiiList));
            } else {
                gd.setCornerRadius((float)radius);
                // Circle mode applies only when no positive uniform radius is set. With radius 12,
                // the corners stay at 12.
                if (radius <= 0) {
                    isCircle = circle;
                }
            }

            gd.setCircle(isCircle);
            return gd;
        }

        private Factory() {
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
