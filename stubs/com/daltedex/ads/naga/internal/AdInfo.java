// Stand-in for the naga ad SDK's ad item (served by no registry): its id, interaction type, request id and retry count,
// its tracking urls, landing page and preload resources, its video, the reward it grants and the screen orientation it
// asks for (1: landscape), its texts, icon, image, call-to-action text, its click url, web page and detail page, the package of its app (its parser, in no file, sets them).
package com.daltedex.ads.naga.internal;

public class AdInfo {
    public String id;
    public double price;
    public int interactionType;
    public String requestId;
    public int retryCount;
    public java.util.List<String> viewUrls;
    public java.util.List<String> clickUrls;
    public java.util.List<String> impressionUrls;
    public java.util.List<AdResource> resources;
    public String cachedPage;
    public String landingUrl;
    public String finalUrl;
    public VideoMeta meta;
    public VideoData data;
    public int actionType;
    public String downloadUrl;
    public int adType;
    public String clickUrl;
    public int rewardAmount;
    public String rewardName;
    public int orientation;
    public String title;
    public String desc;
    public String iconUrl;
    public String imageUrl;
    public String ctaText;
    public String detailUrl;
    public String url;
    public String webUrl;
    public String packageName;
    public String appName;
    public String appVersion;
    public String developerName;
    public String privacyPolicyUrl;
    public String sdkVersion;
    public String ext;
    public int slotVersion;
    public String cacheDuration;
    public String cacheLimit;
}
