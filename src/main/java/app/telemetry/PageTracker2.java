/*
 * Contract for the page tracker: registration with the application, page and fragment start, stop
 * and visibility hooks that time pages, listener registration, and getters for the current
 * activity, session id and page session id.
 */
package app.telemetry;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.daltedex.business.func.apptracer.PageType;

import java.util.Map;

public interface PageTracker2 {
    void register(Application context);

    void onFragmentStop(Fragment fragment, String name, Map<String, Object> extras);

    void onFragmentVisibilityChanged(Fragment fragment, String name, boolean visible);

    void recordPageStart(String name, PageType type);

    void recordPageEnd(String name, boolean needCheckActivity, PageType type, Map<String, Object> extras);

    void addListener(PageLifecycleListener listener);

    boolean isCurrentActivityEmpty();

    String getCurrentActivityName();

    String getSessionId();

    void renewPageSessionId();

    void onPageStart(String name);

    String getPageSessionId();

    void setPageType(String name, PageType type);
}
