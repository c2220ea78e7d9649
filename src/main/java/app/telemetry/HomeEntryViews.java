/*
 * Contract that the home screen uses to reach its entry Views and to update the lucky-wheel and
 * drink-water progress; initEntries sets the entries up.
 */
package app.telemetry;

import android.view.View;

public interface HomeEntryViews {
    void setLuckyWheelProgress(int current, int max);
    /**
     * An overload for fractional progress; the int form above takes the same current-then-max
     * order.
     */
    void setLuckyWheelProgress(float current, int max);
    
    
    /**
     * The arguments come in max-then-current order, the reverse of setLuckyWheelProgress.
     */
    void setDrinkWaterProgress(int max, int current);
    
    
    // 排行榜
    View getRankEntryView();
    
    // 答题
    View getAnswerEntryView();
   
    // 步数运动
    View getStepGameEntryView();
    
    
    View getSportRecord();
    
    View getWishingLampEntryView();
    
    View getMorningPunchEntryView();
    
    View getDrinkWaterEntryView();
    
    View getSedentaryEntryView();
    
    View getStepPunchEntryView();
    
    View getLuckyWheelEntryView();
    
    View getTicketEntryView();
    
    void initEntries();
}
