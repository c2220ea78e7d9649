/*
 * RecyclerView adapter that shows one row per StepData in the held list: a circular progress bar
 * of steps against the target, the step count, a reformatted date, calories, distance and active
 * time. onCreateViewHolder and onBindViewHolder forward to createHolder and bindHolder, and
 * StepViewHolder looks up each child view once so binding only sets values. setSteps swaps the
 * list without calling any notify method. getItem returns null for positions outside the list, and
 * such rows are not rebound.
 */
package app.telemetry;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.service.stepdata.StepData;
import com.norbefen.money.cn.widget.CircleProcessBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class StepHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Used both to inflate rows and to resolve the main color for completed rows.
     */
    private Context context;

    private List<StepData> steps;

    /**
     * Shows parsed dates in the device's default locale; SimpleDateFormat keeps mutable state, and
     * both formats here are used only from bindHolder.
     */
    private SimpleDateFormat displayFormat;

    /**
     * Parses StepData.getToday() with Locale.US so parsing does not depend on the device locale.
     */
    private SimpleDateFormat parseFormat;

    public final List<StepData> getSteps() {
        return steps;
    }

    /**
     * Replaces the list reference only; the RecyclerView is not notified here.
     */
    public final void setSteps(List<StepData> steps) {
        this.steps = steps;
    }


    /**
     * The list may be null, in which case getItemCount reports zero rows.
     */
    public StepHistoryAdapter(Context context, List<StepData> list) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));

        this.context = context;
        this.steps = list;
        displayFormat = new SimpleDateFormat(StringDecryptor.decode(""), Locale.getDefault());
        parseFormat = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);
    }


    public StepHistoryAdapter.StepViewHolder createHolder(ViewGroup parent, int viewType) {
        Preconditions2.checkNotNullParameter(parent, StringDecryptor.decode(""));

        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_step_history, parent, false);
        Preconditions2.checkNotNullExpressionValue(view, StringDecryptor.decode(""));
        return new StepHistoryAdapter.StepViewHolder(view);
    }


    /**
     * A position with no item skips all binding, so a recycled holder keeps whatever it last
     * showed.
     */
    public void bindHolder(StepHistoryAdapter.StepViewHolder holder, int position) {
        int progress;
        Preconditions2.checkNotNullParameter(holder, StringDecryptor.decode(""));

        StepData data = getItem(position);
        if (data != null) {
            holder.getProgressBar().setVisibility(View.VISIBLE);
            holder.getProgressBar().setColorResource(R.color.color_main, R.color.color_main);
            holder.getProgressBar().setShowText(false);
            // A zero target counts as complete, which also keeps the division below from dividing
            // by zero; meeting or passing the target caps progress at 100.
            if (data.getTargetSteps() == 0 || data.getStep() >= data.getTargetSteps()) {
                progress = 100;
            } else {
                // Example: 4500 of 6000 steps gives 450000 / 6000.0 = 75; the cast truncates, so
                // 5999 of 6000 shows 99 and the row is not colored as complete.
                int step = data.getStep() * 100;
                float f = data.getTargetSteps() * 1.0f;
                progress = (int) (step / f);
            }
            holder.getProgressBar().setProgress(progress);
            holder.getStepsText().setText(String.valueOf(data.getStep()));
            // Completed rows show the count in the main color; others use the decoded color.
            if (progress >= 100) {
                holder.getStepsText().setTextColor(ContextCompat.getColor(this.context, R.color.color_main));
            } else {
                holder.getStepsText().setTextColor(Color.parseColor(StringDecryptor.decode("")));
            }
            // The raw date string is set first so the row still shows a date if parsing below
            // fails.
            holder.getDateText().setText(data.getToday());
            // Any parse or format failure is caught and printed, leaving the raw date text in
            // place.
            try {
                Date parse = this.parseFormat.parse(data.getToday());
                SimpleDateFormat simpleDateFormat = this.displayFormat;
                String format = simpleDateFormat.format(parse);
                Preconditions2.checkNotNullExpressionValue(format, StringDecryptor.decode(""));
                holder.getDateText().setText(format);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.getCaloriesText().setText(FormatUtils.formatFloatNoDecimals(data.getCalories()));
            float f2 = 1000;
            // Distance is divided by 1000 before two-decimal formatting, e.g. 2345 becomes 2.345
            // going in.
            holder.getDistanceText().setText(FormatUtils.formatFloatTwoDecimals(data.getDistance() / f2));
            // Multiplying by 1000L turns seconds into the milliseconds formatDurationMillis takes,
            // and does the product in long arithmetic.
            holder.getActiveTimeText().setText(FormatUtils.formatDurationMillis(data.getActiveTime() * 1000L));


        }
    }


    @Override
    public int getItemCount() {
        // A null list means no rows.
        List<StepData> steps = this.steps;
        if (steps == null) {
            return 0;
        }
        if (steps == null) {
            Preconditions2.throwNpe();
        }
        return steps.size();
    }

    /**
     * Returns null for a null list, a negative position or one at or past the end, so callers
     * never index outside the list.
     */
    private final StepData getItem(int position) {
        List<StepData> steps = this.steps;
        if (steps == null || position < 0) {
            return null;
        }
        if (steps == null) {
            Preconditions2.throwNpe();
        }
        if (position >= steps.size()) {
            return null;
        }
        if (steps == null) {
            Preconditions2.throwNpe();
        }
        return steps.get(position);
    }


    /**
     * Holds the six child views of one row, found once in the constructor so rebinding a recycled
     * row does no lookups.
     */
    public static final class StepViewHolder extends RecyclerView.ViewHolder {

        private CircleProcessBar progressBar;
        private TextView dateText;
        private TextView stepsText;
        private TextView caloriesText;
        private TextView distanceText;
        private TextView activeTimeText;

        public StepViewHolder(View view) {
            super(view);
            Preconditions2.checkNotNullParameter(view, StringDecryptor.decode(""));
            View findViewById = view.findViewById(R.id.bar_step_progress);
            Preconditions2.checkNotNullExpressionValue(findViewById, StringDecryptor.decode(""));
            progressBar = (CircleProcessBar) findViewById;
            View findViewById2 = view.findViewById(com.happy.walk.health.money.R.id.ayz);
            Preconditions2.checkNotNullExpressionValue(findViewById2, StringDecryptor.decode(""));
            dateText = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tv_step_steps);
            Preconditions2.checkNotNullExpressionValue(findViewById3, StringDecryptor.decode(""));
            stepsText = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tv_step_calories);
            Preconditions2.checkNotNullExpressionValue(findViewById4, StringDecryptor.decode(""));
            caloriesText = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.tv_step_distance);
            Preconditions2.checkNotNullExpressionValue(findViewById5, StringDecryptor.decode(""));
            distanceText = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.tv_step_active_time);
            Preconditions2.checkNotNullExpressionValue(findViewById6, StringDecryptor.decode(""));
            activeTimeText = (TextView) findViewById6;
        }

        public final CircleProcessBar getProgressBar() {
            return this.progressBar;
        }

        public final TextView getDateText() {
            return this.dateText;
        }

        public final TextView getStepsText() {
            return this.stepsText;
        }

        public final TextView getCaloriesText() {
            return this.caloriesText;
        }

        public final TextView getDistanceText() {
            return this.distanceText;
        }

        public final TextView getActiveTimeText() {
            return this.activeTimeText;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates StepViewHolder.
        bindHolder((StepHistoryAdapter.StepViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // viewType is passed along but createHolder does not use it, so every row uses the same
        // layout.
        return createHolder(viewGroup, i);
    }
}
