package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.daltedex.business.bbase;
import com.eldedor.android.mediation.api.IIncentiveMaterial;
import com.eldedor.android.mediation.api.IIncentiveMaterialListener;
import com.eldedor.android.mediation.api.MaterialRequestType;
import com.eldedor.android.mediation.api.OnMaterialClickListener;
import com.eldedor.android.mediation.api.OnMaterialCloseListener;
import com.eldedor.android.mediation.api.OnMaterialShownListener;

import java.util.Map;

public final class IncentiveMaterialWrapper implements IIncentiveMaterial {

   private OnMaterialCloseListener closeListener;

   private final Handler handler;

   private IIncentiveMaterialListener listener;

   private final IIncentiveMaterial material;

   private final boolean showToast;

   public IncentiveMaterialWrapper(IIncentiveMaterial material, boolean showToast) {
      this.material = material;
      this.showToast = showToast;
      this.handler = new Handler(Looper.getMainLooper());
   }

   public IncentiveMaterialWrapper(IIncentiveMaterial material, boolean showToast, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? (IIncentiveMaterial)null : material, (mask & 2) != 0 ? DebugSettings.isEnabled() : showToast);
   }

   public IncentiveMaterialWrapper() {
      this(null, false, 3, null);
   }

   @Override
   public int getMaterialType() {
      IIncentiveMaterial current = this.material;
      return current != null ? current.getMaterialType() : 0;
   }

   @Override
   public String getLineItemId() {
      IIncentiveMaterial current = this.material;
      if (current != null) {
         String lineItemId = current.getLineItemId();
         if (lineItemId != null) {
            return lineItemId;
         }
      }

      return "";
   }

   @Override
   public MaterialRequestType getRequestType() {
      IIncentiveMaterial current = this.material;
      if (current != null) {
         MaterialRequestType requestType = current.getRequestType();
         if (requestType != null) {
            return requestType;
         }
      }

      return MaterialRequestType.REAL_TIME;
   }

   @Override
   public void destroy() {
      this.handler.removeCallbacksAndMessages((Object)null);
      IIncentiveMaterial current = this.material;
      if (current != null) {
         current.destroy();
      }

   }

   public static final OnMaterialCloseListener getCloseListener(IncentiveMaterialWrapper wrapper) {
      return wrapper.closeListener;
   }

   public static final IIncentiveMaterialListener getListener(IncentiveMaterialWrapper wrapper) {
      return wrapper.listener;
   }

   @Override
   public boolean show(Context context) {
      Context target = context;
      if (context == null) {
         target = (Context)bbase.cbd();
      }

      if (this.showToast && DebugDetector.INSTANCE.hasDebugFlags()) {
         Toast.makeText(target, (CharSequence)StringDecryptor.decode(""), 0).show();
      }

      // Reports a reward and a dismissal shortly afterwards
      this.handler.postDelayed((Runnable)(new Runnable() {
         @Override
         public final void run() {
            IIncentiveMaterialListener rewardListener = IncentiveMaterialWrapper.getListener(IncentiveMaterialWrapper.this);
            if (rewardListener != null) {
               rewardListener.onRewarded(1.0F, "");
            }

            IIncentiveMaterialListener dismissListener = IncentiveMaterialWrapper.getListener(IncentiveMaterialWrapper.this);
            if (dismissListener != null) {
               dismissListener.onDismissed();
            }

            OnMaterialCloseListener closeListener = IncentiveMaterialWrapper.getCloseListener(IncentiveMaterialWrapper.this);
            if (closeListener != null) {
               closeListener.onMaterialClose();
            }

         }
      }), 300L);
      return true;
   }

   @Override
   public void setOnMaterialClickListener(OnMaterialClickListener clickListener) {
      IIncentiveMaterial current = this.material;
      if (current != null) {
         current.setOnMaterialClickListener(clickListener);
      }

   }

   @Override
   public boolean isExpired() {
      IIncentiveMaterial current = this.material;
      return current != null ? current.isExpired() : false;
   }

   @Override
   public void onShown() {
      IIncentiveMaterial current = this.material;
      if (current != null) {
         current.onShown();
      }

   }

   @Override
   public void setSSPExtras(Map<String, Object> extras) {
      IIncentiveMaterial current = this.material;
      if (current != null) {
         current.setSSPExtras(extras);
      }

   }

   @Override
   public void setIncentiveMaterialListener(IIncentiveMaterialListener listener) {
      this.listener = listener;
      IIncentiveMaterial current = this.material;
      if (current != null) {
         current.setIncentiveMaterialListener(listener);
      }

   }

   @Override
   public int getMediationSpace() {
      IIncentiveMaterial current = this.material;
      return current != null ? current.getMediationSpace() : 0;
   }

   @Override
   public long getRequestTime() {
      IIncentiveMaterial current = this.material;
      return current != null ? current.getRequestTime() : 0L;
   }

   @Override
   public void setOnMaterialCloseListener(OnMaterialCloseListener closeListener) {
      this.closeListener = closeListener;
      IIncentiveMaterial current = this.material;
      if (current != null) {
         current.setOnMaterialCloseListener(closeListener);
      }

   }

   @Override
   public void setOnMaterialShownListener(OnMaterialShownListener shownListener) {
      IIncentiveMaterial current = this.material;
      if (current != null) {
         current.setOnMaterialShownListener(shownListener);
      }

   }

   @Override
   public boolean isInteractionMaterial() {
      IIncentiveMaterial current = this.material;
      return current != null ? current.isInteractionMaterial() : false;
   }
}
