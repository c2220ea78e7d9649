// Stand-in for Pangle's multi-process settings (com.bytedance.sdk.openadsdk.multipro.e, no registry serves the SDK): b is the content URI base of
// the SDK's multi-process provider, which Pangle's start sets; nothing here starts the SDK or declares the provider, so it stays unset.
package com.bytedance.sdk.openadsdk.multipro;

public final class e {
    public static String b;

    private e() {
    }
}
