package app.telemetry;

/** Calories burned today as another counter reports them; StepCounter offsets its own count against it. */
public interface CalorieSource {
    float caloriesBurned();
}
