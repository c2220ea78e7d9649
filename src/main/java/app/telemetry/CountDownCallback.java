/*
 * Reacts to the end of the dialog's countdown by changing the dialog's action area. The action
 * text is replaced, the ad flag and the secondary button are hidden, and the action button gets a
 * CallbackClickListener, which replaces the ActionClickListener that setupContent attached.
 */
package app.telemetry;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.rain.ui.CountDownTextView;
import com.norbefen.money.cn.widget.round.RoundButton;

public final class CountDownCallback implements CountDownTextView.OnFinishListener {
    /**
     * Set once by the package-private constructor that setupContent calls, so onFinish can reach
     * the dialog's views after the countdown ends.
     */
    final SkipGiftRainCountDownDialog dialog;

    CountDownCallback(SkipGiftRainCountDownDialog skipGiftRainCountDownDialog) {
        this.dialog = skipGiftRainCountDownDialog;
    }

    @Override
    public void onFinish() {
        // Each lookup goes through a not-null check before it is used, so a layout that lacks one
        // of these ids fails here.
        TextView textView = (TextView) this.dialog.findViewById(R.id.text_action);
        Preconditions2.checkNotNullExpressionValue(textView, StringDecryptor.decode(""));
        textView.setText(StringDecryptor.decode(""));
        ImageView imageView = (ImageView) this.dialog.findViewById(R.id.img_ad_flag);
        Preconditions2.checkNotNullExpressionValue(imageView, StringDecryptor.decode(""));
        imageView.setVisibility(View.GONE);
        RoundButton roundButton = (RoundButton) this.dialog.findViewById(R.id.btn_secondary_action);
        Preconditions2.checkNotNullExpressionValue(roundButton, StringDecryptor.decode(""));
        roundButton.setVisibility(View.GONE);
        ((LinearLayout) this.dialog.findViewById(R.id.btn_action)).setOnClickListener(new CallbackClickListener(this));
    }
}
