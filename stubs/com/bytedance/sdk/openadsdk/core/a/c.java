// Stand-in for Pangle's touch monitor (com.bytedance.sdk.openadsdk.core.a.c, no registry serves the SDK): its sample a, one touch as the click model core.d.e writes it out.
package com.bytedance.sdk.openadsdk.core.a;

public class c {
    public static class a {
        public int a;
        public double b;
        public double c;
        public long d;
    }
}
