/*
 * Drives a RuleView picker for either mass or length, shows the reading in a text view and lets
 * the user switch between two units. It keeps primaryValue and secondaryValue in step: each ruler
 * change converts the reading to the other unit, rounds both and updates the label. setState loads
 * a starting reading and toggleUnit flips units; both then recolor the unit labels and rebuild the
 * ruler's range. When metric is true the ruler works in mass, and primaryValue is held in tenths
 * of a kilogram, so 60 kg is stored as 600. Views missing from the layout are skipped.
 */
package app.telemetry;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.widget.RuleView;

import java.util.Arrays;

public final class RulerPresenter implements RulerContract {
   /**
    * True when the first unit is selected: kg when metric is true, cm otherwise.
    */
   private boolean isPrimaryUnit;
   /**
    * Tenths of a kilogram when metric is true, centimetres otherwise.
    */
   private float primaryValue;
   /**
    * Pounds when metric is true, inches otherwise.
    */
   private float secondaryValue;
   private RuleView ruler;
   private TextView valueText;
   private View unitToggle;
   private TextView primaryUnitLabel;
   private TextView secondaryUnitLabel;
   private TextView hintText;
   private final boolean metric;
   private final int hintRes;
   private final boolean showUnitToggle;
   private final Function0 onChanged;
   /**
    * The range is kept in primary units: 300 to 4000 tenths (30 to 400 kg) when metric is true,
    * 120 to 220 cm otherwise.
    */
   private float minValue;
   private float maxValue;
   private Context context;
   public static final RulerPresenter.Companion Companion = new RulerPresenter.Companion((DefaultConstructorMarker)null);
   /**
    * Index 0 holds the primary unit's label and index 1 the secondary unit's label.
    */
   private static final Integer[] GUIDE_MASS_UNITS = new Integer[]{R.string.guide_kg, R.string.guide_lb};
   private static final Integer[] GUIDE_LENGTH_UNITS = new Integer[]{R.string.guide_cm, R.string.guide_ft};

   public RulerPresenter(View view, Context context, boolean metric, int hintRes, boolean showUnitToggle, Function0 onChanged) {
      Preconditions2.checkParameterNotNull(view, StringDecryptor.decode(""));
      Preconditions2.checkParameterNotNull(context, StringDecryptor.decode(""));
      this.context = context;
      this.metric = metric;
      this.hintRes = hintRes;
      this.showUnitToggle = showUnitToggle;
      this.onChanged = onChanged;
      // These defaults are overwritten further down, once metric is known.
      this.maxValue = 4000.0F;
      this.minValue = 300.0F;
      this.isPrimaryUnit = true;
      this.ruler = (RuleView)view.findViewById(com.happy.walk.health.money.R.id.rule_view);
      this.valueText = (TextView)view.findViewById(com.happy.walk.health.money.R.id.value_text);
      this.hintText = (TextView)view.findViewById(com.happy.walk.health.money.R.id.hint_text);
      this.unitToggle = view.findViewById(R.id.change_unit_btn);
      View child = this.unitToggle;
      // 8 is View.GONE and 0 is View.VISIBLE.
      if (!this.showUnitToggle) {
         if (child != null) {
            child.setVisibility(8);
         }
      } else if (child != null) {
         child.setVisibility(0);
      }

      this.primaryUnitLabel = (TextView)view.findViewById(com.happy.walk.health.money.R.id.metric_text);
      this.secondaryUnitLabel = (TextView)view.findViewById(R.id.imperial_text);
      child = (View)this.hintText;
      if (child != null) {
         ((TextView)child).setText(this.hintRes);
      }

      RuleView ruleView = this.ruler;
      if (ruleView != null) {
         // Every ruler movement goes through updateValueText, which also rewrites both stored
         // values.
         ruleView.setOnValueChangedListener((RuleView.OnValueChangedListener)(new RuleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(float value) {
               RulerPresenter presenter = RulerPresenter.this;
               presenter.updateValueText(value);
            }
         }));
      }

      // Only the label colours are set here. The ruler's range is first configured when setState
      // or toggleUnit calls refreshRuler.
      this.refreshUnitColors();
      if (this.metric) {
         this.maxValue = 4000.0F;
         this.minValue = 300.0F;
         if (this.primaryUnitLabel != null) {
            this.primaryUnitLabel.setText(GUIDE_MASS_UNITS[0].intValue());
         }

         if (this.secondaryUnitLabel != null) {
            this.secondaryUnitLabel.setText(GUIDE_MASS_UNITS[1].intValue());
         }
      } else {
         this.maxValue = 220.0F;
         this.minValue = 120.0F;
         if (this.primaryUnitLabel != null) {
            this.primaryUnitLabel.setText(GUIDE_LENGTH_UNITS[0].intValue());
         }

         if (this.secondaryUnitLabel != null) {
            this.secondaryUnitLabel.setText(GUIDE_LENGTH_UNITS[1].intValue());
         }
      }

   }

   // Default-argument constructor: bit 16 defaults showUnitToggle to true, bit 32 defaults onChanged to null.
   public RulerPresenter(View view, Context context, boolean metric, int hintRes, boolean showUnitToggle, Function0 onChanged, int mask, DefaultConstructorMarker marker) {
      this(view, context, metric, hintRes, (mask & 16) != 0 ? true : showUnitToggle, (mask & 32) != 0 ? (Function0)null : onChanged);
   }

   /**
    * Every write to either value goes through UnitUtils.roundToOneDecimal, so both values are
    * rounded the same way.
    */
   private final void setPrimaryValue(float value) {
      this.primaryValue = UnitUtils.roundToOneDecimal(value);
   }

   private final void setSecondaryValue(float value) {
      this.secondaryValue = UnitUtils.roundToOneDecimal(value);
   }

   public final void toggleUnit() {
      // XOR with true flips the flag.
      this.isPrimaryUnit = this.isPrimaryUnit ^ true;
      this.refreshUnitColors();
      this.refreshRuler();
   }

   /**
    * The selected unit's label gets unit_select_text and the other label gets unit_un_select_text.
    */
   private final void refreshUnitColors() {
      if (this.primaryUnitLabel != null) {
         TextView label = this.primaryUnitLabel;
         Context ctx = this.context;
         int colorRes;
         if (this.isPrimaryUnit) {
            colorRes = R.color.unit_select_text;
         } else {
            colorRes = R.color.unit_un_select_text;
         }

         label.setTextColor(ctx.getResources().getColor(colorRes));
      }

      if (this.secondaryUnitLabel != null) {
         TextView label = this.secondaryUnitLabel;
         Context ctx = this.context;
         int colorRes;
         if (this.isPrimaryUnit) {
            colorRes = R.color.unit_un_select_text;
         } else {
            colorRes = R.color.unit_select_text;
         }

         label.setTextColor(ctx.getResources().getColor(colorRes));
      }

   }

   /**
    * Sets the range, the starting value (clamped into the range) and a step of 1. In metric
    * primary mode the tenths range is used directly; for example, min 300, max 4000 and value 600
    * give setValue(300, 4000, 600, 1, 10). The secondary modes convert the bounds to lb or inches
    * and round them; the length secondary mode passes 12 instead of 10 as the last argument.
    */
   private final void refreshRuler() {
      float max = this.maxValue;
      float min = this.minValue;
      float scaledMin;
      float scaledMax;
      if (this.metric) {
         if (this.isPrimaryUnit) {
            RuleView ruleView = this.ruler;
            if (ruleView != null) {
               ruleView.setValue(min, max, this.clamp(min, max, this.primaryValue), 1.0F, 10);
            }
         } else {
            // (float)'\n' is 10, so this divides tenths back to kilograms before converting to
            // pounds.
            scaledMax = (float)Math.round(UnitUtils.kgToLb(max / (float)'\n'));
            scaledMin = (float)Math.round(UnitUtils.kgToLb(min / (float)'\n'));
            RuleView ruleView = this.ruler;
            if (ruleView != null) {
               ruleView.setValue(scaledMin, scaledMax, this.clamp(scaledMin, scaledMax, this.secondaryValue), 1.0F, 10);
            }
         }

         RuleView ruleView = this.ruler;
         if (ruleView != null) {
            // The precision flag is the inverse of isPrimaryUnit in metric mode and equal to it in
            // length mode.
            ruleView.setUnitPrecision(this.isPrimaryUnit ^ true);
         }
      } else {
         if (this.isPrimaryUnit) {
            RuleView ruleView = this.ruler;
            if (ruleView != null) {
               ruleView.setValue(min, max, this.clamp(min, max, this.primaryValue), 1.0F, 10);
            }
         } else {
            scaledMax = (float)Math.round(UnitUtils.cmToInch(max));
            scaledMin = (float)Math.round(UnitUtils.cmToInch(min));
            RuleView ruleView = this.ruler;
            if (ruleView != null) {
               ruleView.setValue(scaledMin, scaledMax, this.clamp(scaledMin, scaledMax, this.secondaryValue), 1.0F, 12);
            }
         }

         RuleView ruleView = this.ruler;
         if (ruleView != null) {
            ruleView.setUnitPrecision(this.isPrimaryUnit);
         }
      }

   }

   private final void updateValueText(float value) {
      if (this.metric) {
         // Metric primary: the reading is in tenths. For example, 655 is stored, converted to
         // pounds from 65.5, and shown as 65.5 through the format string.
         if (this.isPrimaryUnit) {
            this.setPrimaryValue(value);
            // The conversion uses the rounded primaryValue, not the raw reading.
            this.setSecondaryValue(UnitUtils.kgToLb(this.primaryValue / (float)10));
            TextView text = this.valueText;
            if (text != null) {
               StringCompanionObject formatter = StringCompanionObject.INSTANCE;
               String formatted = String.format(StringDecryptor.decode(""), Arrays.copyOf(new Object[]{this.primaryValue / (float)10}, 1));
               Preconditions2.checkNotNullValue(formatted, StringDecryptor.decode(""));
               text.setText((CharSequence)formatted);
            }
         } else {
            // Metric secondary: the reading is in pounds and is shown rounded to a whole number.
            // Multiplying by 10 keeps primaryValue on the tenths scale.
            this.setSecondaryValue(value);
            this.setPrimaryValue(UnitUtils.lbToKg(this.secondaryValue) * (float)10);
            TextView text = this.valueText;
            if (text != null) {
               text.setText((CharSequence)String.valueOf(Math.round(value)));
            }
         }
      } else if (this.isPrimaryUnit) {
         // Length primary: the reading is in cm, shown rounded, with inches derived from the
         // stored value.
         this.setPrimaryValue(value);
         this.setSecondaryValue(UnitUtils.cmToInch(this.primaryValue));
         TextView text = this.valueText;
         if (text != null) {
            text.setText((CharSequence)String.valueOf(Math.round(value)));
         }
      } else {
         // Length secondary: the reading is in inches. The label is built from feet and the inch
         // remainder of the recomputed centimetre value.
         this.setSecondaryValue(value);
         this.setPrimaryValue(UnitUtils.inchToCm(this.secondaryValue));
         TextView text = this.valueText;
         if (text != null) {
            StringCompanionObject formatter = StringCompanionObject.INSTANCE;
            String formatted = String.format(StringDecryptor.decode(""), Arrays.copyOf(new Object[]{UnitUtils.cmToFeet(this.primaryValue), UnitUtils.cmToInchRemainder(this.primaryValue)}, 2));
            Preconditions2.checkNotNullValue(formatted, StringDecryptor.decode(""));
            text.setText((CharSequence)formatted);
         }
      }

   }

   @Override
   public RulerContract.RulerState getState() {
      RuleView ruleView = this.ruler;
      RulerContract.RulerState state;
      if (ruleView == null) {
         if (this.metric) {
            state = new RulerContract.RulerState(this.isPrimaryUnit, 60.0F, UnitUtils.cmToInch(60.0F));
         } else {
            state = new RulerContract.RulerState(this.isPrimaryUnit, 170.0F, UnitUtils.cmToInch(170.0F));
         }

         return state;
      } else if (this.metric) {
         // The metric value is reported in kilograms, so a stored 655 is reported as 65.5.
         state = new RulerContract.RulerState(this.isPrimaryUnit, this.primaryValue / (float)10, this.secondaryValue);
         return state;
      } else {
         state = new RulerContract.RulerState(this.isPrimaryUnit, this.primaryValue, this.secondaryValue);
         return state;
      }
   }

   @Override
   public void setState(float value, float secondary, boolean primaryUnit) {
      this.isPrimaryUnit = primaryUnit;
      // A value below 1, such as 0 or a negative number, counts as unset. It is replaced by 600
      // tenths (60 kg) or 170 cm with converted secondaries, and the secondary argument is
      // ignored.
      if (value < (float)1) {
         if (this.metric) {
            this.setPrimaryValue(600.0F);
            this.setSecondaryValue(UnitUtils.kgToLb(60.0F));
         } else {
            this.setPrimaryValue(170.0F);
            this.setSecondaryValue(UnitUtils.cmToInch(170.0F));
         }
      } else {
         float secondaryInput = secondary;
         float primaryInput = value;
         if (this.metric) {
            // In metric mode the input arrives in kilograms and is scaled to tenths, so 65.5
            // becomes 655; the secondary value passes through unchanged.
            primaryInput = value * (float)10;
            secondaryInput = secondary;
         }

         this.setPrimaryValue(primaryInput);
         this.setSecondaryValue(secondaryInput);
      }

      // Recoloring and rebuilding the ruler here is what makes the new values visible.
      this.refreshUnitColors();
      this.refreshRuler();
   }

   /**
    * Pins the value to [min, max]. For example, with min 300 and max 4000, 250 becomes 300 and
    * 5000 becomes 4000. NaN fails every comparison and returns max.
    */
   private final float clamp(float min, float max, float value) {
      if (value >= min && value <= max) {
         return value;
      } else {
         return value < min ? min : max;
      }
   }

   /**
    * The companion has no members here.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
