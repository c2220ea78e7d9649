/*
 * Shows a dialog that guides the user to add a home-screen widget, and touching outside it does
 * not close it. onCreate inflates the layout, gives the close icon a CloseClickListener and the
 * guide text a GuideClickListener, then fills in the texts. The GuideClickListener reads
 * guideListener through the static getter when the tap happens. The guide text it shows depends on
 * whether WidgetPinManager reports that widget pinning is supported. A back press logs a source,
 * dismisses the dialog and notifies closeListener with a null view.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.random.Random;

import com.norbefen.money.cn.R;

public final class AppWidgetGuideDialog extends AppCompatDialog {
    public static final Companion Companion = new Companion(null);
    public static final String tag = StringDecryptor.decode("");

    /**
     * Run after the guide text is tapped and the dialog has been dismissed; while it is null,
     * GuideClickListener skips it.
     */
    private View.OnClickListener guideListener;

    /**
     * Called by onBackPressed with a null view; while it is null, a back press only logs and
     * dismisses.
     */
    private View.OnClickListener closeListener;

    /**
     * Static accessor so that GuideClickListener, a separate class, reads the private field at tap
     * time; a listener set after onCreate therefore still takes effect.
     */
    public static final View.OnClickListener getGuideListener(AppWidgetGuideDialog dialog) {
        return dialog.guideListener;
    }

    public static final View.OnClickListener getCloseListener(AppWidgetGuideDialog dialog) {
        return dialog.closeListener;
    }

    /**
     * Default-argument form: when bit 2 of the mask i2 is set, R.style.CustomDialog replaces i.
     * For example, i2 = 2 ignores i and i2 = 0 keeps it.
     */
    public AppWidgetGuideDialog(Context context, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? R.style.CustomDialog : i);
    }

    public AppWidgetGuideDialog(Context context, int themeResId) {
        super(context, themeResId);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        setCanceledOnTouchOutside(false);
    }

    /**
     * Returns this so calls can chain, e.g. new AppWidgetGuideDialog(ctx,
     * theme).setGuideListener(l).show().
     */
    public final AppWidgetGuideDialog setGuideListener(View.OnClickListener listener) {
        Preconditions2.checkNotNullParameter(listener, StringDecryptor.decode(""));
        this.guideListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the findViewById calls below; otherwise they return null
        // and the setOnClickListener calls throw.
        setContentView(R.layout.dialog_app_widget_new);
        ((ImageView) findViewById(R.id.iv_widget_guide_close)).setOnClickListener(new CloseClickListener(this));
        ((TextView) findViewById(R.id.tv_widget_guide)).setOnClickListener(new GuideClickListener(this));
        populateContent();
    }

    private final void populateContent() {
        SpannableString content = new SpannableString(getContext().getString(R.string.widget_popup_content_new));
        // Colours the characters at indices 2 to 6, because the end index 7 is exclusive. Flag 34
        // is SPAN_EXCLUSIVE_INCLUSIVE. The resource string needs at least 7 characters, or setSpan
        // throws.
        content.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decode(""))), 2, 7, 34);
        TextView tvWidgetContent = (TextView) findViewById(R.id.tv_widget_content);
        Preconditions2.checkNotNullExpressionValue(tvWidgetContent, StringDecryptor.decode(""));
        tvWidgetContent.setText((CharSequence) content);
        ImageView imageView = (ImageView) findViewById(R.id.iv_widget_guide_img);
        imageView.setBackgroundResource(R.drawable.ic_widget_lottery);
        TextView tvAddedNumber = (TextView) findViewById(R.id.tv_added_number);
        Preconditions2.checkNotNullExpressionValue(tvAddedNumber, StringDecryptor.decode(""));
        // nextInt(100000, 400000) picks a value from 100000 up to, but not including, 400000, so
        // the count is new on each populateContent run. For example, 253118 is formatted into the
        // resource's placeholder.
        tvAddedNumber.setText((CharSequence) getContext().getString(R.string.widget_popup_added_number, new Object[]{Integer.valueOf(Random.Default.nextInt(100000, 400000))}));
        // Devices that support pinning get the direct guide text and return early; all others fall
        // through to the fallback text.
        if (WidgetPinManager.INSTANCE.isPinWidgetSupported()) {
            TextView tvWidgetGuide = (TextView) findViewById(R.id.tv_widget_guide);
            Preconditions2.checkNotNullExpressionValue(tvWidgetGuide, StringDecryptor.decode(""));
            tvWidgetGuide.setText((CharSequence) getContext().getString(R.string.widget_popup_guide));
            return;
        }
        TextView tvWidgetGuide2 = (TextView) findViewById(R.id.tv_widget_guide);
        Preconditions2.checkNotNullExpressionValue(tvWidgetGuide2, StringDecryptor.decode(""));
        tvWidgetGuide2.setText((CharSequence) getContext().getString(R.string.widget_popup_guide_more));
    }

    @Override
    public void onBackPressed() {
        // The order is log, dismiss, then notify. closeListener gets a null view here, so it must
        // not use its argument.
        WidgetPinManager.INSTANCE.logPinSource(StringDecryptor.decode(""));
        dismiss();
        View.OnClickListener onClickListener = this.closeListener;
        if (onClickListener != null) {
            onClickListener.onClick(null);
        }
    }

    @Override
    public void show() {
        // Any exception from super.show() is printed and swallowed, so the caller cannot tell
        // whether the dialog actually appeared.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
