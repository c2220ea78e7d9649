/*
 * Shows a modal dialog that offers extra grab tries for a range. Callers normally go through
 * Companion.createAndShow, which stores rangeInfo before calling show, because show logs it on
 * arrival. onCreate fills two texts with a fixed amount of 10 and wires the add button, the
 * give-up text and a back-key listener; AddClickListener later reads clickCallback and rangeInfo
 * from this dialog.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;

/** 范围偷取弹窗。 */
public final class RangeStealTimesDialog extends AppCompatDialog {
    public static final Companion Companion = new Companion(null);

    /**
     * Null until setClickCallback is called; AddClickListener then skips the payout but still
     * logs.
     */
    private Function1<? super Integer, Unit> clickCallback;
    private String rangeInfo;

    /**
     * Neither touching outside nor the standard cancel path closes it, so it is closed only
     * through the wired buttons or the back-key listener.
     */
    public RangeStealTimesDialog(Context context, int theme) {
        super(context, theme);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public final void setClickCallback(Function1<? super Integer, Unit> callback) {
        this.clickCallback = callback;
    }

    public final String getRangeInfo() {
        return this.rangeInfo;
    }

    @SuppressWarnings("unchecked")
    public final Function1<Integer, Unit> getClickCallback() {
        return (Function1<Integer, Unit>) this.clickCallback;
    }

    public final void setRangeInfo(String str) {
        this.rangeInfo = str;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_range_steal_times);

        // 显示文案
        TextView tvDes = (TextView) findViewById(R.id.dialog_title_des);
        // Matches the 10 that AddClickListener passes to the callback, so the shown and paid
        // amounts agree.
        Integer coins = 10;
        if (tvDes != null) {
            tvDes.setText(getContext().getString(R.string.range_steal_dialog_des, coins));
        }
        TextView tvAdd = (TextView) findViewById(R.id.tv_range_grab_add);
        if (tvAdd != null) {
            tvAdd.setText(getContext().getString(R.string.range_grab_add, coins));
        }

        LinearLayout llBtnAdd = (LinearLayout) findViewById(R.id.ll_btn_range_grab_add);
        if (llBtnAdd != null) {
            // Each lookup is null-checked, so a layout without one of these views still opens
            // without crashing.
            llBtnAdd.setOnClickListener(new AddClickListener(this));
        }

        TextView tvCloseMain = (TextView) findViewById(R.id.tv_range_give_up);
        if (tvCloseMain != null) {
            tvCloseMain.setOnClickListener(new GiveUpClickListener(this));
        }

        setOnKeyListener(new BackKeyListener() {
            @Override
            public void onBackKey() {
                // Logs with the current rangeInfo, then closes the dialog.
                AnalyticsTracker5.INSTANCE.logPairEvent(StringDecryptor.decode(""), getRangeInfo());
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Logged before super.show, so an arrival is recorded even when showing fails below.
        AnalyticsTracker5.INSTANCE.logDetailArrival(this.rangeInfo);
        // Any exception from showing is caught and printed, so callers get the dialog object back
        // even if it never appeared.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Bit 4 of the mask marks the style as defaulted, replacing it with Theme_Reward_Dialog.
         */
        public static RangeStealTimesDialog createAndShow$default(Companion companion, Context context, String str, int i, int i2, Object obj) {
            if ((i2 & 4) != 0) {
                i = R.style.Theme_Reward_Dialog;
            }
            return companion.createAndShow(context, str, i);
        }

        public final RangeStealTimesDialog createAndShow(Context context, String str, int style) {
            Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
            RangeStealTimesDialog rangeStealTimesDialog = new RangeStealTimesDialog(context, style);
            rangeStealTimesDialog.setCanceledOnTouchOutside(false);
            // Set before show because show logs rangeInfo immediately.
            rangeStealTimesDialog.setRangeInfo(str);
            rangeStealTimesDialog.show();
            return rangeStealTimesDialog;
        }
    }
}
