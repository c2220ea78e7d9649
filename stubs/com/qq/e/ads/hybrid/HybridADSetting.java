// Stand-in for GDT's hybrid ad settings (com.qq.e.ads.hybrid.HybridADSetting), which no registry serves: the shell
// hands them to the ad plugin as they are.
package com.qq.e.ads.hybrid;

public class HybridADSetting {
}
