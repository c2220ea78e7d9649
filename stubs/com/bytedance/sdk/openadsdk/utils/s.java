// Stand-in for Pangle's collection helper (com.bytedance.sdk.openadsdk.utils.s), which no registry serves: whether a
// list is null or empty.
package com.bytedance.sdk.openadsdk.utils;

import java.util.List;

public final class s {
    private s() {
    }

    public static boolean a(List<?> list) {
        return list == null || list.isEmpty();
    }
}
