// The app's own holder of its build's art, imported as shared.lib.core.util.AssetsProvider (a package no file declares).
package app.telemetry;

import com.norbefen.money.cn.R;

public final class AssetsProvider {
    public static final AssetsProvider INSTANCE = new AssetsProvider();
    private final Assets assets = new Assets();

    private AssetsProvider() {
    }

    public Assets getAssets() {
        return assets;
    }

    public static final class Assets {
        public int getLuckyWheelResId() {
            return R.drawable.ic_widget_luckywheel;
        }

        // The addresses of the build's two hosted pictures; this build names none.
        public String getEndpointA() {
            return "";
        }

        public String getEndpointB() {
            return "";
        }
    }
}
