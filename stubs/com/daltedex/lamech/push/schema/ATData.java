// Stand-in for the maker's push SDK's message schemas (com.daltedex.lamech.push.schema), which no registry
// serves: a recommended push for Android and the custom data it carries.
package com.daltedex.lamech.push.schema;

public final class ATData {
    private ATData() {
    }

    public static class RecommendAndroidPushSchemaV1 {
        private AndroidCustomData data;

        public RecommendAndroidPushSchemaV1(AndroidCustomData data) {
            this.data = data;
        }

        public AndroidCustomData getData() {
            return data;
        }
    }

    public static class AndroidCustomData {
        private final String extension;

        public AndroidCustomData(String extension) {
            this.extension = extension;
        }

        /** The app's own JSON that the push carries. */
        public String getExtension() {
            return extension;
        }
    }
}
