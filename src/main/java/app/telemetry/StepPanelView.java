/*
 * Contract for the step panel. It exposes the step count, goal, progress, share and info Views,
 * and sets the goal, action and progress animation. It can also hide the panel. bindViews sets the
 * panel's views up.
 */
package app.telemetry;

import android.view.View;
import android.widget.TextView;

import com.norbefen.money.cn.main.widget.MainDailyShareBubbleView;
import com.norbefen.money.cn.main.widget.MainShareView;
import com.norbefen.money.cn.main.widget.WalkStepInfoView;
import com.norbefen.money.cn.widget.NumberAnimTextView;

public interface StepPanelView {
    View getWXSyncEntryView();
    MainDailyShareBubbleView getStepShareBubbleView();
    View getStepTargetView();
    View getStepActionLayout();
    ProgressListener getStepProgressView();
    TextView getStepGoalTextView();
    NumberAnimTextView getStepCountTextView();

    MainShareView getStepShareView();
    WalkStepInfoView getStepInfoView();
    
    
    /**
     * Takes int text and colour values, plus whether the change should animate.
     */
    void showStepGoal(int text, int color, boolean animate);
    /**
     * Accepts any StepAction, such as a prize or one of the singleton actions.
     */
    void setStepAction(StepAction stepAction);
    void hideStepPanel();
    /**
     * Animates the progress from one step count and fraction to another over the given duration;
     * animate says whether to animate at all.
     */
    void animateProgress(int from, int to, float fromFraction, float toFraction, long duration, boolean animate);
    void bindViews();
}
