/*
 * Hosts the sign-in screen and acts as the EventSink that SignInBaseFragment keeps as its
 * listener. It runs three network flows: sending a verification code to an account, logging in
 * with an account and code, and logging in with a token. Every request runs on the IO scheduler,
 * delivers on the main thread and is tracked in one CompositeDisposable that onDestroy clears.
 * Code-request results go back to the fragment through showCodeSent or showError. Each login ends
 * either in saving the user, completing the session and navigating away, or in logValue, which
 * records the failure and picks a toast by error code.
 */
package com.norbefen.money.cn.signin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.main.ui.MainActivity;
import com.norbefen.money.cn.signin.bean.AccountInfo;
import com.norbefen.money.cn.signin.bean.LoginResp;
import com.norbefen.money.cn.signin.bean.LoginUser;
import com.norbefen.money.cn.signin.bean.VerificationResp;

import java.util.HashMap;

import kotlin.TypeCastException;

import retrofit2.HttpException;
import retrofit2.Response;

import app.telemetry.ActivityUtils;
import app.telemetry.AuthApi;
import app.telemetry.BaseScreen;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import app.telemetry.CustomToast;
import io.reactivex.disposables.Disposable;
import app.telemetry.DisposableUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.LoginEventLogger;
import app.telemetry.EventParam;
import app.telemetry.EventSink;
import app.telemetry.IoScheduler;
import app.telemetry.Logger8;
import app.telemetry.MainScheduler;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.UserSession;

/*
*
* 登陆界面
*
* */
public final class SignInActivity extends BaseScreen implements EventSink {
    public static final Companion Companion = new Companion(null);
    /**
     * The same tag is used when onCreate installs the fragment and when findFragment looks it up,
     * so both must keep using this one field.
     */
    private static final String fragmentTag = StringDecryptor.decode("");
    /**
     * Each request subscription is added here so that onDestroy can dispose all pending calls at
     * once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created lazily on the first findView call and keyed by view id.
     */
    private HashMap viewCache;

    public SignInActivity() {
    }

    /**
     * Static bridge that lets the anonymous response callbacks reach the private navigation
     * method.
     */
    public static final void completeSignIn(SignInActivity activity) {
        activity.navigateAfterLogin();
    }

    /**
     * Static bridge used by the callbacks to reach the current sign-in fragment.
     */
    public static final SignInBaseFragment getFragment(SignInActivity activity) {
        return activity.findFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        // Only on first creation: after a configuration change the FragmentManager restores the
        // tagged fragment itself, and replacing it again would throw away its state.
        if (savedInstanceState == null) {
            this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, (Fragment) this.createFragment(), fragmentTag).commit();
        }

        // The same extra is read again in the success and failure paths, with the same fallback
        // when it is absent, and becomes the first argument of logTriple.
        String source = this.getIntent().getStringExtra(StringDecryptor.decode(""));

        if (source == null) {
            source = StringDecryptor.decode("");
        }

        LoginEventLogger.INSTANCE.logKey(source);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the pending requests stops their callbacks from touching the fragment or
        // showing toasts after the activity is gone.
        this.disposables.clear();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after super, so it still runs when the back press finishes the activity.
        LoginEventLogger.INSTANCE.logValue(StringDecryptor.decode(""));
    }

    @Override
    public void logMessage(String account) {
        Preconditions2.checkParameterIsNotNull(account, StringDecryptor.decode(""));
        CompositeDisposable disposables = this.disposables;
        // subscribeOn moves the request off the main thread, and observeOn brings both callbacks
        // back to it so they can update views.
        Disposable disposable = AuthApi.INSTANCE.requestVerification(StringDecryptor.decode(""), account).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe((Consumer) (new Consumer() {
            @Override
            public void accept(Object value) {
                this.handleVerification((VerificationResp) value);
            }

            public final void handleVerification(VerificationResp resp) {
                SignInBaseFragment fragment;
                // Only result code 2000 counts as sent; any other code, for example 5001, is
                // passed through unchanged to showError.
                if (resp.getResultCode() == 2000) {
                    fragment = getFragment(SignInActivity.this);
                    if (fragment != null) {
                        fragment.showCodeSent();
                    }
                } else {
                    fragment = getFragment(SignInActivity.this);
                    if (fragment != null) {
                        fragment.showError(resp.getResultCode(), StringDecryptor.decode(""));
                    }
                }
            }
        }), (Consumer) (new Consumer() {
            @Override
            public void accept(Object value) {
                this.handleError((Throwable) value);
            }

            public final void handleError(Throwable error) {
                error.printStackTrace();
                SignInBaseFragment fragment;
                // An HttpException is reported as -2, and any other throwable as -1, matching the
                // -2 and -1 codes the login flows use.
                if (error instanceof HttpException) {
                    fragment = getFragment(SignInActivity.this);
                    if (fragment != null) {
                        fragment.showError(-2, StringDecryptor.decode(""));
                    }

                } else {
                    fragment = getFragment(SignInActivity.this);
                    if (fragment != null) {
                        fragment.showError(-1, StringDecryptor.decode(""));
                    }
                }

            }
        }));

        Preconditions2.checkExpressionValueIsNotNull(disposable, StringDecryptor.decode(""));
        // Tracked so that onDestroy can dispose it.
        DisposableUtils.addTo(disposables, disposable);
    }


    @Override
    public void logPair(final String account, String code) {
        Preconditions2.checkParameterIsNotNull(account, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(code, StringDecryptor.decode(""));
        CompositeDisposable disposables = this.disposables;
        Disposable disposable = AuthApi.INSTANCE.loginWithCredentials(StringDecryptor.decode(""), account, code).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe((Consumer) (new Consumer() {
            @Override
            public void accept(Object value) {
                this.handleLoginResponse((Response) value);
            }

            public final void handleLoginResponse(Response<LoginResp> response) {
                Preconditions2.checkExpressionValueIsNotNull(response, StringDecryptor.decode(""));

                // The checks form a ladder: a non-2xx status gives -2, a missing body gives -100,
                // a nonzero errorCode in the body is passed on as is, and a missing or empty
                // session header gives -100.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        LoginResp loginResp = (LoginResp) response.body();
                        if (loginResp != null && loginResp.getErrorCode() == 0) {
                            // The session value comes from a response header parsed by AuthApi,
                            // not from the body, so a body with errorCode 0 still fails when that
                            // header is empty.
                            String headerValue = AuthApi.INSTANCE.parseFieldFromPairs(response.headers().get(StringDecryptor.decode("")));
                            CharSequence headerText = (CharSequence) headerValue;

                            // Both null and a zero-length string count as no session, so success
                            // needs a non-empty value.
                            if (headerText != null && headerText.length() != 0) {
                                // the parsed session value is kept out of the log
                                Logger8.log(StringDecryptor.decode(""), new Object[0]);
                                // Only the account is known in this flow, so the avatar and
                                // nickname fields are left null.
                                LoginUser user = new LoginUser(account, (String) null, (String) null, 6, (DefaultConstructorMarker) null);
                                // The user is saved and the session completed before navigation
                                // finishes the activity.
                                UserSession.INSTANCE.saveUser(user);
                                UserSession.INSTANCE.completeSignIn(headerValue);
                                SignInActivity.completeSignIn(SignInActivity.this);
                                // getIntent still works here because finish only schedules the
                                // activity to close and does not destroy it at once.
                                String source = SignInActivity.this.getIntent().getStringExtra(StringDecryptor.decode(""));
                                LoginEventLogger eventLogger = LoginEventLogger.INSTANCE;
                                if (source == null) {
                                    source = StringDecryptor.decode("");
                                }
                                eventLogger.logTriple(source, StringDecryptor.decode(""), StringDecryptor.decode(""));
                                // The success flag for this login type; logValue records the same
                                // flag as false on failure.
                                LoginEventLogger.INSTANCE.logFlag(StringDecryptor.decode(""), true);
                            } else {
                                SignInActivity.this.logValue(StringDecryptor.decode(""), -100, StringDecryptor.decode(""));
                            }
                        } else {
                            // Reached when the body is present but its errorCode is nonzero; that
                            // server code is handed to logValue, where for example 5001 shows the
                            // verification-code error.
                            SignInActivity activity = SignInActivity.this;
                            String source = StringDecryptor.decode("");
                            Object body = response.body();
                            if (body == null) {
                                Preconditions2.throwNpe();
                            }

                            activity.logValue(source, ((LoginResp) body).getErrorCode(), StringDecryptor.decode(""));
                        }
                    } else {
                        SignInActivity.this.logValue(StringDecryptor.decode(""), -100, StringDecryptor.decode(""));
                    }
                } else {
                    SignInActivity.this.logValue(StringDecryptor.decode(""), -2, StringDecryptor.decode(""));
                }

            }
        }), (Consumer) (new Consumer() {
            @Override
            public void accept(Object value) {
                this.handleLoginError((Throwable) value);
            }

            public final void handleLoginError(Throwable error) {
                error.printStackTrace();
                // Any thrown error, such as a failed connection, is reported as -1, which logValue
                // maps to the network-error toast.
                SignInActivity.this.logValue(StringDecryptor.decode(""), -1, StringDecryptor.decode(""));
            }
        }));
        Preconditions2.checkExpressionValueIsNotNull(disposable, StringDecryptor.decode(""));
        DisposableUtils.addTo(disposables, disposable);
    }


    @Override
    public void logEvent(final String token) {
        CompositeDisposable disposables = this.disposables;
        AuthApi authApi = AuthApi.INSTANCE;
        String loginType = StringDecryptor.decode("");
        // A null token is handed to Preconditions2.throwNpe before any request is built.
        if (token == null) {
            Preconditions2.throwNpe();
        }

        Disposable disposable = authApi.loginWithToken(loginType, token).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe((Consumer) (new Consumer() {
            @Override
            public void accept(Object value) {
                this.handleTokenResponse((Response) value);
            }

            public final void handleTokenResponse(Response<LoginResp> response) {
                // the login token is kept out of the log
                Logger8.log(StringDecryptor.decode(""), new Object[0]);
                Preconditions2.checkExpressionValueIsNotNull(response, StringDecryptor.decode(""));

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        LoginResp loginResp = (LoginResp) response.body();
                        if (loginResp != null && loginResp.getErrorCode() == 0) {
                            String headerValue = AuthApi.INSTANCE.parseFieldFromPairs(response.headers().get(StringDecryptor.decode("")));
                            CharSequence headerText = (CharSequence) headerValue;

                            if (headerText != null && headerText.length() != 0) {
                                // the parsed session value is kept out of the log
                                Logger8.log(StringDecryptor.decode(""), new Object[0]);
                                UserSession session = UserSession.INSTANCE;
                                // The body is read once for each profile field, and each read is
                                // null-guarded on both the body and its accountInfo, so a missing
                                // accountInfo leaves both fields null.
                                LoginResp firstBody = (LoginResp) response.body();
                                AccountInfo accountInfo;
                                String headimgurl;
                                if (firstBody != null && (accountInfo = firstBody.getAccountInfo()) != null) {
                                    headimgurl = accountInfo.getHeadimgurl();
                                } else {
                                    headimgurl = null;
                                }

                                LoginResp secondBody = (LoginResp) response.body();
                                AccountInfo accountInfo2;
                                String nickname;
                                if (secondBody != null && (accountInfo2 = secondBody.getAccountInfo()) != null) {
                                    nickname = accountInfo2.getNickname();
                                } else {
                                    nickname = null;
                                }

                                // This flow has no account name, so the user carries only the
                                // avatar URL and nickname from the response.
                                LoginUser user = new LoginUser(null, headimgurl, nickname);
                                session.saveUser(user);
                                UserSession.INSTANCE.completeSignIn(headerValue);
                                SignInActivity.completeSignIn(SignInActivity.this);
                                String source = SignInActivity.this.getIntent().getStringExtra(StringDecryptor.decode(""));
                                LoginEventLogger eventLogger = LoginEventLogger.INSTANCE;
                                if (source == null) {
                                    source = StringDecryptor.decode("");
                                }

                                eventLogger.logTriple(source, StringDecryptor.decode(""), StringDecryptor.decode(""));
                                LoginEventLogger.INSTANCE.logFlag(StringDecryptor.decode(""), true);
                            } else {
                                // A missing or empty session header fails with -100 even though
                                // the body reported errorCode 0.
                                SignInActivity.this.logValue(StringDecryptor.decode(""), -100, StringDecryptor.decode(""));
                            }
                        } else {
                            SignInActivity activity = SignInActivity.this;
                            String source = StringDecryptor.decode("");
                            Object body = response.body();
                            if (body == null) {
                                Preconditions2.throwNpe();
                            }

                            // Passes the server's nonzero errorCode straight through, as logPair
                            // does.
                            activity.logValue(source, ((LoginResp) body).getErrorCode(), StringDecryptor.decode(""));
                        }
                    } else {
                        SignInActivity.this.logValue(StringDecryptor.decode(""), -100, StringDecryptor.decode(""));
                    }
                } else {
                    SignInActivity.this.logValue(StringDecryptor.decode(""), -2, StringDecryptor.decode(""));
                }

            }
        }), (Consumer) (new Consumer() {
            @Override
            public void accept(Object value) {
                this.handleTokenError((Throwable) value);
            }

            public final void handleTokenError(Throwable error) {
                error.printStackTrace();
                SignInActivity.this.logValue(StringDecryptor.decode(""), -1, StringDecryptor.decode(""));
            }
        }));
        Preconditions2.checkExpressionValueIsNotNull(disposable, StringDecryptor.decode(""));
        DisposableUtils.addTo(disposables, disposable);
    }

    /*登陆失败原因*/
    @Override
    public void logValue(String loginType, int errorCode, String message) {
        Preconditions2.checkParameterIsNotNull(loginType, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(message, StringDecryptor.decode(""));
        String msg;
        // Joins the code and message between two fixed parts, for example a code of -2 followed by
        // the message text.
        msg = StringDecryptor.decode("") + errorCode + StringDecryptor.decode("") + message;

        Logger8.print(msg);
        LoginEventLogger.INSTANCE.logFlag(loginType, false);
        String source = this.getIntent().getStringExtra(StringDecryptor.decode(""));
        if (source == null) {
            source = StringDecryptor.decode("");
        }

        LoginEventLogger eventLogger;
        CustomToast toast;
        // Dispatch by code: -4 logs and finishes without a toast, -3 shows the not-installed
        // toast, -2 shows login failed, -1 shows network error, 5001 shows verification code
        // error, and every other code, including -100 and any server code, shows login failed.
        if (errorCode != -4) {
            if (errorCode != -3) {   /*未找到要启动的微信*/
                if (errorCode != -2) {
                    if (errorCode != -1) {
                        if (errorCode != 5001) {
                            eventLogger = LoginEventLogger.INSTANCE;
                            eventLogger.logTriple(source, loginType, StringDecryptor.decode(""));
                            toast = CustomToast.Companion.makeText((Context) this, R.string.login_failed, 0);
                            toast.show();
                        } else {
                            toast = CustomToast.Companion.makeText((Context) this, R.string.verification_code_error, 0);
                            toast.show();
                            eventLogger = LoginEventLogger.INSTANCE;
                            eventLogger.logTriple(source, loginType, StringDecryptor.decode(""));
                        }
                    } else {
                        toast = CustomToast.Companion.makeText((Context) this, R.string.network_error, 0);
                        toast.show();
                        eventLogger = LoginEventLogger.INSTANCE;
                        eventLogger.logTriple(source, loginType, StringDecryptor.decode(""));
                    }
                } else {
                    eventLogger = LoginEventLogger.INSTANCE;
                    eventLogger.logTriple(source, loginType, StringDecryptor.decode(""));
                    toast = CustomToast.Companion.makeText((Context) this, R.string.login_failed, 0);
                    toast.show();
                }
            } else {
                eventLogger = LoginEventLogger.INSTANCE;
                eventLogger.logTriple(source, loginType, StringDecryptor.decode(""));
                toast = CustomToast.Companion.makeText((Context) this, R.string.login_wx_uninstalled, 0);
                toast.show();
            }
        } else {
            eventLogger = LoginEventLogger.INSTANCE;
            eventLogger.logTriple(source, loginType, StringDecryptor.decode(""));
            // Only this branch closes the screen; every other code leaves the user on the sign-in
            // page to retry.
            this.finish();
        }

    }

    /**
     * Always builds the style-two fragment and forwards two intent extras as its arguments; an
     * absent extra is put into the bundle as a null value under its key.
     */
    private final SignInBaseFragment createFragment() {
        SignInBaseFragment fragment = (SignInBaseFragment) (new SignInStyleTwoFragment());            // 样式二方式登陆
        String firstExtra = this.getIntent().getStringExtra(StringDecryptor.decode(""));
        String secondExtra = this.getIntent().getStringExtra(StringDecryptor.decode(""));
        fragment.setArguments(BundleKt.bundleOf(EventParam.of(StringDecryptor.decode(""), firstExtra), EventParam.of(StringDecryptor.decode(""), secondExtra)));
        return fragment;
    }

    private final SignInBaseFragment findFragment() {
        // Looks the fragment up by the tag that onCreate gave it.
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment == null) {
            // With no fragment under the tag this throws instead of returning null.
            throw new TypeCastException(StringDecryptor.decode(""));
        } else {
            return (SignInBaseFragment) fragment;
        }
    }

    /*登陆跳转*/
    private final void navigateAfterLogin() {
        // ActivityUtils.finishAll is called before either branch is taken.
        Context context = (Context) this;
        ActivityUtils.finishAll(context);
        // When the boolean extra is set, sign-in goes straight to MainActivity with a true flag
        // and this screen closes.
        if (this.getIntent().getBooleanExtra(StringDecryptor.decode(""), false)) {
            Intent intent = new Intent(context, MainActivity.class);
            this.startActivity(intent.putExtra(StringDecryptor.decode(""), true));
            this.finish();
        } else {
            String resultExtra = this.getIntent().getStringExtra(StringDecryptor.decode(""));
            Bundle bundleExtra = this.getIntent().getBundleExtra(StringDecryptor.decode(""));
            // Otherwise the caller gets RESULT_OK (-1) and receives back the string and Bundle
            // extras it passed in, unchanged.
            this.setResult(-1, (new Intent()).putExtra(StringDecryptor.decode(""), resultExtra).putExtra(StringDecryptor.decode(""), bundleExtra));
            this.finish();
        }

    }

    @Override
    public View findView(int id) {
        // The map is created on first use only.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The map is keyed by the boxed int id; a null lookup result is stored too, but it reads
        // as a miss, so the view is searched again on the next call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Holds no state and only exposes two constructors; the public one takes an unused marker and
     * calls the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
