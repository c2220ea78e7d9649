// Stand-in for the naga ad SDK's loaded ad (served by no registry): the view that shows it.
package com.daltedex.ads.naga.internal;

import android.view.View;

public interface AdResult {
    View getView();
}
