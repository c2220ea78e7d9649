package app.telemetry;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.daltedex.business.bbase;

public final class ContextHelper {

    public ContextHelper() {
    }

    public static final Context resolveContext(Fragment fragment) {
        Preconditions2.checkNotNullParameter(fragment, StringDecryptor.decode(""));
        if (fragment.isAdded()) {
            Context context = fragment.getContext();
            if (context != null) {
                return context;
            }
        }

        Application application = bbase.cbd();
        Preconditions2.checkNotNull(application, StringDecryptor.decode(""));
        return application;
    }
}
