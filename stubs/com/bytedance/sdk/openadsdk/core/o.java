// Stand-in for Pangle's internal container (com.bytedance.sdk.openadsdk.core.o), which no registry serves: the SDK's
// context (AppContext's) and its event uploader, which the SDK's start makes; nothing here starts it, so there is none.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

public final class o {
    private static volatile p<?> uploader;

    private o() {
    }

    public static Context a() {
        return AppContext.getContext();
    }

    @SuppressWarnings("unchecked")
    public static <T> p<T> f() {
        return (p<T>) uploader;
    }
}
