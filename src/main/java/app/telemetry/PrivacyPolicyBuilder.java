/*
 * Builds the privacy-policy dialog from a custom layout with three parts: a title naming the app,
 * a message whose user-agreement and privacy-policy phrases are clickable links, and one agree
 * button. create fills in the title and message before calling the base class. The agree button's
 * handler is AgreeClickListener (through setAgreeButton or setPositiveButton) or
 * AcceptClickListener (through setCallback), whichever was set last. Link clicks, agreement, and
 * dismissal without agreement report events through trackEvent to PrivacyManager.
 */
package app.telemetry;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.daltedex.tark.privacy.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Privacy policy dialog whose message links to the user agreement and the privacy policy.
 */
public class PrivacyPolicyBuilder extends BasePrivacyDialog {

    private AppCompatTextView agreeButton;

    /**
     * Set by setCallback; link clicks call its onCancel when it is non-null.
     */
    private CallbackHolder.Callback2 callback;

    /**
     * When non-empty, this replaces the resource text for the agreement link; privacyPolicyText
     * below works the same way for the policy link.
     */
    private CharSequence userAgreementText;

    private CharSequence privacyPolicyText;

    @Override
    public AlertDialog.Builder setPositiveButton(final CharSequence text, final DialogInterface.OnClickListener listener) {
        // The positive button is redirected to the custom agree button in the layout, so callers
        // of the standard builder API still reach it.
        return setAgreeButton(text, listener);
    }

    public PrivacyPolicyBuilder(final Context context, final String dialogId) {
        super(context, R.style.Theme_Privacy_Detail_Dialog, dialogId);
    }

    @Override
    protected void initViews() {
        // Inflated with a null parent. findViewById yields null for any id missing from this
        // layout, and the later methods check these fields for null.
        rootView = inflater.inflate(R.layout.privacy_policy_dialog_layout, null);
        titleView = (AppCompatTextView) rootView.findViewById(R.id.privacy_policy_guide_title_text);
        messageView = (AppCompatTextView) rootView.findViewById(R.id.privacy_policy_guide_summary_middle_text);
        agreeButton = (AppCompatTextView) rootView.findViewById(R.id.privacy_policy_guide_agree_btn);
    }

    @Override
    public AlertDialog create() {
        // Runs first, so the title and the clickable message are in their views before
        // super.create is called.
        updateTitle();
        final AlertDialog dialog = super.create();
        if (null != dialog) {
            // A transparent window background leaves only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    private String buildTitle() {
        final String app = PrivacyManager.getInstance(context).getAppName();
        String str = null;
        try {
            str = String.format(context.getString(R.string.privacy_guide_touchpal_title), app);
        } catch (Exception e) {
            return null;
        }
        return str;
    }

    private String getUserAgreementText() {
        if (!TextUtils.isEmpty(userAgreementText)) {
            return userAgreementText.toString();
        }
        return context.getString(R.string.privacy_guide_touchpal_user_agreement_text);
    }

    private String getPrivacyPolicyText() {
        if (!TextUtils.isEmpty(privacyPolicyText)) {
            return privacyPolicyText.toString();
        }
        return context.getString(R.string.privacy_guide_touchpal_privacy_policy_text);
    }

    private String buildContentMessage(String userAgreementText, String privacyPolicyText) {
        // Both link texts are required; if either is empty there is no message, and
        // setupClickableText leaves messageView unchanged.
        if (TextUtils.isEmpty(userAgreementText) || TextUtils.isEmpty(privacyPolicyText)) {
            return null;
        }
        final String app = PrivacyManager.getInstance(context).getAppName();
        String str = null;
        try {
            // The format arguments are the app name, then the agreement text, then the policy
            // text.
            str = String.format(context.getString(R.string.privacy_guide_touchpal_content_message),
                    app, userAgreementText, privacyPolicyText);
        } catch (Exception e) {
            return null;
        }
        return str;
    }

    private void updateTitle() {
        final String title = buildTitle();
        if (null != titleView) {
            if (TextUtils.isEmpty(title)) {
                // A missing title is hidden with GONE, so it takes no layout space.
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }
        }
        setupClickableText();
    }

    private void setupClickableText() {
        if (null == messageView) {
            return;
        }
        final String userAgreementText = getUserAgreementText();
        final String privacyPolicyText = getPrivacyPolicyText();
        final String contentMessage = buildContentMessage(userAgreementText, privacyPolicyText);
        if (TextUtils.isEmpty(contentMessage)) {
            return;
        }
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(contentMessage);
        // indexOf finds the first occurrence, so each span covers the link text's first appearance
        // anywhere in the message; for example, in "Read Terms" with "Terms", startIndex is 5 and
        // endIndex is 10.
        int startIndex = contentMessage.indexOf(userAgreementText);
        int endIndex = startIndex + userAgreementText.length();
        final int startIndex2 = contentMessage.indexOf(privacyPolicyText);
        final int endIndex2 = startIndex2 + privacyPolicyText.length();
        final int color = context.getResources().getColor(R.color.user_privacy_policy_text_color);
        // A link text that is absent from the message (index -1) gets no span.
        if (startIndex >= 0) {
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(final View widget) {
                    // Calls the callback's onCancel, tracks the click, then opens the user
                    // agreement.
                    if (null != callback) {
                        callback.onCancel();
                    }
                    trackEvent(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    PrivacyManager.getInstance(context).openUserAgreement();
                }
            }, startIndex, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(color), startIndex, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (startIndex2 >= 0) {
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(final View widget) {
                    if (null != callback) {
                        callback.onCancel();
                    }
                    trackEvent(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    PrivacyManager.getInstance(context).openPrivacyPolicy();
                }
            }, startIndex2, endIndex2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(color), startIndex2, endIndex2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        messageView.setText(spannableStringBuilder);
        // LinkMovementMethod passes taps to the ClickableSpans; without it the links are coloured
        // but do nothing.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public PrivacyPolicyBuilder setAgreeButton(final CharSequence text,
                                               final DialogInterface.OnClickListener listener) {
        if (null != agreeButton) {
            // Empty text hides the button, but the listener is still attached.
            if (TextUtils.isEmpty(text)) {
                agreeButton.setVisibility(View.GONE);
            } else {
                agreeButton.setVisibility(View.VISIBLE);
                agreeButton.setText(text);
            }
            // This overwrites any AcceptClickListener set by setCallback; whichever of the two
            // calls comes last decides the button's behaviour.
            agreeButton.setOnClickListener(new AgreeClickListener(this, listener));
        }
        return this;
    }

    public PrivacyPolicyBuilder setCallback(final CallbackHolder.Callback2 callback1) {
        this.callback = callback1;
        if (null != agreeButton) {
            // Replaces both the button text and its listener, undoing an earlier setAgreeButton.
            agreeButton.setText(R.string.privacy_guide_accept_btn_text);
            agreeButton.setOnClickListener(new AcceptClickListener(this, callback1));
        }
        setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                // Without a callback, dismissal does nothing; with one, onSuccess runs only if
                // agreement has not been recorded.
                if (null == callback1) {
                    return;
                }
                if (!PrivacyManager.getInstance(context).isAgreed()) {
                    trackEvent(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    callback1.onSuccess();
                }
            }
        });
        return this;
    }

    @Override
    public void trackCancel() {
        trackEvent(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    final void trackEvent(final String category, final String action) {
        // The event name is a decoded prefix plus the category, and the params carry the dialog id
        // and the action.
        final String eventName = StringDecryptor.decode("") + category;
        final Map<String, Object> params = new HashMap<>();
        params.put(StringDecryptor.decode(""), dialogId);
        params.put(StringDecryptor.decode(""), action);
        PrivacyManager.getInstance(context).track(StringDecryptor.decode(""), eventName,
                params);
    }

}
