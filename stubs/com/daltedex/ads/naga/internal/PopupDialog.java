// Stand-in for the naga ad SDK's pop-up dialog (com.daltedex.ads.naga.internal.PopupDialog, served by no registry): a
// dialog with the listener its close button's DismissClickListener tells when it dismisses it.
package com.daltedex.ads.naga.internal;

import android.app.Dialog;
import android.content.Context;

public class PopupDialog extends Dialog {
    public interface Listener {
        void onDismiss();
    }

    public Listener listener;

    public PopupDialog(Context context) {
        super(context);
    }
}
