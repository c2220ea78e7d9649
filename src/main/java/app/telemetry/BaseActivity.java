/*
 * Supplies a shared activity shell: onCreate installs a fixed base layout holding a toolbar and a
 * frame container, and the overridden setContentView inflates each subclass layout into that
 * container rather than replacing the whole window content. Up navigation goes through
 * onSupportNavigateUp, which either calls a listener registered with setNavigateUpListener or
 * finishes the activity. Subclasses should call setContentView only after super.onCreate, because
 * container is assigned there.
 */
package app.telemetry;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.daltedex.tpwebcomponent.R;

public class BaseActivity extends AppCompatActivity
{
    public Toolbar  toolbar;
    private FrameLayout container;
    private boolean showToolbar = true;
    private boolean useDefaultNavigation = true;
    View.OnClickListener navigateUpListener = null;

    @Override
    public void onCreate(Bundle bundle)
    {
        // Hardware acceleration is requested on the window before super.onCreate, so the flag is
        // in place before any view is created; on older API levels the step is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        
        super.onCreate(bundle);

        // The superclass version is called directly because this class's own override would
        // inflate into container, which is not assigned yet.
        super.setContentView(R.layout.webcomponent_base_activity_layout);
        toolbar = (Toolbar) findViewById(R.id.base_toolbar);
        container = (FrameLayout) findViewById(R.id.base_container);

        // Both flags are private and keep their initial value true within this class, so the
        // toolbar becomes the support action bar and the custom navigation click listener is not
        // attached here.
        if (this.showToolbar)
        {
            this.setSupportActionBar(this.toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            if (!useDefaultNavigation) {
                toolbar.setNavigationOnClickListener(new NavigateUpListener(this));
            }
        }
        else
        {
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setContentView(int layoutResId)
    {
        // The subclass layout becomes a child of the base container, leaving the toolbar above it
        // in place.
        getLayoutInflater().inflate(layoutResId, container, true);
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // With the toolbar shown, up navigation is always consumed here: a registered listener
        // gets onClick(null), so it must not rely on the view argument; without one the activity
        // finishes.
        if (this.showToolbar)
        {
            if (navigateUpListener != null)
            {
                navigateUpListener.onClick(null);
            }
            else
            {
                finish();
            }
            return true;
        }
        else
        {
            return super.onSupportNavigateUp();
        }
    }

    public void setNavigateUpListener(View.OnClickListener listener)
    {
        navigateUpListener = listener;
    }

    /**
     * Relies on the support action bar that onCreate installs, so call it only after onCreate has
     * run.
     */
    protected void setToolbarTitle(String title)
    {
        getSupportActionBar().setTitle(title);
    }
}
