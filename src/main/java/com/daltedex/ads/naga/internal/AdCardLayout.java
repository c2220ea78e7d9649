/*
 * Builds an ad card as a rounded white panel 85% of the screen width, with a header holding the
 * title and description, a 16:9 main image, a footer holding the icon and action button, and an ad
 * label in the top-right corner. Every height comes from contentWidth, so the card keeps its
 * proportions on any screen. The text and image URLs are read from AdContent.current, which must
 * be set before getSelf runs. The inherited state field picks the click targets: 0 binds the whole
 * card, and 2 binds only the title, description, icon and main image. getSelf adds the card to
 * this view and returns the view itself.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltedex.ads.naga.core.view.widget.AdLabel;
import com.daltedex.ads.naga.core.view.widget.ProgressButton;

public class AdCardLayout extends AdActionView {

    public AdCardLayout(Context context) {
        super(context);
    }

    @Override
    public AdActionView getSelf() {

        // For example, a 1080 px wide screen gives contentWidth 918 px, and the header, image and
        // footer heights below all scale from that value.
        int contentWidth = (int) (AdUtils.screenWidth(context) * 0.85);

        // content container
        RelativeLayout contentLayout = new RelativeLayout(context);
        // This background rounds all four corners by 5dp; the header and footer drawables round
        // only their own outer corners so the edges line up with it.
        GradientDrawable contentDrawable = new GradientDrawable();
        contentDrawable.setCornerRadius(AdUtils.dpToPxFloat(5, context));
        contentDrawable.setColor(0xFFFFFFFF);
        contentLayout.setBackground(contentDrawable);

        // In state 0 one binding on the outer container covers the whole card, so the child views
        // get no bindings of their own.
        if (state == 0) {
            bindClick(contentLayout);
        }

        // head container
        RelativeLayout headLayout = new RelativeLayout(context);
        GradientDrawable headDrawable = new GradientDrawable();
        int radius = AdUtils.dpToPx(5, context);
        // The radii are four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the two top corners are rounded.
        headDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        headLayout.setBackground(headDrawable);
        // The id is needed because the image container is placed BELOW this view, and a
        // RelativeLayout rule can only refer to a view that has an id.
        headLayout.setId(ViewUtils.generateViewId());
        // With contentWidth 918 this gives 192 px.
        int headHeight = (int) (contentWidth * 0.21);
        RelativeLayout.LayoutParams headParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, headHeight);
        headParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        contentLayout.addView(headLayout, headParams);

        // head text
        LinearLayout headTextLayout = new LinearLayout(context);
        headTextLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams headTextParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headTextParams.leftMargin = AdUtils.dpToPx(18, context);
        // The wider right margin leaves room for the ad label, which sits at the card's top-right
        // corner over the header.
        headTextParams.rightMargin = AdUtils.dpToPx(35, context);
        headTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        headLayout.addView(headTextLayout, headTextParams);
        TextView titleText = new TextView(context);
        titleText.setText(AdContent.current.title);
        titleText.setTextColor(0xFF393939);
        titleText.setTextSize(16);
        // A single line with an end ellipsis keeps a long title from growing past the fixed header
        // height.
        titleText.setLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams titleTextParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headTextLayout.addView(titleText, titleTextParams);
        TextView descriptionText = new TextView(context);
        descriptionText.setText(AdContent.current.description);
        descriptionText.setTextColor(0xFF404040);
        descriptionText.setTextSize(10);
        descriptionText.setLines(1);
        descriptionText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams descriptionTextParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descriptionTextParams.topMargin = AdUtils.dpToPx(7, context);
        headTextLayout.addView(descriptionText, descriptionTextParams);

        // In state 2 only the content views react to clicks, so taps on blank areas of the card do
        // nothing.
        if (state == 2) {
            bindClick(titleText);
            bindClick(descriptionText);
        }

        // bottom container
        FrameLayout bottomLayout = new FrameLayout(context);
        GradientDrawable bottomDrawable = new GradientDrawable();
        bottomDrawable.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
        bottomLayout.setBackground(bottomDrawable);
        // The id lets the image container be placed ABOVE the footer.
        bottomLayout.setId(ViewUtils.generateViewId());
        // With contentWidth 918 this gives 211 px.
        int bottomHeight = (int) (contentWidth * 0.23);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, bottomHeight);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentLayout.addView(bottomLayout, bottomParams);
        ImageView iconImage = new ImageView(context);
        iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader iconLoader = new ImageLoader(context);
        iconLoader.url = AdContent.current.icon;
        iconLoader.load(iconImage);
        // The icon is a square 68% of the footer height, so 211 gives 143 px.
        int iconLength = (int) (bottomHeight * 0.68);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconLength, iconLength);
        iconParams.leftMargin = AdUtils.dpToPx(18, context);
        iconParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        bottomLayout.addView(iconImage, iconParams);

        if (state == 2) {
            bindClick(iconImage);
        }

        // button
        ProgressButton actionButton = new ProgressButton(context);
        actionButton.setProgressColor(0xFF70B54A);
        actionButton.setProgressTextColor(0xFF4C7324);
        int strokeWidth = AdUtils.dpToPxFloat(1, context);
        int strokeColor = 0xFFF8A337;
        actionButton.progressDrawable.setStroke(strokeWidth, strokeColor);
        actionButton.setCornerRadius(AdUtils.dpToPx(7.5f, context));
        actionButton.setClickable(false);
        actionButton.setAllCaps(false);
        actionButton.setTextColor(strokeColor);
        actionButton.setText(AdContent.current.buttonText);
        actionButton.setTextSize(17);
        actionButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        actionButton.setPadding(AdUtils.dpToPxFloat(5, context), 0, AdUtils.dpToPxFloat(5, context), 0);
        actionButton.setLines(1);
        actionButton.setEllipsize(TextUtils.TruncateAt.END);
        GradientDrawable buttonDrawable = new GradientDrawable();
        buttonDrawable.setCornerRadius(AdUtils.dpToPxFloat(7.5f, context));
        buttonDrawable.setStroke(AdUtils.dpToPxFloat(1, context), 0xFFF8A337);
        buttonDrawable.setColor(0xFFFFFFFF);
        actionButton.setBackground(buttonDrawable);
        // The button is half the footer height, and its width is the height divided by 0.32: 211
        // gives 105 px high and 328 px wide.
        int buttonHeight = (int) (bottomHeight * 0.5);
        int buttonWidth = (int) (buttonHeight / 0.32);
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonParams.rightMargin = AdUtils.dpToPx(15, context);
        buttonParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        bottomLayout.addView(actionButton, buttonParams);

        bindProgressButton(actionButton);

        // center container
        FrameLayout imageLayout = new FrameLayout(context);
        // The multiplication runs before the integer division, so 918 gives 8262 / 16 = 516 px.
        int imageHeight = contentWidth * 9 / 16;
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
        imageParams.addRule(RelativeLayout.BELOW, headLayout.getId());
        // Together with the explicit height, the BELOW and ABOVE rules pin the image container
        // between the header and the footer.
        imageParams.addRule(RelativeLayout.ABOVE, bottomLayout.getId());
        contentLayout.addView(imageLayout, imageParams);
        ImageView centerImage = new ImageView(context);
        centerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader centerLoader = new ImageLoader(context);
        centerLoader.url = AdContent.current.image;
        centerLoader.load(centerImage);
        FrameLayout.LayoutParams centerImageParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        centerImageParams.gravity = Gravity.CENTER;
        imageLayout.addView(centerImage, centerImageParams);

        if (state == 2) {
            bindClick(centerImage);
        }

        // The label is added after the other children, so it is drawn on top of the header.
        AdLabel adLabel = new AdLabel(context);
        RelativeLayout.LayoutParams adLabelParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adLabelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adLabelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adLabelParams.setMargins(0, AdUtils.dpToPxFloat(5, context), AdUtils.dpToPxFloat(5, context), 0);
        contentLayout.addView(adLabel, adLabelParams);

        FrameLayout.LayoutParams contentParams =
                new FrameLayout.LayoutParams(contentWidth, headHeight + imageHeight + bottomHeight);
        contentParams.gravity = Gravity.CENTER;
        addView(contentLayout, contentParams);
        return this;
    }
}
