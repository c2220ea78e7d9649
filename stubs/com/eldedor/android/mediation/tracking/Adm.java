// Stand-in for the ad mediation SDK's ad markup record (com.eldedor.android.mediation.tracking.Adm), which no registry
// serves: what one loaded ad shows (texts, images, conversion type, app, the parsed markup), set through its Builder.
package com.eldedor.android.mediation.tracking;

import java.util.List;

public class Adm {
    public String format;
    public String title;
    public String description;
    public String callToAction;
    public String source;
    public String icon;
    public String image;
    public List<String> images;
    public int convType;
    public String app;
    public Object ext;

    public static class Builder {
        private final Adm adm = new Adm();

        public Builder format(String format) {
            adm.format = format;
            return this;
        }

        public Builder title(String title) {
            adm.title = title;
            return this;
        }

        public Builder description(String description) {
            adm.description = description;
            return this;
        }

        public Builder callToAction(String callToAction) {
            adm.callToAction = callToAction;
            return this;
        }

        public Builder source(String source) {
            adm.source = source;
            return this;
        }

        public Builder icon(String icon) {
            adm.icon = icon;
            return this;
        }

        public Builder image(String image) {
            adm.image = image;
            return this;
        }

        public Builder images(List<String> images) {
            adm.images = images;
            return this;
        }

        public Builder convType(int convType) {
            adm.convType = convType;
            return this;
        }

        public Builder app(String app) {
            adm.app = app;
            return this;
        }

        public Builder ext(Object ext) {
            adm.ext = ext;
            return this;
        }

        public Adm build() {
            return adm;
        }
    }
}
