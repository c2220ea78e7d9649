// Stand-in for JPush core's scan result order of WifiCollector (obfuscated in its SDK), which no registry serves:
// the strongest signal (highest level) first, as the collector tags the first one and keeps the first nine.
package cn.jiguang.location;

import android.net.wifi.ScanResult;

import java.util.Comparator;

final class ScanResultComparator implements Comparator<ScanResult> {
    ScanResultComparator(WifiCollector collector) {
    }

    @Override
    public int compare(ScanResult first, ScanResult second) {
        return Integer.compare(second.level, first.level);
    }
}
