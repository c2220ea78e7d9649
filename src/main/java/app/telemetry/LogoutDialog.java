/*
 * Confirmation dialog with exit and cancel buttons. onCreate inflates the layout and binds a
 * LogoutExitListener and a LogoutCancelListener, each holding this dialog. The exit listener reads
 * exitListener through the static accessor, so the caller is notified only if setExitListener ran
 * before the tap. Back press and a successful show also record stats events.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;

public final class LogoutDialog extends AppCompatDialog {
    /**
     * Stays null until setExitListener is called; with null, the exit tap only dismisses and
     * records its event.
     */
    private View.OnClickListener exitListener;

    /**
     * Static accessor that lets LogoutExitListener read the private callback.
     */
    public static final View.OnClickListener access$getExitListener$p(LogoutDialog $this) {
        return $this.exitListener;
    }

    // Default-argument constructor: bit 1 of the mask selects the default theme.
    public LogoutDialog(Context context, int themeResId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 2 discards themeResId and uses R.style.CustomDialog; mask 0 keeps the
        // themeResId passed in.
        this(context, (mask & 2) != 0 ? R.style.CustomDialog : themeResId);
    }

    public LogoutDialog(Context context, int themeResId) {
        super(context, themeResId);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        // Outside taps do not close the dialog; it closes through its buttons or the back key.
        setCanceledOnTouchOutside(false);
    }

    public final LogoutDialog setExitListener(View.OnClickListener listener) {
        Preconditions2.checkNotNullParameter(listener, StringDecryptor.decode(""));
        // Returns this so the call can be chained after construction.
        this.exitListener = listener;
        return this;
    }

    @Override // androidx.appcompat.app.AppCompatDialog, android.app.Dialog
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first; otherwise the findViewById lookups for the buttons
        // return null and setOnClickListener throws.
        setContentView(R.layout.dialog_logout);
        ((TextView) findViewById(R.id.tv_logout_exit)).setOnClickListener(new LogoutExitListener(this));
        ((TextView) findViewById(R.id.tv_logout_cancel)).setOnClickListener(new LogoutCancelListener(this));
    }

    @Override // android.app.Dialog
public void onBackPressed() {
        // super.onBackPressed runs first, and the log and track04 calls follow it.
        super.onBackPressed();
        Logger8.log(StringDecryptor.decode(""), new Object[0]);
        StatsLogger.INSTANCE.track04(StringDecryptor.decode(""));
    }

    @Override // android.app.Dialog
public void show() {
        // An exception from super.show is printed instead of propagated, and track02 is then
        // skipped.
        try {
            super.show();
            StatsLogger.INSTANCE.track02();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
