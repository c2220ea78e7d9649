/*
 * Wraps a ruler picker with a title, a unit label and a formatted value readout, all configured
 * from XML attributes. The constructor reads the ruler bounds, step and labels from the styled
 * attributes and hooks the ruler's change callback. refreshViews pushes the stored values into the
 * child views and the ruler each time the view is attached to a window. Each ruler change updates
 * rulerCurrent, rewrites the value text through decimalFormat and passes the value to the function
 * set with setOnValueChangedListener. Child views are found through findCachedView, which keeps
 * the lookups in a per-instance map.
 */
package com.norbefen.money.cn.health.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.widget.RuleView;

import java.text.DecimalFormat;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import kotlin.Unit;

public final class BMISetInfoView extends ConstraintLayout {
   private float rulerMax;
   private float rulerMin;
   /**
    * The selected ruler value; getValue returns this same field.
    */
   private float rulerCurrent;
   private float rulerUnitValue;
   private int rulerPerCount;
   private String rulerUnitText;
   private String rulerTitleName;
   private final DecimalFormat decimalFormat;
   /**
    * Null until setOnValueChangedListener is called, and while it is null no change is forwarded.
    */
   private Function1<? super Float, Unit> valueChangedListener;
   /**
    * Created lazily by findCachedView and maps view ids to the views found for them.
    */
   private HashMap viewCache;

   public final float getRulerMax() {
      return this.rulerMax;
   }

   /**
    * These setters only store the value. The ruler and labels read the fields only in
    * refreshViews, which runs on attach, so a change made while attached stays off screen until
    * the next attach.
    */
   public final void setRulerMax(float rulerMax) {
      this.rulerMax = rulerMax;
   }

   public final float getRulerMin() {
      return this.rulerMin;
   }

   public final void setRulerMin(float rulerMin) {
      this.rulerMin = rulerMin;
   }

   public final float getRulerCurrent() {
      return this.rulerCurrent;
   }

   public final void setRulerCurrent(float rulerCurrent) {
      this.rulerCurrent = rulerCurrent;
      // During construction the listener is still null, so storing the attribute default here
      // notifies no one.
      Function1<? super Float, Unit> listener = this.valueChangedListener;
      if (listener != null) {
         listener.invoke(rulerCurrent);
      }
   }

   public final float getRulerUnitValue() {
      return this.rulerUnitValue;
   }

   public final void setRulerUnitValue(float rulerUnitValue) {
      this.rulerUnitValue = rulerUnitValue;
   }

   public final int getRulerPerCount() {
      return this.rulerPerCount;
   }

   public final void setRulerPerCount(int rulerPerCount) {
      this.rulerPerCount = rulerPerCount;
   }

   public final String getRulerUnitText() {
      return this.rulerUnitText;
   }

   public final void setRulerUnitText(String rulerUnitText) {
      this.rulerUnitText = rulerUnitText;
   }

   public final String getRulerTitleName() {
      return this.rulerTitleName;
   }

   public final void setRulerTitleName(String rulerTitleName) {
      this.rulerTitleName = rulerTitleName;
   }

   private final void initAttributes(Context context, AttributeSet attrs) {
      // With a null context or null attrs nothing is inflated, so every findCachedView lookup
      // returns null and refreshViews has nothing to fill. The one-argument constructor takes this
      // path because it passes null attrs.
      if (context != null && attrs != null) {
         // Inflates with attachToRoot true, so the ruler and texts become children of this layout
         // before the lookups below.
         LayoutInflater.from(context).inflate(R.layout.view_bmi_info_set, (ViewGroup)this, true);
         TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BMISetInfoView);
         if (typedArray != null) {
            // Indices into the BMISetInfoView styleable are 0 current, 1 max, 2 min, 3 per-count,
            // 4 title, 5 unit text and 6 unit value. The defaults are 100 max, 0 min, 50 current,
            // 0.1 unit value and 10 per count.
            this.rulerMax = typedArray.getFloat(1, 100.0F);
            this.rulerMin = typedArray.getFloat(2, 0.0F);
            this.setRulerCurrent(typedArray.getFloat(0, 50.0F));
            this.rulerUnitValue = typedArray.getFloat(6, 0.1F);
            this.rulerPerCount = typedArray.getInteger(3, 10);
            // getString returns null for an absent attribute, and setText(null) in refreshViews
            // then shows empty text.
            this.rulerUnitText = typedArray.getString(5);
            this.rulerTitleName = typedArray.getString(4);
            // Recycled before the ruler is wired, so no read from typedArray may follow this line.
            typedArray.recycle();
            RuleView ruleView = (RuleView)this.findCachedView(R.id.ruler);
            if (ruleView != null) {
               RuleView.OnValueChangedListener listener = (RuleView.OnValueChangedListener)(new RuleView.OnValueChangedListener() {
                  @Override
                  public void onValueChanged(float value) {
                     // The value is stored first so that the text below formats the updated
                     // rulerCurrent.
                     BMISetInfoView.this.setRulerCurrent(value);
                     TextView valueText = (TextView)BMISetInfoView.this.findCachedView(R.id.text_value);
                     if (valueText != null) {
                        // Uses the same decimalFormat as refreshViews, so the readout looks the
                        // same after a drag as on attach.
                        valueText.setText((CharSequence)BMISetInfoView.access$getDecimalFormat$p(BMISetInfoView.this)
                              .format(Float.valueOf(BMISetInfoView.this.getRulerCurrent())));
                     }

                     Function1 changedListener = BMISetInfoView.access$getValueChangedListener$p(BMISetInfoView.this);
                     if (changedListener != null) {
                        changedListener.invoke(value);
                     }
                  }
               });
               ruleView.setOnValueChangedListener(listener);
            }

         }
      }
   }

   public final float getValue() {
      return this.rulerCurrent;
   }

   public final void setOnValueChangedListener(Function1<? super Float, Unit> listener) {
      Preconditions2.checkParameterIsNotNull(listener, StringDecryptor.decrypt(""));
      this.valueChangedListener = listener;
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Attaching is the only point at which the stored ruler settings reach the child views.
      this.refreshViews();
   }

   private final void refreshViews() {
      TextView titleText = (TextView)this.findCachedView(R.id.text_title);
      if (titleText != null) {
         titleText.setText((CharSequence)this.rulerTitleName);
      }

      TextView unitText = (TextView)this.findCachedView(R.id.metric_text);
      if (unitText != null) {
         unitText.setText((CharSequence)this.rulerUnitText);
      }

      TextView valueText = (TextView)this.findCachedView(R.id.text_value);
      if (valueText != null) {
         valueText.setText((CharSequence)this.decimalFormat.format(Float.valueOf(this.rulerCurrent)));
      }

      RuleView ruleView = (RuleView)this.findCachedView(R.id.ruler);
      if (ruleView != null) {
         // The values go in the order max, min, current, step, per-count. They are passed by
         // position, so swapping two floats here would still compile.
         ruleView.setValue(this.rulerMax, this.rulerMin, this.rulerCurrent, this.rulerUnitValue, this.rulerPerCount);
      }

   }

   // Caches looked-up views by id.
   public View findCachedView(int id) {
      // A lookup that finds nothing stores null, and the next call treats that as a miss and
      // searches again. A view that was found stays cached for the life of this instance.
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public BMISetInfoView(Context context) {
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }

   public BMISetInfoView(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   // Applies the default arguments selected by the mask.
   public BMISetInfoView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0. The one-argument
      // constructor passes 6 and gets both defaults; the two-argument one passes 4 and keeps its
      // attrs.
      this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public BMISetInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decrypt(""));
      // initAttributes runs before decimalFormat is assigned, so it must not read that field.
      this.initAttributes(context, attrs);
      this.decimalFormat = new DecimalFormat(StringDecryptor.decrypt(""));
   }

   /**
    * Static bridge through which the anonymous ruler listener reads the private format.
    */
   public static final DecimalFormat access$getDecimalFormat$p(BMISetInfoView view) {
      return view.decimalFormat;
   }

   /**
    * Static bridge through which the anonymous ruler listener reads the private listener field.
    */
   public static final Function1 access$getValueChangedListener$p(BMISetInfoView view) {
      return view.valueChangedListener;
   }
}
