// Stand-in for Pangle's queued event type (com.bytedance.sdk.openadsdk.c.i), which no registry serves: an event the
// batching thread keeps, known by its id.
package com.bytedance.sdk.openadsdk.c;

public interface i {
    Object b();
}
