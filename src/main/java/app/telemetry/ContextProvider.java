/*
 * Anything that can hand out an Android Context when asked.
 */
package app.telemetry;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
