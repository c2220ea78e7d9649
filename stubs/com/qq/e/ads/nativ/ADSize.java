// Stand-in for GDT's ad size (com.qq.e.ads.nativ.ADSize, no registry serves the SDK): the width and height an express ad is laid out at.
package com.qq.e.ads.nativ;

public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
