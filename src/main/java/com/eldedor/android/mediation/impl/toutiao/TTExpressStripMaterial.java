/*
 * Wraps a rendered express ad view in a centred, full-width RelativeLayout so it can be placed in
 * a host container as a strip material. addStrip moves that wrapper into the given container,
 * replacing its children, and registers a StripDislikeCallback on the activity found above the
 * container. destroy releases the ad and detaches the wrapper, after which getAdView returns null.
 */
package com.eldedor.android.mediation.impl.toutiao;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.eldedor.android.mediation.impl.StripMaterialImpl;

public class TTExpressStripMaterial extends StripMaterialImpl
{
    private TTNativeExpressAd expressAd;
    RelativeLayout container;

    TTExpressStripMaterial(TTNativeExpressAd expressAd, View strip)
    {
        this.expressAd = expressAd;
        container = new RelativeLayout(strip.getContext());
        container.setGravity(Gravity.CENTER);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and height taken from the ad
        // view.
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        container.addView(strip);
    }

    @Override
    public boolean addStrip(ViewGroup containerView)
    {
        // Detaching first avoids the IllegalStateException Android throws when a view that already
        // has a parent is added, so the strip can move between containers.
        if (container != null && container.getParent() != null)
        {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        containerView.removeAllViews();
        containerView.addView(container);
        // If no activity is found, no dislike callback is registered.
        Activity activity = findActivity(containerView);
        if (activity != null)
        {
            expressAd.setDislikeCallback(activity, new StripDislikeCallback(this));
        }
        return true;
    }

    @Override
    public void destroy()
    {
        if (expressAd != null)
        {
            expressAd.destroy();
            // Nulling the fields makes a repeated destroy call a no-op.
            expressAd = null;
        }
        if (container != null)
        {
            ViewParent parent = container.getParent();
            if (parent instanceof ViewGroup)
            {
                ((ViewGroup) parent).removeView(container);
            }
            container = null;
        }
    }

    @Override
    public void resume()
    {}

    @Override
    public void pause()
    {}

    @Override
    public View getAdView() {
        return container;
    }

    // 根据传入的 View 递归向上查找所在层次中视图依附的 activity
    private Activity findActivity(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof View)
        {
            return findActivity((View) parent);
        }
        Context context = view.getContext();
        if (context instanceof Activity)
        {
            return (Activity) context;
        }
        return null;
    }

    @Override
    public int getMaterialType() {
        return 44;
    }
}
