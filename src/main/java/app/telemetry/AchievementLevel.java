package app.telemetry;

/**
 * A step badge level as StepTargetDao stores it: the steps walked when it was set, its target steps and
 * the week it belongs to. Its threshold and rank are the target steps.
 */
public class AchievementLevel {
    private Long id;
    private int currentStep;
    private int targetStep;
    private int targetWeek;

    public AchievementLevel(Long id, int currentStep, int targetStep, int targetWeek) {
        this.id = id;
        this.currentStep = currentStep;
        this.targetStep = targetStep;
        this.targetWeek = targetWeek;
    }

    public AchievementLevel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public int getTargetStep() {
        return targetStep;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    public int getTargetWeek() {
        return targetWeek;
    }

    public void setTargetWeek(int targetWeek) {
        this.targetWeek = targetWeek;
    }

    public int getThreshold() {
        return targetStep;
    }

    public int getRank() {
        return targetStep;
    }
}
