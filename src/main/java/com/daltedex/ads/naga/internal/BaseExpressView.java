/*
 * Abstract FrameLayout that inflates the express ad layout, fills it from material, and wires up
 * the close, CTA and general click handling. Callers must set material, and also templateType,
 * adListener and tracker, before calling bindLayout, because it reads them right away.
 * templateType decides which views take the general click listener. On attach, closeDelay
 * schedules when the close button appears; on detach, the pending reveal is cancelled and the
 * download handler is resumed. adListener is always cast to ExpressAdImpl.Listener to reach the
 * owning ad.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.graphics.drawable.DrawableCompat;

import com.daltedex.ads.naga.DislikeInteractionCallback;
import com.daltedex.ads.naga.ExpressColorConfig;
import com.daltedex.ads.naga.R;

import app.telemetry.StringDecryptor;

public abstract class BaseExpressView extends FrameLayout {
    /**
     * 0 makes the whole inflated view clickable, and 2 makes the title and description clickable.
     * Other values add neither.
     */
    public int templateType;

    public TextView titleView;
    public TextView descView;
    public ImageView iconView;
    public ImageView closeButton;
    public CtaButton ctaButton;

    public AdData3 material;
    public AdListener adListener;

    /**
     * Set when the user acts on the ad. Download-type ads set it only through the CTA; other ads
     * set it through onAdClick.
     */
    public boolean clicked;
    public Context context;
    /**
     * Created in bindLayout only for download-type ads, and resumed when the view is detached.
     */
    public AdDownloadListener clickHandler;

    public int layoutStyle;
    public AdContext tracker;

    public BaseExpressView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Every layoutStyle value returns the same layout resource.
     */
    private @LayoutRes int getLayout () {
        switch (layoutStyle) {
            case 1:
            default:
                return R.layout.__naga__ne_t0;
        }
    }

    public abstract void onMainContainerReady(FrameLayout mainContainer);


    public BaseExpressView bindLayout(int layoutType) {
        this.layoutStyle = layoutType;

        @LayoutRes int layout = getLayout();
        if (layout == 0) {
            return this;
        }

        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so the click listener in the next step covers the whole ad.
        View contentView = LayoutInflater.from(context).inflate(layout, this);
        if (templateType == 0) {
            contentView.setOnClickListener(clickListener);
        }

        FrameLayout mainContainer = contentView.findViewById(R.id.mainContainerFl);
        // The subclass fills the main container before the text, close and CTA views are bound.
        onMainContainerReady(mainContainer);


        descView = contentView.findViewById(R.id.descTv);
        descView.setText(material.info.desc);
        if (templateType == 2) {
            descView.setOnClickListener(clickListener);
        }


        closeButton =  contentView.findViewById(R.id.closeBtn);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != adListener) {
                    DislikeInteractionCallback dislikeCallback = ((ExpressAdImpl.Listener) adListener).getOwner().dislikeCallback;
                    if (null != dislikeCallback) {
                        dislikeCallback.onSelected(-1, StringDecryptor.decode(""));
                    }
                }
            }
        });

        titleView = contentView.findViewById(R.id.titleTv);
        if (templateType == 2) {
            titleView.setOnClickListener(clickListener);
        }
        titleView.setText(material.info.title);

        iconView = contentView.findViewById(R.id.adIcon);

        ctaButton = contentView.findViewById(R.id.cta);
        ctaButton.setText(material.info.ctaText);

        AdInfo info = material.info;
        // Ad types 1 to 3 with a click URL take the download path. The CTA sets clicked, tells the
        // owner the action, then starts handleClick. Any other ad sends the CTA through the
        // general click listener.
        if (info.adType > 0 && info.adType <= 3 && !TextUtils.isEmpty(info.clickUrl)) {
            clickHandler = new AdDownloadListener(context, ctaButton, tracker);

            ctaButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String action = StringDecryptor.decode("");
                    clicked = true;
                    if (null != adListener) {
                        ((ExpressAdImpl.Listener) adListener).getOwner().onAction(action);
                    }
                    clickHandler.handleClick();
                }
            });
        } else {
            ctaButton.setOnClickListener(clickListener);
        }

        return this;
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseExpressView.this.onAdClick();
        }
    };

    /**
     * Sets clicked only for ads that are not downloads, then opens the landing URL from the
     * owner's ad data. For example, adType 2 with a click URL leaves clicked unchanged here,
     * because the CTA sets it instead.
     */
    public void onAdClick() {
        AdInfo info = material.info;
        if (info.adType <= 0 || info.adType > 3 || TextUtils.isEmpty(info.clickUrl)) {
            clicked = true;
        }

        if (null != adListener) {
            ExpressAdImpl owner = ((ExpressAdImpl.Listener) adListener).getOwner();
            owner.openUrl(ExpressAdImpl.getAdData(owner).info.landingUrl, null);
        }
    }


    /**
     * Posted from onAttachedToWindow and cancelled on detach, so the close button only appears
     * while the view is attached.
     */
    public Runnable showCloseTask = new Runnable() {
        @Override
        public void run() {
            if (null != closeButton) {
                closeButton.setVisibility(VISIBLE);
            }
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A negative delay hides the close button, zero shows it at once, and a positive value
        // such as 3000 posts showCloseTask to be run after that delay.
        long closeDelay = material.info.closeDelay;
        if (closeDelay < 0) {
            closeButton.setVisibility(GONE);
        } else if (closeDelay == 0) {
            closeButton.setVisibility(VISIBLE);
        } else {
            MainThread.postDelayed(showCloseTask, closeDelay);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Drops a pending reveal so the task does not run against a detached view.
        MainThread.cancel(showCloseTask);

        if (null != clickHandler) {
            clickHandler.resumeDownload();
        }
    }

    /**
     * Recolors the bound views and the background. The drawables are mutated before wrapping so
     * that the tint does not change drawable state shared with other views. The icon takes the
     * description color.
     */
    public void setColorConfig(ExpressColorConfig config) {

        if (null != ctaButton) {
            ctaButton.setGradient(config.ctaStart, config.ctaEnd);
            ctaButton.setTextColor(config.ctaText);
        }

        if (null != titleView) {
            titleView.setTextColor(config.title);
        }

        if (null != descView) {
            descView.setTextColor(config.desc);
        }

        if (null != closeButton) {
            Drawable drawable = closeButton.getDrawable();
            int color = config.close;
            Drawable tintDrawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(tintDrawable, color);
            closeButton.setImageDrawable(tintDrawable);
        }

        if (null != iconView) {
            Drawable drawable = iconView.getDrawable();
            int color = config.desc;
            Drawable tintDrawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(tintDrawable, color);
            iconView.setImageDrawable(tintDrawable);
        }

        setBackgroundColor(config.templateBackground);
    }
}
