package com.daltedex.ads.naga.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.daltedex.ads.naga.core.view.widget.AdLabel;
import com.daltedex.ads.naga.core.view.widget.NagaRoundLayout;
import com.daltedex.ads.naga.core.view.widget.ProgressButton;

@SuppressLint("ViewConstructor")
public class ExpressTemplateView extends AdActionView {
    public ExpressTemplateView(@NonNull Context context) {
        super(context);
    }

    @Override
    public AdActionView getSelf() {
        int expressedWidth = (int) (AdUtils.getScreenWidth(context) * 0.7) ;
        int expressedHeight = (expressedWidth * 16 / 9) + (expressedWidth / 4);
        if (expressedHeight > AdUtils.getScreenHeight(context)) {
            float tmpScale = AdUtils.getScreenHeight(context) / (expressedHeight * 1.0F);
            expressedHeight = AdUtils.getScreenHeight(context);
            expressedWidth = (int) (expressedWidth * tmpScale);

        }

        final RelativeLayout mainContainer = new RelativeLayout(context);
        final GradientDrawable mainBg = new GradientDrawable();
        mainBg.setCornerRadius(AdUtils.dpToPxCeil(5, context));
        mainBg.setColor(Color.WHITE);
        mainContainer.setBackground(mainBg);
        if (state == 0) {
            bindClick(mainContainer);
        }

        final RelativeLayout overviewContainer = new RelativeLayout(context);
        final GradientDrawable overviewBg = new GradientDrawable();
        overviewBg.setCornerRadii(new float[]{AdUtils.dpToPx(5, context), AdUtils.dpToPx(5, context), AdUtils.dpToPx(5, context), AdUtils.dpToPx(5, context), 0, 0, 0, 0});
        overviewContainer.setBackground(overviewBg);
        overviewContainer.setId(ViewUtils.generateViewId());
        RelativeLayout.LayoutParams overviewLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (expressedWidth * 1F / 4));
        overviewLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mainContainer.addView(overviewContainer, overviewLp);

        final NagaRoundLayout iconImgContainer = new NagaRoundLayout(context);
        iconImgContainer.setId(ViewUtils.generateViewId());
        iconImgContainer.setRadius(AdUtils.dpToFloat(5, context));
        final ImageView iconImg = new ImageView(context);
        iconImg.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader iconLoader = new ImageLoader(context);
        iconLoader.url = adData.info.iconUrl;
        iconLoader.load(iconImg);
        RelativeLayout.LayoutParams iconImgLp = new RelativeLayout.LayoutParams((int) (overviewLp.height * 0.66), (int) (overviewLp.height * 0.66));
        iconImgContainer.addView(iconImg, iconImgLp);
        RelativeLayout.LayoutParams iconImgContainerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconImgContainerLp.leftMargin = AdUtils.dpToPx(8, context);
        iconImgContainerLp.addRule(RelativeLayout.CENTER_VERTICAL);
        overviewContainer.addView(iconImgContainer, iconImgContainerLp);


        final ProgressButton ctaView = new ProgressButton(context);
        ctaView.setProgressColor(0xFF70B54A);
        ctaView.setProgressTextColor(0xFF4C7324);
        ctaView.borderDrawable.setStroke(AdUtils.dpToPxCeil(1, context), 0xFFF8A337);
        ctaView.setCornerRadius(AdUtils.dpToPx(5, context));
        ctaView.setId(ViewUtils.generateViewId());
        ctaView.setClickable(false);
        ctaView.setAllCaps(false);
        ctaView.setTextColor(0xFFF8A337);
        ctaView.setText(adData.info.ctaText);
        ctaView.setTextSize(13);
        ctaView.setGravity(Gravity.CENTER);
        ctaView.setPadding(AdUtils.dpToPxCeil(5, context),0, AdUtils.dpToPxCeil(5, context), 0);
        ctaView.setLines(1);
        ctaView.setEllipsize(TextUtils.TruncateAt.END);
        final GradientDrawable ctaBg = new GradientDrawable();
        ctaBg.setCornerRadius(AdUtils.dpToPxCeil(5, context));
        ctaBg.setStroke(AdUtils.dpToPxCeil(1, context), 0xFFF8A337);
        ctaBg.setColor(Color.WHITE);
        ctaView.setBackground(ctaBg);

        RelativeLayout.LayoutParams ctaLp = new RelativeLayout.LayoutParams((int) ((int) (overviewLp.height * 0.39) / 0.32) , (int) (overviewLp.height * 0.39));
        ctaLp.rightMargin = AdUtils.dpToPx(8, context);
        ctaLp.addRule(RelativeLayout.CENTER_VERTICAL);
        ctaLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        overviewContainer.addView(ctaView, ctaLp);
        bindProgressButton(ctaView);

        LinearLayout titleAndDescContainer = new LinearLayout(context);
        titleAndDescContainer.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams titleAndDescContainerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleAndDescContainerLp.leftMargin = AdUtils.dpToPx(10, context);
        titleAndDescContainerLp.rightMargin = AdUtils.dpToPx(10, context);
        titleAndDescContainerLp.addRule(RelativeLayout.CENTER_VERTICAL);
        titleAndDescContainerLp.addRule(RelativeLayout.RIGHT_OF, iconImgContainer.getId());
        titleAndDescContainerLp.addRule(RelativeLayout.LEFT_OF, ctaView.getId());
        overviewContainer.addView(titleAndDescContainer, titleAndDescContainerLp);
        TextView titleTv = new TextView(context);
        titleTv.setTextColor(0xFF393939);
        titleTv.setGravity(Gravity.CENTER_VERTICAL);
        titleTv.setText(adData.info.title);
        titleTv.setLines(1);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        titleTv.setTextSize(12);
        titleAndDescContainer.addView(titleTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final TextView descTv = new TextView(context);
        descTv.setTextColor(0xFF525252);
        descTv.setGravity(Gravity.CENTER_VERTICAL);
        descTv.setText(adData.info.desc);
        descTv.setLines(1);
        descTv.setEllipsize(TextUtils.TruncateAt.END);
        descTv.setTextSize(10);
        LinearLayout.LayoutParams descLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descLp.topMargin = AdUtils.dpToPx(8, context);
        titleAndDescContainer.addView(descTv, descLp);

        if (state == 2) {
            bindClick(iconImg);
            bindClick(titleTv);
            bindClick(descTv);
        }

        FrameLayout bannerContainer = new FrameLayout(context);

        RelativeLayout.LayoutParams bannerContainerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bannerContainerLp.addRule(RelativeLayout.BELOW, overviewContainer.getId());
        mainContainer.addView(bannerContainer, bannerContainerLp);
        NagaRoundLayout bannerOutlineContainer = new NagaRoundLayout(context);
        bannerOutlineContainer.setRadii(new float[]{0, 0, 0, 0, AdUtils.dpToPx(5, context), AdUtils.dpToPx(5, context),AdUtils.dpToPx(5, context), AdUtils.dpToPx(5, context)});
        final ImageView bannerImg = new ImageView(context);
        bannerImg.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader bannerLoader = new ImageLoader(context);
        bannerLoader.url = adData.info.imageUrl;
        bannerLoader.load(bannerImg);
        bannerOutlineContainer.addView(bannerImg, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams bannerContentContainerLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bannerContentContainerLp.gravity = Gravity.CENTER;
        bannerContainer.addView(bannerOutlineContainer, bannerContentContainerLp);
        if (state == 2) {
            bindClick(bannerImg);
        }

        AdLabel adLabel = new AdLabel(context);
        FrameLayout.LayoutParams adLabelLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adLabelLp.gravity = Gravity.TOP | Gravity.START;

        adLabelLp.setMargins(AdUtils.dpToPxCeil(5, context), AdUtils.dpToPxCeil(5, context),0, 0);
        bannerContainer.addView(adLabel, adLabelLp);


        FrameLayout.LayoutParams mainContainerLp = new FrameLayout.LayoutParams(expressedWidth, expressedHeight);
        mainContainerLp.gravity = Gravity.CENTER;
        addView(mainContainer, mainContainerLp);
        return this;
    }
}
