/*
 * Shows a dialog with a ticket code, a countdown that dismisses it when it ends, close and action
 * buttons, and an embedded ad. The constructor stores the code, the seconds, the name and the
 * note. onCreate binds them to the layout, starts the countdown and requests the ad. loadAd
 * reports the request through bbase, sets the ad width and hands loading to AdMaterialManager; the
 * EmbeddedAdListener passed in later shows the ad and reports display and clicks.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.rain.ui.CountDownTextView;
import com.norbefen.money.cn.widget.round.RoundButton;

public final class FuliTicketResultDialog extends AppCompatDialog {
    private final String ticketCode;
    private final int countDownSeconds;
    private final String ticketName;
    private final String ticketNote;

    /**
     * Static accessor for the private note, which can be null because the constructor does not
     * check it.
     */
    public static final String getTicketNote(FuliTicketResultDialog fuliTicketResultDialog) {
        return fuliTicketResultDialog.ticketNote;
    }

    /**
     * Static accessor for the private ticket name, which the constructor requires to be non-null.
     */
    public static final String getTicketName(FuliTicketResultDialog fuliTicketResultDialog) {
        return fuliTicketResultDialog.ticketName;
    }

    /**
     * context, ticket and ticketName must be non-null. i is the countdown length in seconds, and
     * str, the note, may be null.
     */
    public FuliTicketResultDialog(Context context, String ticket, int i, String ticketName, String str) {
        super(context, R.style.CustomDialog);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(ticket, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(ticketName, StringDecryptor.decode(""));
        this.ticketCode = ticket;
        this.countDownSeconds = i;
        this.ticketName = ticketName;
        this.ticketNote = str;
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fuli_ticket_result);
        // Taps outside the dialog are ignored, so it stays open until a button, the back key or
        // the countdown closes it.
        setCanceledOnTouchOutside(false);
        TextView textCode = (TextView) findViewById(R.id.text_code);
        Preconditions2.checkNotNullExpressionValue(textCode, StringDecryptor.decode(""));
        textCode.setText(this.ticketCode);
        ((ImageView) findViewById(R.id.img_btn_close)).setOnClickListener(new CloseClickListener(this));
        CountDownTextView countDownTextView = (CountDownTextView) findViewById(R.id.count_down_view);
        countDownTextView.setBaseText("");
        countDownTextView.setFormat("", StringDecryptor.decode(""));
        // Configures the countdown view before it starts: custom HH:MM:SS formatting, no blocking,
        // and no clicks while counting.
        countDownTextView.setBlocked(false);
        countDownTextView.setClickableWhileCounting(false);
        countDownTextView.setCustomFormat(true);
        countDownTextView.setTimeFormatHHMMSS(StringDecryptor.decode(""));
        ((CountDownTextView) findViewById(R.id.count_down_view)).startCountDownSeconds(this.countDownSeconds);
        ((CountDownTextView) findViewById(R.id.count_down_view)).setFinishListener(new CountDownTextView.OnFinishListener() {
            @Override
            public void onFinish() {
                // Dismisses the dialog automatically when the countdown reaches zero.
                FuliTicketResultDialog.this.dismiss();
            }
        });
        ((RoundButton) findViewById(R.id.btn_action)).setOnClickListener(new ActionClickListener(this));
        FrameLayout adLayout = (FrameLayout) findViewById(R.id.ad_view);
        Preconditions2.checkNotNullExpressionValue(adLayout, StringDecryptor.decode(""));
        // Slot 31 is resolved to an ad id. The width passed is 300dp in pixels, and loadAd later
        // subtracts 24dp from it.
        loadAd(adLayout, AdMaterialManager.INSTANCE.resolveDavinciId(31), UiHelper.dpToPx(this, 300.0f));
    }

    @Override
    public void onBackPressed() {
        // The base class dismisses the dialog first, then the back press is logged as a ticket
        // event.
        super.onBackPressed();
        TicketTracker.INSTANCE.trackEvent(StringDecryptor.decode(""));
    }

    // Requests an embedded ad for the container, sized to the given width minus a margin.
    private final void loadAd(ViewGroup viewGroup, int i, int i2) {
        // A single request id links the load report, the width setting and the listener's later
        // display and click reports.
        String requestId = AdMaterialManager.INSTANCE.generateRequestId();
        bbase.cbl().caz(i, requestId);
        // The ad width is the given width minus 24dp, for example dpToPx(300) minus dpToPx(24),
        // passed as a float.
        bbase.cbk().caz(i, (float) (i2 - UiHelper.dpToPx(this, 24.0f)));
        // Load failures go to NoopAdListener, which ignores them; the container then stays in
        // whatever visibility the layout gives it.
        AdMaterialManager.INSTANCE.loadEmbeddedMaterial(i, requestId, new EmbeddedAdListener(viewGroup, i, requestId), new NoopAdListener());
    }
}
