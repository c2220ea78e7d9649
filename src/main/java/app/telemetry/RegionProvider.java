/*
 * Hook that ServerLocator consults for the app context and optional per-region overrides. The
 * defaults report overrides as disabled and return null everywhere, so subclasses replace only
 * what they change, and a null from any override keeps ServerLocator's built-in value.
 */
package app.telemetry;

import android.content.Context;

public abstract class RegionProvider
{

    protected abstract Context getContext();
    protected boolean isEnabled()
    {
        return false;
    }

    protected String getServerOverride(int region)
    {
        return null;
    }

    protected Integer getPortOverride(int region,boolean http)
    {
        return null;
    }

    protected String getCdnOverride(int region)
    {
        return null;
    }

    protected Integer getDefaultPort()
    {
        return null;
    }
}
