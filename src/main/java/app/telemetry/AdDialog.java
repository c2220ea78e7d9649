/*
 * Full-screen dialog that requests one embedded ad after it is created and shows that ad inside
 * the layout's ad_view when it arrives. Subclasses build their views in setupViews and supply the
 * position key, the size and the container. onCreate sets up the window and then calls loadAd. The
 * load callback stores the material and then calls showAd, which reads the stored field. For this
 * reason the material must be set before showAd runs.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import com.daltedex.business.R;
import com.daltedex.business.bbase;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;

public abstract class AdDialog extends AppCompatDialog {
   private String adKey;
   private IEmbeddedMaterial embeddedMaterial;

   /**
    * Static bridges like this one let the anonymous load callback reach the private showAd and the
    * private material field.
    */
   public static final void showLoadedAd(AdDialog dialog, int adPosition) {
      dialog.showAd(adPosition);
   }

   public static final void setEmbeddedMaterial(AdDialog dialog, IEmbeddedMaterial material) {
      dialog.embeddedMaterial = material;
   }

   public abstract String getAdPositionKey();

   public abstract int getAdHeight();

   public abstract int getAdWidth();

   public abstract ViewGroup getAdContainer();

   public abstract void setupViews();

   /**
    * The key set here is replaced in onCreate by getAdPositionKey before any ad call reads it.
    */
   public AdDialog(Context context, int themeResId) {
      super(context, themeResId);
      this.adKey = StringDecryptor.decode("");
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setCanceledOnTouchOutside(false);
      Window window = this.getWindow();
      if (window != null) {
         // Value 1 is Window.FEATURE_NO_TITLE. It is requested before setupViews because Android
         // rejects feature requests once content has been set.
         window.requestFeature(1);
      }

      this.setupViews();
      Window dialogWindow = this.getWindow();
      if (dialogWindow != null) {
         // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
         dialogWindow.setLayout(-1, -1);
      }

      this.adKey = this.getAdPositionKey();
      this.loadAd();
   }

   private final void loadAd() {
      // Nothing loads unless getAdHeight returns a positive value, and that same value is then
      // passed on as the position.
      if (this.getAdHeight() > 0) {
         int adPosition = this.getAdHeight();
         bbase.cbl().caz(adPosition, this.adKey);
         if (this.getContext() != null) {
            int adWidth = this.getAdWidth();
            bbase.cbk().caz(adPosition, adWidth);
         }

         // A failed load goes to NoOpAdCallback, so showAd never runs and the container keeps
         // whatever visibility it had.
         AdMaterialManager.INSTANCE.loadEmbeddedMaterial(adPosition, this.adKey, (AdMaterialManager.EmbeddedMaterialCallback)(new AdMaterialManager.EmbeddedMaterialCallback() {
            @Override
            public void onEmbeddedLoaded(IEmbeddedMaterial material) {
               AdDialog.setEmbeddedMaterial(AdDialog.this, material);
               AdDialog.showLoadedAd(AdDialog.this, adPosition);
            }
         }), (AdMaterialManager.LoadFailCallback)(new NoOpAdCallback()));
      }

   }

   private final void showAd(int adPosition) {
      ViewGroup adView = (ViewGroup)this.findViewById(R.id.ad_view);
      // If the layout has no ad_view, the whole show step is skipped, including the container
      // reveal.
      if (adView != null) {
         AdMaterialManager.INSTANCE.showLotteryAd((ViewGroup)adView, this.embeddedMaterial);
         bbase.cbl().caz(adPosition, this.adKey, null);
         ViewGroup container = this.getAdContainer();
         if (container != null) {
            // Alpha 1 and then visibility 0 (VISIBLE) reveal the container only after the material
            // has been placed.
            container.setAlpha(1.0F);
         }

         container = this.getAdContainer();
         if (container != null) {
            container.setVisibility(0);
         }
      }

   }

}
