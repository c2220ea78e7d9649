/*
 * Click handler that dismisses its PopupDialog and then tells the dialog's listener, if one is
 * set.
 */
package com.daltedex.ads.naga.internal;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final PopupDialog owner;

    public DismissClickListener(PopupDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        if (owner.listener != null) {
            owner.listener.onDismiss();
        }
    }
}
