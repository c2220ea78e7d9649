/*
 * A MaterialViewCompat that puts a border on itself each time a material is set, using a
 * BorderDelegate created on first use and reused afterwards. It then passes the call to the parent
 * class and returns its result.
 */
package com.daltedex.business.func.carrack;

import android.content.Context;
import android.util.AttributeSet;

import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.IMediation;
import com.eldedor.android.mediation.compat.MaterialViewCompat;

import app.telemetry.BorderDelegate;

public class BBaseCarrackView extends MaterialViewCompat {

    public BBaseCarrackView(Context context) {
        super(context);
    }

    public BBaseCarrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BBaseCarrackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private BorderDelegate borderDelegate;

    public BorderDelegate getBorderDelegate() {
        if (borderDelegate == null) {
            borderDelegate = new BorderDelegate();
        }
        return borderDelegate;
    }

    @Override
    public boolean setMaterial(IEmbeddedMaterial material, String title, IMediation mediation) {
        // The border is applied before super.setMaterial runs, so it is already in place when the
        // parent class handles the material.
        getBorderDelegate().applyBorder(this, material);
        return super.setMaterial(material, title, mediation);
    }
}
