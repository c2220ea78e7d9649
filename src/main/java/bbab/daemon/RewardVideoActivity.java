package bbab.daemon;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.daltedex.ads.naga.RewardedVideoAd;
import com.daltedex.ads.naga.internal.bc;
import com.daltedex.ads.naga.internal.dc;
import com.daltedex.ads.naga.internal.eb;
import com.daltedex.ads.naga.internal.fb;
import com.daltedex.ads.naga.internal.i4;
import com.daltedex.ads.naga.internal.j4;
import com.daltedex.ads.naga.internal.jc;
import com.daltedex.ads.naga.internal.q7;
import com.daltedex.ads.naga.internal.r7;
import com.daltedex.ads.naga.internal.t7;
import com.daltedex.ads.naga.internal.u3;
import com.daltedex.ads.naga.internal.u7;
import com.daltedex.ads.naga.internal.v7;
import com.daltedex.ads.naga.internal.z0;

import app.telemetry.StringDecryptor;

/**
 * Activity which displays video ads.
 */
public class RewardVideoActivity extends AppCompatActivity implements t7, u3.b {
    public i4 adView;
    public dc adData;
    public u7 adWrapper;
    public boolean videoFinished;

    public static void launch(Context context, dc adItem) {
        if (adItem != null) {
            String tfv = String.valueOf(SystemClock.elapsedRealtime());
            adItem.a(StringDecryptor.decode(""), tfv);
        }
        pendingAd = adItem;
        final Intent intent = new Intent(context, RewardVideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static dc pendingAd;

    @Override
    public void b(boolean filled) {
        r7 notifier = new r7(this, adWrapper);
        final dc adData = this.adData;
        long requestTimeStamp = System.currentTimeMillis();
        if (adData == null) {
            return;
        }
        final eb adData3 = adData.b;
        if (adData3 == null) {
            return;
        }
        final fb info = adData3.f;
        if (info == null) {
            return;
        }
        if (adData.c != null && adData.c.l > 0 && !TextUtils.isEmpty(adData.c.m)) {
            notifier.b = adData.c.l;
            notifier.c = adData.c.m;
        } else {
            notifier.b = info.g;
            notifier.c = info.f;
        }
        if (!filled) {
            notifier.a(false, notifier.c, notifier.b);
            return;
        }
        if (info.e < 1) {
            z0.a.execute(new q7(notifier, adData, requestTimeStamp));
        } else {
            notifier.a(true, notifier.c, notifier.b);
            if (info.e == 1) {
                z0.a.execute(new q7(notifier, adData, requestTimeStamp));
            }
        }
    }

    @Override
    public void c() {
        u7 holder = adWrapper;
        if (holder != null) {
            holder.c();
        }
    }

    // Hide the title bar for this Activity and turn on the window flag for
    // fullscreen.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        adData = pendingAd;
        pendingAd = null;
        if (adData == null || adData.b == null || adData.b.f == null || !(adData
            .f instanceof u7)) {
            bc code = bc.y;
            jc.a().a(100, code, adData);
            handleFailure(code);
            return;
        }
        if (adData.b.f.z == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        {
            String tfv = String.valueOf(SystemClock.elapsedRealtime());
            adData.a(StringDecryptor.decode(""), tfv);
        }
        adWrapper = (u7) adData.f;
        adData.f = this;
        new u3(this).a(this, adData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.e();
        }
        if (adData != null) {
            adData.f = null;
        }
    }

    // Handles the user pressing the hardware back button. It is ignored
    // until the video has finished.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!videoFinished) {
                return true;
            }
            u7 adWrapper = this.adWrapper;
            if (adWrapper != null && adWrapper.a != null) {
                adWrapper.a.onAdDismiss();
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    // following methods implement the ad event and presenter listener interfaces

    @Override
    public void a(j4 result) {
        adView = (v7) result.getView();
        setContentView(adView);
    }

    @Override
    public void onVideoError() {
        u7 adWrapper = this.adWrapper;
        if (adWrapper != null && adWrapper.a != null) {
            adWrapper.a.onVideoError();
        }
    }

    @Override
    public void a(bc errorCode) {
        handleFailure(errorCode);
    }

    @Override
    public void b() {
        u7 adWrapper = this.adWrapper;
        if (adWrapper != null && adWrapper.a != null) {
            adWrapper.a.onAdExposed();
        }
    }

    @Override
    public void a(boolean completed) {
        videoFinished = true;
        u7 adWrapper = this.adWrapper;
        if (adWrapper != null && completed && adWrapper.a != null) {
            adWrapper.a.onVideoComplete();
        }
    }

    @Override
    public void a() {
        u7 adWrapper = this.adWrapper;
        if (adWrapper != null && adWrapper.a != null) {
            adWrapper.a.onAdDismiss();
        }
        finish();
    }

    public void handleFailure(bc errorCode) {
        u7 adWrapper = this.adWrapper;
        if (adWrapper != null) {
            StringDecryptor.decode("");
            int code = errorCode.a;
            StringDecryptor.decode("");
            String message = errorCode.b;
            RewardedVideoAd.AdListener listener = adWrapper.a;
            if (listener != null) {
                listener.onAdDismiss();
            }
        }
        finish();
    }
}
