// Stand-in for the naga ad SDK's end card of a video ad (com.daltedex.ads.naga.core.view.reward.EndCardView, served by
// no registry): only the listener it tells when it is shown and clicked, which EndCardListener2 implements; no file in
// the build makes an end card.
package com.daltedex.ads.naga.core.view.reward;

import java.util.List;

public class EndCardView {
    public interface Listener {
        void onReplay();

        void onCardClick(String url, List<Integer> durationList);

        void onCardShow(List<Integer> durationList);
    }
}
