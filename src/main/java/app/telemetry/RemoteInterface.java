/*
 * Marker interface extending IInterface that declares no methods of its own.
 */
package app.telemetry;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {}
