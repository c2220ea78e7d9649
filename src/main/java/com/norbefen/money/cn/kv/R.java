package com.norbefen.money.cn.kv;

public final class R {
    public static final class string {
        private string() {

        }

        public static final int app_name = 2131820612;
    }

    private R() {

    }
}
