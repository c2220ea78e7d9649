/*
 * Callback run when an embedded ad fails to load; it hides the holder's ad container with GONE so
 * the empty slot takes no layout space.
 */
package app.telemetry;

public final class AdFailListener implements AdMaterialManager.LoadFailCallback {
    AdFailListener(app.telemetry.AdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete() {
        //广告加载失败 隐藏广告容器
        holder.getAdContainer().setVisibility(android.view.View.GONE);
    }

    final AdViewHolder holder;

}
