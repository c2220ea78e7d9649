/*
 * A loading dialog that hosts a CommonAdLoadingView, resuming it when the window attaches and
 * pausing it when the window detaches. Companion.create builds the dialog, turns off closing on an
 * outside touch and shows it at once. Callers therefore get a dialog that is already visible and
 * only need to dismiss it. dismiss swallows any exception.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.ad.CommonAdLoadingView;

public final class CommonLoadingDialog extends AppCompatDialog {
    /**
     * Null until onCreate runs, and stays null if the layout has no view with that id; the attach
     * and detach hooks check for null.
     */
    private CommonAdLoadingView adLoadingView;
    public static final Companion Companion = new Companion(null);

    // The Kotlin call form create(context), with the default theme.
    public static CommonLoadingDialog create(Context context) {
        return Companion.create$default(Companion, context, 0, 2, null);
    }

    public CommonLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode("BgoPQABATA=="));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_loading);
        // The id comes from another package's R class. If the view is not in this layout, the
        // field stays null and the hooks below do nothing.
        this.adLoadingView = (CommonAdLoadingView) findViewById(com.happy.walk.health.money.R.id.c9);
    }

    @Override
    public void onAttachedToWindow() {
        // Resuming on attach and pausing on detach keep the view running only while the dialog's
        // window exists.
        CommonAdLoadingView commonAdLoadingView = this.adLoadingView;
        if (commonAdLoadingView != null) {
            commonAdLoadingView.resume();
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        CommonAdLoadingView commonAdLoadingView = this.adLoadingView;
        if (commonAdLoadingView != null) {
            commonAdLoadingView.pause();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void dismiss() {
        // Exceptions from super.dismiss are dropped, so callers can call dismiss without handling
        // failures.
        try {
            super.dismiss();
        } catch (Exception ignored) {
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * When bit 2 of i2 is set, R.style.Theme_Reward_Dialog replaces i. create(context) passes
         * i2 = 2, so it always gets this theme.
         */
        public static CommonLoadingDialog create$default(Companion companion, Context context, int i, int i2, Object obj) {
            if ((i2 & 2) != 0) {
                i = R.style.Theme_Reward_Dialog;
            }
            return companion.create(context, i);
        }

        /**
         * The dialog is already showing when this returns; the caller holds the returned dialog
         * and must dismiss it.
         */
        public final CommonLoadingDialog create(Context context, int themeResId) {
            Preconditions2.checkNotNullParameter(context, StringDecryptor.decode("BgoPQABATA=="));
            CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(context, themeResId);
            commonLoadingDialog.setCanceledOnTouchOutside(false);
            commonLoadingDialog.show();
            return commonLoadingDialog;
        }
    }
}
