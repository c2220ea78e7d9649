/*
 * Shows a redemption form whose fields and submit rule depend on a type extra from the launching
 * intent, and submits a redeem request when a CoinInfo arrives on RxBus. Text watchers keep four
 * flags current (name empty, card empty, phone invalid, address empty) and repaint the submit
 * button after each edit, while the submit listener opens a RedeemDialog only when isSubmitEnabled
 * holds. The CoinInfo subscription calls submit, which builds a LotteryRepository request only for
 * one channel value and handles its result on the main thread. Success shows the dialog's result
 * and closes the screen after one second, failure shows a toast and closes at once, and both are
 * logged through EventLogger6. All subscriptions share one CompositeDisposable that onDestroy
 * disposes.
 */
package com.norbefen.money.cn.lottery.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.lottery.bean.BaseException;
import com.norbefen.money.cn.lottery.dialog.RedeemDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.telemetry.ApiResponse;
import app.telemetry.BaseScreen;
import app.telemetry.StatusBarHelper;
import app.telemetry.CoinInfo;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.disposables.Disposable;
import app.telemetry.ErrorCodes;
import app.telemetry.EventLogger6;
import app.telemetry.ExceptionMapper;
import app.telemetry.IoScheduler;
import app.telemetry.LotteryRepository;
import app.telemetry.Logger8;
import app.telemetry.MainScheduler;
import io.reactivex.Observable;
import app.telemetry.Preconditions2;
import app.telemetry.RxBus;
import app.telemetry.StringDecryptor;

public final class RewardRedeemActivity extends BaseScreen {
    public static final Companion Companion = new Companion(null);
    /**
     * Log tag for the intent extras that initData reads.
     */
    private static final String TAG = RewardRedeemActivity.class.getSimpleName();
    /**
     * Assigned by showRedeemDialog and cleared by closeActivity; it is null until the first
     * accepted submit tap, and dismissDialogDelayed skips showResult while it is null.
     */
    private RedeemDialog redeemDialog;
    /**
     * Created in initData and disposed in onDestroy; it holds the RxBus subscription, each submit
     * request and each delayed close, so none of them outlives the screen.
     */
    private CompositeDisposable subscriptions;
    /**
     * Intent extra; when it equals a fixed decoded value, the form hides the address row and tips
     * and only the phone is required.
     */
    private String type;
    /**
     * All four flags start true, so the button is drawn disabled until the watchers see input; the
     * phone flag tracks length, not emptiness.
     */
    private boolean nameEmpty = true;
    private boolean cardEmpty = true;
    private boolean phoneInvalid = true;
    private boolean addressEmpty = true;
    /**
     * Intent extra compared in buildSubmitObservable; if it does not match, no request is built.
     */
    private String channel;
    /**
     * Lazy id-to-view cache filled by findView, keyed by the boxed layout id.
     */
    private HashMap viewCache;

    // Static accessors used by the listeners.
    public static final void setCardEmpty(RewardRedeemActivity activity, boolean cardEmpty) {
        activity.cardEmpty = cardEmpty;
    }

    public static final boolean isSubmitEnabled(RewardRedeemActivity activity) {
        return activity.isSubmitEnabled();
    }

    public static final void updateSubmitButton(RewardRedeemActivity activity) {
        activity.updateSubmitButton();
    }

    /**
     * Forwards to the private tracker; the int is the result code, 200 on success or the mapped
     * error code on failure.
     */
    public static final void trackSubmitResult(RewardRedeemActivity activity, String s, String s1, String s2, String s3, int i,
            String s4) {
        activity.trackSubmitResult(s, s1, s2, s3, i, s4);
    }

    public static final void submit(RewardRedeemActivity activity, CoinInfo coinInfo) {
        activity.submit(coinInfo);
    }

    public static final void setNameEmpty(RewardRedeemActivity activity, boolean nameEmpty) {
        activity.nameEmpty = nameEmpty;
    }

    public static final void showRedeemDialog(RewardRedeemActivity activity) {
        activity.showRedeemDialog();
    }

    public static final void setPhoneInvalid(RewardRedeemActivity activity, boolean phoneInvalid) {
        activity.phoneInvalid = phoneInvalid;
    }

    public static final void closeActivity(RewardRedeemActivity activity) {
        activity.closeActivity();
    }

    public static final void dismissDialogDelayed(RewardRedeemActivity activity) {
        activity.dismissDialogDelayed();
    }

    public static final void setAddressEmpty(RewardRedeemActivity activity, boolean addressEmpty) {
        activity.addressEmpty = addressEmpty;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_reward_redeem);
        // Tints the status bar with the lottery primary color before the views are set up.
        StatusBarHelper.INSTANCE.setStatusBarColor((Activity)this, ContextCompat.getColor((Context)this, R.color.lottery_color_primary));
        // initData runs first because initViews and trackPageView read the type and channel it
        // takes from the intent, and submit needs the subscriptions container it creates.
        this.initData();
        this.initViews();
        this.trackPageView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if onCreate never reached initData; disposing cancels pending requests and the
        // delayed close, so their callbacks are not delivered after destruction.
        if (this.subscriptions != null) {
            this.subscriptions.dispose();
        }
    }

    private final void initData() {
        // Each extra is read only if present, so type and channel stay null when the intent lacks
        // them.
        if (this.getIntent() != null) {
            if (this.getIntent().hasExtra(StringDecryptor.decode(""))) {
                this.type = this.getIntent().getStringExtra(StringDecryptor.decode(""));
                Logger8.log(RewardRedeemActivity.TAG, StringDecryptor.decode("") + this.type);
            }
            if (this.getIntent().hasExtra(StringDecryptor.decode(""))) {
                this.channel = this.getIntent().getStringExtra(StringDecryptor.decode(""));
                Logger8.log(RewardRedeemActivity.TAG, StringDecryptor.decode("") + this.channel);
            }
        }
        // Created before subscribing so the RxBus subscription can be added to it right away.
        this.subscriptions = new CompositeDisposable();
        // Every CoinInfo posted on RxBus while the screen lives triggers a submit, so a second
        // post sends a second request.
        final Disposable subscribe = RxBus.getInstance().observe(CoinInfo.class).subscribe((Consumer)new Consumer() {
            @Override
            public void accept(final Object o) {
                this.onCoinInfo((CoinInfo)o);
            }
            
            public final void onCoinInfo(final CoinInfo coinInfo) {
                Preconditions2.checkNotNull(coinInfo, StringDecryptor.decode(""));
                RewardRedeemActivity.submit(RewardRedeemActivity.this, coinInfo);
            }
        });
        if (this.subscriptions != null) {
            this.subscriptions.add(subscribe);
        }
    }

    private final void initViews() {
        ((TextView)this.findView(R.id.tv_title)).setText(R.string.redeem_title);
        // For the type matching the decoded constant, the form is phone-only: the address row and
        // tips are set to GONE (8), while the other branch sets them to VISIBLE (0).
        if (Preconditions2.areEqual((Object) StringDecryptor.decode(""), (Object)this.type)) {
            ((TextView)this.findView(R.id.tv_description)).setText(R.string.redeem_description_charge);
            ((EditText)this.findView(R.id.et_name)).setHint(R.string.redeem_name_hint_charge);
            ((EditText)this.findView(R.id.et_phone)).setHint(R.string.redeem_phone_hint_charge);
            final RelativeLayout relativeLayout = (RelativeLayout)this.findView(R.id.rl_address);
            Preconditions2.checkNotNull((Object)relativeLayout, StringDecryptor.decode(""));
            relativeLayout.setVisibility(8);
            final TextView textView = (TextView)this.findView(R.id.tv_tips);
            Preconditions2.checkNotNull((Object)textView, StringDecryptor.decode(""));
            textView.setVisibility(8);
        }
        else {
            ((TextView)this.findView(R.id.tv_description)).setText(R.string.redeem_description);
            ((EditText)this.findView(R.id.et_name)).setHint(R.string.redeem_name_hint);
            ((EditText)this.findView(R.id.et_phone)).setHint(R.string.redeem_phone_hint);
            final RelativeLayout relativeLayout2 = (RelativeLayout)this.findView(R.id.rl_address);
            Preconditions2.checkNotNull((Object)relativeLayout2, StringDecryptor.decode(""));
            relativeLayout2.setVisibility(0);
            final TextView textView2 = (TextView)this.findView(R.id.tv_tips);
            Preconditions2.checkNotNull((Object)textView2, StringDecryptor.decode(""));
            textView2.setVisibility(0);
        }
        // Paints the starting state, which is disabled because all four flags start true.
        this.updateSubmitButton();
        ((EditText)this.findView(R.id.et_name)).addTextChangedListener((TextWatcher)new TextWatcher() {
            @Override
            public void afterTextChanged(final Editable editable) {
                Preconditions2.checkParameterNotNull(editable, StringDecryptor.decode(""));
            }
            
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                Preconditions2.checkParameterNotNull(charSequence, StringDecryptor.decode(""));
            }
            
            @Override
            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                Preconditions2.checkParameterNotNull(charSequence, StringDecryptor.decode(""));
                // Any non-empty name clears the flag; whitespace-only text counts as filled
                // because TextUtils.isEmpty checks only for null or zero length.
                RewardRedeemActivity.setNameEmpty(RewardRedeemActivity.this, TextUtils.isEmpty(charSequence));
                RewardRedeemActivity.updateSubmitButton(RewardRedeemActivity.this);
            }
        });
        ((EditText)this.findView(R.id.et_card)).addTextChangedListener((TextWatcher)new TextWatcher() {
            @Override
            public void afterTextChanged(final Editable editable) {
                Preconditions2.checkParameterNotNull(editable, StringDecryptor.decode(""));
            }
            
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                Preconditions2.checkParameterNotNull(charSequence, StringDecryptor.decode(""));
            }
            
            @Override
            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                Preconditions2.checkParameterNotNull(charSequence, StringDecryptor.decode(""));
                // Same rule as the name field: only zero length marks the card as empty, and the
                // button is repainted at once.
                RewardRedeemActivity.setCardEmpty(RewardRedeemActivity.this, TextUtils.isEmpty(charSequence));
                RewardRedeemActivity.updateSubmitButton(RewardRedeemActivity.this);
            }
        });
        ((EditText)this.findView(R.id.et_phone)).addTextChangedListener((TextWatcher)new TextWatcher() {
            @Override
            public void afterTextChanged(final Editable editable) {
                Preconditions2.checkParameterNotNull(editable, StringDecryptor.decode(""));
            }
            
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                Preconditions2.checkParameterNotNull(charSequence, StringDecryptor.decode(""));
            }
            
            @Override
            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                Preconditions2.checkParameterNotNull(charSequence, StringDecryptor.decode(""));
                // The phone is valid at exactly 11 characters, so a length of 10 or 12 keeps the
                // flag set; the characters themselves are not checked here.
                RewardRedeemActivity.setPhoneInvalid(RewardRedeemActivity.this, charSequence.length() != 11);
                RewardRedeemActivity.updateSubmitButton(RewardRedeemActivity.this);
            }
        });
        ((EditText)this.findView(R.id.et_address)).addTextChangedListener((TextWatcher)new TextWatcher() {
            @Override
            public void afterTextChanged(final Editable editable) {
                Preconditions2.checkParameterNotNull(editable, StringDecryptor.decode(""));
            }
            
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                Preconditions2.checkParameterNotNull(charSequence, StringDecryptor.decode(""));
            }
            
            @Override
            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                Preconditions2.checkParameterNotNull(charSequence, StringDecryptor.decode(""));
                // The address flag is updated even for the phone-only type, where isSubmitEnabled
                // ignores it.
                RewardRedeemActivity.setAddressEmpty(RewardRedeemActivity.this, TextUtils.isEmpty(charSequence));
                RewardRedeemActivity.updateSubmitButton(RewardRedeemActivity.this);
            }
        });
        ((ImageView)this.findView(R.id.iv_back)).setOnClickListener((View.OnClickListener)new BackClickListener(this));
        ((TextView)this.findView(R.id.tv_submit)).setOnClickListener((View.OnClickListener)new SubmitClickListener(this));
    }
    
    /**
     * Only swaps the background drawable and leaves the view clickable, so SubmitClickListener
     * checks isSubmitEnabled again and shows a toast instead of the dialog.
     */
    private final void updateSubmitButton() {
        ((TextView)this.findView(R.id.tv_submit)).setBackgroundResource(this.isSubmitEnabled() ? R.drawable.bg_redeem_submit_button : R.drawable.bg_redeem_submit_button_disable);
    }
    
    private final boolean isSubmitEnabled() {
        // Example: for the matching type, an 11-character phone alone enables submit even with
        // name, card and address empty; for any other type all four must pass, so an empty card
        // keeps it disabled despite a valid phone.
        return Preconditions2.areEqual((Object) StringDecryptor.decode(""), (Object)this.type) ? (!this.phoneInvalid) : (!this.nameEmpty && !this.phoneInvalid && !this.addressEmpty && !this.cardEmpty);
    }
    
    private final void submit(final CoinInfo coinInfo) {
        // A null observable means the channel did not match; in that case nothing is sent, logged
        // or closed.
        final Observable<ApiResponse<Object>> buildSubmitObservable = this.buildSubmitObservable(coinInfo);
        if (buildSubmitObservable != null) {
            // The request runs on IoScheduler.io(), and both callbacks run on
            // MainScheduler.mainThread() so they can touch the dialog and show toasts.
            final Disposable subscribe = buildSubmitObservable.subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe((Consumer)new Consumer() {
                @Override
                public void accept(final Object o) {
                    this.onSubmitResponse((ApiResponse)o);
                }
                
                public final void onSubmitResponse(final ApiResponse<Object> apiResponse) {
                    Preconditions2.checkParameterNotNull(apiResponse, StringDecryptor.decode(""));
                    // On success, this first shows the dialog's result and schedules the close,
                    // then logs the outcome.
                    RewardRedeemActivity.dismissDialogDelayed(RewardRedeemActivity.this);
                    final String title = coinInfo.title;
                    Preconditions2.checkNotNull((Object)title, StringDecryptor.decode(""));
                    final String subtitle = coinInfo.subtitle;
                    Preconditions2.checkNotNull((Object)subtitle, StringDecryptor.decode(""));
                    final String buttonText = coinInfo.buttonText;
                    Preconditions2.checkNotNull((Object)buttonText, StringDecryptor.decode(""));
                    final String actionUrl = coinInfo.actionUrl;
                    Preconditions2.checkNotNull((Object)actionUrl, StringDecryptor.decode(""));
                    // Success is logged with code 200 and a fixed decoded message instead of any
                    // data from the response.
                    RewardRedeemActivity.trackSubmitResult(RewardRedeemActivity.this, title, subtitle, buttonText, actionUrl, 200, StringDecryptor.decode(""));
                }
            }, (Consumer)new Consumer() {
                @Override
                public void accept(final Object o) {
                    this.onSubmitError((Throwable)o);
                }
                
                public final void onSubmitError(final Throwable t) {
                    // Maps any throwable to a BaseException so the error code and message can be
                    // read uniformly.
                    final BaseException baseException = ExceptionMapper.toBaseException(t);
                    // Network errors get a generic string resource; any other error shows the
                    // message carried by the exception.
                    if (ErrorCodes.isNetworkError(baseException.errorCode)) {
                        Toast.makeText((Context)RewardRedeemActivity.this, R.string.redeem_submit_fail, 0).show();
                    }
                    else {
                        Toast.makeText((Context)RewardRedeemActivity.this, (CharSequence)baseException.resultMessage, 0).show();
                    }
                    final String title = coinInfo.title;
                    Preconditions2.checkNotNull((Object)title, StringDecryptor.decode(""));
                    final String subtitle = coinInfo.subtitle;
                    Preconditions2.checkNotNull((Object)subtitle, StringDecryptor.decode(""));
                    final String buttonText = coinInfo.buttonText;
                    Preconditions2.checkNotNull((Object)buttonText, StringDecryptor.decode(""));
                    final String actionUrl = coinInfo.actionUrl;
                    Preconditions2.checkNotNull((Object)actionUrl, StringDecryptor.decode(""));
                    final int errorCode = baseException.errorCode;
                    final String resultMessage = baseException.resultMessage;
                    Preconditions2.checkNotNull((Object)resultMessage, StringDecryptor.decode(""));
                    RewardRedeemActivity.trackSubmitResult(RewardRedeemActivity.this, title, subtitle, buttonText, actionUrl, errorCode, resultMessage);
                    // Failure closes right away, without the result display and the one-second
                    // wait of the success path.
                    RewardRedeemActivity.closeActivity(RewardRedeemActivity.this);
                }
            });
            // Registering the request lets onDestroy cancel it while it is still in flight.
            if (this.subscriptions != null) {
                this.subscriptions.add(subscribe);
            }
        }
    }
    
    /**
     * Returns null unless channel equals the decoded constant; otherwise it passes the CoinInfo's
     * title, subtitle, button text, action URL and image URL, in that order, to
     * LotteryRepository.redeem.
     */
    private final Observable<ApiResponse<Object>> buildSubmitObservable(final CoinInfo coinInfo) {
        Observable<ApiResponse<Object>> redeem = null;
        if (Preconditions2.areEqual((Object) StringDecryptor.decode(""), (Object)this.channel)) {
            final LotteryRepository instance = LotteryRepository.getInstance();
            final String title = coinInfo.title;
            Preconditions2.checkNotNull((Object)title, StringDecryptor.decode(""));
            final String subtitle = coinInfo.subtitle;
            Preconditions2.checkNotNull((Object)subtitle, StringDecryptor.decode(""));
            final String buttonText = coinInfo.buttonText;
            Preconditions2.checkNotNull((Object)buttonText, StringDecryptor.decode(""));
            final String actionUrl = coinInfo.actionUrl;
            Preconditions2.checkNotNull((Object)actionUrl, StringDecryptor.decode(""));
            final String imageUrl = coinInfo.imageUrl;
            Preconditions2.checkNotNull((Object)imageUrl, StringDecryptor.decode(""));
            redeem = instance.redeem(title, subtitle, buttonText, actionUrl, imageUrl);
        }
        return redeem;
    }
    
    private final void showRedeemDialog() {
        // Reads all four fields whatever the type and hands them, with the type, to
        // RedeemDialog.factory.create.
        String text = ((EditText)this.findView(R.id.et_name)).getText().toString();
        final String text2 = ((EditText)this.findView(R.id.et_card)).getText().toString();
        final String text3 = ((EditText)this.findView(R.id.et_phone)).getText().toString();
        final String text4 = ((EditText)this.findView(R.id.et_address)).getText().toString();

        RedeemDialog create = RedeemDialog.factory.create(type, text, text2, text3, text4);
        redeemDialog = create;

        // Shown through the support fragment manager under a decoded tag.
        this.redeemDialog.show(this.getSupportFragmentManager(), StringDecryptor.decode(""));

    }
    
    private final void dismissDialogDelayed() {
        if (this.redeemDialog != null) {
            if (this.redeemDialog == null) {
                Preconditions2.throwNpe();
            }
            // Switches the open dialog to its result view before the wait starts.
            this.redeemDialog.showResult();
        }
        // Emits once after 1000 ms; the value callback and the error callback both close the
        // screen, so it closes either way.
        final Disposable subscribe = Observable.just("").delay(1000L, TimeUnit.MILLISECONDS).subscribe((Consumer)new Consumer() {
            @Override
            public void accept(final Object o) {
                this.onDelayFinished((String)o);
            }
            
            public final void onDelayFinished(final String s) {
                RewardRedeemActivity.closeActivity(RewardRedeemActivity.this);
            }
        }, (Consumer)new Consumer() {
            @Override
            public void accept(final Object o) {
                this.onDelayError((Throwable)o);
            }
            
            public final void onDelayError(final Throwable t) {
                RewardRedeemActivity.closeActivity(RewardRedeemActivity.this);
            }
        });
        // Adding the timer to the shared container lets onDestroy cancel a close that is still
        // pending.
        final CompositeDisposable subscriptions = this.subscriptions;
        if (subscriptions == null) {
            Preconditions2.throwNpe();
        }
        subscriptions.add(subscribe);
    }
    
    /**
     * Used by both the success and failure paths; it dismisses and drops the dialog before
     * finishing, so the dialog is not left attached to a finished activity.
     */
    private final void closeActivity() {
        if (this.redeemDialog != null) {
            if (this.redeemDialog == null) {
                Preconditions2.throwNpe();
            }
            this.redeemDialog.dismiss();
            redeemDialog = null;
        }
        this.finish();
    }
    
    private final void trackPageView() {
        // Logs the page view with type and channel; either may be null when its extra was absent,
        // which HashMap accepts.
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put(StringDecryptor.decode(""), this.type);
        hashMap.put(StringDecryptor.decode(""), this.channel);
        EventLogger6.logEvent(StringDecryptor.decode(""), (Map)hashMap);
    }
    
    private final void trackSubmitResult(final String s, final String s2, final String s3, final String s4, final int i, final String s5) {
        // Puts title, channel, subtitle, button text, action URL, result code and message under
        // fixed decoded keys, so the map mixes String and Integer values.
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put(StringDecryptor.decode(""), s);
        hashMap.put(StringDecryptor.decode(""), this.channel);
        hashMap.put(StringDecryptor.decode(""), s2);
        hashMap.put(StringDecryptor.decode(""), s3);
        hashMap.put(StringDecryptor.decode(""), s4);
        hashMap.put(StringDecryptor.decode(""), i);
        hashMap.put(StringDecryptor.decode(""), s5);
        EventLogger6.logEvent(StringDecryptor.decode(""), (Map)hashMap);
    }
    
    @Override
    public View findView(final int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<Integer, View>();
        }
        View view;
        // A null lookup result is also stored, but get then returns null again, so a missing id is
        // searched for on every call.
        if ((view = (View) this.viewCache.get(i)) == null) {
            view = this.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
    
    /**
     * Empty holder with no members; its public constructor ignores the DefaultConstructorMarker
     * and just delegates to the private one.
     */
    public static final class Companion
    {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
