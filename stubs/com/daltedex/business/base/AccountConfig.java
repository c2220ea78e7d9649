// Stand-in for the business SDK's account configuration (com.daltedex.business.base.AccountConfig), which no registry
// serves: the ad slots (materials) the SDK's server assigns to the app. Nothing is fetched here, so each slot is unset:
// the other places the app reads by index (0 to 39) hold a slot with no id and no kind, which loads no ad.
package com.daltedex.business.base;

import java.util.ArrayList;
import java.util.List;

public class AccountConfig {

    /** Whether a slot is complete enough to create its source: it has an id and a kind. */
    public static boolean isMaterialCanUse(MaterialBean material) {
        return material != null && material.getDavinciId() != 0 && material.getType() != null;
    }

    private final UsageBean usage = new UsageBean();
    private BuglyBean bugly;

    /** The app's Bugly account: none, as nothing is fetched. */
    public BuglyBean getBugly() {
        return bugly;
    }

    public static class BuglyBean {
        private String appId;

        public String getAppId() {
            return appId;
        }
    }

    /** How the SDK records usage events: nothing is fetched, so the kind is unset and no real-time window is given. */
    public UsageBean getUsage() {
        return usage;
    }

    public static class UsageBean {
        private String usage_type;
        private long realtimeUploadTime;

        public String getUsage_type() {
            return usage_type;
        }

        /** The seconds after install during which events go up at once. */
        public long getRealtimeUploadTime() {
            return realtimeUploadTime;
        }
    }

    /** The app's ad slots by place. */
    public static class Material {
        private MaterialBean enterskip;
        private MaterialBean exit;
        private MaterialBean luckwind;
        private MaterialBean enter;
        private MaterialBean resume;
        private final List<MaterialBean> others = new ArrayList<>();

        public Material() {
            for (int i = 0; i < 40; i++) {
                others.add(new MaterialBean());
            }
        }

        public MaterialBean getEnterskip() {
            return enterskip;
        }

        public MaterialBean getExit() {
            return exit;
        }

        public MaterialBean getLuckwind() {
            return luckwind;
        }

        public MaterialBean getEnter() {
            return enter;
        }

        public MaterialBean getResume() {
            return resume;
        }

        public List<MaterialBean> getOthers() {
            return others;
        }
    }

    /** One ad slot: its id, its kind (embedded, popup, strip, incentive, splash, draw) and how it loads. */
    public static class MaterialBean {
        private int davinciId;
        private String type;
        private String loadCount;
        private String bannerSize;

        public int getDavinciId() {
            return davinciId;
        }

        public void setDavinciId(int davinciId) {
            this.davinciId = davinciId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLoadCount() {
            return loadCount;
        }

        public String getBannerSize() {
            return bannerSize;
        }
    }
}
