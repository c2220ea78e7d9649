/*
 * Builds an express video ad inside the container that BaseExpressView supplies. It inflates a
 * template, wraps a VideoView whose listener toggles the end card, and fills the icon, title, CTA
 * button, an optional countdown ring and a replay control. Attach and detach flip the attached
 * flag and post endTask through MainThread. endTask stops video and animations once, and only when
 * the view is still detached when it runs. Its public fields are also read by
 * EndCardPreDrawListener, which addPreDrawListener installs when playback completes.
 */
package com.daltedex.ads.naga.internal;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.telemetry.StringDecryptor;
import com.daltedex.ads.naga.ExpressColorConfig;
import com.daltedex.ads.naga.R;
import com.daltedex.ads.naga.core.view.video.VideoView;

public class ExpressVideoView extends BaseExpressView
{
    /**
     * Stays null until onMainContainerReady runs, which is why setColorConfig checks it before
     * styling.
     */
    public CtaProgressButton        ctaButton2;
    public RelativeLayout           endCardContainer;
    public VideoView                videoView;

    /**
     * Created only for layoutStyle 2, so it can be null when endTask runs.
     */
    public RingProgressView         countdownView;

    /**
     * If something has set it, endTask strips its listeners and cancels it.
     */
    public AnimatorSet              animator;

    public AdDownloadListener       ctaHelper;
    /**
     * attached tracks window attachment for endTask. ended makes endTask's teardown run at most
     * once.
     */
    public boolean                  attached;
    public boolean                  ended;

    public ExpressVideoView(Context context)
    {
        super(context);
    }

	@Override
	public void onMainContainerReady(FrameLayout container)
    {
        int templateId = R.layout.__naga__native_express_video;
        // A zero resource id means there is no template, and the view stays empty.
        if (templateId == 0)
        {
            return;
        }
		View mainView = LayoutInflater.from(context).inflate(templateId, null);
        FrameLayout videoContainer = mainView.findViewById(R.id.video_container);

        endCardContainer = mainView.findViewById(R.id.endcard_container);
        // Template 0 makes the whole end card an ad click target. Template 2 makes the icon and
        // title targets instead. Video taps count as clicks for templates 0 and 2.
        if (templateType == 0)
        {
            endCardContainer.setOnClickListener(clickListener);
        }

        VideoView video = new VideoView(context).setListener(new VideoCompleteListener() {
                                                            @Override
                                                            public void onVideoStart()
                                                            {
                                                                // Copied to a local so the null check and the call
                                                                // use the same reference.
                                                                AdCallbacks callback = adListener;
                                                                if (callback != null)
                                                                {
                                                                    callback.notifyFinish();
                                                                }

                                                            }

                                                            @Override
                                                            public void onVideoComplete()
                                                            {
                                                                // The pre-draw listener is added before the end card
                                                                // is shown, so it observes the first frame in which
                                                                // the card is visible.
                                                                addPreDrawListener(ExpressVideoView.this);

                                                                endCardContainer.setVisibility(View.VISIBLE);
                                                                videoView.setPlaceHolderVisibility(true);
                                                                videoView.getController().setProgressVisibility(false);
                                                                videoView.getController().setPlayButtonVisibility(false);

                                                            }

                                                            @Override
                                                            public void onVideoBuffering()
                                                            {
                                                                AdCallbacks callback = adListener;
                                                                if (callback != null)
                                                                {
                                                                    callback.notifyFinish();
                                                                }

                                                                // Buffering also runs after a replay, so it hides
                                                                // the end card and restores the progress indicator
                                                                // that completion turned off.
                                                                endCardContainer.setVisibility(View.GONE);
                                                                videoView.setPlaceHolderVisibility(false);
                                                                videoView.getController().setProgressVisibility(true);
                                                            }

                                                            @Override
                                                            public void onVideoClick()
                                                            {
                                                                if (templateType == 0
                                                                        || templateType == 2)
                                                                {
                                                                    onAdClick();
                                                                }
                                                            }
                                                       });
        // The slot, tracker and URL are set before init(), and init()'s return value is the view
        // that is stored and added.
        video.slot = material.meta.slot;
        video.tracker = tracker;
        video.videoUrl = material.data.url;
        videoView = video.init();
        FrameLayout.LayoutParams videoLayout = new FrameLayout.LayoutParams(-1, -1);
        videoLayout.gravity = Gravity.CENTER;
        videoContainer.addView(videoView, videoLayout);

        ImageView icon = mainView.findViewById(R.id.icon);
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        // Icon is a square 15% of the screen width; for example, 1080 px gives a 162 px side.
        int side = (int) (0.15d * AdUtils.getScreenWidth(context));
        icon.setLayoutParams(new LinearLayout.LayoutParams(side, side));
        ImageLoader iconLoader = new ImageLoader(context);
        iconLoader.url = material.meta.iconUrl;
        iconLoader.load(icon);

        TextView title = mainView.findViewById(R.id.title);
        title.setText(material.meta.title);
        if (templateType == 2)
        {
            icon.setOnClickListener(clickListener);
            title.setOnClickListener(clickListener);
        }

        ctaButton2 = mainView.findViewById(R.id.progress_cta);
        ctaButton2.setText(material.meta.ctaText);
        // Only actionType 1 to 3 with a non-empty clickUrl gets download-style CTA handling. For
        // example, actionType 0 or 4, or an empty URL, falls back to the shared click listener.
        if (material.meta.actionType <= 0 || material.meta.actionType > 3
                || TextUtils.isEmpty(material.meta.clickUrl))
        {
            ctaButton2.setOnClickListener(clickListener);
        }
        else
        {
            ctaHelper = new AdDownloadListener(context, ctaButton2, tracker);
            ctaButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    String source = StringDecryptor.decode("");
                    // clicked is set and the click is reported to adListener before
                    // AdDownloadListener acts on it.
                    clicked = true;
                    AdCallbacks callback = adListener;
                    if (callback != null)
                    {
                        callback.notifyClick(source);
                    }
                    ctaHelper.handleClick();
                }
            });
        }

        // Layout style 2 moves the CTA into a centred FrameLayout 12 dp below the content. The
        // FrameLayout also holds a 50 dp ring added after the button, so the ring draws on top of
        // it.
        if (material.meta.layoutStyle == 2)
        {
            LinearLayout linearLayout = mainView.findViewById(R.id.content_container);
            linearLayout.removeView(ctaButton2);

            FrameLayout buttonLayout = new FrameLayout(context);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(-2, -2);
            linearParams.gravity = Gravity.CENTER_HORIZONTAL;
            linearParams.topMargin = AdUtils.dp(12, context);
            linearLayout.addView(buttonLayout, linearParams);

            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-2, -2);
            frameParams.gravity = Gravity.CENTER;
            buttonLayout.addView(ctaButton2, frameParams);

            countdownView = new RingProgressView(context, null, 0);
            FrameLayout.LayoutParams tempParams = new FrameLayout.LayoutParams(AdUtils.dp(50, context),
                    AdUtils.dp(50, context));
            tempParams.gravity = Gravity.CENTER;
            buttonLayout.addView(countdownView, tempParams);

            if (Build.VERSION.SDK_INT >= 21)
            {
                // On API 21+ buttons get a default state-list animator that raises their
                // elevation, which would draw the button above the ring despite child order.
                // Clearing it keeps the ring visible.
                ctaButton2.setStateListAnimator(null);
            }
        }

        ImageView replay = mainView.findViewById(R.id.replay);
        replay.setImageBitmap(IconResources.replayIcon.get());
        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                endCardContainer.setVisibility(View.GONE);
                // Hiding the end card first means a replay starts from the plain video surface.
                videoView.restart(true);
            }
        });

		container.addView(mainView, new FrameLayout.LayoutParams(-1, -1));
	}

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // attached is set before posting, so the posted endTask sees the view as attached and does
        // nothing.
        attached = true;
        MainThread.post(endTask);


    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        attached = false;
        // The one-second delay lets a re-attach within that window keep playback running, because
        // endTask checks attached when it runs.
        MainThread.postDelayed(endTask, 1000);
    }

    @Override
    public void setColorConfig(ExpressColorConfig config)
    {
        super.setColorConfig(config);

        if (ctaButton2 != null)
        {
            ctaButton2.setTextColor(config.ctaText);
            ctaButton2.setGradient(config.ctaStart, config.ctaEnd);
        }
    }

    public static void addPreDrawListener(final ExpressVideoView expressVideoView)
    {
        ViewTreeObserver observer = expressVideoView.getViewTreeObserver();
        // addOnPreDrawListener throws IllegalStateException on a dead observer, so the listener is
        // skipped if the view's tree observer is no longer alive.
        if (observer.isAlive())
            observer.addOnPreDrawListener(new EndCardPreDrawListener(expressVideoView));
    }

    // Stops playback and animations once the view is detached and not re-attached.
    public Runnable                 endTask = new Runnable() {
                                                @Override
                                                public void run()
                                                {
                                                    // Because ended is never reset, attaching again
                                                    // after teardown does not resume the paused video or
                                                    // restart the animations.
                                                    if (!attached && !ended)
                                                    {
                                                        ended = true;

                                                        if (videoView != null)
                                                        {
                                                            videoView.pause();
                                                        }
                                                        if (animator != null)
                                                        {
                                                            animator.removeAllListeners();
                                                            animator.cancel();
                                                        }
                                                        if (countdownView != null)
                                                        {
                                                            countdownView.stopAnimation();
                                                        }
                                                    }
                                                }
                                            };
}
