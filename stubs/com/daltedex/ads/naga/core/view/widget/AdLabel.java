// Stand-in for the naga ad SDK's "ad" label view (served by no registry): a plain TextView.
package com.daltedex.ads.naga.core.view.widget;

import android.content.Context;
import android.widget.TextView;

public class AdLabel extends TextView {
    public AdLabel(Context context) {
        super(context);
    }
}
