// Stand-in for GDT's ad data (com.qq.e.comm.pi.AdData, no registry serves the SDK): what the ad plugin tells about a loaded ad.
package com.qq.e.comm.pi;

public interface AdData {
    // The eCPM level GDT gave the ad, as text; no ad loads here, so none.
    default String getECPMLevel() {
        return null;
    }
}
