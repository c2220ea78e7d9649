/*
 * Callback reporting a threshold change with its values, date and neighbouring achievement levels.
 */
package app.telemetry;

public interface StepDetailListener {
    void onDetailChanged(int threshold, float energy, float calories, String date, AchievementLevel prevAchievement, AchievementLevel nextThreshold);
}
