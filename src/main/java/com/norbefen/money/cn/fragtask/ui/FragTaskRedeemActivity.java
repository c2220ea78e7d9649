/*
 * Runs a prize redemption form with four fields: name, card, phone and address. Four boolean flags
 * start true and are updated by TextWatchers. isFormValid combines them, and refreshSubmitButton
 * shows the result only through the submit view's background. CoinInfo events from RxBus drive the
 * work. Titles matching either of two decoded strings go to LotteryRepository.redeem; all others
 * go to FragTaskRepository.redeem. On success the dialog shows its result, a prize refresh is
 * posted and the screen finishes after one second. On failure a toast is shown, a task page
 * refresh is posted and the screen finishes at once. Every subscription is added to one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.norbefen.money.cn.fragtask.ui;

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
import com.norbefen.money.cn.common.event.MessageEvent;
import com.norbefen.money.cn.fragtask.api.bean.MyPrizesResp;
import com.norbefen.money.cn.lottery.bean.BaseException;
import com.norbefen.money.cn.lottery.dialog.RedeemDialog;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.telemetry.ApiResponse;
import app.telemetry.BaseScreen;
import app.telemetry.CoinInfo;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.disposables.Disposable;
import app.telemetry.ErrorCodes;
import app.telemetry.EventLogger6;
import app.telemetry.ExceptionMapper;
import app.telemetry.FragTaskRepository;
import app.telemetry.IoScheduler;
import app.telemetry.LotteryRepository;
import app.telemetry.Logger7;
import app.telemetry.MainScheduler;
import io.reactivex.Observable;
import app.telemetry.Preconditions2;
import app.telemetry.RxBus;
import app.telemetry.RxEventBus;
import app.telemetry.StatusBarHelper;
import app.telemetry.StringDecryptor;
import app.telemetry.TaskCenterCache;

public final class FragTaskRedeemActivity extends BaseScreen {

    public static final Companion Companion = new Companion(null);
    private static final String TAG = FragTaskRedeemActivity.class.getSimpleName();
    /**
     * Created lazily by findView and maps a view id to the View found for it, so repeated lookups
     * skip findViewById.
     */
    private HashMap viewCache26;
    /**
     * Created in subscribeToRedeemEvents during onCreate. Until then it is null, which is why most
     * add sites check it first.
     */
    private CompositeDisposable disposables;
    /**
     * All four flags start true, so the form counts as invalid until every field has been edited
     * into an acceptable state.
     */
    private boolean nameEmpty = true;
    private boolean cardEmpty = true;
    private boolean phoneInvalid = true;
    private boolean addressEmpty = true;
    /**
     * Set by showRedeemDialog and cleared by dismissAndFinish. resetAfterDelay uses it to show the
     * result only if a dialog is open.
     */
    private RedeemDialog redeemDialog;
    /**
     * Read from the launching intent when the extra is present, otherwise left null. It is passed
     * unchanged into the dialog.
     */
    private String redeemId;

    /**
     * These static helpers give the anonymous watchers, consumers and the click listener classes
     * access to the private flags and methods of a given activity instance.
     */
    public static final void setCardEmpty(FragTaskRedeemActivity activity, boolean z) {
        activity.cardEmpty = z;
    }

    public static final boolean isActivityFormValid(FragTaskRedeemActivity activity) {
        return activity.isFormValid();
    }

    public static final void refreshSubmitButtonFor(FragTaskRedeemActivity activity) {
        activity.refreshSubmitButton();
    }

    public static final void logRedeemEventFor(FragTaskRedeemActivity activity, String taskId, String actionUrl, String imageUrl, String taskName, int errno, String errMsg) {
        activity.logRedeemEvent(taskId, actionUrl, imageUrl, taskName, errno, errMsg);
    }

    public static final void submitRedeemFor(FragTaskRedeemActivity activity, CoinInfo coinInfo) {
        activity.submitRedeem(coinInfo);
    }

    public static final void setNameEmpty(FragTaskRedeemActivity activity, boolean z) {
        activity.nameEmpty = z;
    }

    public static final void loadMyPrizesFor(FragTaskRedeemActivity activity, boolean z, CoinInfo coinInfo) {
        activity.loadMyPrizes(z, coinInfo);
    }

    public static final void showRedeemDialogFor(FragTaskRedeemActivity activity) {
        activity.showRedeemDialog();
    }

    public static final void setPhoneInvalid(FragTaskRedeemActivity activity, boolean z) {
        activity.phoneInvalid = z;
    }

    public static final void dismissAndFinishFor(FragTaskRedeemActivity activity) {
        activity.dismissAndFinish();
    }

    public static final void resetAfterDelayFor(FragTaskRedeemActivity activity) {
        activity.resetAfterDelay();
    }

    public static final void setAddressEmpty(FragTaskRedeemActivity activity, boolean z) {
        activity.addressEmpty = z;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews, because every findView call depends on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_redeem);
        StatusBarHelper.INSTANCE.setStatusBarColor(this, ContextCompat.getColor(this, R.color.lottery_color_primary));
        // The bus subscription is registered before the views are wired, so CoinInfo events can
        // arrive as soon as the screen exists.
        subscribeToRedeemEvents();
        initViews();
    }

    @Override
    public void onDestroy() {
        // Disposing cancels in-flight redeem requests and the pending one-second delay, so none of
        // their handlers run finish or touch views after destruction.
        super.onDestroy();
        CompositeDisposable compositeDisposable = this.disposables;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    private final void subscribeToRedeemEvents() {
        // Both the null check and hasExtra must pass. Otherwise redeemId stays null and is later
        // handed to the dialog as null.
        if (getIntent() != null && getIntent().hasExtra(StringDecryptor.decode(""))) {
            redeemId = getIntent().getStringExtra(StringDecryptor.decode(""));
            Logger7.log(TAG, StringDecryptor.decode("") + redeemId);
        }
        disposables = new CompositeDisposable();
        // No scheduler is given, so handleEvent runs on whatever thread the bus emits on.
        Disposable subscribe = RxBus.getInstance().observe(CoinInfo.class)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        handleEvent((CoinInfo) obj);
                    }

                    public final void handleEvent(CoinInfo coinInfo) {
                        // The CoinInfo title picks the path. A match with either decoded string
                        // sends the whole object to submitRedeem; any other title goes to
                        // loadMyPrizes with true as the boolean argument.
                        if (Preconditions2.areEqual(coinInfo.title, StringDecryptor.decode(""))
                                || Preconditions2.areEqual(coinInfo.title, StringDecryptor.decode(""))) {
                            submitRedeemFor(FragTaskRedeemActivity.this, coinInfo);
                        } else {
                            loadMyPrizesFor(FragTaskRedeemActivity.this, true, coinInfo);
                        }
                    }
                });
        CompositeDisposable compositeDisposable = this.disposables;
        if (compositeDisposable != null) {
            compositeDisposable.add(subscribe);
        }
    }

    /**
     * Fills the static texts, reveals the address row and tips, paints the submit view, then
     * attaches one TextWatcher per field and the back and submit click listeners.
     */
    private final void initViews() {
        // 设置文本内容
        ((TextView) findView(R.id.tv_title)).setText(R.string.redeem_title);
        ((TextView) findView(R.id.tv_description)).setText(R.string.redeem_description);
        ((EditText) findView(R.id.et_name)).setHint(R.string.redeem_name_hint);
        ((EditText) findView(R.id.et_phone)).setHint(R.string.redeem_phone_hint);

        // 显示地址输入框和提示文本
        RelativeLayout rl_address = (RelativeLayout) findView(R.id.rl_address);
        // The returned views pass through Preconditions2.checkNotNull before their visibility is
        // changed.
        Preconditions2.checkNotNull(rl_address, StringDecryptor.decode(""));
        rl_address.setVisibility(View.VISIBLE);
        TextView tv_tips = (TextView) findView(R.id.tv_tips);
        Preconditions2.checkNotNull(tv_tips, StringDecryptor.decode(""));
        tv_tips.setVisibility(View.VISIBLE);
        // All flags are still true here, so the submit view starts with the disabled background.
        refreshSubmitButton();

        ((EditText) findView(R.id.et_name)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                Preconditions2.checkParameterIsNotNull(charSequence, StringDecryptor.decode(""));
                // Any non-empty name counts, including one made only of spaces, because
                // TextUtils.isEmpty checks length alone.
                setNameEmpty(FragTaskRedeemActivity.this, TextUtils.isEmpty(charSequence));
                // The background is repainted on every keystroke, so it always reflects the latest
                // combination of the four flags.
                refreshSubmitButtonFor(FragTaskRedeemActivity.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The before and after callbacks in each watcher only check their arguments; all
                // state changes happen in onTextChanged.
                Preconditions2.checkParameterIsNotNull(editable, StringDecryptor.decode(""));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                Preconditions2.checkParameterIsNotNull(charSequence, StringDecryptor.decode(""));
            }
        });
        ((EditText) findView(R.id.et_card)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                Preconditions2.checkParameterIsNotNull(charSequence, StringDecryptor.decode(""));
                // The card field is validated only for emptiness; no length or digit check is made
                // here.
                setCardEmpty(FragTaskRedeemActivity.this, TextUtils.isEmpty(charSequence));
                refreshSubmitButtonFor(FragTaskRedeemActivity.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Preconditions2.checkParameterIsNotNull(editable, StringDecryptor.decode(""));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                Preconditions2.checkParameterIsNotNull(charSequence, StringDecryptor.decode(""));
            }
        });
        ((EditText) findView(R.id.et_phone)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                Preconditions2.checkParameterIsNotNull(charSequence, StringDecryptor.decode(""));
                // The phone is acceptable only at exactly 11 characters. For example, 10 or 12
                // characters leave phoneInvalid true. Character types are not checked here.
                setPhoneInvalid(FragTaskRedeemActivity.this, charSequence.length() != 11);
                refreshSubmitButtonFor(FragTaskRedeemActivity.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Preconditions2.checkParameterIsNotNull(editable, StringDecryptor.decode(""));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                Preconditions2.checkParameterIsNotNull(charSequence, StringDecryptor.decode(""));
            }
        });
        ((EditText) findView(R.id.et_address)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                Preconditions2.checkParameterIsNotNull(charSequence, StringDecryptor.decode(""));
                // An empty address marks the form invalid just like the other fields, since the
                // address row is always made visible above.
                setAddressEmpty(FragTaskRedeemActivity.this, TextUtils.isEmpty(charSequence));
                refreshSubmitButtonFor(FragTaskRedeemActivity.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Preconditions2.checkParameterIsNotNull(editable, StringDecryptor.decode(""));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                Preconditions2.checkParameterIsNotNull(charSequence, StringDecryptor.decode(""));
            }
        });
        ((ImageView) findView(R.id.iv_back)).setOnClickListener(new BackClickListener(this));
        ((TextView) findView(R.id.tv_submit)).setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Only the background drawable changes; the view stays clickable. SubmitClickListener
     * therefore checks isFormValid again on tap.
     */
    private final void refreshSubmitButton() {
        ((TextView) findView(R.id.tv_submit))
                .setBackgroundResource(isFormValid() ? R.drawable.bg_redeem_submit_button : R.drawable.bg_redeem_submit_button_disable);
    }

    private final boolean isFormValid() {
        // Every flag must be false. For example, filled name, card and address with a 10-character
        // phone still yield false.
        return !nameEmpty && !phoneInvalid && !addressEmpty && !cardEmpty;
    }

    private final void submitRedeem(CoinInfo coinInfo) {
        // A null CoinInfo does nothing: no request, no log and no finish.
        if (coinInfo != null) {
            LotteryRepository companion = LotteryRepository.getInstance();
            String str = coinInfo.title;
            // Each of the five fields passes through Preconditions2.checkNotNull before being sent
            // to LotteryRepository.redeem.
            Preconditions2.checkNotNull(str, StringDecryptor.decode(""));
            String str2 = coinInfo.subtitle;
            Preconditions2.checkNotNull(str2, StringDecryptor.decode(""));
            String str3 = coinInfo.buttonText;
            Preconditions2.checkNotNull(str3, StringDecryptor.decode(""));
            String str4 = coinInfo.actionUrl;
            Preconditions2.checkNotNull(str4, StringDecryptor.decode(""));
            String str5 = coinInfo.imageUrl;
            Preconditions2.checkNotNull(str5, StringDecryptor.decode(""));
            // The request is subscribed on the IO scheduler and observed on the main thread, so
            // both handlers below can show toasts and touch the dialog.
            Disposable subscribe = companion.redeem(str, str2, str3, str4, str5)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object obj) {
                            onSubmitSuccess((ApiResponse<Object>) obj);
                        }

                        public final void onSubmitSuccess(ApiResponse<Object> response) {
                            Preconditions2.checkParameterIsNotNull(response, StringDecryptor.decode(""));
                            // The result is shown and the finish is scheduled before logging. The
                            // log call happens synchronously right after, so it is not lost to the
                            // delayed finish.
                            resetAfterDelayFor(FragTaskRedeemActivity.this);
                            FragTaskRedeemActivity activity = FragTaskRedeemActivity.this;
                            String title = coinInfo.title;
                            Preconditions2.checkNotNull(title, StringDecryptor.decode(""));
                            String subtitle = coinInfo.subtitle;
                            Preconditions2.checkNotNull(subtitle, StringDecryptor.decode(""));
                            String buttonText = coinInfo.buttonText;
                            Preconditions2.checkNotNull(buttonText, StringDecryptor.decode(""));
                            String actionUrl = coinInfo.actionUrl;
                            Preconditions2.checkNotNull(actionUrl, StringDecryptor.decode(""));
                            // logRedeemEvent receives title, subtitle, buttonText and actionUrl in
                            // that order. imageUrl is not logged, and 200 is the fixed code for
                            // success.
                            logRedeemEventFor(activity, title, subtitle, buttonText, actionUrl, 200, StringDecryptor.decode(""));
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object obj) {
                            onSubmitError((Throwable) obj);
                        }

                        public final void onSubmitError(Throwable throwable) {
                            // The throwable is mapped to a BaseException so that errorCode and
                            // resultMessage are available for both the toast and the log.
                            BaseException baseException = ExceptionMapper.toBaseException(throwable);
                            // Network errors show the generic failure string. Any other error
                            // shows the server's resultMessage as is.
                            if (ErrorCodes.isNetworkError(baseException.errorCode)) {
                                Toast.makeText(FragTaskRedeemActivity.this, R.string.redeem_submit_fail, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(FragTaskRedeemActivity.this, baseException.resultMessage, Toast.LENGTH_SHORT).show();
                            }
                            FragTaskRedeemActivity activity = FragTaskRedeemActivity.this;
                            String title = coinInfo.title;
                            Preconditions2.checkNotNull(title, StringDecryptor.decode(""));
                            String subtitle = coinInfo.subtitle;
                            Preconditions2.checkNotNull(subtitle, StringDecryptor.decode(""));
                            String buttonText = coinInfo.buttonText;
                            Preconditions2.checkNotNull(buttonText, StringDecryptor.decode(""));
                            String actionUrl = coinInfo.actionUrl;
                            Preconditions2.checkNotNull(actionUrl, StringDecryptor.decode(""));
                            int errorCode = baseException.errorCode;
                            String resultMessage = baseException.resultMessage;
                            Preconditions2.checkNotNull(resultMessage, StringDecryptor.decode(""));
                            // The failure log carries the mapped errorCode and message in place of
                            // the success code 200.
                            logRedeemEventFor(activity, title, subtitle, buttonText, actionUrl, errorCode, resultMessage);
                            // Unlike the success path, this posts a task page refresh and finishes
                            // at once, without showing the dialog's result.
                            RxEventBus.INSTANCE.post(MessageEvent.REFRESH_FRAG_TASK_PAGE);
                            dismissAndFinishFor(FragTaskRedeemActivity.this);
                        }
                    });
            CompositeDisposable compositeDisposable = this.disposables;
            if (compositeDisposable != null) {
                compositeDisposable.add(subscribe);
            }
        }
    }

    /**
     * Builds a map of seven entries. Six come from the arguments, with errno boxed to Integer, and
     * one pairs two decoded constants. It is then sent as one EventLogger6 event whose name is
     * also decoded.
     */
    private final void logRedeemEvent(String taskId, String actionUrl, String imageUrl, String taskName, int errno, String errMsg) {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecryptor.decode(""), taskId);
        hashMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        hashMap.put(StringDecryptor.decode(""), actionUrl);
        hashMap.put(StringDecryptor.decode(""), imageUrl);
        hashMap.put(StringDecryptor.decode(""), taskName);
        hashMap.put(StringDecryptor.decode(""), errno);
        hashMap.put(StringDecryptor.decode(""), errMsg);
        EventLogger6.logEvent(StringDecryptor.decode(""), hashMap);
    }

    private final void loadMyPrizes(boolean taskId, CoinInfo coinInfo) {
        // requestMyPrizes is checked for null before subscribing; a null Observable skips the
        // whole request.
        Observable<MyPrizesResp> requestMyPrizes = requestMyPrizes(taskId, coinInfo);
        if (requestMyPrizes != null) {
            Disposable subscribe = requestMyPrizes
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object obj) {
                            onPrizesLoaded((MyPrizesResp) obj);
                        }

                        public final void onPrizesLoaded(MyPrizesResp response) {
                            Preconditions2.checkParameterIsNotNull(response, StringDecryptor.decode(""));
                            TaskCenterCache cache = TaskCenterCache.INSTANCE;
                            String title = coinInfo.title;
                            Preconditions2.checkNotNull(title, StringDecryptor.decode(""));
                            // The task counter for this title is incremented only on success,
                            // before the result is shown and the delayed finish starts.
                            cache.incrementTaskCounter(title);
                            resetAfterDelayFor(FragTaskRedeemActivity.this);
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object obj) {
                            onPrizesError((Throwable) obj);
                        }

                        public final void onPrizesError(Throwable throwable) {
                            // Error handling matches the redeem path, with the same toast choice,
                            // refresh post and immediate finish, but no event is logged here.
                            BaseException baseException = ExceptionMapper.toBaseException(throwable);
                            if (ErrorCodes.isNetworkError(baseException.errorCode)) {
                                Toast.makeText(FragTaskRedeemActivity.this, R.string.redeem_submit_fail, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(FragTaskRedeemActivity.this, baseException.resultMessage, Toast.LENGTH_SHORT).show();
                            }
                            RxEventBus.INSTANCE.post(MessageEvent.REFRESH_FRAG_TASK_PAGE);
                            dismissAndFinishFor(FragTaskRedeemActivity.this);
                        }
                    });
            CompositeDisposable compositeDisposable = this.disposables;
            if (compositeDisposable != null) {
                compositeDisposable.add(subscribe);
            }
        }
    }

    /**
     * Only the title is checked; subtitle, buttonText, actionUrl and imageUrl are forwarded as
     * they are, and may be null.
     */
    private final Observable<MyPrizesResp> requestMyPrizes(boolean isRetry, CoinInfo coinInfo) {
        FragTaskRepository fragTaskRepository = FragTaskRepository.INSTANCE;
        String str = coinInfo.title;
        Preconditions2.checkNotNull(str, StringDecryptor.decode(""));
        return fragTaskRepository.redeem(str, isRetry, coinInfo.subtitle, coinInfo.buttonText, coinInfo.actionUrl, coinInfo.imageUrl);
    }

    /**
     * Reads the current text of all four fields at tap time and builds the dialog with redeemId.
     * The dialog is kept in the field so that resetAfterDelay and dismissAndFinish can reach it
     * later.
     */
    private final void showRedeemDialog() {
        EditText et_name = (EditText) findView(R.id.et_name);
        Preconditions2.checkNotNull(et_name, StringDecryptor.decode(""));
        String name = et_name.getText().toString();
        EditText et_card = (EditText) findView(R.id.et_card);
        Preconditions2.checkNotNull(et_card, StringDecryptor.decode(""));
        String cardNumber = et_card.getText().toString();
        EditText et_phone = (EditText) findView(R.id.et_phone);
        Preconditions2.checkNotNull(et_phone, StringDecryptor.decode(""));
        String phone = et_phone.getText().toString();
        EditText et_address = (EditText) findView(R.id.et_address);
        Preconditions2.checkNotNull(et_address, StringDecryptor.decode(""));
        redeemDialog = RedeemDialog.factory.create(redeemId, name, cardNumber, phone, et_address.getText().toString());
        RedeemDialog dialog = redeemDialog;
        // The field was assigned on the previous line, so this branch is reached only if the
        // factory returned null.
        if (dialog == null) {
            Preconditions2.throwNpe();
        }
        dialog.show(getSupportFragmentManager(), StringDecryptor.decode(""));
    }

    /**
     * Shows the dialog's result if one is open, posts a prize refresh, then schedules the finish
     * one second later.
     */
    private final void resetAfterDelay() {
        RedeemDialog dialog = redeemDialog;
        if (dialog != null) {
            if (dialog == null) {
                Preconditions2.throwNpe();
            }
            dialog.showResult();
        }
        RxEventBus.INSTANCE.post(MessageEvent.REFRESH_FRAG_TASK_PRIZES);
        // Emits a single value after 1000 ms. Both the value handler and the error handler call
        // dismissAndFinish, so the screen closes either way unless onDestroy disposes the
        // subscription first.
        Disposable subScribe = Observable.just("").delay(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        onDelayFinished((String) obj);
                    }

                    public final void onDelayFinished(String s) {
                        dismissAndFinishFor(FragTaskRedeemActivity.this);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        onDelayError((Throwable) obj);
                    }

                    public final void onDelayError(Throwable th) {
                        dismissAndFinishFor(FragTaskRedeemActivity.this);
                    }
                });
        CompositeDisposable compositeDisposable = disposables;
        // disposables is non-null once onCreate has run, and every caller of this method is
        // reached only after that.
        if (compositeDisposable == null) {
            Preconditions2.throwNpe();
        }
        compositeDisposable.add(subScribe);
    }

    private final void dismissAndFinish() {
        // The dialog is dismissed and the field cleared, so a second call through another path
        // only calls finish.
        if (redeemDialog != null) {
            RedeemDialog dialog = redeemDialog;
            if (dialog == null) {
                Preconditions2.throwNpe();
            }
            dialog.dismiss();
            redeemDialog = null;
        }
        finish();
    }

    @Override
    public View findView(int i) {
        if (viewCache26 == null) {
            viewCache26 = new HashMap();
        }
        View view = (View) viewCache26.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache26.put(i, view);
        }
        return view;
    }

    /**
     * Has no members beyond its constructors; the public constructor ignores its marker argument
     * and delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
