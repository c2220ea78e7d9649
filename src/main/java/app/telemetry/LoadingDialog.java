/*
 * Modal loading popup with a spinning background image and an optional message. showLoading opens
 * the window, starts the rotation and sets the text, and dismiss stops the rotation before
 * closing.
 */
package app.telemetry;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbefen.money.cn.common.R;

public final class LoadingDialog extends Dialog {
    private final android.content.Context context;
    private final ImageView loadingBg;
    private final android.widget.TextView loadingMsg;

    public LoadingDialog(android.content.Context context) {
        super(requireContext(context), R.style.MyDialog);
        this.context = context;
        setContentView(R.layout.base_dialog_loading);
        // Taps outside the popup do not close it.
        setCanceledOnTouchOutside(false);
        loadingBg = (ImageView) findViewById(R.id.img_loading_bg);
        loadingMsg = (android.widget.TextView) findViewById(R.id.tv_loading_msg);
    }

    // Validates the context before it reaches the Dialog constructor.
    private static android.content.Context requireContext(android.content.Context context) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        return context;
    }

    public final void showLoading(String loadingStr) {
        Preconditions2.checkNotNullParameter(loadingStr, StringDecryptor.decode(""));
        show();
        // The animation is loaded and restarted on every call, so showing the popup again restarts
        // the spin.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading_anim);
        if (animation != null) {
            ImageView imageView = loadingBg;
            if (imageView != null) {
                imageView.startAnimation(animation);
            }
        }
        // An empty message leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(loadingStr)) {
            android.widget.TextView textView = loadingMsg;
            if (textView != null) {
                textView.setText(loadingStr);
            }
        }
    }

    @Override
    public void dismiss() {
        // The animation is cleared only while the dialog is visible; super.dismiss runs either
        // way.
        if (isShowing()) {
            stopAnimation();
        }
        super.dismiss();
    }

    private final void stopAnimation() {
        ImageView imageView = loadingBg;
        if (imageView != null) {
            imageView.clearAnimation();
        }
    }
}
