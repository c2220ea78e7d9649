// Stand-in for the ad mediation SDK's template size (com.eldedor.android.mediation.api.TemplateSize), which no registry
// serves: the width and height asked of a template ad.
package com.eldedor.android.mediation.api;

public final class TemplateSize {
    public final float width;
    public final float height;

    public TemplateSize(float width) {
        this(width, 0f);
    }

    public TemplateSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
