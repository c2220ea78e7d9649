package app.telemetry;

import android.view.View;

public interface ContentViewProvider {
    View getContentView();
}
