/*
 * Drives a RuleView and three TextViews inside a given root view to pick a value in one of two
 * modes, kg/lb (metric true) or cm/ft, keeping a metric and an imperial value in step. setState
 * loads values and calls refreshRuler, which sets the ruler's range, clamped value and unit label
 * for the unit in use. Each ruler change returns through onRuleValueChanged to updateValueText,
 * which stores the picked value, derives the other unit and formats the display. In kg/lb mode the
 * metric value is kept in tenths and divided by 10 for display and in getState. Any view may be
 * absent; every use is null-checked.
 */
package app.telemetry;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.widget.RuleView;

import java.util.Arrays;

public final class RulerValuePicker implements RulerContract {

   /**
    * Label pairs: index 0 for the metric unit, index 1 for the imperial unit.
    */
   private static final Integer[] KG_LB_LABELS = new Integer[]{
         Integer.valueOf(R.string.guide_kg), Integer.valueOf(R.string.guide_lb)
   };
   private static final Integer[] CM_FT_LABELS = new Integer[]{
         Integer.valueOf(R.string.guide_cm), Integer.valueOf(R.string.guide_ft)
   };

   private Context context;
   /**
    * Selects the kg/lb or cm/ft pair; distinct from metricSelected, which selects the unit shown
    * within that pair.
    */
   private final boolean metric;
   private final int titleResId;
   private float metricValue;
   private float imperialValue;
   private float maxValue;
   private float minValue;
   private boolean metricSelected;

   private RuleView ruleView;
   private TextView unitText;
   private TextView valueText;
   private TextView titleText;

   public static final RulerValuePicker.Companion Companion = new RulerValuePicker.Companion((DefaultConstructorMarker) null);

   public RulerValuePicker(View rootView, Context ctx, boolean metric, int titleResId) {
      Preconditions2.checkNotNull(rootView, StringDecryptor.decode(""));
      Preconditions2.checkNotNull(ctx, StringDecryptor.decode(""));
      this.context = ctx;
      this.metric = metric;
      this.titleResId = titleResId;
      // Provisional range, overwritten at the end of the constructor once the mode is known.
      this.maxValue = 4000.0F;
      this.minValue = 300.0F;
      this.metricSelected = true;

      // Bind Views
      RuleView ruleView = (RuleView) rootView.findViewById(com.happy.walk.health.money.R.id.aec);
      this.ruleView = ruleView;
      this.valueText = (TextView) rootView.findViewById(com.happy.walk.health.money.R.id.aq5);
      this.titleText = (TextView) rootView.findViewById(com.happy.walk.health.money.R.id.apt);
      this.unitText = (TextView) rootView.findViewById(com.happy.walk.health.money.R.id.b0k);

      // Display title
      if (this.titleText != null) {
         this.titleText.setText(this.titleResId);
      }

      // Every ruler change routes through onRuleValueChanged to updateValueText.
      if (ruleView != null) {
         ruleView.setOnValueChangedListener((RuleView.OnValueChangedListener) (new RuleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(float value) {
                RulerValuePicker.onRuleValueChanged(RulerValuePicker.this, value);
            }
         }));
      }

      // Determine range based on metric/imperial
      if (this.metric) {
         // 300–4000 are tenths, shown as 30.0–400.0; the cm/ft mode uses 120–220 directly.
         this.maxValue = 4000.0F;
         this.minValue = 300.0F;
      } else {
         this.maxValue = 220.0F;
         this.minValue = 120.0F;
      }
   }

   private final void setMetricValue(float value) {
      this.metricValue = UnitUtils.roundToOneDecimal(value);
   }

   private final void setImperialValue(float value) {
      this.imperialValue = UnitUtils.roundToOneDecimal(value);
   }

   /**
    * Chooses the range, value and label for the current mode and unit. Imperial bounds are
    * converted and rounded from the metric ones, and the stored value is clamped into them, so an
    * out-of-range value lands on the nearest end. Only setState calls this.
    */
   private final void refreshRuler() {
      float newMax = this.maxValue;
      float newMin = this.minValue;
      float max;
      float min;

      if (this.metric) {
         if (this.metricSelected) {
            RuleView rulerView = this.ruleView;
            if (rulerView != null) {
               float valueToSet = clampValue(newMin, newMax, this.metricValue);
               rulerView.setValue(newMin, newMax, valueToSet, 1.0F, 10);
            }

            if (this.unitText != null) {
               this.unitText.setText(KG_LB_LABELS[0]);
            }
         } else {
            // Bounds are divided by 10 before kgToLb because the range is stored in tenths.
            max = (float) Math.round(UnitUtils.kgToLb(newMax / 10.0F));
            min = (float) Math.round(UnitUtils.kgToLb(newMin / 10.0F));
            RuleView rulerView = this.ruleView;
            if (rulerView != null) {
               float valueToSet = clampValue(min, max, this.imperialValue);
               rulerView.setValue(min, max, valueToSet, 1.0F, 10);
            }

            if (this.unitText != null) {
               this.unitText.setText(KG_LB_LABELS[1]);
            }
         }

         RuleView rulerView = this.ruleView;
         if (rulerView != null) {
            // Receives the negated flag here but the plain flag in the cm/ft branch.
            rulerView.setUnitPrecision(!this.metricSelected);
         }
      } else {
         if (this.metricSelected) {
            RuleView rulerView = this.ruleView;
            if (rulerView != null) {
               float valueToSet = clampValue(newMin, newMax, this.metricValue);
               rulerView.setValue(newMin, newMax, valueToSet, 1.0F, 10);
            }

            if (this.unitText != null) {
               this.unitText.setText(CM_FT_LABELS[0]);
            }
         } else {
            // Uses undivided cm bounds; this ruler's last argument is 12 instead of 10.
            max = (float) Math.round(UnitUtils.cmToInch(newMax));
            min = (float) Math.round(UnitUtils.cmToInch(newMin));
            RuleView rulerView = this.ruleView;
            if (rulerView != null) {
               float valueToSet = clampValue(min, max, this.imperialValue);
               rulerView.setValue(min, max, valueToSet, 1.0F, 12);
            }

            if (this.unitText != null) {
               this.unitText.setText(CM_FT_LABELS[1]);
            }
         }

         RuleView rulerView = this.ruleView;
         if (rulerView != null) {
            rulerView.setUnitPrecision(this.metricSelected);
         }
      }
   }

   /**
    * value is in the unit currently shown. It is stored rounded to one decimal, then converted
    * through UnitUtils to the other unit. Example: in kg/lb mode with the metric unit shown, 655
    * is stored and 65.5 is formatted.
    */
   private final void updateValueText(float value) {
      StringCompanionObject instance;
      String formatted;
      if (this.metric) {
         if (this.metricSelected) {
            this.setMetricValue(value);
            this.setImperialValue(UnitUtils.kgToLb(this.metricValue / 10.0F));
            if (this.valueText != null) {
               instance = StringCompanionObject.INSTANCE;
               formatted = String.format(
                     StringDecryptor.decode(""),
                     Arrays.copyOf(new Object[]{this.metricValue / 10.0F}, 1));
               Preconditions2.checkExpressionNotNull(formatted, StringDecryptor.decode(""));
               this.valueText.setText((CharSequence) formatted);
            }
         } else {
            this.setImperialValue(value);
            // Multiplied by 10 to keep the metric value in tenths.
            this.setMetricValue(UnitUtils.lbToKg(this.imperialValue) * 10.0F);
            if (this.valueText != null) {
               this.valueText.setText((CharSequence) String.valueOf(Math.round(value)));
            }
         }
      } else if (this.metricSelected) {
         this.setMetricValue(value);
         this.setImperialValue(UnitUtils.cmToInch(this.metricValue));
         if (this.valueText != null) {
            this.valueText.setText((CharSequence) String.valueOf(Math.round(value)));
         }
      } else {
         this.setImperialValue(value);
         this.setMetricValue(UnitUtils.inchToCm(this.imperialValue));
         if (this.valueText != null) {
            instance = StringCompanionObject.INSTANCE;
            // Feet and inches are both derived from the converted metric value, not from the
            // picked value itself.
            formatted = String.format(
                  StringDecryptor.decode(""),
                  Arrays.copyOf(new Object[]{UnitUtils.cmToFeet(this.metricValue),
                        UnitUtils.cmToInchRemainder(this.metricValue)}, 2));
            Preconditions2.checkExpressionNotNull(formatted, StringDecryptor.decode(""));
            this.valueText.setText((CharSequence) formatted);
         }
      }
   }

   /**
    * Without a RuleView, fixed defaults (60 or 170) are returned; otherwise kg/lb mode divides the
    * stored tenths back by 10.
    */
   @Override
   public RulerContract.RulerState getState() {
      if (this.ruleView == null) {
         if (this.metric) {
            return new RulerContract.RulerState(this.metricSelected, (float) 60,
                  UnitUtils.cmToInch(60.0F));
         } else {
            return new RulerContract.RulerState(this.metricSelected, (float) 170,
                  UnitUtils.cmToInch(170.0F));
         }
      } else {
         return this.metric ? new RulerContract.RulerState(this.metricSelected, this.metricValue / 10.0F, this.imperialValue) : new RulerContract.RulerState(this.metricSelected, this.metricValue, this.imperialValue);
      }
   }

   /**
    * A metricInput below 1, such as 0, is replaced by the defaults 600 tenths or 170. Otherwise
    * kg/lb input is scaled to tenths, so 65.5 becomes 655. The ruler shows nothing until this is
    * called.
    */
   @Override
   public void setState(float metricInput, float imperialInput, boolean metricSelected) {
      this.metricSelected = metricSelected;
      if (metricInput < 1) {
         if (this.metric) {
            this.setMetricValue(600.0F);
            this.setImperialValue(UnitUtils.kgToLb(60.0F));
         } else {
            this.setMetricValue(170.0F);
            this.setImperialValue(UnitUtils.cmToInch(170.0F));
         }
      } else {
         this.setMetricValue(this.metric ? metricInput * 10.0F : metricInput);
         this.setImperialValue(imperialInput);
      }

      this.refreshRuler();
   }

   /**
    * Returns value if it lies in range, otherwise the nearer bound; for example, 50 in 120–220
    * gives 120.
    */
   private final float clampValue(float minValue, float maxValue, float value) {
      return value >= minValue && value <= maxValue ? value : (value < minValue ? minValue : maxValue);
   }

   public static final void onRuleValueChanged(RulerValuePicker picker, float value) {
      picker.updateValueText(value);
   }

   /**
    * Holds no members besides its constructors.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
