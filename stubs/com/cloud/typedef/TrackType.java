// Stand-in for com.cloud.typedef.TrackType of the auto-track analytics SDK (not served by any registry):
// the kinds of tracked records and, nested, the event, ad and page actions with the names they are reported under.
package com.cloud.typedef;

public enum TrackType {
    EVENT, PAGE, AD, SESSION;

    public enum Event {
        CLICK("click"), PAGE_SHOW("page_show"), PAGE_HIDE("page_hide"), SESSION_START("session_start"),
        SESSION_RESTART("session_restart"), SESSION_PAUSE("session_pause"), SESSION_END("session_end"),
        PUSH_CLICK("push_click"), NOTIFICATION_CLICK("notification_click");

        private final String type;

        Event(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum Ad {
        AD_SHOWN("ad_shown"), AD_CLICK("ad_click"), AD_CLOSE("ad_close"), AD_LOAD_FAIL("ad_load_fail");

        private final String type;

        Ad(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum Page {
        ACTIVITY("activity"), FULL_SCREEN_FRAGMENT("full_screen_fragment");

        private final String type;

        Page(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
