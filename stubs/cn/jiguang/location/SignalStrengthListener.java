// Stand-in for JPush core's signal listener of CellInfoCollector (obfuscated in its SDK), which no registry serves:
// on the first signal report it keeps the strength in dBm as the collected cell's signal and stops listening.
package cn.jiguang.location;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

final class SignalStrengthListener extends PhoneStateListener {
    private final CellInfoCollector collector;

    SignalStrengthListener(CellInfoCollector collector, byte marker) {
        this.collector = collector;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        if (collector.info != null && signalStrength != null) {
            collector.info.signal = signalStrength.isGsm()
                    ? -113 + 2 * signalStrength.getGsmSignalStrength() : signalStrength.getCdmaDbm();
        }
        if (collector.telephonyManager != null) {
            collector.telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
        }
    }
}
