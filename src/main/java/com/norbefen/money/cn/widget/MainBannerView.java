/*
 * A banner whose measured size can follow a fixed aspect ratio. Set one ratio above zero and the
 * other dimension is derived from the incoming measure spec. Leave both at zero or below, as with
 * the default -1, and the view measures exactly as the parent XBanner does.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.stx.xhb.androidx.XBanner;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class MainBannerView extends XBanner {
    private float mWidthRatio = -1f;//为0的情况则按照默认宽度
    private float mHeightRatio = -1f;//为0的情况则按照默认高度

    public MainBannerView(Context context) {
        super(context);
        Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
    }

    public MainBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(attrs, StringDecryptor.decode(""));
    }

    public MainBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(attrs, StringDecryptor.decode(""));
    }

    public final float getMWidthRatio() {
        return mWidthRatio;
    }

    public final void setMWidthRatio(float widthRatio) {
        this.mWidthRatio = widthRatio;
    }

    public final float getMHeightRatio() {
        return mHeightRatio;
    }

    public final void setMHeightRatio(float heightRatio) {
        this.mHeightRatio = heightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Setting both ratios above zero is rejected with a RuntimeException, because each ratio
        // derives one side from the other.
        if (this.mHeightRatio > (float) 0 && this.mWidthRatio > (float) 0) {
            throw new RuntimeException(StringDecryptor.decode(""));
        } else {
            int width;
            int scaledSize;
            // Here width holds the size from the height spec, and the new width is that height
            // times the ratio. For example, 300 px at ratio 2 gives 600 px. Both sides are passed
            // as EXACTLY.
            if (this.mWidthRatio > (float) 0) {
                width = MeasureSpec.getSize(heightMeasureSpec);
                scaledSize = (int) ((float) width * this.mWidthRatio);
                super.onMeasure(MeasureSpec.makeMeasureSpec(scaledSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
            } else if (this.mHeightRatio > (float) 0) {
                // The new height is the width times the ratio: 1080 px at 0.5 gives 540 px, with
                // any fraction dropped by the int cast.
                width = MeasureSpec.getSize(widthMeasureSpec);
                scaledSize = (int) ((float) width * this.mHeightRatio);
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(scaledSize, MeasureSpec.EXACTLY));
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
