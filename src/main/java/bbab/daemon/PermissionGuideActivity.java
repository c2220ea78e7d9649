package bbab.daemon;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.business.R;
import com.daltedex.business.bbase;

import java.util.Locale;

import app.telemetry.StringDecryptor;

public class PermissionGuideActivity extends Activity
{

    public static final String TAG = StringDecryptor.decode("");
    Intent launchIntent;
    private int pendingLayout = -1;
    private View.OnClickListener clickListener = new PermissionGuideClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent launch = getIntent().getParcelableExtra(StringDecryptor.decode(""));
        this.launchIntent = launch;
        if (launch == null)
        {
            return;
        }
        pendingLayout = launch.getIntExtra(StringDecryptor.decode(""), -1);
        if (pendingLayout == -1) return;
        setContentView(R.layout.activity_permission);
        ViewStub st = (ViewStub) findViewById(R.id.stub_import);
        st.setLayoutResource(pendingLayout);
        View inflatedView = st.inflate();
        findViewById(R.id.btn_setup).setOnClickListener(clickListener);
        findViewById(R.id.close).setOnClickListener(clickListener);
        if (pendingLayout == R.layout.dialog_pm_huawei_guide)
        {
            TextView desc = (TextView) inflatedView.findViewById(R.id.hw_guide_setup_2);
            desc.setText(String.format(Locale.getDefault(), getString(R.string.guide_huawei_setp_2),
                    getApplicationInfo().loadLabel(getPackageManager())));
        }
        if (pendingLayout == R.layout.dialog_pm_huawei_guide || pendingLayout == R.layout.dialog_pm_huawei_protect_app_guide)
        {
            try
            {
                PackageManager pm = getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
                ImageView iconIV = (ImageView) inflatedView.findViewById(R.id.app_icon);
                TextView appName = (TextView) inflatedView.findViewById(R.id.app_name);
                iconIV.setImageDrawable(packageInfo.applicationInfo.loadIcon(pm));
                appName.setText(getResources().getString(packageInfo.applicationInfo.labelRes));
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        bbase.usage().record(StringDecryptor.decode(""));
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }
}
