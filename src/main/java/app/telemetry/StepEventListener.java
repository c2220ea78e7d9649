/*
 * Callback contract for step updates: achievement levels reached, with distance and calories,
 * progress with the sensor type, and saved daily records.
 */
package app.telemetry;

//Monitor step change interface
public interface StepEventListener {
    void onAchievementUnlocked(int stepCount, float distance, float calories, String date, AchievementLevel lastAchivement, AchievementLevel nextAchivement);

    void onStepProgress(int sessionSteps, float progress, float current, long totalSteps, int sensorType, int achivementTotalSteps);

    void onRecordSaved(String date, int totalTime, long activeTime, int type);
}
