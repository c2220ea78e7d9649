/*
 * Lets the user pick a daily step goal: it loads the stored goal, shows it as a label with a seek
 * bar, and switches to a typed field when the label is tapped. The steps field is the working
 * value; updateSteps writes it to the label and refreshes the calorie-and-advice tip. submitGoal
 * sends a value to WalkPunchRepository, and only on success does saveGoal push it to the listener,
 * StepCounter, storage and the event bus before the dialog dismisses. The static helpers reach
 * private state from listener classes such as StepLayoutClickListener, and the text watcher is
 * attached only between onStart and onStop.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.common.event.MessageEvent;
import com.norbefen.money.cn.recording.ui.widget.BebasTextView;
import com.warkiz.widget.IndicatorSeekBar;

public final class GoalTargetDialog extends Dialog implements TextWatcher {
    private final Context context;
    /**
     * True while the typed-entry container is showing; set by StepLayoutClickListener, cleared by
     * loadGoal, and read by the back key to decide whether to hide the keyboard.
     */
    private boolean editing;
    private final String pageName;
    /**
     * Optional; saveGoal calls it with the saved value only if it has been set.
     */
    private Function1<? super Integer, Unit> onStepsChanged;
    /**
     * Working goal; the 6000 set in the constructor is replaced by the stored value when initViews
     * calls loadGoal.
     */
    private int steps;

    public static final Context contextOf(GoalTargetDialog dialog) {
        return dialog.context;
    }

    public static final void setSteps(GoalTargetDialog dialog, int steps) {
        dialog.steps = steps;
    }

    public static final void updateStepsFrom(GoalTargetDialog dialog, int steps) {
        dialog.updateSteps(steps);
    }

    public static final void setEditing(GoalTargetDialog dialog, boolean editing) {
        dialog.editing = editing;
    }

    public static final boolean isEditing(GoalTargetDialog dialog) {
        return dialog.editing;
    }

    public static final int getSteps(GoalTargetDialog dialog) {
        return dialog.steps;
    }

    public static final void saveGoalFrom(GoalTargetDialog dialog, int steps) {
        dialog.saveGoal(steps);
    }

    public static final String getPageName(GoalTargetDialog dialog) {
        return dialog.pageName;
    }

    public static final void submitGoalFrom(GoalTargetDialog dialog, int steps) {
        dialog.submitGoal(steps);
    }

    public GoalTargetDialog(Context context, String pageName) {
        super(context, R.style.CustomDialog);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(pageName, StringDecryptor.decode(""));
        this.context = context;
        this.pageName = pageName;
        this.steps = 6000;
        // initViews reads context for the width calculation, so both fields are assigned first.
        initViews();
    }

    public final void setOnStepsChangedListener(Function1<? super Integer, Unit> listener) {
        Preconditions2.checkNotNullParameter(listener, StringDecryptor.decode(""));
        this.onStepsChanged = listener;
    }

    private final void initViews() {
        setContentView(R.layout.dialog_set_goal);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager windowManager = window != null ? window.getWindowManager() : null;
        if (windowManager != null) {
            windowManager.getDefaultDisplay();
        }

        Window window2 = getWindow();
        WindowManager.LayoutParams attributes = window2 != null ? window2.getAttributes() : null;

        if (attributes != null) {
            Resources val = context.getResources();
            Preconditions2.checkNotNullExpressionValue(val, StringDecryptor.decode(""));
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the width is 320 dp in pixels; at density
            // 3.0 that is 960 px.
            int width = (int) TypedValue.applyDimension(1, 320f, val.getDisplayMetrics());
            attributes.width = width;
        }

        Window window3 = getWindow();
        if (window3 != null) {
            // The changed width takes effect only once the attributes are written back to the
            // window.
            window3.setAttributes(attributes);
        }

        EditText goalSteps = (EditText) findViewById(R.id.et_goal_steps);
        if (goalSteps != null) {
            Context context = getContext();
            Preconditions2.checkNotNullExpressionValue(context, StringDecryptor.decode(""));
            goalSteps.setTypeface(TypefaceCache.loadTypeface(context, StringDecryptor.decode("")));
        }

        // loadGoal looks views up, so it must follow setContentView; it fills the label, tip and
        // seek bar before any listener is installed.
        loadGoal();

        LinearLayout stepLayout = (LinearLayout) findViewById(R.id.step_layout);
        if (stepLayout != null) {
            stepLayout.setOnClickListener(new StepLayoutClickListener(this));
        }

        IndicatorSeekBar seekBar = (IndicatorSeekBar) findViewById(R.id.seek_bar);
        Preconditions2.checkNotNullExpressionValue(seekBar, StringDecryptor.decode(""));

        seekBar.setOnSeekChangeListener(new IndicatorSeekBarListener() {
            @Override
            public void onProgressChanged(SeekParams seekParams) {
                Preconditions2.checkNotNullParameter(seekParams, StringDecryptor.decode(""));
                // Changes not flagged fromUser are ignored, so progress set from code, as in
                // loadGoal, does not call updateSteps again.
                if (seekParams.fromUser) {
                    GoalTargetDialog.updateStepsFrom(GoalTargetDialog.this, seekParams.progress);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                Preconditions2.checkNotNullParameter(indicatorSeekBar, StringDecryptor.decode(""));
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                Preconditions2.checkNotNullParameter(indicatorSeekBar, StringDecryptor.decode(""));
            }
        });

        TextView btnSave = (TextView) findViewById(R.id.btnSave);
        if (btnSave != null) {
            btnSave.setOnClickListener(new SaveClickListener(this));
        }

        ImageView btnCancel = (ImageView) findViewById(R.id.btnCancel);
        if (btnCancel != null) {
            btnCancel.setOnClickListener(new CancelClickListener(this));
        }

        setOnKeyListener(new BackKeyListener() {
            @Override
            public void onBackKey() {
                // Back closes without saving: the keyboard is hidden first only in typing mode, an
                // event with the page name is reported, then the dialog dismisses.
                if (GoalTargetDialog.isEditing(GoalTargetDialog.this)) {
                    KeyboardUtils.Companion.hideKeyboard((EditText) GoalTargetDialog.this.findViewById(R.id.et_goal_steps), GoalTargetDialog.contextOf(GoalTargetDialog.this));
                }
                PunchEventReporter.INSTANCE.reportPairOfValues(StringDecryptor.decode(""), GoalTargetDialog.getPageName(GoalTargetDialog.this));
                GoalTargetDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Only the tip follows the typed text; steps and the label are left as they were. Blank or
        // null text shows the tip for 0, and typing 7500 shows the 6000–7999 advice.
        boolean isBlank = charSequence == null || StringUtils3.isBlank(charSequence);
        this.updateTip(isBlank ? 0 : Integer.parseInt(charSequence.toString()));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    private final void updateSteps(int i) {
        // The label set here is what StepLayoutClickListener copies into the edit field, so label
        // and steps stay equal.
        this.steps = i;
        BebasTextView tv_step_target = findViewById(R.id.text_step_target);
        if (tv_step_target != null) {
            tv_step_target.setText(String.valueOf(i));
        }
        this.updateTip(i);
    }

    private final void updateTip(int steps) {
        TextView textStepTip = (TextView) this.findViewById(R.id.text_step_tip);
        if (textStepTip != null) {
            // step_tip is formatted with two arguments: the calories StepCounter computes for
            // steps, then the advice chosen by getTipText.
            textStepTip.setText(this.getContext().getString(R.string.step_tip, StepCounter.getInstance().caloriesForSteps(steps), this.getTipText(steps)));
        }
    }

    /**
     * Maps steps to one of eight advice strings by bands: below 3000, 3000–4999, 5000–5999,
     * 6000–7999, 8000–11999, 12000–14999, 15000–17999, and 18000 up. Each boundary value goes to
     * the upper band: 7999 gets the 6000–8000 text, 8000 the 8000–12000 text; negative values fall
     * in the lowest band.
     */
    private final String getTipText(int steps) {
        String string;
        if (steps < 3000) {
            string = this.getContext().getString(R.string.step_less_3000_tip);
            Preconditions2.checkNotNullExpressionValue(string, StringDecryptor.decode(""));
        } else {
            if (3000 <= steps && 4999 >= steps) {
                string = this.getContext().getString(R.string.step_3000_5000_tip);
                Preconditions2.checkNotNullExpressionValue(string, StringDecryptor.decode(""));
            } else if (5000 <= steps && 5999 >= steps) {
                string = this.getContext().getString(R.string.step_5000_6000_tip);
                Preconditions2.checkNotNullExpressionValue(string, StringDecryptor.decode(""));
            } else if (6000 <= steps && 7999 >= steps) {
                string = this.getContext().getString(R.string.step_6000_8000_tip);
                Preconditions2.checkNotNullExpressionValue(string, StringDecryptor.decode(""));
            } else if (8000 <= steps && 11999 >= steps) {
                string = this.getContext().getString(R.string.step_8000_12000_tip);
                Preconditions2.checkNotNullExpressionValue(string, StringDecryptor.decode(""));
            } else if (12000 <= steps && 14999 >= steps) {
                string = this.getContext().getString(R.string.step_12000_15000_tip);
                Preconditions2.checkNotNullExpressionValue(string, StringDecryptor.decode(""));
            } else if (15000 <= steps && 17999 >= steps) {
                string = this.getContext().getString(R.string.step_15000_18000_tip);
                Preconditions2.checkNotNullExpressionValue(string, StringDecryptor.decode(""));
            } else if (18000 <= steps) {
                string = this.getContext().getString(R.string.step_more_18000_tip);
                Preconditions2.checkNotNullExpressionValue(string, StringDecryptor.decode(""));
            } else {
                string = "";
            }
        }
        return string;
    }

    private final void submitGoal(int steps) {
        // With no connection nothing is sent and the dialog stays open behind a network-error
        // toast.
        if (!DeviceInfo4.isNetworkConnected(this.getContext())) {
            CustomToast.Companion companion = CustomToast.Companion;
            Context context = this.getContext();
            Preconditions2.checkNotNullExpressionValue(context, StringDecryptor.decode(""));
            String resources = this.context.getResources().getString(R.string.network_error);
            Preconditions2.checkNotNullExpressionValue(resources, StringDecryptor.decode(""));
            companion.makeText(context, (CharSequence) resources, 0).show();
        } else {
            // Success saves locally and then dismisses; failure prints the stack trace and shows
            // the same toast as the offline case, leaving the dialog open.
            WalkPunchRepository.INSTANCE.updateTarget(steps).subscribe(new Consumer<Object>() {
                @Override
                public final void accept(Object it) {
                    saveGoalFrom(GoalTargetDialog.this, steps);
                    dismiss();
                }
            }, new Consumer() {
                @Override
                public void accept(Object o) {
                    onError((Throwable) o);
                }

                public final void onError(Throwable throwable) {
                    throwable.printStackTrace();
                    CustomToast.Companion companion = CustomToast.Companion;
                    Context context = getContext();
                    Preconditions2.checkNotNullExpressionValue(context, StringDecryptor.decode(""));
                    String resources = contextOf(GoalTargetDialog.this).getResources().getString(R.string.network_error);
                    Preconditions2.checkNotNullExpressionValue(resources, StringDecryptor.decode(""));
                    companion.makeText(context, (CharSequence) resources, 0).show();
                }
            });
        }
    }

    /**
     * Order matters: the listener hears the new value first, then the old goal is read from
     * storage before being overwritten, so StepCounter.updateGoal gets both old and new.
     */
    private final void saveGoal(int steps) {
        Function1<? super Integer, Unit> function1 = this.onStepsChanged;
        if (function1 != null) {
            Unit invoke = function1.invoke(steps);
        }
        int int1 = MmkvStorage.COMPANION.getNamed(StringDecryptor.decode("")).getInt(StringDecryptor.decode(""), 6000);
        StepCounter instance1 = StepCounter.getInstance();
        instance1.updateGoal(int1, steps);
        MmkvStorage.COMPANION.getNamed(StringDecryptor.decode("")).putInt(StringDecryptor.decode(""), steps);
        // A flag is set true on every save, then SET_GOAL_FINISH is posted to the event bus.
        MmkvStorage.COMPANION.getNamed(StringDecryptor.decode("")).putBoolean(StringDecryptor.decode(""), true);
        RxEventBus.INSTANCE.post(MessageEvent.SET_GOAL_FINISH);
        // The finish notification time is cleared only when the goal changed: 6000 to 8000 clears
        // it, saving 6000 again does not.
        if (int1 != steps) {
            PunchNotifier.instance.clearFinishNotifyTime();
        }
    }

    /**
     * Returns the dialog to slider mode with the stored goal, or 6000 if none is stored, undoing
     * what StepLayoutClickListener shows.
     */
    public final void loadGoal() {
        this.steps = MmkvStorage.COMPANION.getNamed(StringDecryptor.decode("")).getInt(StringDecryptor.decode(""), 6000);
        if (this.editing) {
            EditText goalSteps = (EditText) this.findViewById(R.id.et_goal_steps);
            if (goalSteps != null) {
                goalSteps.clearFocus();
            }
        }

        this.editing = false;
        this.updateSteps(this.steps);

        IndicatorSeekBar seek_bar = (IndicatorSeekBar) this.findViewById(R.id.seek_bar);
        if (seek_bar != null) seek_bar.setProgress(this.steps);

        IndicatorSeekBar seek_bar_check = (IndicatorSeekBar) this.findViewById(R.id.seek_bar);
        // setInvisible(false) and setVisible(true) make the seek bar and label row VISIBLE;
        // setVisible(false) makes the edit container GONE.
        if (seek_bar_check != null) ViewKt.setInvisible(seek_bar_check, false);

        LinearLayout step_layout = (LinearLayout) this.findViewById(R.id.step_layout);
        if (step_layout != null) ViewKt.setVisible(step_layout, true);

        LinearLayout step_edit_container = (LinearLayout) this.findViewById(R.id.stepEditContainer);
        if (step_edit_container != null) ViewKt.setVisible(step_edit_container, false);
    }

    @Override
    public void show() {
        super.show();
        // Reports the page name on every show; clearing focus keeps the edit field from starting
        // focused.
        PunchEventReporter.INSTANCE.reportNotice(this.pageName);
        EditText et_goal_steps = (EditText) this.findViewById(R.id.et_goal_steps);
        if (et_goal_steps != null) {
            et_goal_steps.clearFocus();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EditText et_goal_steps = (EditText) this.findViewById(R.id.et_goal_steps);
        if (et_goal_steps != null) {
            et_goal_steps.addTextChangedListener((TextWatcher) this);
        }
    }

    @Override
    protected void onStop() {
        EditText et_goal_steps = (EditText) this.findViewById(R.id.et_goal_steps);
        if (et_goal_steps != null) {
            // Removal balances onStart; TextView keeps duplicate watchers, so skipping it would
            // make each later start add another copy.
            et_goal_steps.removeTextChangedListener((TextWatcher) this);
        }
        super.onStop();
    }
}
