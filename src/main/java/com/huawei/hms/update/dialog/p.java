package com.huawei.hms.update.dialog;

import android.app.AlertDialog;

import app.telemetry.StringDecryptor;
import com.huawei.hms.util.ResourceHelper;

public final class p {

    abstract static class a extends DialogDelegate {
        protected abstract int h();

        private a() {
        }

        @Override // com.huawei.hms.update.e.b
        public AlertDialog createDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity(), getDialogTheme());
            builder.setMessage(h());
            builder.setPositiveButton(i(), new r(this));
            return builder.create();
        }

        protected int i() {
            return ResourceHelper.findResourceIdForDefType(StringDecryptor.decode(""));
        }
    }

    public static class d extends a {
        @Override // com.huawei.hms.update.e.p.a
        protected int h() {
            return ResourceHelper.findResourceIdForDefType(StringDecryptor.decode(""));
        }
    }

    public static class c extends a {
        @Override // com.huawei.hms.update.e.p.a
        protected int h() {
            return ResourceHelper.findResourceIdForDefType(StringDecryptor.decode(""));
        }
    }

    public static class b extends a {
        @Override // com.huawei.hms.update.e.p.a
        protected int h() {
            return ResourceHelper.findResourceIdForDefType(StringDecryptor.decode(""));
        }
    }
}
