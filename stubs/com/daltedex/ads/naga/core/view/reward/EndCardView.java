// Stand-in for the naga ad SDK's end card of a video ad (com.daltedex.ads.naga.core.view.reward.EndCardView, served by
// no registry): a frame its listener hears from when it is shown (setVisibility to VISIBLE) and clicked, with the
// touch durations the card took; destroy empties it and drops the listener.
package com.daltedex.ads.naga.core.view.reward;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class EndCardView extends FrameLayout {
    public interface Listener {
        void onReplay();

        void onCardClick(String url, List<Integer> durationList);

        void onCardShow(List<Integer> durationList);
    }

    public Listener listener;
    public final List<Integer> durationList = new ArrayList<>();

    public EndCardView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCardClick(null, durationList);
                }
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        boolean shown = visibility == VISIBLE && getVisibility() != VISIBLE;
        super.setVisibility(visibility);
        if (shown && listener != null) {
            listener.onCardShow(durationList);
        }
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
