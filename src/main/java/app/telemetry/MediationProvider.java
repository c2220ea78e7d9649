/*
 * Supplies the current IMediation, which MediationHolder passes on to MediationFacade on each
 * call.
 */
package app.telemetry;

import com.eldedor.android.mediation.api.IMediation;

public interface MediationProvider
{
    IMediation getMediation();
}
