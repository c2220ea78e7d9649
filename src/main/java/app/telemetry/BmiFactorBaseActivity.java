/*
 * Base for a screen anchored to the bottom of the window, where a body value is picked on a ruler
 * and saved as an SMBMI. The constructor wires a BmiBridge over a fresh StatureRecordSaver.
 * onCreate builds the views and then has the bridge push the stored value into this screen through
 * setBmi. The close and save buttons get CloseClickListener and SaveClickListener. Subclasses say
 * whether the screen is the declared one, supply the ruler's starting value and persist the result
 * in saveBmi.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.recording.model.bean.SMBMI;

import java.util.HashMap;

public abstract class BmiFactorBaseActivity extends BaseScreen implements BmiContract.BmiHolder {
   private BmiContract.BmiListener presenter;
   private RulerValuePicker ruler;
   private HashMap viewCache;
   private SMBMI bmi;

   public BmiFactorBaseActivity() {
      // With bit 2 set, the bridge ignores the null storage passed below and creates a new
      // StatureRecordSaver, so each instance of this screen gets its own store.
      final int mask = 2;
      final DefaultConstructorMarker marker = null;
      this.presenter = (BmiContract.BmiListener)(new BmiBridge((BmiContract.BmiHolder)this, (BmiSource)null, mask, marker));
   }


   protected final RulerValuePicker getRuler() {
      return this.ruler;
   }

   protected final void setSelectedBmi(SMBMI bmi) {
      this.bmi = bmi;
   }

   protected final SMBMI getSelectedBmi() {
      return this.bmi;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // 80 is Gravity.BOTTOM, so the window sits at the bottom of the screen.
      this.getWindow().setGravity(80);
      this.setContentView(R.layout.set_weight_height_target_weight);
      // The views are built first; only then does the bridge hand the stored value to this holder.
      this.initViews();
      BmiContract.BmiListener listener = this.presenter;
      if (listener != null) {
         listener.onDismiss();
      }

   }

   @Override
   public void finish() {
      super.finish();
      // The slide animation runs whenever the screen closes, including through the close
      // listener's closeBody.
      this.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
   }

   private final void initViews() {
      Window window = this.getWindow();
      Checks.checkNotNullValue(window, StringDecryptor.decode(""));
      android.view.WindowManager.LayoutParams params = window.getAttributes();
      // -1 is MATCH_PARENT, so the window spans the full width.
      params.width = -1;
      ((ImageView)this.findView(R.id.btn_close)).setOnClickListener((View.OnClickListener)(new CloseClickListener(this)));
      ((TextView)this.findView(R.id.btn_record)).setOnClickListener((View.OnClickListener)(new SaveClickListener(this)));
      Object pickerCompanion = RulerValuePicker.Companion;
      View infoView = this.findView(R.id.info_set_no_unit);
      Checks.checkNotNullValue(infoView, StringDecryptor.decode(""));
      Context context = (Context)this;
      boolean declared = this.isDeclaredActivity();
      int currentValue = this.getCurrentValue();
      // The ruler is built over the info view using values from the subclass; getRuler returns
      // null until onCreate has run.
      this.ruler = new RulerValuePicker(infoView, context, declared, currentValue);
   }

   @Override
   public View findView(int id) {
      // The cache map is created lazily. A miss calls findViewById and stores the result, but a
      // stored null reads back as a miss, so a missing id is looked up again on every call.
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(id);
      View view = cached;
      if (cached == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public abstract void saveBmi(SMBMI bmi);

   public abstract boolean isDeclaredActivity();

   public abstract int getCurrentValue();

   /**
    * Static accessor that lets SaveClickListener reach the private presenter.
    */
   public static final BmiContract.BmiListener getPresenter(BmiFactorBaseActivity activity) {
      return activity.presenter;
   }
}
