/*
 * Holds state for a video ad's controls: opening the ad link on click, with optional URL
 * preloading, and setting the player's mute state.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.view.View;

import com.daltedex.ads.naga.core.view.video.VideoView;

import java.util.List;

public class VideoCallbackHolder
{
    public ActionController controller;
    public VideoView videoView;
    public List<Integer> pendingIds;
    public boolean updating;
    public boolean muted;

    public void onClick(final View view, AdContext sessionProvider, final AdInfo config)
    {
        // A null view, session or config makes the click do nothing.
        if(view == null || sessionProvider == null || config == null) return;


        if(config.urls != null && config.urls.size() > 0)
        {
            // Queues the config's URLs for a quiet preload at priority 0 with the pending ids,
            // then clears pendingIds.
            new PreloadTask(config.urls).setIds(pendingIds).setPriority(0).setQuiet().execute();
            if (pendingIds != null)
            {
                pendingIds.clear();
            }
        }

        // Prefers the hosting activity and falls back to the view's own context.
        Context context = ViewUtils.findActivity(view);
        if(context == null) context = view.getContext();


        AdUtils.openLink(config.url, sessionProvider, context);
    }

    public void setMuted(boolean muted)
    {
        // updating is cleared only after a player has been updated, so it stays set when no
        // videoView is attached.
        updating = true;
        this.muted = muted;
        if(videoView != null)
        {
            // The cast requires the player to be a MediaPlayerHolder and throws ClassCastException
            // otherwise.
            MediaPlayerHolder player = (MediaPlayerHolder) videoView.getPlayer();
            player.setMuted(!muted);
            updating = false;
        }
    }
}
