// Stand-in for the naga ad SDK's ad data of an express (template) ad (served by no registry): its size, its template and
// its ad item (the SDK's parser, in no file, fills them).
package com.daltedex.ads.naga.internal;

public class AdResponse {
    public Viewability viewability;
    public TemplateMeta videoMeta;
    public AdInfo info;

    public static class Viewability {
        public int width;
        public int height;
    }

    public static class TemplateMeta {
        public String url;
        public int type;
        public String endCard;
        public String fallback;
    }
}
