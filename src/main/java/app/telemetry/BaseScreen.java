package app.telemetry;

import android.animation.Animator;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Base activity class with some common routines
 */
public abstract class BaseScreen extends LaunchActivity {
    private final HashSet<Animator> animators = new HashSet<>();

    public final HashSet<Animator> getAnimators() {
        return animators;
    }

    /**
     * Resets the configuration to defaults while the debug flag is on.
     */
    @Override
    public Resources getResources() {
        if (!DebugFlags2.accessor.isEnabled()) {
            Resources resources = super.getResources();
            Preconditions2.checkNotNull(resources, StringDecryptor.decode(""));
            return resources;
        } else {
            Resources resources = super.getResources();
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            try {
                Preconditions2.checkNotNull(resources, StringDecryptor.decode(""));
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Preconditions2.checkNotNull(resources, StringDecryptor.decode(""));
            return resources;
        }
    }

    @Override
    public void onDestroy() {
        for (Animator animator : animators) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animators.clear();
        super.onDestroy();
    }

    private HashMap viewCache;

    /**
     * Looks up a view by id and caches the result.
     */
    public View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
