// Stand-in for the naga ad SDK's progress image (com.daltedex.ads.naga.core.view.widget.ProgressImageView, served by no
// registry): an image whose clip drawable shows the progress (0 to 100) as its level; its placeholder is one solid shape
// until ProgressBar2 sets its gradient.
package com.daltedex.ads.naga.core.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

public class ProgressImageView extends ImageView {
    public ClipDrawable clipDrawable;

    public ProgressImageView(Context context) {
        this(context, null);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipDrawable = new ClipDrawable(new ColorDrawable(Color.parseColor("#FF4A8CFF")), Gravity.START, ClipDrawable.HORIZONTAL);
        setImageDrawable(clipDrawable);
    }

    public int getProgress() {
        return clipDrawable.getLevel() / 100;
    }

    public void setProgress(int progress) {
        clipDrawable.setLevel(Math.max(0, Math.min(100, progress)) * 100);
    }

    /** Moves the progress from where it is to the given one. */
    public void setProgressWithAnim(int progress) {
        ValueAnimator animator = ValueAnimator.ofInt(getProgress(), progress);
        animator.addUpdateListener(animation -> setProgress((Integer) animation.getAnimatedValue()));
        animator.start();
    }
}
