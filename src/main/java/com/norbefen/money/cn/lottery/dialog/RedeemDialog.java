/*
 * Dialog fragment that shows a redeem request for review and lets the user change it or confirm
 * it. Factory.create stores the type, name, card, phone and address in the arguments Bundle.
 * onViewCreated copies them into fields and fills the text rows from format strings. The confirm
 * button posts a CoinInfo built from those fields on RxBus, and the change button dismisses the
 * dialog. showResult swaps the info panel for the result panel. Views are looked up through a
 * small id cache that is cleared when the view is destroyed.
 */
package com.norbefen.money.cn.lottery.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.norbefen.money.cn.R;

import java.util.HashMap;

import app.telemetry.CoinInfo;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.RxBus;
import app.telemetry.StringDecryptor;
import kotlin.jvm.internal.StringCompanionObject;

public final class RedeemDialog extends DialogFragment {
    /**
     * Static entry point for building instances, so callers never set the arguments Bundle by
     * hand.
     */
    public static final Factory factory = new Factory(null);

    private static final String TAG = RedeemDialog.class.getSimpleName();

    /**
     * Copied from the arguments in readArguments; each stays null if the arguments or that key are
     * missing.
     */
    private String type;

    private String name;

    private String card;

    private String phone;

    private String address;

    // Called by the confirm button listener.
    public static final void submit(RedeemDialog dialog) {
        dialog.postRedeem();
    }

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Keeps the values in the arguments Bundle rather than in fields, so they survive the
         * fragment being recreated and are read back in readArguments.
         */
        public final RedeemDialog create(String type, String name,
                String card, String phone, String address) {
            final RedeemDialog dialog = new RedeemDialog();
            final Bundle bundle = new Bundle();
            // The five keys must match, one for one and in meaning, the keys read in
            // readArguments; a mismatch leaves that field null.
            bundle.putString(StringDecryptor.decode(""), type);
            bundle.putString(StringDecryptor.decode(""), name);
            bundle.putString(StringDecryptor.decode(""), card);
            bundle.putString(StringDecryptor.decode(""), phone);
            bundle.putString(StringDecryptor.decode(""), address);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Preconditions2.checkNotNullParameter(inflater, StringDecryptor.decode(""));
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before the content
            // view is added, so it is done here ahead of inflation.
            dialog.requestWindowFeature(1);
        }
        return inflater
                .inflate(R.layout.dialog_lottery_redeem, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Preconditions2.checkNotNullParameter(view, StringDecryptor.decode(""));
        super.onViewCreated(view, savedInstanceState);
        // Fields must be filled before bindViews, because bindViews formats them into the text
        // rows.
        readArguments();
        bindViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = null;
        final Dialog dialog = getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
        }
        if (window != null) {
            // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
            // shows.
            final Drawable background = new ColorDrawable(0);
            window.setBackgroundDrawable(background);
        }
        WindowManager.LayoutParams lp = null;
        if (window != null) {
            lp = window.getAttributes();
        }
        if (lp != null) {
            // The window is centred and sized MATCH_PARENT both ways, so the layout covers the
            // whole screen; each step is skipped when there is no window.
            lp.gravity = Gravity.CENTER;
        }
        if (lp != null) {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (window != null) {
            window.setAttributes(lp);
        }
    }

    private final void bindViews() {
        final StringCompanionObject nameFormatter = StringCompanionObject.INSTANCE;
        final String nameFormat = getString(R.string.redeem_name);
        Preconditions2.checkNotNullExpressionValue(nameFormat, StringDecryptor.decode(""));
        // String.format writes a null field as the text "null", so a missing argument shows up in
        // the row rather than failing.
        final String nameText = String.format(nameFormat, name);
        Preconditions2.checkNotNullExpressionValue(nameText, StringDecryptor.decode(""));
        final TextView nameView =
                (TextView) findView(R.id.tv_name);
        Preconditions2.checkNotNullExpressionValue(nameView, StringDecryptor.decode(""));
        final CharSequence nameSequence = nameText;
        nameView.setText(nameSequence);
        final StringCompanionObject cardFormatter = StringCompanionObject.INSTANCE;
        final String cardFormat = getString(R.string.redeem_card);
        Preconditions2.checkNotNullExpressionValue(cardFormat, StringDecryptor.decode(""));
        final String cardText = String.format(cardFormat, card);
        Preconditions2.checkNotNullExpressionValue(cardText, StringDecryptor.decode(""));
        final TextView cardView =
                (TextView) findView(R.id.tv_card);
        Preconditions2.checkNotNullExpressionValue(cardView, StringDecryptor.decode(""));
        final CharSequence cardSequence = cardText;
        cardView.setText(cardSequence);
        final StringCompanionObject phoneFormatter = StringCompanionObject.INSTANCE;
        final String phoneFormat = getString(R.string.redeem_phone);
        Preconditions2.checkNotNullExpressionValue(phoneFormat, StringDecryptor.decode(""));
        final String phoneText = String.format(phoneFormat, phone);
        Preconditions2.checkNotNullExpressionValue(phoneText, StringDecryptor.decode(""));
        final TextView phoneView =
                (TextView) findView(R.id.tv_phone);
        Preconditions2.checkNotNullExpressionValue(phoneView, StringDecryptor.decode(""));
        final CharSequence phoneSequence = phoneText;
        phoneView.setText(phoneSequence);
        final String typeWithoutAddress = StringDecryptor.decode("");
        // When type equals the decoded constant, the address row is hidden and address is never
        // formatted; any other type, null included, shows the address row.
        if (Preconditions2.areEqual((Object) typeWithoutAddress, (Object) type)) {
            final TextView hiddenAddressView =
                    (TextView) findView(R.id.tv_address);
            Preconditions2.checkNotNullExpressionValue(hiddenAddressView, StringDecryptor.decode(""));
            hiddenAddressView.setVisibility(View.GONE);
        } else {
            final StringCompanionObject addressFormatter = StringCompanionObject.INSTANCE;
            final String addressFormat =
                    getString(R.string.redeem_address);
            Preconditions2.checkNotNullExpressionValue(addressFormat, StringDecryptor.decode(""));
            final String addressText = String.format(addressFormat, address);
            Preconditions2.checkNotNullExpressionValue(addressText, StringDecryptor.decode(""));
            final TextView addressView =
                    (TextView) findView(R.id.tv_address);
            Preconditions2.checkNotNullExpressionValue(addressView, StringDecryptor.decode(""));
            final CharSequence addressSequence = addressText;
            addressView.setText(addressSequence);
            final TextView shownAddressView =
                    (TextView) findView(R.id.tv_address);
            Preconditions2.checkNotNullExpressionValue(shownAddressView, StringDecryptor.decode(""));
            shownAddressView.setVisibility(View.VISIBLE);
        }
        // Starts in the info state; showResult later hides this panel and shows the result panel.
        final RelativeLayout infoLayout =
                (RelativeLayout) findView(R.id.rl_info);
        Preconditions2.checkNotNullExpressionValue(infoLayout, StringDecryptor.decode(""));
        infoLayout.setVisibility(View.VISIBLE);
        final RelativeLayout resultLayout =
                (RelativeLayout) findView(R.id.rl_result);
        Preconditions2.checkNotNullExpressionValue(resultLayout, StringDecryptor.decode(""));
        resultLayout.setVisibility(View.GONE);
        final TextView changeView =
                (TextView) findView(R.id.tv_change);
        // Each listener keeps a reference to this dialog so its click handler can reach dismiss or
        // submit.
        final View.OnClickListener changeListener = new RedeemDialog$ChangeClickListener(this);
        changeView.setOnClickListener(changeListener);
        final TextView confirmView =
                (TextView) findView(R.id.tv_confirm);
        final View.OnClickListener confirmListener = new RedeemDialog$ConfirmClickListener(this);
        confirmView.setOnClickListener(confirmListener);
    }

    /**
     * If there are no arguments, all five fields keep their previous values, which are null on a
     * fresh instance.
     */
    private final void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString(StringDecryptor.decode(""));
            name = arguments.getString(StringDecryptor.decode(""));
            card = arguments.getString(StringDecryptor.decode(""));
            phone = arguments.getString(StringDecryptor.decode(""));
            address = arguments.getString(StringDecryptor.decode(""));
        }
    }

    /**
     * Only posts the event; it neither dismisses the dialog nor calls showResult, so whatever
     * receives the CoinInfo must do that.
     */
    private final void postRedeem() {
        CoinInfo info = new CoinInfo(type, name, card, phone, address);
        RxBus.getInstance().post(info);
    }

    /**
     * Both lookups are null-checked because findView returns null once the fragment has no view.
     */
    public final void showResult() {
        final RelativeLayout infoLayout =
                (RelativeLayout) findView(R.id.rl_info);
        if (infoLayout != null) {
            infoLayout.setVisibility(View.GONE);
        }
        final RelativeLayout resultLayout =
                (RelativeLayout) findView(R.id.rl_result);
        if (resultLayout != null) {
            resultLayout.setVisibility(View.VISIBLE);
        }
    }

    // Caches looked-up views by id until the view is destroyed.
    private HashMap viewCache;

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * The first lookup of an id searches the view tree and stores the result. A null result is
     * stored too, but because get then returns null, that id is searched again next time. Without
     * a view it returns null and caches nothing.
     */
    public View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View dialogView = getView();
            if (dialogView == null) {
                return null;
            }
            view = dialogView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache after the view is destroyed stops findView from returning views of
        // the old hierarchy when the view is created again.
        clearViewCache();
    }
}
