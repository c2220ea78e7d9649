package app.telemetry;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.daltedex.business.base.AccountConfig;
import com.daltedex.business.bbase;

import java.util.HashMap;

public class ExitFlow extends BaseMaterial {
    private boolean shown;
    private ExitFlow.FragmentProvider fragmentProvider;
    private static ExitFlow instance;
    private long delayMillis = 1500;
    private static Handler handler = new Handler();

    private ExitFlow() {
    }

    public static ExitFlow getInstance() {
        if (instance == null) {
            synchronized (ExitFlow.class) {
                if (instance == null) {
                    instance = new ExitFlow();
                }
            }
        }
        return instance;
    }

    @Override
    public AccountConfig.MaterialBean getMaterial2() {
        if (material == null) {
            if (bbase.cba().getMaterial() != null && bbase.cba().getMaterial().getExit() != null) {
                material = bbase.cba().getMaterial().getExit();
            } else {
                material = new AccountConfig.MaterialBean();
                material.setType(StringDecryptor.decrypt(""));
            }
        }
        return material;
    }

    @Override
    public HashMap<String, Object> getExtras() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        if (bbase.cbr().cay().cbk()) {
            map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        } else {
            map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
        if (extras != null) {
            map.putAll(extras);
        }
        return map;
    }


    @Override
    public void loadMaterial(int delay) {
        handler.removeCallbacks(hideRunnable);
        super.loadMaterial(delay);
    }

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isPopupAvailable()) {
                load();
            }
        }
    };

    public void showDelayed(long delay) {
        handler.postDelayed(hideRunnable, delay);
    }



    public void reportActivation() {
        int davinciId = getMaterial2().getDavinciId();
        bbase.cbl().caz(davinciId, getExtras());
        String s = getState();
        String key = DeviceInfo4.md5Hex(bbase.cca() + StringDecryptor.decrypt("") + System.currentTimeMillis());
        if (StringDecryptor.decrypt("").equals(s)) {
            bbase.cbl().caz(davinciId, getExtras(), key);
        }
    }


    public Fragment getFragment() {
        if (fragmentProvider != null) {
            return fragmentProvider.createFragment();
        }
        return null;
    }


    public long getDelayMillis() {
        return delayMillis;
    }


    public boolean isShown() {
        return shown;
    }


    public interface FragmentProvider {
        Fragment createFragment();
    }
}
