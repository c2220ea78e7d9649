/*
 * JavaScript bridge for a topic WebView: two methods are exposed to page script and forwarded to a
 * NavigationListener that may be null. release clears the listener after the base release, so
 * later calls from script do nothing. NavigationListenerDefaults provides static helpers that
 * route four further callbacks to JsBridge.WebCallback.DefaultImpls.
 */
package app.telemetry;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public final class TopicJsBridge extends JsBridge {

    /**
     * Set to null by release; each bridge method reads it once into a local, so a release between
     * the null check and the call cannot cause a NullPointerException.
     */
    private TopicJsBridge.NavigationListener listener;

    public static final String constantString =  StringDecryptor.decode("");

    public static final Companion Companion = new Companion(null);

    /**
     * Only webView is null-checked here; activity goes to the base class unchecked and listener
     * may be null.
     */
    public TopicJsBridge(Activity activity, WebView webView, TopicJsBridge.NavigationListener listener) {
        super(activity, webView);
        Intrinsics.checkNotNullParameter(webView, StringDecryptor.decode(""));
        this.listener = listener;
    }

    @Override
    public void release() {
        super.release();
        this.listener = (TopicJsBridge.NavigationListener)null;
    }

    /**
     * Script calls arrive on the WebView's script thread, not necessarily the main thread; a null
     * url or title makes the parameter check throw before the listener is reached.
     */
    @JavascriptInterface
    public final void launchFeedWebPage(String url, String title, int incomeMode) {
        Intrinsics.checkNotNullParameter(url, StringDecryptor.decode(""));
        Intrinsics.checkNotNullParameter(title, StringDecryptor.decode(""));
        TopicJsBridge.NavigationListener callback = this.listener;
        if (callback != null) {
            callback.onFeedPage(url, title, incomeMode);
        }

    }

    /**
     * The topic id arrives from script as a String and is passed on unparsed.
     */
    @JavascriptInterface
    public final void launchTopicPage(String topicId, String title) {
        Intrinsics.checkNotNullParameter(topicId, StringDecryptor.decode(""));
        Intrinsics.checkNotNullParameter(title, StringDecryptor.decode(""));
        TopicJsBridge.NavigationListener callback = this.listener;
        if (callback != null) {
            callback.onTopicPage(topicId, title);
        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public interface NavigationListener extends JsBridge.WebCallback {
        void onTopicPage(String topicId, String title);

        void onFeedPage(String url, String title, int incomeMode);

        /**
         * Each helper forwards its arguments unchanged to one DefaultImpls method: notifyTitle to
         * playSimpleVideo, notifyClose to showErrorDialog, notifyUrl to showJsonDialog and
         * notifyFeed to playIncentiveVideo.
         */
        public static final class NavigationListenerDefaults {
            public static void notifyTitle(TopicJsBridge.NavigationListener listener, String title) {
                Intrinsics.checkNotNullParameter(title, StringDecryptor.decode(""));
                JsBridge.WebCallback.DefaultImpls.playSimpleVideo(listener, title);
            }

            public static void notifyClose(TopicJsBridge.NavigationListener listener) {
                JsBridge.WebCallback.DefaultImpls.showErrorDialog(listener);
            }

            public static void notifyUrl(TopicJsBridge.NavigationListener listener, String url) {
                Intrinsics.checkNotNullParameter(url, StringDecryptor.decode(""));
                JsBridge.WebCallback.DefaultImpls.showJsonDialog(listener, url);
            }

            public static void notifyFeed(TopicJsBridge.NavigationListener listener, String url, int incomeMode) {
                Intrinsics.checkNotNullParameter(url, StringDecryptor.decode(""));
                JsBridge.WebCallback.DefaultImpls.playIncentiveVideo(listener, url, incomeMode);
            }
        }
    }
}
