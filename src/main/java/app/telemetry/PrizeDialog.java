package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.fragtask.api.bean.PrizeInfo;
import com.norbefen.money.cn.widget.round.RoundButton;

import java.util.ArrayList;
import java.util.List;

public final class PrizeDialog extends AdDialog {
    private final ArrayList<PrizeInfo> prizes;
    private String subtitle;
    private String actionText;
    private Function0<Unit> primaryAction;

    private String secondaryText;
    private Function0<Unit> secondaryAction;

    @Override
    public String getAdPositionKey() {
        String md5 = DeviceInfo4.md5Hex(bbase.cca() + StringDecryptor.decode("") + System.currentTimeMillis());
        return md5;
    }

    @Override
    public ViewGroup getAdContainer() {
        return (FrameLayout) findViewById(R.id.fl_ad_view);
    }

    @Override
    public int getAdHeight() {
        return AdMaterialManager.INSTANCE.resolveDavinciId(32);
    }

    @Override
    public int getAdWidth() {
        return UiHelper.getScreenWidth(this) - UiHelper.dpToPx(this, 44.0F);
    }

    public PrizeDialog(Context context) {
        super(context, R.style.CustomDialog);
        prizes = new ArrayList<>();
    }

    public final void setPrizes(List<PrizeInfo> prizes) {
        this.prizes.clear();
        this.prizes.addAll(prizes);
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public final Function0<Unit> loadAd() {
        return primaryAction;
    }

    public final void setPrimaryAction(Function0<Unit> primaryAction) {
        this.primaryAction = primaryAction;
    }

    public final void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public final Function0<Unit> getSecondaryAction() {
        return secondaryAction;
    }

    public final void setSecondaryAction(Function0<Unit> secondaryAction) {
        this.secondaryAction = secondaryAction;
    }

    @Override
    public void setupViews() {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_frag_task_prize);
        if (prizes.isEmpty()) {
            dismiss();
        } else {
            ImageView imgFragment = (ImageView) findViewById(R.id.img_fragment);
            if (null != imgFragment) {
                ImageLoaderKt.loadImage(imgFragment, prizes.get(0).getBigImg(), 0, 0, 0, false, false);
            }
            StringBuilder titleBuilder = new StringBuilder();
            titleBuilder.append(getContext().getString(R.string.frag_task_prize_title_prefix));
            for (PrizeInfo prize : prizes) {
                titleBuilder.append(prize.getPrizeName());
                titleBuilder.append(StringDecryptor.decode(""));
                titleBuilder.append((int) prize.getPrizeAmount());
                titleBuilder.append(getContext().getString(R.string.fragment_unit));
                titleBuilder.append(StringDecryptor.decode(""));
            }
            // Drop the trailing separator
            String title = StringUtils3.dropLast(titleBuilder.toString(), 1);

            int index = StringUtils3.indexOf(title, StringDecryptor.decode(""), 0, false, 6, null);

            if (index == -1) {
                TextView textTitle = (TextView) findViewById(R.id.text_title);
                textTitle.setText(title);
            } else {
                TextView textTitle = (TextView) findViewById(R.id.text_title);

                // Only the first separator is replaced
                textTitle.setText(StringUtils3.replaceRange(title, index, index + 1, StringDecryptor.decode("")).toString());
            }

            if (subtitle == null || subtitle.length() == 0) {
                TextView textSubtitle = (TextView) findViewById(R.id.text_subtitle);
                textSubtitle.setText(UiHelper.getStringOrNull(R.string.do_task_collect_more_fragment, new Object[0]));
            } else {
                TextView textSubtitle = (TextView) findViewById(R.id.text_subtitle);
                textSubtitle.setText(subtitle);
            }

            if (actionText == null || actionText.length() == 0) {
                RoundButton btnAction = (RoundButton) findViewById(R.id.btn_action);
                btnAction.setText(UiHelper.getStringOrNull(R.string.accept_fragments, new Object[0]));
            } else {
                RoundButton btnAction = (RoundButton) findViewById(R.id.btn_action);
                btnAction.setText(actionText);
            }
            ((RoundButton)findViewById(R.id.btn_action)).setOnClickListener(new PrimaryClickListener(this));
            if (secondaryText == null || secondaryText.length() == 0) {
                RoundButton btnSecondary = findViewById(R.id.btn_secondary_action);
                btnSecondary.setVisibility(View.GONE);
            } else {
                RoundButton btGSecondary = findViewById(R.id.btn_secondary_action);
                btGSecondary.setVisibility(View.VISIBLE);
                RoundButton btnAction = (RoundButton) findViewById(R.id.btn_secondary_action);
                btnAction.setText(secondaryText);
            }
            ((RoundButton)findViewById(R.id.btn_secondary_action)).setOnClickListener(new SecondaryClickListener(this));
        }
    }

    @Override
    public void show() {
        super.show();
        rotateView((ImageView) findViewById(R.id.img_bg));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        WindowManager.LayoutParams layoutParams = null;
        Window window2 = getWindow();
        if (window2 != null) {
            layoutParams = window2.getAttributes();
        }
        if (null != layoutParams) {
            layoutParams.gravity = Gravity.CENTER;
        }
        if (null != layoutParams) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (null != layoutParams) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setAttributes(layoutParams);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ImageView img_bg = (ImageView) findViewById(R.id.img_bg);
        if (img_bg != null) {
            img_bg.clearAnimation();
        }
    }

    private final void rotateView(View view) {

        if (view != null) {
            view.clearAnimation();
        }
        if (null != view) {
            RotateAnimation r = new RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f);
            r.setInterpolator(new LinearInterpolator());
            r.setDuration(2400L);
            r.setRepeatCount(-1);
            r.setRepeatMode(RotateAnimation.RESTART);
            view.startAnimation(r);
        }
    }

}
