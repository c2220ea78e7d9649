// Stand-in for GDT's express-ad video listener (com.qq.e.ads.nativ.NativeExpressMediaListener, no registry serves the SDK): the app's listener that the ad plugin's video events go to.
package com.qq.e.ads.nativ;

public interface NativeExpressMediaListener {
}
