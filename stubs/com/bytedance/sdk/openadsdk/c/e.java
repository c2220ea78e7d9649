// Stand-in for Pangle's event store type (com.bytedance.sdk.openadsdk.c.e), which no registry serves: where the
// batching thread keeps its events, its paused flag and its retry count.
package com.bytedance.sdk.openadsdk.c;

import java.util.List;

public interface e<T> {
    List<T> a();

    void a(T item);

    void a(List<T> items);

    void a(int maxCount, long maxAgeMs);

    void a(List<T> items, int maxCount, long maxAgeMs);

    void a(boolean paused);

    boolean b();

    int c();

    void a(int retryCount);
}
