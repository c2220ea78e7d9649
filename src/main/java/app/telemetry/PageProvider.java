package app.telemetry;

import androidx.fragment.app.Fragment;

public interface PageProvider {
    int getTabIndex();
    Fragment getFragment();
}
