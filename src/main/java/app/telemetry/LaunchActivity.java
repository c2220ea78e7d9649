package app.telemetry;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.daltedex.business.bbase;
import com.daltedex.business.func.lamech.BBaseLamechHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LaunchActivity extends AppCompatActivity {
    private static ArrayList<String> activityNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (shouldInterceptLaunch() && isDeclaredActivity()) {
            handleIntent(getIntent(), true);
        } else if (this instanceof IntentHandlerActivity) {
            handleIntent(getIntent(), true);
        }
        super.onCreate(savedInstanceState);
    }

    private boolean isDeclaredActivity() {
        if (activityNames == null) {
            activityNames = new ArrayList<>();
            Intent intent = new Intent(StringDecryptor.decode(""));
            intent.addCategory(StringDecryptor.decode(""));
            intent.setPackage(getPackageName());
            List<ResolveInfo> entries = getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo info : entries) {
                activityNames.add(info.activityInfo.name);
            }
            intent.removeCategory(StringDecryptor.decode(""));
            intent.addCategory(StringDecryptor.decode(""));
            entries = getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo info : entries) {
                activityNames.add(info.activityInfo.name);
            }
        }
        return activityNames.contains(getComponentName().getClassName());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (shouldInterceptLaunch() && isDeclaredActivity()) {
            handleIntent(getIntent(), false);
        } else if (this instanceof IntentHandlerActivity) {
            handleIntent(intent, false);
        }
    }

    private void handleIntent(final Intent intent, final boolean newInstance) {
        boolean qualify = PushIntentHandler.handleIntent(this, intent);
        if (bbase.getAccountConfig().getInit().isLamech()) {
            qualify = BBaseLamechHandler.handleIntent(this, intent) || qualify;
        }
        boolean launchIntent = isLaunchIntent(intent);
        if (qualify || launchIntent) {
            if (newInstance) {
                onLaunchIntercepted();
            }
        }
    }

    public boolean isLaunchIntent(Intent intent) {
        return false;
    }

    public boolean shouldInterceptLaunch() {
        return true;
    }

    public void onLaunchIntercepted() {
    }

    public Map<String, Object> getCustomParams() {
        return null;
    }
}
