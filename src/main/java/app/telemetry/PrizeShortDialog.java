package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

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

import androidx.core.view.ViewKt;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.fragtask.api.bean.MyPrize;
import com.norbefen.money.cn.utils.ABTest;
import com.norbefen.money.cn.widget.round.RoundButton;

public final class PrizeShortDialog extends AdDialog {

    public static final Factory FACTORY = new Factory(null);

    private final MyPrize prize;
    private final String buttonText;
    private final Function0<Unit> primaryAction;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final PrizeShortDialog create(Context context, MyPrize prize, String buttonText, Function0<Unit> primaryAction) {
            PrizeShortDialog dialog = new PrizeShortDialog(context, prize, buttonText, primaryAction);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return dialog;
        }
    }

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

    public PrizeShortDialog(Context context, MyPrize prize, String buttonText, Function0<Unit> primaryAction) {
        super(context, R.style.CustomDialog);
        this.prize = prize;
        this.buttonText = buttonText;
        this.primaryAction = primaryAction;
    }

    @Override
    public void setupViews() {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_frag_task_prize_short);

        ImageView imgFragment = (ImageView) findViewById(R.id.img_fragment);
        if (imgFragment != null) {
            String bigImg = prize.getBigImg();
            if (null == bigImg) {
                bigImg = prize.getSmallImg();
            }
            ImageLoaderKt.loadImage(imgFragment, bigImg, 0, 0, 0, false, false);
        }
        TextView textTitle = (TextView) findViewById(R.id.text_title);
        if (textTitle != null) {
            String titleText = prize.getPrizeName() + getContext().getString(R.string.str_frag_short);

            textTitle.setText(titleText);
        }
        TextView textSubtitle = (TextView) findViewById(R.id.text_subtitle);
        if (textSubtitle != null) {
            String subtitleText = getContext().getString(R.string.frag_task_prize_short_sub, prize.getProgress().getRemaining(), prize.getPrizeName());
            textSubtitle.setText(subtitleText);
        }

        if (buttonText == null || buttonText.length() == 0) {
            // hold default text, do nothing
        } else {
            RoundButton btnAction = (RoundButton) findViewById(R.id.btn_action);
            if (btnAction != null) {
                btnAction.setText(buttonText);
            }
        }
        RoundButton btnAction = (RoundButton) findViewById(R.id.btn_action);
        if (null != btnAction) {
            btnAction.setOnClickListener(new ShortPrimaryClickListener(this));
        }

        ImageView imgBtnClose = (ImageView)findViewById(R.id.img_btn_close);
        if(imgBtnClose != null){
            ViewKt.setVisible(imgBtnClose, ABTest.INSTANCE.isPrizeShortDialogGuideEnabled());
        }
        ImageView imgCloase = (ImageView) findViewById(R.id.img_btn_close);
        if (null != imgCloase) {
            imgCloase.setOnClickListener(new CloseClickListener(this));
        }
    }

    public final Function0<Unit> loadAd() {
        return primaryAction;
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
