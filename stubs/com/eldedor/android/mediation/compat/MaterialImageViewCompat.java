// Stand-in for the mediation SDK's MaterialImageViewCompat (com.eldedor.android.mediation.compat): the image view
// that ad materials are drawn in; here a plain ImageView.
package com.eldedor.android.mediation.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaterialImageViewCompat extends ImageView {

    public MaterialImageViewCompat(Context context) {
        super(context);
    }

    public MaterialImageViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialImageViewCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The view an icon of the given size is drawn in: this view itself. */
    public ImageView getImageView(int iconSize) {
        return this;
    }
}
