/*
 * Declares no methods of its own and only extends Android's IInterface.
 */
package app.telemetry;

import android.os.IInterface;

public interface HeartRateService extends IInterface{}
