/*
 * Static registry of a MediationProvider and a MediationListener; getMediation asks the provider
 * on every call and returns null until a provider is set.
 */
package app.telemetry;

import com.eldedor.android.mediation.api.IMediation;

public class MediationHolder
{
    private static MediationProvider provider;
    private static MediationListener listener;
    private static final String logTag = StringDecryptor.decode("");
    private static long lastTime = 0;

    public static void setProvider(MediationProvider provider1)
    {
        provider = provider1;
    }

    public static IMediation getMediation()
    {
        return provider != null ? provider.getMediation() : null;
    }

    public static void setListener(MediationListener listener1)
    {
        listener = listener1;
    }

    public static MediationListener getListener()
    {
        return listener;
    }
    
    /**
     * Lifecycle callbacks for shown material, stored through setListener and read back by
     * getListener.
     */
    public interface MediationListener
    {
        void onShown();

        void onClicked();

        void onDismissed();

        void onClosed();

        void onFailed();

        void onLoaded();
    }

}
