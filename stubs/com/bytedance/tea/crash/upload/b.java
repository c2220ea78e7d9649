// Stand-in for Bytedance crash SDK's uploader (com.bytedance.tea.crash.upload.b), which no file declares and no registry
// serves: it holds the custom-ROM flag the SDK sets, and sends no report (its server can't be had), so each upload fails.
package com.bytedance.tea.crash.upload;

public final class b {
    public static boolean caz;

    private b() {
    }

    public static Result caz(String name, String body, boolean uploaded) {
        return new Result(false);
    }

    public static final class Result {
        private final boolean success;

        Result(boolean success) {
            this.success = success;
        }

        public boolean caz() {
            return success;
        }
    }
}
