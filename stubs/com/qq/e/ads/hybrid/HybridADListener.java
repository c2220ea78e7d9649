// Stand-in for GDT's hybrid ad listener (com.qq.e.ads.hybrid.HybridADListener), which no registry serves: the
// callback the SDK's shell calls.
package com.qq.e.ads.hybrid;

import com.qq.e.comm.util.AdError;

public interface HybridADListener {
    void onError(AdError error);
}
