/*
 * Lazily creates and caches one loader type per ad format in static fields shared by all callers.
 * Each of the nine getters builds its loader on the first call, using the given platform, a
 * decoded name and an integer. Later calls return the same instance, even if they pass a different
 * platform.
 */
package com.eldedor.android.mediation.impl.tencent;

import com.eldedor.android.mediation.impl.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.IPlatform;

import app.telemetry.StringDecryptor;

/*package*/ class LoaderProvider {

    /**
     * Each field stays null until its getter first runs and is never reset in this class.
     */
    private static IMaterialLoaderType nativeLoader;
    private static IMaterialLoaderType interstitialLoader;
    private static IMaterialLoaderType rewardLoader;
    private static IMaterialLoaderType splashLoader;
    private static IMaterialLoaderType bannerLoader;
    private static IMaterialLoaderType feedLoader;
    private static IMaterialLoaderType drawLoader;
    private static IMaterialLoaderType embeddedLoader;
    private static IMaterialLoaderType videoLoader;

    /*package*/ static IMaterialLoaderType getInterstitialLoader(IPlatform platform) {
        // Once the loader exists, construction is skipped, so the platform argument of later calls
        // has no effect.
        if (interstitialLoader == null) {
            // The integer argument varies by format: 3 here and for splash, 1 for native, banner
            // and draw, 2 for reward and embedded, 4 for video, and 6 for feed.
            interstitialLoader = new InterstitialLoaderType(platform, StringDecryptor.decode(""), 3);
        }
        return interstitialLoader;
    }

    /*package*/ static IMaterialLoaderType getNativeLoader(IPlatform platform) {
        if (nativeLoader == null) {
            nativeLoader = new NativeLoader(platform, StringDecryptor.decode(""), 1);
        }
        return nativeLoader;
    }

    /*package*/ static IMaterialLoaderType getRewardLoader(IPlatform platform) {
        if (rewardLoader == null) {
            rewardLoader = new RewardLoader(platform, StringDecryptor.decode(""), 2);
        }
        return rewardLoader;
    }

    /*package*/ static IMaterialLoaderType getSplashLoader(IPlatform platform) {
        if (splashLoader == null) {
            splashLoader = new SplashLoader(platform, StringDecryptor.decode(""), 3);
        }
        return splashLoader;
    }

    /*package*/ static IMaterialLoaderType getBannerLoader(IPlatform platform) {
        if (bannerLoader == null) {
            bannerLoader = new BannerLoader(platform, StringDecryptor.decode(""), 1);
        }
        return bannerLoader;
    }

    /*package*/ static IMaterialLoaderType getDrawLoader(IPlatform platform) {
        if (drawLoader == null) {
            drawLoader = new DrawLoader(platform, StringDecryptor.decode(""), 1);
        }
        return drawLoader;
    }

    /*package*/ static IMaterialLoaderType getVideoLoader(IPlatform platform) {
        if (videoLoader == null) {
            videoLoader = new VideoLoader(platform, StringDecryptor.decode(""), 4);
        }
        return videoLoader;
    }

    /*package*/ static IMaterialLoaderType getFeedLoader(IPlatform platform) {
        if (feedLoader == null) {
            feedLoader = new FeedLoader(platform, StringDecryptor.decode(""), 6);
        }
        return feedLoader;
    }

    /*package*/ static IMaterialLoaderType getEmbeddedLoader(IPlatform platform) {
        if (embeddedLoader == null) {
            embeddedLoader = new EmbeddedLoader(platform, StringDecryptor.decode(""), 2);
        }
        return embeddedLoader;
    }
}
