/*
 * Builds a portrait video ad card. On top is a white action bar with an icon, a title, a
 * description and a progress button; below it is a black video panel holding the player, mute
 * toggles, a hidden end panel and an ad label. getSelf sizes the card from the screen, builds the
 * views and adds the card centered in this view. It calls addControls and addEndPanel only after
 * videoView is built, because both depend on the player and the panel. The inherited state field
 * decides click binding: 0 makes the whole card and the end panel clickable, and 2 binds only the
 * icons and texts.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltedex.ads.naga.core.view.video.VideoView;
import com.daltedex.ads.naga.core.view.widget.AdLabel;
import com.daltedex.ads.naga.core.view.widget.NagaRoundLayout;
import com.daltedex.ads.naga.core.view.widget.ProgressButton;

public class VideoAdView2 extends AdActionView {

    /**
     * Created with visibility GONE in addEndPanel, and this class never makes it visible.
     */
    public LinearLayout endPanel;

    public VideoAdView2(Context context) {
        super(context);
    }

    @Override
    public AdActionView getSelf() {
        // The card is 70% of the screen width. Its height is a 9:16 video area plus a bar a
        // quarter of the width tall. For a 1080 px wide screen the width is 756 and the height is
        // 1344 + 189 = 1533.
        int videoHandleWidth = (int) ((double) AdUtils.getScreenWidth(context) * 0.7);
        int panelHeight = videoHandleWidth * 16 / 9 + videoHandleWidth / 4;
        // A card taller than the screen is clamped to the screen height, and its width is scaled
        // by the same ratio. For example, a screen height of 1400 gives a ratio of about 0.913 and
        // a width of about 690.
        if (panelHeight > AdUtils.getScreenHeight(context)) {
            float ratio = (float) AdUtils.getScreenHeight(context) / (float) panelHeight;
            panelHeight = AdUtils.getScreenHeight(context);
            videoHandleWidth = (int) (videoHandleWidth * ratio);
        }

        RelativeLayout relativeLayoutAll = new RelativeLayout(context);

        int corner = AdUtils.dpToPx(5, context);

        GradientDrawable backgroundAll = new GradientDrawable();
        // The radii come as x/y pairs starting at the top-left and running clockwise, so only the
        // top corners are rounded.
        backgroundAll.setCornerRadii(new float[]{corner, corner, corner, corner, 0, 0, 0, 0});
        relativeLayoutAll.setBackground(backgroundAll);

        // State 0 makes the whole card a single click target.
        if (state == 0) {
            bindClick(relativeLayoutAll);
        }

        RelativeLayout actionBar = new RelativeLayout(context);
        GradientDrawable actionBarBackground = new GradientDrawable();
        actionBarBackground.setCornerRadii(new float[]{corner, corner, corner, corner, 0, 0, 0, 0});
        actionBarBackground.setColor(0xffffffff);
        actionBar.setBackground(actionBarBackground);
        // The bar needs an id so the video panel can be placed BELOW it.
        actionBar.setId(ViewUtils.generateViewId());

        // The bar is a quarter of the card width, the same quarter that was added to panelHeight.
        // The space left below it keeps the 16:9 video height, for example 1533 - 189 = 1344.
        int itemHeight = videoHandleWidth / 4;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayoutAll.addView(actionBar, layoutParams);

        NagaRoundLayout roundImage = new NagaRoundLayout(context);
        // These ids anchor the text column's RIGHT_OF and LEFT_OF rules.
        roundImage.setId(ViewUtils.generateViewId());
        roundImage.setRadius(AdUtils.dpToPxFloat(5, context));
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        ImageLoader imageLoader = new ImageLoader(context);
        imageLoader.url = adData.creative.iconUrl;
        imageLoader.loadInto(imageView);

        // The icon is two thirds of the bar height, for example 124 px for a 189 px bar.
        int imageSize = (int) ((double) itemHeight * 0.66);
        roundImage.addView(imageView, new RelativeLayout.LayoutParams(imageSize, imageSize));

        RelativeLayout.LayoutParams layoutParametersRoundImage = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParametersRoundImage.leftMargin = AdUtils.dpToPx(8, context);
        layoutParametersRoundImage.addRule(RelativeLayout.CENTER_VERTICAL);
        actionBar.addView(roundImage, layoutParametersRoundImage);

        ProgressButton actionTrigger = new ProgressButton(context);
        actionTrigger.setProgressColor(0xff70b54a);
        actionTrigger.setProgressTextColor(0xff4c7324);

        int stroke = AdUtils.dpToPixelSize(1, context);
        actionTrigger.borderDrawable.setStroke(stroke, 0xfff8a337);
        actionTrigger.setCornerRadius(AdUtils.dpToPx(5, context));

        actionTrigger.setId(ViewUtils.generateViewId());
        actionTrigger.setClickable(false);
        actionTrigger.setAllCaps(false);
        actionTrigger.setTextColor(0xfff8a337);
        actionTrigger.setText(adData.creative.buttonText);
        actionTrigger.setTextSize((float) 13);
        actionTrigger.setGravity(Gravity.CENTER);
        actionTrigger.setPadding(AdUtils.dpToPixelSize(5, context), 0, AdUtils.dpToPixelSize(5, context), 0);
        actionTrigger.setLines(1);
        actionTrigger.setEllipsize(TextUtils.TruncateAt.END);

        GradientDrawable triggerShape = new GradientDrawable();
        triggerShape.setCornerRadius(AdUtils.dpToPixelSize(5, context));
        triggerShape.setStroke(AdUtils.dpToPixelSize(1, context), 0xfff8a337);
        triggerShape.setColor(0xffffffff);
        actionTrigger.setBackground(triggerShape);

        // The button is 39% of the bar height and that height divided by 0.32 wide. For a 189 px
        // bar that is 73 px high and 228 px wide.
        int buttonHeight = (int) ((double) itemHeight * 0.39);
        int lineWidth = (int) ((double) buttonHeight / 0.32);
        RelativeLayout.LayoutParams layoutParametersTriggerBar = new RelativeLayout.LayoutParams(lineWidth, buttonHeight);
        layoutParametersTriggerBar.rightMargin = AdUtils.dpToPx(8, context);
        layoutParametersTriggerBar.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParametersTriggerBar.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        actionBar.addView(actionTrigger, layoutParametersTriggerBar);
        bindProgressButton(actionTrigger);

        // RIGHT_OF and LEFT_OF stretch the text column across the space between the icon and the
        // button.
        LinearLayout textDescription = new LinearLayout(context);
        textDescription.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams layoutParametersTextDescription = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParametersTextDescription.leftMargin = AdUtils.dpToPx(10, context);
        layoutParametersTextDescription.rightMargin = AdUtils.dpToPx(10, context);
        layoutParametersTextDescription.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParametersTextDescription.addRule(RelativeLayout.RIGHT_OF, roundImage.getId());
        layoutParametersTextDescription.addRule(RelativeLayout.LEFT_OF, actionTrigger.getId());
        actionBar.addView(textDescription, layoutParametersTextDescription);

        TextView textTitle = new TextView(context);
        textTitle.setTextColor(0xff393939);
        textTitle.setGravity(Gravity.CENTER_VERTICAL);
        textTitle.setText(adData.creative.title);
        textTitle.setLines(1);
        textTitle.setEllipsize(TextUtils.TruncateAt.END);
        textTitle.setTextSize((float) 12);
        LinearLayout.LayoutParams layoutParametersTextTitle = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textDescription.addView(textTitle, layoutParametersTextTitle);

        TextView textContent = new TextView(context);
        textContent.setTextColor(0xff525252);
        textContent.setGravity(Gravity.CENTER_VERTICAL);
        textContent.setText(adData.creative.description);
        textContent.setLines(1);
        textContent.setEllipsize(TextUtils.TruncateAt.END);
        textContent.setTextSize((float) 10);
        LinearLayout.LayoutParams layoutParametersTextContent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParametersTextContent.topMargin = AdUtils.dpToPx(8, context);
        textDescription.addView(textContent, layoutParametersTextContent);

        // State 2 binds clicks only on the icon and the two texts.
        if (state == 2) {
            bindClick(imageView);
            bindClick(textTitle);
            bindClick(textContent);
        }

        // The panel fills the card below the bar, and its black background shows around a video
        // smaller than the panel.
        FrameLayout videoPanel = new FrameLayout(context);
        RelativeLayout.LayoutParams layoutParametersVideoPanel = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParametersVideoPanel.addRule(RelativeLayout.BELOW, actionBar.getId());
        relativeLayoutAll.addView(videoPanel, layoutParametersVideoPanel);
        videoPanel.setBackgroundColor(0xff000000);

        // The player and all overlays share one try block. A failure is swallowed, so the card is
        // still added, but it may lack the video or some overlays.
        try {
            // The video, session and autoPlay values are copied from the ad data before build
            // creates the player.
            VideoView videoBuilder = new VideoView(this.context).addListener(new VideoListenerAdapter(this));
            videoBuilder.video = adData.creative.video;
            videoBuilder.session = session;
            videoBuilder.autoPlay = adData.config.autoPlay;
            videoView = videoBuilder.build();
            FrameLayout.LayoutParams layoutParametersVideo = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParametersVideo.gravity = Gravity.CENTER;
            videoPanel.addView(videoView, layoutParametersVideo);

            // This call must come after videoView is assigned, because addControls reads its
            // autoplay value and attaches a listener.
            addControls(videoPanel);

            // The end panel is added after the player and the controls, so it covers them. The ad
            // label, added last, stays on top of everything.
            addEndPanel(videoPanel);

            AdLabel adLabel = new AdLabel(context);
            FrameLayout.LayoutParams layoutParametersAdLabel = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParametersAdLabel.gravity = Gravity.START | Gravity.TOP;
            layoutParametersAdLabel.setMargins(AdUtils.dpToPixelSize(5, context), AdUtils.dpToPixelSize(5, context), 0, 0);
            videoPanel.addView(adLabel, layoutParametersAdLabel);
        } catch (Exception e) {

        }

        // The card gets the width and height computed above, possibly clamped to the screen.
        FrameLayout.LayoutParams layoutParametersView = new FrameLayout.LayoutParams(videoHandleWidth, panelHeight);
        layoutParametersView.gravity = Gravity.CENTER;
        this.addView(relativeLayoutAll, layoutParametersView);

        return this;
    }

    /**
     * Stacks two mute icons at the same spot and shows one at a time. Tapping an icon swaps which
     * one is visible and sets the player's mute state to match.
     */
    public final void addControls(final FrameLayout videoPanel) {
        final ImageView volumeOn = new ImageView(context);
        final ImageView volumeOff = new ImageView(context);

        volumeOn.setImageBitmap(IconResources.volumeOnIcon.getBitmap());
        volumeOff.setImageBitmap(IconResources.volumeOffIcon.getBitmap());
        int imageSize = AdUtils.dpToPixelSize(18, context);
        // Both icons share this layout params object, so they occupy the same bottom-end position.
        final FrameLayout.LayoutParams layoutParameters = new FrameLayout.LayoutParams(imageSize, imageSize);
        layoutParameters.gravity = Gravity.BOTTOM | Gravity.END;
        layoutParameters.setMargins(0, 0, AdUtils.dpToPixelSize(10, context), AdUtils.dpToPixelSize(15, context));
        videoPanel.addView(volumeOff, layoutParameters);
        videoPanel.addView(volumeOn, layoutParameters);

        volumeOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The player returned by videoView is cast to VideoPlayer, so any other player
                // type throws.
                volumeOn.setVisibility(View.GONE);
                volumeOff.setVisibility(View.VISIBLE);
                ((VideoPlayer) videoView.getPlayer()).setMuted(true);
            }
        });

        volumeOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                volumeOn.setVisibility(View.VISIBLE);
                volumeOff.setVisibility(View.GONE);
                ((VideoPlayer) videoView.getPlayer()).setMuted(false);
            }
        });

        // When getAutoPlay returns 1 the volume-off icon shows first; otherwise the volume-on icon
        // does.
        if (videoView.getAutoPlay() == 1) {
            volumeOn.setVisibility(View.GONE);
            volumeOff.setVisibility(View.VISIBLE);
        } else {
            volumeOn.setVisibility(View.VISIBLE);
            volumeOff.setVisibility(View.GONE);
        }

        // Both icons are hidden when the video completes, and this class never shows them again.
        videoView.addListener(new VideoCompleteListener() {
            @Override
            public void onVideoComplete() {
                volumeOn.setVisibility(View.GONE);
                volumeOff.setVisibility(View.GONE);
            }
        });
    }

    public final void addEndPanel(final FrameLayout videoPanel) {
        endPanel = new LinearLayout(context);
        // The alpha of 0xb3 is about 70% opacity, so the video stays faintly visible behind the
        // panel.
        endPanel.setBackgroundColor(0xb3000000);
        endPanel.setVisibility(View.GONE);
        endPanel.setOrientation(LinearLayout.VERTICAL);
        endPanel.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParametersPanel = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParametersPanel.gravity = Gravity.CENTER;
        videoPanel.addView(endPanel, layoutParametersPanel);
        // State 0 makes the whole end panel clickable.
        if (state == 0) {
            bindClick(endPanel);
        }

        NagaRoundLayout roundImage = new NagaRoundLayout(context);
        roundImage.setRadius(AdUtils.dpToPxFloat(5, context));
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader imageLoader = new ImageLoader(context);
        imageLoader.url = adData.creative.iconUrl;
        imageLoader.loadInto(imageView);
        // The icon is sized from the screen width rather than the card width, for example 162 px
        // on a 1080 px screen.
        int imageSize = (int) ((double) AdUtils.getScreenWidth(context) * 0.15);
        roundImage.addView(imageView, new RelativeLayout.LayoutParams(imageSize, imageSize));
        LinearLayout.LayoutParams layoutParametersImageView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        endPanel.addView(roundImage, layoutParametersImageView);

        TextView textView = new TextView(context);
        textView.setText(adData.creative.description);
        textView.setTextSize((float) 10);
        textView.setLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(0xffffffff);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParametersTextView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParametersTextView.topMargin = AdUtils.dpToPx(16, context);
        layoutParametersTextView.leftMargin = AdUtils.dpToPx(35, context);
        layoutParametersTextView.rightMargin = AdUtils.dpToPx(35, context);
        endPanel.addView(textView, layoutParametersTextView);
        // State 2 binds clicks only on the end panel's icon and text.
        if (state == 2) {
            bindClick(imageView);
            bindClick(textView);
        }
    }

}
