package app.telemetry;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.ad.AdLoadingView;

import java.util.List;

public final class ReportRewardDialog extends NativeAdDialog {
    public static final String TYPE_DEFAULT;
    public static final String TYPE_LOGIN;
    public static final String TYPE_REWARDED;

    public static final ReportRewardDialog.ReportRewardDialogOptions DEFAULT_OPTIONS;
    private final String dialogSource;
    private String lastEventKey;
    private boolean loggedIn;
    private boolean ready;

    private int rewardCount;

    private ReportDialogHelper.RewardActionCallback rewardProvider;

    public ReportRewardDialog(Context context, String dialogSource, boolean isDayNightLocked) {
        super(context, isDayNightLocked, 0, 4, null);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));

        this.dialogSource = dialogSource;
        this.lastEventKey = StringDecryptor.decode("");
    }

    public final void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    @Override
    public void loadData() {
        setContentView(R.layout.dialog_daily_report_reward);
        this.ready = true;
        this.refreshState();
    }

    public final ReportRewardDialog withRewardProvider(ReportDialogHelper.RewardActionCallback provider) {
        this.rewardProvider = provider;
        return this;
    }

    @Override
    public void bindViews() {
        Window window = this.getWindow();
        if (window != null) {
            Drawable background = new ColorDrawable(Color.parseColor(StringDecryptor.decode("")));
            window.setBackgroundDrawable(background);
        }
    }

    @Override
    public List<View> getAnimatedViews() {
        List<View> list = ListUtils.emptyList();
        return list;
    }

    @Override
    public Pausable getAdController() {
        return (AdLoadingView) this.findViewById(R.id.ad_loading_view);
    }

    @Override
    public ViewGroup getAdContainer() {
        return (FrameLayout) this.findViewById(R.id.ad_view);
    }

    @Override
    public int getAdSlot() {
        return UiHelper.getScreenWidth(this) - UiHelper.dpToPx(this, 24.0F) - UiHelper.dpToPx(this, 40.0F);
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        View view = this.findViewById(R.id.view_split_line);
        if (view != null) {
            ViewKt.setVisible(view, true);
        }
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        View view = this.findViewById(R.id.view_split_line);
        if (view != null) {
            ViewKt.setVisible(view, false);
        }
    }

    public final void reportShow() {
        String action = this.loggedIn ? TYPE_REWARDED : StringDecryptor.decode("");
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), this.dialogSource), TuplesKt.to(StringDecryptor.decode(""), action));
    }

    public final void reportClick(String event) {
        Preconditions2.checkNotNullParameter(event, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), this.dialogSource), TuplesKt.to(StringDecryptor.decode(""), event));
    }

    public final void reportResult(String event) {
        Preconditions2.checkNotNullParameter(event, StringDecryptor.decode(""));
        String source = this.loggedIn ? TYPE_REWARDED : StringDecryptor.decode("");
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), source), TuplesKt.to(StringDecryptor.decode(""), event), TuplesKt.to(StringDecryptor.decode(""), this.dialogSource));
    }

    public final void refreshState() {
        if (this.ready) {
            ReportDialogHelper.RewardActionCallback provider = this.rewardProvider;
            if (provider != null) {
                boolean intercept;
                intercept = provider != null ? provider.shouldIntercept() : false;
                boolean currLoggedIn = intercept;
                String eventKey;
                if (currLoggedIn) {
                    eventKey = TYPE_REWARDED;
                } else {
                    eventKey = TYPE_LOGIN;
                }

                String currEventKey = eventKey;
                this.loggedIn = currLoggedIn;
                // Log the show event only when the displayed state changes
                if (!Preconditions2.areEqual((Object) this.lastEventKey, (Object) currEventKey)) {
                    this.lastEventKey = currEventKey;
                    this.reportShow();
                }

                LinearLayout btnReward = (LinearLayout) this.findViewById(R.id.btn_reward_ad);
                if (btnReward != null) {
                    btnReward.setVisibility(currLoggedIn ? View.VISIBLE : View.GONE);
                }

                btnReward = (LinearLayout) this.findViewById(R.id.btn_reward_login);
                if (btnReward != null) {
                    btnReward.setVisibility(currLoggedIn ? View.GONE : View.VISIBLE);
                }

                ImageView coinForegroundNormal = (ImageView) this.findViewById(R.id.iv_coin_foreground);
                if (coinForegroundNormal != null) {
                    coinForegroundNormal.setVisibility(currLoggedIn ? View.GONE : View.VISIBLE);
                }

                ImageView coinForegroundFinished = (ImageView) this.findViewById(R.id.iv_coin_foreground_success);
                if (coinForegroundFinished != null) {
                    coinForegroundFinished.setVisibility(currLoggedIn ? View.VISIBLE : View.GONE);
                }

                TextView title = (TextView) this.findViewById(R.id.dialog_title);
                if (title != null) {
                    CharSequence titleText = currLoggedIn ? this.getContext().getString(R.string.report_share_login_get, rewardCount) : this.getContext().getString(R.string.report_share_result, rewardCount);
                    title.setText((CharSequence) titleText);
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.reportClick(StringDecryptor.decode(""));
    }

    static {

        TYPE_LOGIN = StringDecryptor.decode("");
        TYPE_REWARDED = StringDecryptor.decode("");

        TYPE_DEFAULT = StringDecryptor.decode("");
        ReportRewardDialog.ReportRewardDialogOptions defaultOptions = new ReportRewardDialog.ReportRewardDialogOptions(null);
        DEFAULT_OPTIONS = defaultOptions;
    }

    public static final class ReportRewardDialogOptions {
        private ReportRewardDialogOptions() {
        }

        public ReportRewardDialogOptions(DefaultConstructorMarker marker) {
            this();
        }
    }
}
