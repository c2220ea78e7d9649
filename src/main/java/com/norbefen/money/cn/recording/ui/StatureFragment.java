/*
 * Displays the current BMI, weight, target weight and height, plus a draggable line chart of past
 * weights, from data that HistoryPresenter delivers through showHistory. initView binds the views
 * and styles the chart, and initListeners wires one listener class per tappable view plus an
 * event-bus subscription. initData, becoming visible, and STATURE_RECORD_CHANGE events each call
 * the presenter's cancelLoading. bmiData, written by setBmi, is the shared state: while it is
 * null, the height, weight and target-weight actions open figure setup instead. onDestroy and
 * onDestroyView undo the subscription, some listeners and the view cache.
 */
package com.norbefen.money.cn.recording.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.common.base.mvp.BaseStepFragment;
import com.norbefen.money.cn.common.event.MessageEvent;
import com.norbefen.money.cn.figure.ui.SetFigureActivity;
import com.norbefen.money.cn.figure.ui.SetHeightActivity;
import com.norbefen.money.cn.figure.ui.SetTargetWeightActivity;
import com.norbefen.money.cn.figure.ui.SetWeightActivity;
import com.norbefen.money.cn.recording.model.bean.HistoryStatureInfo;
import com.norbefen.money.cn.recording.model.bean.SMBMI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.telemetry.AnalyticsTracker6;
import app.telemetry.BasePresenter;
import app.telemetry.BmiDescDialog;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import app.telemetry.HistoryContract;
import app.telemetry.HistoryPresenter;
import app.telemetry.MmkvStorage;
import app.telemetry.RxEventBus;
import app.telemetry.RxUtils;
import app.telemetry.StringDecryptor;

public final class StatureFragment extends BaseStepFragment implements OnChartValueSelectedListener, HistoryContract.HistoryView {
   private ImageView bmiInfoIcon;
   private TextView bmiValue;
   private TextView weightValue;
   private TextView heightValue;
   private TextView weightUnit;
   private TextView heightUnit;
   private TextView targetWeightValue;
   private TextView targetWeightUnit;
   private TextView btnNext;
   private LineChart bmiChart;
   private View notAvailableLayout;
   /**
    * Latest BMI snapshot that setBmi accepted. While it is null, showBmiDialog passes 0, and each
    * start*Activity method opens figure setup instead of its own screen.
    */
   private SMBMI bmiData;
   /**
    * Last value given to setUserVisibleHint. updateChart opens figure setup on its own only while
    * this is true.
    */
   private boolean userVisible;
   /**
    * Maps resource id to view. findViewCached creates it on first use, and clearViewCache empties
    * it.
    */
   private HashMap viewCache;
   private ImageView setHeightIcon;
   private ImageView setTargetHeightIcon;

   /**
    * The base class keeps whatever this returns. Every getPresenter() cast to HistoryPresenter in
    * this class depends on it being a HistoryPresenter.
    */
   @Override
   public BasePresenter createPresenter() {
      return (BasePresenter)this.createHistoryPresenter();
   }

   public HistoryPresenter createHistoryPresenter() {
      return new HistoryPresenter();
   }

   /**
    * bindViews must run first because setupChart reads the bmiChart field that bindViews fills.
    * Without a chart view, chart setup is skipped.
    */
   @Override
   public void initView(View view) {
      this.bindViews(view);
      this.setupChart();
   }

   /**
    * Calls the presenter's cancelLoading on the first data load. A missing presenter is skipped
    * instead of failing.
    */
   @Override
   public void initData() {
      HistoryPresenter presenter = (HistoryPresenter)this.getPresenter();
      if (presenter != null) {
         presenter.cancelLoading();
      }

   }

   /**
    * Attaches a separate listener object to each view that bindViews found, skipping null views,
    * then subscribes to the app event bus. Three listener classes lead to the height action, two
    * to the weight action, three to the target-weight action and two to the BMI dialog.
    */
   @Override
   public void initListeners() {
      ImageView imageView = this.bmiInfoIcon;
      if (imageView != null) {
         imageView.setOnClickListener((View.OnClickListener)(new BmiInfoClickListener(this)));
      }

      TextView textView = this.bmiValue;
      if (textView != null) {
         textView.setOnClickListener((View.OnClickListener)(new BmiClickListener(this)));
      }

      textView = this.heightValue;
      if (textView != null) {
         textView.setOnClickListener((View.OnClickListener)(new HeightClickListener(this)));
      }

      textView = this.heightUnit;
      if (textView != null) {
         textView.setOnClickListener((View.OnClickListener)(new HeightUnitClickListener(this)));
      }

      imageView = this.setHeightIcon;
      if (imageView != null) {
         imageView.setOnClickListener((View.OnClickListener)(new SetHeightIconClickListener(this)));
      }

      imageView = this.setTargetHeightIcon;
      if (imageView != null) {
         imageView.setOnClickListener((View.OnClickListener)(new TargetHeightIconClickListener(this)));
      }

      textView = this.targetWeightUnit;
      if (textView != null) {
         textView.setOnClickListener((View.OnClickListener)(new TargetWeightUnitClickListener(this)));
      }

      textView = this.targetWeightValue;
      if (textView != null) {
         textView.setOnClickListener((View.OnClickListener)(new TargetWeightClickListener(this)));
      }

      textView = this.btnNext;
      if (textView != null) {
         textView.setOnClickListener((View.OnClickListener)(new NextButtonClickListener(this)));
      }

      View layout = this.notAvailableLayout;
      if (layout != null) {
         layout.setOnClickListener((View.OnClickListener)(new NotAvailableClickListener(this)));
      }

      // ofType lets only MessageEvent instances reach the consumer below and drops all other bus
      // traffic.
      Observable events = RxEventBus.INSTANCE.toObservable().ofType(MessageEvent.class);
      Disposable subscription = events.subscribe((Consumer)(new Consumer() {
         @Override
         public void accept(Object event) {
            this.onMessageEvent((MessageEvent)event);
         }

         public final void onMessageEvent(MessageEvent it) {
            // The null check is needed because a switch on a null enum throws
            // NullPointerException. Only STATURE_RECORD_CHANGE does anything, and only when
            // isViewCreated is true.
            if (it != null) {
               switch (it) {
               case STATURE_RECORD_CHANGE:
                  // StatureFragment.this is required here because inside the anonymous Consumer,
                  // this refers to the Consumer.
                  if (StatureFragment.this.isViewCreated()) {
                     HistoryPresenter presenter = (HistoryPresenter)StatureFragment.this.getPresenter();
                     if (presenter != null) {
                        presenter.cancelLoading();
                     }
                  }
                  break;
               default:
                  break;
               }
            }

         }
      }));
      // The subscription is handed to RxUtils.postEvent together with this fragment. onDestroy
      // calls RxEventBus.unsubscribe with the same fragment.
      RxUtils.postEvent(subscription, this);
   }

   /**
    * Shows the BMI from bmiData, or 0 when no data has arrived yet, for example before the first
    * showHistory. The analytics event is logged on every call, even when there is no context and
    * no dialog opens.
    */
   private final void showBmiDialog() {
      if (this.getContext() != null) {
         SMBMI data = this.bmiData;
         float bmi = 0.0F;
         if (data != null) {
            bmi = data.getBmi();
         }

         Context context = this.getContext();
         (new BmiDescDialog(context, bmi)).show();
      }

      AnalyticsTracker6.instance.logEvent();
   }

   /**
    * Starts the figure setup screen with a fixed decoded argument. Does nothing when the fragment
    * has no context.
    */
   private final void showSetFigureActivity() {
      Context context = this.getContext();
      if (context != null) {
         SetFigureActivity.Companion companion = SetFigureActivity.Companion;
         companion.start(context, StringDecryptor.decode(""));
      }

   }

   /**
    * With a context, bmiData picks the screen: null opens figure setup, otherwise the height
    * screen. The screen analytics call runs either way, also without a context.
    */
   private final void startSetHeightActivity() {
      Context context = this.getContext();
      if (context != null) {
         if (this.bmiData == null) {
            this.showSetFigureActivity();
         } else {
            SetHeightActivity.Launcher companion = SetHeightActivity.launcher;
            companion.start(context);
         }
      }

      AnalyticsTracker6.instance.logScreen(StringDecryptor.decode(""));
   }

   /**
    * Same branching as startSetHeightActivity, ending on the weight screen. Both the next button
    * and the not-available layout use it.
    */
   private final void startSetWeightActivity() {
      Context context = this.getContext();
      if (context != null) {
         if (this.bmiData == null) {
            this.showSetFigureActivity();
         } else {
            SetWeightActivity.Launcher companion = SetWeightActivity.launcher;
            companion.start(context);
         }
      }

      AnalyticsTracker6.instance.logScreen(StringDecryptor.decode(""));
   }

   /**
    * Same branching as the other start methods, ending on the target weight screen. Three listener
    * classes use it.
    */
   private final void startSetTargetWeightActivity() {
      Context context = this.getContext();
      if (context != null) {
         if (this.bmiData == null) {
            this.showSetFigureActivity();
         } else {
            SetTargetWeightActivity.Launcher companion = SetTargetWeightActivity.launcher;
            companion.start(context);
         }
      }

      AnalyticsTracker6.instance.logScreen(StringDecryptor.decode(""));
   }

   /**
    * Runs the base preparation first, then dispatches an analytics entry by key.
    */
   @Override
   public void onPrepareLoad() {
      super.onPrepareLoad();
      AnalyticsTracker6.instance.dispatchByKey(StringDecryptor.decode(""));
   }

   /**
    * Reloads only when the page becomes visible and the view exists; becoming hidden only records
    * the flag. userVisible is written after the presenter call.
    */
   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      if (isVisibleToUser && this.isViewCreated()) {
         HistoryPresenter presenter = (HistoryPresenter)this.getPresenter();
         if (presenter != null) {
            presenter.cancelLoading();
         }
      }

      this.userVisible = isVisibleToUser;
   }

   /**
    * Looks up each widget by id. An id missing from the layout leaves its field null, which is why
    * every later use checks for null.
    */
   private final void bindViews(View view) {
      this.bmiValue = (TextView)view.findViewById(R.id.tv_bmi);
      this.bmiInfoIcon = (ImageView)view.findViewById(R.id.bmiInfo);
      this.weightValue = (TextView)view.findViewById(R.id.tv_weight);
      this.heightValue = (TextView)view.findViewById(R.id.tv_height);
      this.heightValue = (TextView)view.findViewById(R.id.tv_height);
      this.weightUnit = (TextView)view.findViewById(R.id.tv_weight_unit);
      this.heightUnit = (TextView)view.findViewById(R.id.tv_height_unit);
      this.targetWeightValue = (TextView)view.findViewById(R.id.tv_target_weight);
      this.setHeightIcon = (ImageView)view.findViewById(R.id.iv_set_height_ic);
      this.setTargetHeightIcon = (ImageView)view.findViewById(R.id.iv_set_target_height_ic);
      this.targetWeightUnit = (TextView)view.findViewById(R.id.tv_target_weight_unit);
      this.btnNext = (TextView)view.findViewById(R.id.btnNext);
      this.bmiChart = (LineChart)view.findViewById(R.id.bmiChart);
      this.notAvailableLayout = view.findViewById(R.id.not_available_layout);
   }

   /**
    * Applies the chart styling; the whole block is skipped when no chart was bound. This fragment
    * is the selection listener, and its selection callbacks are empty.
    */
   private final void setupChart() {
      LineChart chart = this.bmiChart;
      if (chart != null) {
         chart.setOnChartValueSelectedListener((OnChartValueSelectedListener)this);

         chart = this.bmiChart;
         if (chart != null) {
            chart.setDescription("");
         }

         chart = this.bmiChart;
         if (chart != null) {
            chart.setNoDataTextDescription(StringDecryptor.decode(""));
         }

         chart = this.bmiChart;
         if (chart != null) {
            chart.setTouchEnabled(true);
         }

         chart = this.bmiChart;
         if (chart != null) {
            // With friction 0.9 the chart keeps gliding for a while after a drag ends; lower
            // values stop it sooner.
            chart.setDragDecelerationFrictionCoef(0.9F);
         }

         chart = this.bmiChart;
         if (chart != null) {
            chart.setDragEnabled(true);
         }

         chart = this.bmiChart;
         if (chart != null) {
            // Gesture scaling is off, so the horizontal zoom comes from setScaleMinima in
            // updateChart, and the user moves through points by dragging.
            chart.setScaleEnabled(false);
         }

         chart = this.bmiChart;
         if (chart != null) {
            chart.setDrawGridBackground(false);
         }

         chart = this.bmiChart;
         if (chart != null) {
            chart.setHighlightPerDragEnabled(false);
         }

         chart = this.bmiChart;
         if (chart != null) {
            chart.setPinchZoom(true);
         }

         chart = this.bmiChart;
         if (chart != null) {
            Context context = this.getContext();
            chart.setBackgroundColor(context.getResources().getColor(R.color.track_background));
         }

         chart = this.bmiChart;
         if (chart != null) {
            Legend legend = chart.getLegend();
            if (legend != null) {
               legend.setEnabled(false);
            }
         }

         chart = this.bmiChart;
         if (chart != null) {
            // X labels sit at the bottom with text size 12 and no grid or axis line.
            XAxis xAxis = chart.getXAxis();
            if (xAxis != null) {
               xAxis.setTextSize(12.0F);
               xAxis.setTextColor(Color.parseColor(StringDecryptor.decode("")));
               xAxis.setDrawGridLines(false);
               xAxis.setDrawAxisLine(false);
               xAxis.setSpaceBetweenLabels(1);
               xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            }
         }

         chart = this.bmiChart;
         if (chart != null) {
            YAxis axisLeft = chart.getAxisLeft();
            if (axisLeft != null) {
               Context context = this.getContext();
               axisLeft.setTextColor(ContextCompat.getColor(context, R.color.color_main));
               // Color 0 is fully transparent ARGB, so the left axis line is hidden while its
               // labels stay.
               axisLeft.setAxisLineColor(0);
               axisLeft.setDrawGridLines(false);
            }
         }

         chart = this.bmiChart;
         if (chart != null) {
            YAxis axisRight = chart.getAxisRight();
            if (axisRight != null) {
               // The right axis exists but draws nothing: a transparent line, no grid and no
               // labels.
               axisRight.setAxisLineColor(0);
               axisRight.setDrawGridLines(false);
               axisRight.setDrawLabels(false);
            }
         }
      }

   }

   /**
    * Presenter callback that updates the summary fields first and the chart second. Both steps do
    * nothing until the view is created.
    */
   @Override
   public void showHistory(SMBMI bmi, List<? extends HistoryStatureInfo> results) {
      this.setBmi(bmi);
      this.updateChart(results);
   }

   /**
    * Stores bmi only when the view exists, so a result that arrives earlier is dropped and bmiData
    * keeps its previous value. Visibility 8 is View.GONE and 0 is View.VISIBLE.
    */
   private final void setBmi(SMBMI bmi) {
      if (this.isViewCreated()) {
         this.bmiData = bmi;
         // No data: hides the unit labels and edit icons but leaves whatever value texts were
         // shown before.
         if (bmi == null) {
            TextView textView = this.heightUnit;
            if (textView != null) {
               textView.setVisibility(8);
            }

            ImageView imageView = this.setHeightIcon;
            if (imageView != null) {
               imageView.setVisibility(8);
            }

            textView = this.weightUnit;
            if (textView != null) {
               textView.setVisibility(8);
            }

            imageView = this.setTargetHeightIcon;
            if (imageView != null) {
               imageView.setVisibility(8);
            }

         } else {
            TextView textView = this.heightUnit;
            if (textView != null) {
               textView.setVisibility(0);
            }

            ImageView imageView = this.setHeightIcon;
            if (imageView != null) {
               imageView.setVisibility(0);
            }

            textView = this.weightUnit;
            if (textView != null) {
               textView.setVisibility(0);
            }

            imageView = this.setTargetHeightIcon;
            if (imageView != null) {
               imageView.setVisibility(0);
            }

            SMBMI data = this.bmiData;
            // Read before the texts change. A value of -1 below means no target weight.
            Float targetWeight = data != null ? data.getTargetWeightInKg() : null;
            textView = this.bmiValue;
            if (textView != null) {
               data = this.bmiData;
               Float bmiNumber = data != null ? Float.valueOf(data.getBmi()) : null;
               // bmiData was just set to a non-null bmi, so this prints the raw float; for
               // example, 22.5 becomes "22.5" with no rounding.
               textView.setText((CharSequence)String.valueOf(bmiNumber));
            }

            textView = this.weightValue;
            if (textView != null) {
               // Locale.US keeps number formatting, such as the decimal separator, the same
               // whatever the device locale.
               Locale locale = Locale.US;
               String format = StringDecryptor.decode("");
               Object[] args = new Object[1];
               data = this.bmiData;
               args[0] = data != null ? Float.valueOf(data.getWeightInKg()) : null;
               String text = String.format(locale, format, Arrays.copyOf(args, 1));
               textView.setText((CharSequence)text);
            }

            // Weight and target weight share the same kg label.
            String kgUnit = this.getString(R.string.guide_kg);
            textView = this.weightUnit;
            if (textView != null) {
               textView.setText((CharSequence)kgUnit);
            }

            textView = this.targetWeightUnit;
            if (textView != null) {
               textView.setText((CharSequence)kgUnit);
            }

            // Example: targetWeight -1.0 hides the target unit and leaves the target value text as
            // it was, while 62.5 is formatted into targetWeightValue and the unit is shown. The
            // null check comes first, so unboxing cannot throw. A null target goes to the
            // formatting branch.
            if (targetWeight != null && targetWeight == -1.0F) {
               textView = this.targetWeightUnit;
               if (textView != null) {
                  textView.setVisibility(8);
               }
            } else {
               textView = this.targetWeightValue;
               if (textView != null) {
                  Locale locale = Locale.US;
                  String text = String.format(locale, StringDecryptor.decode(""), Arrays.copyOf(new Object[]{targetWeight}, 1));
                  textView.setText((CharSequence)text);
               }

               textView = this.targetWeightUnit;
               if (textView != null) {
                  textView.setVisibility(0);
               }
            }

            textView = this.heightValue;
            if (textView != null) {
               Locale locale = Locale.US;
               String format = StringDecryptor.decode("");
               Object[] args = new Object[1];
               data = this.bmiData;
               args[0] = data != null ? Float.valueOf(data.getHeightInCm()) : null;
               String text = String.format(locale, format, Arrays.copyOf(args, 1));
               textView.setText((CharSequence)text);
            }

            textView = this.heightUnit;
            if (textView != null) {
               textView.setText((CharSequence)this.getString(R.string.guide_cm));
            }

            // Relabels the next button for recording weight once data exists.
            textView = this.btnNext;
            if (textView != null) {
               textView.setText(R.string.record_weight);
            }

         }
      }
   }

   /**
    * Draws the weight history, or shows the not-available layout when the list is null or empty.
    * Does nothing before the view is created.
    */
   private final void updateChart(List<? extends HistoryStatureInfo> results) {
      if (this.isViewCreated()) {
         if (results != null && !results.isEmpty()) {
            int length = results.size();
            View layout = this.notAvailableLayout;
            if (layout != null) {
               layout.setVisibility(8);
            }

            // Starts from the int extremes cast to float, so the first real weight replaces them.
            float min = (float)Integer.MAX_VALUE;
            float max = (float)Integer.MIN_VALUE;

            // Lowest non-zero weight and highest weight
            for (HistoryStatureInfo it : results) {
               // Zero weights are skipped only for the minimum, so a zero entry cannot pull the
               // axis floor down to 0. The maximum includes every weight.
               float weight = it.getWeight();
               if (weight < min && weight != 0.0F) {
                  min = weight;
               }

               if (weight > max) {
                  max = weight;
               }
            }

            // Round the axis range out to whole tens
            float step = 10;
            // Example: min 58.4 and max 63.7 give axisMin (int)5.84*10 = 50 and axisMax
            // ((int)6.37+1)*10 = 70. A max of exactly 70 gives 80, so the top always lies above
            // the maximum.
            float axisMin = (int)(min / step) * 10;
            float axisMax = ((int)(max / step) + 1) * 10;
            LineChart chart = this.bmiChart;
            if (chart != null) {
               // A minimum horizontal zoom of length/6 makes about six points fill the width.
               // Eighteen records give 3.0, and fewer than six give a value below 1.
               chart.setScaleMinima((float)length / 6.0F, 1.0F);
            }

            chart = this.bmiChart;
            if (chart != null) {
               YAxis axisLeft = chart.getAxisLeft();
               if (axisLeft != null) {
                  axisLeft.setXOffset(20.0F);
               }
            }

            chart = this.bmiChart;
            if (chart != null) {
               YAxis axisLeft = chart.getAxisLeft();
               if (axisLeft != null) {
                  axisLeft.setAxisMaxValue(axisMax);
               }
            }

            chart = this.bmiChart;
            if (chart != null) {
               YAxis axisLeft = chart.getAxisLeft();
               if (axisLeft != null) {
                  axisLeft.setAxisMinValue(axisMin);
               }
            }

            ArrayList<String> labels = new ArrayList<>();

            // Labels use currentDay from its sixth character on. Each currentDay must be non-null
            // and at least five characters long, or substring throws.
            for (int i = 0; i < length; ++i) {
               String currentDay = results.get(i).getCurrentDay();
               String label = currentDay.substring(5);
               labels.add(label);
            }

            ArrayList<Entry> yValue = new ArrayList<>();

            // Records with BMI 0 are left out, but each kept entry uses its list index i as its x
            // value, so points stay lined up with their date labels.
            for (int i = 0; i < length; ++i) {
               HistoryStatureInfo info = results.get(i);
               if (info.getBmi() != 0.0F) {
                  yValue.add(new Entry(info.getWeight(), i));
               }
            }

            Context context = this.getContext();
            // The line, circles and fill all use the main color. A highlight color and value text
            // color of 0 make the highlight line and point values invisible.
            int color = ContextCompat.getColor(context, R.color.color_main);
            LineDataSet dataSet = new LineDataSet(yValue, this.getString(R.string.set_weight));
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setColor(color);
            dataSet.setCircleColor(color);
            dataSet.setLineWidth(2.0F);
            dataSet.setCircleRadius(3.0F);
            dataSet.setFillAlpha(65);
            dataSet.setFillColor(color);
            dataSet.setHighLightColor(0);
            dataSet.setDrawCircleHole(false);
            ArrayList<ILineDataSet> set2 = new ArrayList<>();
            set2.add(dataSet);
            LineData data = new LineData(labels, set2);
            data.setValueTextColor(0);
            data.setValueTextSize(9.0F);
            chart = this.bmiChart;
            if (chart != null) {
               chart.setData(data);
            }

            // Picks the x index to scroll to from presenter.indexOfDate. It falls back to the last
            // entry when there is no presenter or the index is outside 0..length-1; for example,
            // length 5 and index -1 give 4.
            HistoryPresenter presenter = (HistoryPresenter)this.getPresenter();
            int index;
            if (presenter != null) {
               index = presenter.indexOfDate(results);
            } else {
               index = -1;
            }

            if (index < 0 || index >= length) {
               index = length - 1;
            }

            // Scrolls the visible window to that index; the chart is then redrawn and recalculated
            // for the new data.
            chart = this.bmiChart;
            if (chart != null) {
               chart.moveViewToX((float)index);
            }

            chart = this.bmiChart;
            if (chart != null) {
               chart.invalidate();
            }

            chart = this.bmiChart;
            if (chart != null) {
               chart.notifyDataSetChanged();
            }

         } else {
            // Empty history: the chart keeps whatever data it had, and only the not-available
            // layout becomes visible.
            View layout = this.notAvailableLayout;
            if (layout != null) {
               layout.setVisibility(0);
            }

            // Opens the figure setup once while the page is visible and has no history
            if (this.userVisible && !MmkvStorage.COMPANION.getNamed(StringDecryptor.decode("")).getBoolean(StringDecryptor.decode(""), false)) {
               // The flag is read with a default of false and set to true only after the screen
               // opens. While the page is hidden nothing is stored, so a later visible update can
               // still open it.
               this.showSetFigureActivity();
               MmkvStorage.COMPANION.getNamed(StringDecryptor.decode("")).putBoolean(StringDecryptor.decode(""), true);
            }
         }

      }
   }

   /**
    * Releases the bus subscription registered for this fragment, then removes the listeners from
    * the chart, BMI info icon, next button and not-available layout. The other views keep their
    * listeners.
    */
   @Override
   public void onDestroy() {
      super.onDestroy();
      RxEventBus.INSTANCE.unsubscribe(this);
      LineChart chart = this.bmiChart;
      if (chart != null) {
         chart.setOnChartValueSelectedListener(null);
      }

      ImageView imageView = this.bmiInfoIcon;
      if (imageView != null) {
         imageView.setOnClickListener(null);
      }

      TextView textView = this.btnNext;
      if (textView != null) {
         textView.setOnClickListener(null);
      }

      View layout = this.notAvailableLayout;
      if (layout != null) {
         layout.setOnClickListener(null);
      }

   }

   /**
    * Checks the cache, then the root view, and stores what it finds. It returns null without
    * caching when there is no root view. A null lookup result is stored but reads as missing next
    * time, so that id is searched again.
    */
   @Override
   public View findViewCached(int resId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(resId);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(resId);
         this.viewCache.put(resId, view);
      }

      return view;
   }

   @Override
   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_trends_health_new;
   }

   /**
    * Clears the cache after the view is gone, so a later view is never handed views from the old
    * one.
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   /**
    * Required by the chart listener registered in setupChart; a selection has no effect.
    */
   @Override
   public void onNothingSelected() {
   }

   @Override
   public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
   }

   // Static entry points used by the click listener classes
   public static final void callShowBmiDialog(StatureFragment fragment) {
      fragment.showBmiDialog();
   }

   /**
    * Forwards to the private start method. A null fragment throws NullPointerException.
    */
   public static final void callStartSetHeightActivity(StatureFragment fragment) {
      fragment.startSetHeightActivity();
   }

   public static final void callStartSetWeightActivity(StatureFragment fragment) {
      fragment.startSetWeightActivity();
   }

   public static final void callStartSetTargetWeightActivity(StatureFragment fragment) {
      fragment.startSetTargetWeightActivity();
   }

   /**
    * Returns the presenter cast to HistoryPresenter. It may be null, as the null checks elsewhere
    * in this class allow.
    */
   public static final HistoryPresenter callGetPresenter(StatureFragment fragment) {
      return (HistoryPresenter)fragment.getPresenter();
   }

   /**
    * Exposes isViewCreated, the same guard that setBmi, updateChart and the event handler rely on.
    */
   public static final boolean callIsViewCreated(StatureFragment fragment) {
      return fragment.isViewCreated();
   }
}
