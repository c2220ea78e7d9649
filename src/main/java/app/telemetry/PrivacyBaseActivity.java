/*
 * Gives a PreferenceActivity AppCompat behaviour by creating one AppCompatDelegate lazily and
 * forwarding lifecycle, content-view, title, menu-inflater and configuration calls to it. onCreate
 * must install the delegate's view factory and call the delegate's onCreate before the framework
 * onCreate. The later lifecycle hooks call super first and then the delegate. onPostCreate also
 * removes the preference list's dividers and padding.
 */
package app.telemetry;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ActionMode;

/**
 * PreferenceActivity that forwards its lifecycle and content calls to an AppCompat delegate.
 */
public abstract class PrivacyBaseActivity extends PreferenceActivity implements AppCompatCallback {

    private AppCompatDelegate delegate;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The hardware-acceleration window flag is only added on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        // Window features must be requested before any content is set, so this comes before the
        // delegate and super onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // AppCompatDelegate requires installViewFactory before super.onCreate, so AppCompat
        // widgets are substituted when layouts are inflated.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private AppCompatDelegate getDelegate() {
        // The delegate is created on first use and reused afterwards; every override goes through
        // this getter, so none of them sees a null delegate.
        if (null == delegate) {
            delegate = AppCompatDelegate.create(this, this);
        }
        return delegate;
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
        final ListView listView = getListView();
        if (null != listView) {
            listView.setDivider(null);
            // With no divider and a divider height of 0, rows sit with no gap between them, and
            // zero padding lets items reach the list edges.
            listView.setDividerHeight(0);
            listView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void setContentView(final int layoutResID) {
        // Content goes through the delegate, so it is placed inside AppCompat's decor and not the
        // framework's.
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(final View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void addContentView(final View view, final ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onTitleChanged(final CharSequence title, final int color) {
        super.onTitleChanged(title, color);
        getDelegate().setTitle(title);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    public ActionMode onWindowStartingSupportActionMode(
            final ActionMode.Callback callback) {
        // Returning null leaves the delegate to start its default action mode.
        return null;
    }

    @Override
    public void onSupportActionModeStarted(final ActionMode mode) {

    }

    @Override
    public void onSupportActionModeFinished(final ActionMode mode) {

    }

}
