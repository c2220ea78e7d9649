package bbab.daemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.daltedex.business.bbase;

import app.telemetry.ActivationManager2;
import app.telemetry.StringDecryptor;

public class NetworkChangeReceiver extends BroadcastReceiver
{
    public static void register(Context context)
    {
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecryptor.decode(""));
        try
        {
            context.registerReceiver(receiver, filter);
            bbase.log(StringDecryptor.decode(""));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecryptor.decode(""));
            if (null != manager)
            {
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable())
                {
                    bbase.log(StringDecryptor.decode("") + intent.getAction());
                    boolean isActive = ActivationManager2.isActivated(context);
                    bbase.log(StringDecryptor.decode("") + isActive);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
