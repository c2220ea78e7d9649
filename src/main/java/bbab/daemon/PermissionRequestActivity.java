package bbab.daemon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.UUID;

import app.telemetry.StringDecryptor;

public final class PermissionRequestActivity extends Activity
{

    private static HashMap<String, PermissionCallback> pendingCallbacks = new HashMap<>();

    private static final String EXTRA_PERMISSIONS = StringDecryptor.decode("");
    private static final String EXTRA_REQUEST_ID = StringDecryptor.decode("");

    public static void request(Context context, String[] permissions, PermissionCallback callback)
    {
        if (pendingCallbacks == null)
        {
            pendingCallbacks = new HashMap<>();
        }
        String requestId = UUID.randomUUID().toString();
        pendingCallbacks.put(requestId, callback);

        Intent intent = new Intent(context, PermissionRequestActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_REQUEST_ID, requestId);
        context.startActivity(intent);
    }

    private String requestId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        applyTransparentStatusBar(this);

        Intent intent = getIntent();
        String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
        requestId = intent.getStringExtra(EXTRA_REQUEST_ID);

        if (permissions == null || requestId == null || pendingCallbacks == null || pendingCallbacks.get(requestId) == null)
        {
            finish();
            return;
        }

        requestPermissions(permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if (requestId != null && pendingCallbacks != null && pendingCallbacks.get(requestId) != null)
        {
            pendingCallbacks.get(requestId).onResult(permissions);
        }

        finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (requestId != null && pendingCallbacks != null && pendingCallbacks.get(requestId) != null)
        {
            pendingCallbacks.remove(requestId);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private static void applyTransparentStatusBar(Activity activity)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public interface PermissionCallback
    {
        void onResult(String[] permissions);
    }
}
