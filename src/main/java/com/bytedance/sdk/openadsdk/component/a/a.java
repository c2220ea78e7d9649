/*
 * Loads feed ads and draw feed ads through one shared p instance and reports the outcome to the
 * caller's listener. Each method asks p for ads with a type number, 5 for feed and 9 for draw, and
 * wraps each returned k for which e.ab() is true. It reports -3 when the response holds no items,
 * and -4 when items came back but none were wrapped. While walking the items it also queues a
 * video request through the h.f.a singleton for qualifying items, whether or not the item was
 * wrapped.
 */
package com.bytedance.sdk.openadsdk.component.a;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.core.d.k;
import com.bytedance.sdk.openadsdk.core.g_2;
import com.bytedance.sdk.openadsdk.core.o;
import com.bytedance.sdk.openadsdk.core.p;
import com.bytedance.sdk.openadsdk.utils.ai;

import java.util.ArrayList;
import java.util.List;

public class a {

    /**
     * Marked volatile so the double-checked locking in a() sees a fully built instance from any
     * thread.
     */
    private volatile static a a_10;
    private final p b;

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static a a() {
        if (a_10 == null) {
            synchronized (a.class) {
                if (a_10 == null) {
                    a_10 = new a();
                }
            }
        }
        return a_10;
    }

    private a() {
        this.b = o.f();
    }

    public void a(final Context context, final AdSlot adSlot, final TTAdNative.FeedAdListener listener) {
        // The type 5 goes both to b.a and to each wrapped c, so the request and the ads it yields
        // carry the same number.
        b.a(adSlot, null, 5, new p.b() {
            @Override
            public void a(int id, String message) {
                listener.onError(id, message);
            }

            @Override
            public void a(com.bytedance.sdk.openadsdk.core.d.a response) {
                // A null or empty item list is reported as -3, with its message from g_2.a.
                if (response.c() == null || response.c().isEmpty()) {
                    listener.onError(-3, g_2.a(-3));
                } else {
                    List<k> list = response.c();
                    List<TTFeedAd> result = new ArrayList<>(list.size());
                    for (k e : list) {
                        // Only items passing e.ab() reach the result; for example, three items
                        // with none passing end in the -4 error below.
                        if (e.ab()) {
                            result.add(new c(context, e, 5, adSlot));
                        }

                        // The video request is separate from wrapping: it needs e.R() equal to 5
                        // and a non-null e.A().h(), and both o.h() checks on the key derived from
                        // e.Q() must pass.
                        if (e.R()==5 && e.A() != null && e.A().h()!=null){
                            int uniqueKey = ai.d(e.Q());
                            if (o.h().a(String.valueOf(uniqueKey))) {
                                if (o.h().q(String.valueOf(uniqueKey))) {
                                    com.bytedance.sdk.openadsdk.h.f.b request = new com.bytedance.sdk.openadsdk.h.f.b()
                                            .a(e.A().h())
                                            .a(204800)
                                            .b(e.A().k());
                                    com.bytedance.sdk.openadsdk.h.f.a.a().a(request);
                                }
                            }
                        }
                    }
                    if (!result.isEmpty()) {
                        listener.onFeedAdLoad(result);
                    } else {
                        listener.onError(-4, g_2.a(-4));
                    }
                }
            }
        });
    }

    public void a(final Context context, final AdSlot adSlot, final TTAdNative.DrawFeedAdListener listener) {
        // Follows the same flow as the feed method but with type 9, b wrappers and delivery
        // through onDrawFeedAdLoad.
        b.a(adSlot, null, 9, new p.b() {
            @Override
            public void a(int id, String message) {
                listener.onError(id, message);
            }

            @Override
            public void a(com.bytedance.sdk.openadsdk.core.d.a response) {
                if (response.c() == null || response.c().isEmpty()) {
                    listener.onError(-3, g_2.a(-3));
                } else {
                    List<k> list = response.c();
                    List<TTDrawFeedAd> result = new ArrayList<>(list.size());
                    for (k e : list) {
                        if (e.ab()) {
                            result.add(new b(context, e, 9));
                        }

                        // Unlike the feed path, this also accepts e.R() equal to 15, and its
                        // request passes 512000 where the feed path passes 204800.
                        if ((e.R()==5 || e.R()==15) && e.A() != null && e.A().h()!=null){
                            int uniqueKey = ai.d(e.Q());
                            if (o.h().a(String.valueOf(uniqueKey))) {
                                if (o.h().q(String.valueOf(uniqueKey))) {
                                    int videoSize= 512000;
                                    com.bytedance.sdk.openadsdk.h.f.b request = new com.bytedance.sdk.openadsdk.h.f.b()
                                            .a(e.A().h())
                                            .a(videoSize)
                                            .b(e.A().k());
                                    com.bytedance.sdk.openadsdk.h.f.a.a().a(request);
                                }
                            }
                        }
                    }
                    if (!result.isEmpty()) {
                        listener.onDrawFeedAdLoad(result);
                    } else {
                        listener.onError(-4, g_2.a(-4));
                    }
                }
            }
        });
    }
}
