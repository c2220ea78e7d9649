/*
 * Shows a full-screen dialog that explains BMI ranges. It lists one row per range, pairing a
 * threshold label with a result text, and sets a progress widget to the same thresholds and to the
 * dialog's BMI. The two static lists are built once, from SMBMI's standard, when the class loads.
 * The adapter and view holder read both lists by row position. The close icon dismisses the dialog
 * through BmiCloseClickListener.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.recording.model.bean.SMBMI;
import com.norbefen.money.cn.recording.ui.widget.BmiProgress;

import java.util.List;

public final class BmiDescDialog extends Dialog {
  public static final Companion Companion = new Companion(null);

  /**
   * Five labels are built from the first four thresholds. For example, 10, 20, 30 and 40 give
   * <10.0, 10.0-20.0, 20.0-30.0, 30.0-40.0 and >40.0. A missing threshold reads as null in the
   * text.
   */
  private static final List<String> bmiRangeLabels;

  /**
   * Parallel to bmiRangeLabels: index i names the result for label i, so both lists must keep the
   * same length and order.
   */
  private static final List<Integer> bmiResultTextIds;

  static {
    // getOrNull yields null instead of throwing when the standard array has fewer than four
    // entries.
    Float threshold0 = (Float)kotlin.collections.ArraysKt.getOrNull(SMBMI.Companion.getBmiStandard(), 0);
    Float threshold1 = (Float)kotlin.collections.ArraysKt.getOrNull(SMBMI.Companion.getBmiStandard(), 1);
    Float threshold2 = (Float)kotlin.collections.ArraysKt.getOrNull(SMBMI.Companion.getBmiStandard(), 2);
    Float threshold3 = (Float)kotlin.collections.ArraysKt.getOrNull(SMBMI.Companion.getBmiStandard(), 3);
    bmiRangeLabels = ListUtils.asList(new String[]{"<" + threshold0, threshold0 + "-" + threshold1, threshold1 + "-" + threshold2, threshold2 + "-" + threshold3, ">" + threshold3});
    bmiResultTextIds = ListUtils.asList(new Integer[]{Integer.valueOf(R.string.bmi_result_slim), Integer.valueOf(R.string.bmi_result_normal), Integer.valueOf(R.string.bmi_result_little_fat), Integer.valueOf(R.string.bmi_result_fat), Integer.valueOf(R.string.bmi_result_overweight)});
  }

  private final float bmi;

  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public static final List<Integer> getBmiResultTextIds() {
    return bmiResultTextIds;
  }

  public static final List<String> getBmiRangeLabels() {
    return bmiRangeLabels;
  }

  /**
   * The layout must be set before initView, which looks up every view by id in it. bmi is stored
   * first because initView hands it to the progress widget.
   */
  public BmiDescDialog(Context context, int themeResId, float perc) {
    super(context, themeResId);
    Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
    this.bmi = perc;
    setContentView((R.layout.dialog_bmi_detail));
    initView();
  }

  /**
   * Defaults the theme to the full-screen alert dialog style.
   */
  public BmiDescDialog(Context context, float perc) {
    this(context, (R.style.Dialog_Alert_Fullscreen), perc);
  }

  private final void initView() {
    RecyclerView layoutTarget = (RecyclerView)this.findViewById((R.id.rv_bmi));
    Preconditions2.checkNotNullExpressionValue(layoutTarget, StringDecryptor.decode(""));
    layoutTarget.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this.getContext())));
    RecyclerView adapterTarget = (RecyclerView)this.findViewById((R.id.rv_bmi));
    Preconditions2.checkNotNullExpressionValue(adapterTarget, StringDecryptor.decode(""));
    Context context = this.getContext();
    Preconditions2.checkNotNullExpressionValue(context, StringDecryptor.decode(""));
    // The row count comes from the static label list, so the list shows five rows.
    adapterTarget.setAdapter(new BmiListAdapter(context));
    ((ImageView)this.findViewById((R.id.iv_close))).setOnClickListener((View.OnClickListener)(new BmiCloseClickListener(this)));
    ((BmiProgress)this.findViewById((R.id.progress_bmi))).setBMIStandard(SMBMI.Companion.getBmiStandard());
    ((BmiProgress)this.findViewById((R.id.progress_bmi))).setBmi(this.bmi);
  }

  /**
   * Binds the static range labels and result texts to rows by position and keeps no data of its
   * own.
   */
  static final class BmiListAdapter extends RecyclerView.Adapter<BmiDescDialog.BmiValueViewHolder> {
    private final Context context;

    @Override
    public BmiValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Preconditions2.checkParameterIsNotNull(parent, StringDecryptor.decode(""));
      // attachToRoot is false because RecyclerView adds the row view to its parent itself.
      View itemView = LayoutInflater.from(this.context).inflate((R.layout.bmi_list_item), parent, false);
      Preconditions2.checkNotNullExpressionValue(itemView, StringDecryptor.decode(""));
      return new BmiValueViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
      // The label list sets the count. bind also indexes bmiResultTextIds, which holds the same
      // five entries.
      return BmiDescDialog.getBmiRangeLabels().size();
    }

    @Override
    public void onBindViewHolder(BmiValueViewHolder holder, int position) {
      Preconditions2.checkParameterIsNotNull(holder, StringDecryptor.decode(""));
      holder.bind(position);
    }

    public BmiListAdapter(Context context) {
      super();
      Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
      this.context = context;
    }
  }

  /**
   * Looks up its two text views once, at construction, and fills them on each bind.
   */
  static final class BmiValueViewHolder extends RecyclerView.ViewHolder {
    private final TextView valueView;
    private final TextView descView;

    public final void bind(int position) {
      TextView valueView = this.valueView;
      // A row layout without tv_bmi_value leaves this field null, and the label is then skipped.
      if (valueView != null) {
        valueView.setText((CharSequence)ListUtils.get(BmiDescDialog.getBmiRangeLabels(), position));
      }

      TextView descView = this.descView;
      if (descView != null) {
        View itemView = this.itemView;
        Preconditions2.checkNotNullExpressionValue(itemView, StringDecryptor.decode(""));
        // Resolves the string id through the row's resources. For example, position 1 puts the
        // normal-result text next to the second label.
        descView.setText((CharSequence)itemView.getResources().getString(((Number)BmiDescDialog.getBmiResultTextIds().get(position)).intValue()));
      }

    }

    public BmiValueViewHolder(View itemView) {
      super(itemView);
      Preconditions2.checkParameterIsNotNull(itemView, StringDecryptor.decode(""));
      this.valueView = (TextView)itemView.findViewById((R.id.tv_bmi_value));
      this.descView = (TextView)itemView.findViewById((R.id.tv_bmi_desc));
    }
  }
}
