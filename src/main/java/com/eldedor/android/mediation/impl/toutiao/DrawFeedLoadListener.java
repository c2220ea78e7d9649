/*
 * Receives draw-feed ad results and sorts them by the ecpm in each ad's media extra info, highest
 * first. It reports the top ecpm to the owning loader, then wraps up to maxCount ads as ClipCache
 * materials numbered in order and hands them over. On an SDK error or an empty list, the owner is
 * told that both the ecpm update and the load failed.
 */
package com.eldedor.android.mediation.impl.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.eldedor.android.mediation.impl.MaterialImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import app.telemetry.StringDecryptor;

class DrawFeedLoadListener implements TTAdNative.DrawFeedAdListener
{
    final DrawFeedLoader owner;
    /**
     * Upper bound on how many sorted ads are wrapped; 0 or less yields an empty list that is still
     * passed to onLoadSucceed.
     */
    final int maxCount;

    DrawFeedLoadListener(DrawFeedLoader owner, int maxCount)
    {
        this.owner = owner;
        this.maxCount = maxCount;
    }

    @Override
    public void onError(int i, String s)
    {
        owner.onEcpmUpdateFailed();
        owner.onLoadFailed(i, s);
    }

    @Override
    public void onDrawFeedAdLoad(List<TTDrawFeedAd> list)
    {
        if (list != null && !list.isEmpty())
        {
            // 按 ecpm 从高到低排序
            List<MaterialImpl> clips = new ArrayList<>();
            try
            {
                Collections.sort(list, new Comparator<TTDrawFeedAd>()
                {
                    @Override
                    public int compare(TTDrawFeedAd o1, TTDrawFeedAd o2) {
                        return compareByEcpm(o1, o2);
                    }
                });

                Map<String, Object> map = list.get(0).getMediaExtraInfo();
                // If the ecpm is missing or is not an Integer, this throws and is caught below.
                // The owner then gets onEcpmUpdateFailed, but the ads are still delivered.
                int ecpm = (int) map.get(StringDecryptor.decode(""));
                if (ecpm > 0)
                    owner.onEcpmUpdated(ecpm);
                else
                    owner.onEcpmUpdateFailed();
            }
            catch (Exception e)
            {
                // If the sort itself threw, the ads go out below in whatever order the list was
                // left.
                owner.onEcpmUpdateFailed();
                e.printStackTrace();
            }
            // For example, maxCount 3 with 5 ads keeps the three highest-ecpm ads, with sequence
            // 0, 1 and 2.
            for (int i = 0; i < Math.min(maxCount, list.size()); ++i)
            {
                TTDrawFeedAd feedAd = list.get(i);
                MaterialImpl clip = new ClipCache(feedAd);
                clip.sequence = clips.size();
                clips.add(clip);
            }
            owner.onLoadSucceed(clips);
        }
        else
        {
            owner.onEcpmUpdateFailed();
            owner.onLoadFailed(StringDecryptor.decode(""));
        }
    }

    private static int compareByEcpm(TTDrawFeedAd o1, TTDrawFeedAd o2) {
        int ecpm2 = (int) o2.getMediaExtraInfo().get(StringDecryptor.decode(""));
        int ecpm1 = (int) o1.getMediaExtraInfo().get(StringDecryptor.decode(""));
        // The arguments are reversed so that larger ecpm sorts first: for ecpm 50 against 80,
        // Integer.compare(80, 50) is positive, so 80 comes first.
        return Integer.compare(ecpm2, ecpm1);
    }

}
