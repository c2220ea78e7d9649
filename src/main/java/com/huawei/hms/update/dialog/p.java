/*
 * Groups three single-button dialogs built by the shared nested class a. Subclasses d, c and b
 * each supply only a message resource id through h(). a() adds a positive button labelled by i(),
 * and its clicks go to an r that holds the dialog.
 */
package com.huawei.hms.update.dialog;

import android.app.AlertDialog;

import app.telemetry.StringDecryptor;
import com.huawei.hms.util.h;

public final class p {

    abstract static class a extends com.huawei.hms.update.e.b {
        protected abstract int h();

        /**
         * A private constructor means only classes nested in p can extend a.
         */
        private a() {
        }

        @Override // com.huawei.hms.update.e.b
        public AlertDialog a() {
            AlertDialog.Builder builder = new AlertDialog.Builder(f(), g());
            builder.setMessage(h());
            builder.setPositiveButton(i(), new r(this));
            return builder.create();
        }

        /**
         * A subclass can override this to change the button label; d, c and b all keep this
         * default.
         */
        protected int i() {
            return h.c(StringDecryptor.decode(""));
        }
    }

    public static class d extends a {
        @Override // com.huawei.hms.update.e.p.a
        protected int h() {
            return h.c(StringDecryptor.decode(""));
        }
    }

    public static class c extends a {
        @Override // com.huawei.hms.update.e.p.a
        protected int h() {
            return h.c(StringDecryptor.decode(""));
        }
    }

    public static class b extends a {
        @Override // com.huawei.hms.update.e.p.a
        protected int h() {
            return h.c(StringDecryptor.decode(""));
        }
    }
}
