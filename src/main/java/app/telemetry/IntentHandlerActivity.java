package app.telemetry;

/**
 * Marks a {@link LaunchActivity} that handles the push and launch intents it is started with
 * even when it is not one of the app's declared launch activities.
 */
public interface IntentHandlerActivity {
}
