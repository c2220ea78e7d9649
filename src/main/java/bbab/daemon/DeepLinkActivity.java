/*
 * A trampoline activity that opens a deep link in another app and, when the user returns, reports
 * whether a package is available to one of three handlers picked by the mode. start packs the
 * link, a source string, the mode's ordinal and a mute flag into extras. onCreate resolves and
 * launches the link once, and onResume ignores its first call and reports on the next. skipResume
 * is saved across recreation, so a restored instance does not skip a resume it has already passed.
 */
package bbab.daemon;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.daltedex.ads.naga.internal.AdBaseActivity;
import com.daltedex.ads.naga.internal.AdFileResult;
import com.daltedex.ads.naga.internal.AdMode;
import com.daltedex.ads.naga.internal.AdSource2;
import com.daltedex.ads.naga.internal.AdTaskRegistry;
import com.daltedex.ads.naga.internal.AdUtils;
import com.daltedex.ads.naga.internal.DownloadManager2;
import com.daltedex.ads.naga.internal.WorkerManager;

import java.util.Locale;

import app.telemetry.StringDecryptor;

/**
 * 负责唤起用户安装的app
 */
public class DeepLinkActivity extends AdBaseActivity {

    /**
     * True until the first onResume, which directly follows the launch in onCreate; the next
     * onResume means the user came back from the launched app.
     */
    public boolean skipResume = true;

    public static void start(Uri deepLink, String source, Context context, AdMode mode, boolean mute) {
        AdUtils.checkNotNull(deepLink);
        AdUtils.checkNotNull(context);
        Intent intent = new Intent(context, DeepLinkActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(StringDecryptor.decode(""), deepLink);
        intent.putExtra(StringDecryptor.decode(""), source);
        // Only the ordinal is stored and onResume rebuilds the mode with AdMode.values(), so
        // reordering that enum changes which handler receives the result.
        intent.putExtra(StringDecryptor.decode(""), mode.ordinal());
        intent.putExtra(StringDecryptor.decode(""), mute);
        AdUtils.launch(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The link is launched only on a fresh start; a recreated instance just restores
        // skipResume and waits for the user to return.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Uri uri = intent.getParcelableExtra(StringDecryptor.decode(""));
            AdUtils.checkNotNull(uri);
            Intent deepLinkIntent = AdUtils.resolveIntent(uri, this);
            // With no activity able to handle the link, the activity finishes right away, so no
            // result is reported.
            if (deepLinkIntent == null) {
                finish();
            } else {
                AdUtils.launch(this, deepLinkIntent);
            }
            overridePendingTransition(0,0);
        } else {
            skipResume = savedInstanceState.getBoolean(StringDecryptor.decode(""));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (skipResume) {
            skipResume = false;
        } else {
            Intent intent = getIntent();
            String packageName = intent.getStringExtra(StringDecryptor.decode(""));
            boolean available = AdUtils.isAvailable(packageName, this);
            AdFileResult result;
            // An available package gives a result built from a boolean extra; an unavailable one
            // gives a failed result tagged UNAVAILABLE that still carries the same boolean.
            if (available) {
                result = AdFileResult.of(intent.getBooleanExtra(StringDecryptor.decode(""), false));
            } else {
                boolean lastResult = intent.getBooleanExtra(StringDecryptor.decode(""), false);
                result = new AdFileResult(false, AdSource2.UNAVAILABLE, lastResult);
            }
            int modeId = intent.getIntExtra(StringDecryptor.decode(""), 0);
            AdMode mode = AdMode.values()[modeId];
            // Ordinal 0 goes to WorkerManager, 1 to DownloadManager2 and 2 to AdTaskRegistry; any
            // other mode reaches no handler, but the activity still finishes.
            switch (mode.ordinal()) {
                case 0:
                    WorkerManager.getInstance(this).start(packageName, result);
                    break;
                case 1:
                    DownloadManager2.getInstance(this).onActive(packageName, result);
                    break;
                case 2:
                    AdTaskRegistry.instance.handleInstall(packageName, result, this);
                    break;
            }
            String.format(Locale.US, StringDecryptor.decode(""),
                    available ? "" : StringDecryptor.decode(""));
            // Finishing with no exit animation keeps the trampoline out of sight, just as the zero
            // transition in onCreate does on entry.
            finish();
            overridePendingTransition(0,0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(StringDecryptor.decode(""), skipResume);
    }
}
