/*
 * Measures an ad template by first working out how much to shrink or enlarge it to fit the measure
 * spec, then resizing the view through ViewUtils.scaleView, then measuring normally. Subclasses
 * supply a template size and an absolute size. The scale field keeps the factor applied so far, so
 * each pass applies only the change from the previous pass.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.view.View;

import app.telemetry.StringDecryptor;

public abstract class ScalableTemplateView extends AdView {

    /**
     * The cumulative factor already applied to this view, starting at 1. onMeasure divides the new
     * target by it, so the pass hands ViewUtils.scaleView a relative ratio.
     */
    public float scale = 1;

    public ScalableTemplateView(Context context) {
        super(context);
    }

    /**
     * The template size is used only when both modes are AT_MOST. The absolute size is used in the
     * ratio against the spec and as the base size.
     */
    public abstract int getTemplateWidth();
    public abstract int getTemplateHeight();

    public abstract int getTemplateAbsoluteWidth();
    public abstract int getTemplateAbsoluteHeight();
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // A subclass returns -1 from getTemplateAbsoluteWidth to skip all scaling, and this.scale
        // is then left unchanged.
        if (getTemplateAbsoluteWidth() == -1) {
            // no absolute template width: measure without scaling
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // A spec of 0 is UNSPECIFIED with size 0. It is replaced with AT_MOST at the display size,
        // so the ratios below have a real bound to divide by.
        if (widthMeasureSpec == 0) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getContext().getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        }
        if (heightMeasureSpec == 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(getContext().getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.AT_MOST);
        }
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        float scale;
        // For example, with template 300x250, absolute 600x500 and AT_MOST 240x1000, the ratios
        // are 0.8 and 4.0, so scale = 0.8 * (300 / 600) = 0.4. With AT_MOST 400x400 both ratios
        // are at least 1, so scale = 300 / 600 = 0.5.
        if (widthMode == View.MeasureSpec.AT_MOST && heightMode == View.MeasureSpec.AT_MOST) {
            int width = getTemplateWidth();
            int height = getTemplateHeight();
            float widthRatio = (float) widthSize / width;
            float heightRatio = (float) heightSize / height;
            if (widthRatio < 1 || heightRatio < 1) {
                scale = Math.min(widthRatio, heightRatio) * ((float) getTemplateWidth() / getTemplateAbsoluteWidth());
            } else {
                scale = (float) getTemplateWidth() / getTemplateAbsoluteWidth();
            }
        } else {
            // EXACTLY, or a mixed spec, fits the absolute size. For example, EXACTLY 300x300
            // against 600x500 gives min(0.5, 0.6) = 0.5.
            float widthRatio = (float) widthSize / getTemplateAbsoluteWidth();
            float heightRatio = (float) heightSize / getTemplateAbsoluteHeight();
            scale = Math.min(widthRatio, heightRatio);
        }

        // the mode labels are computed but not used
        String widthModeStr = StringDecryptor.decode("");

        if (widthMode == View.MeasureSpec.AT_MOST) {
            widthModeStr = StringDecryptor.decode("");
        } else if (widthMode == View.MeasureSpec.EXACTLY) {
            widthModeStr = StringDecryptor.decode("");
        } else {
            widthModeStr = StringDecryptor.decode("");
        }

        String heightModeStr = StringDecryptor.decode("");

        if (heightMode == View.MeasureSpec.AT_MOST) {
            heightModeStr = StringDecryptor.decode("");
        } else if (heightMode == View.MeasureSpec.EXACTLY){
            heightModeStr = StringDecryptor.decode("");
        } else {
            heightModeStr = StringDecryptor.decode("");
        }
        StringDecryptor.decode("");
        
        // Scale only when necessary
        if (scale > 0 && scale != 1) {
            // For example, if this.scale is 0.5 and the new scale is 0.4, the ratio is 0.8. The
            // view is scaled by 0.8, and this.scale becomes 0.4.
            float ratio = scale / this.scale;
            ViewUtils.scaleView(this, ratio);
            this.scale *= ratio;
        }
        // Uses the replacement specs whenever the original spec was 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
