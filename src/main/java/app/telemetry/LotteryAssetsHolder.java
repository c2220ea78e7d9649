/*
 * Singleton that gives every getAssets caller the same LotteryAssetsImpl, created once when the
 * class initialises.
 */
package app.telemetry;

// 资产持有者
public final class LotteryAssetsHolder {

    public static final LotteryAssetsHolder INSTANCE = new LotteryAssetsHolder();

    private static final LotteryAssetsImpl assets = new LotteryAssetsImpl();

    private LotteryAssetsHolder() {
    }

    public final LotteryAssets getAssets() {
        return assets;
    }

}
