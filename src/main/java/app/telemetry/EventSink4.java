package app.telemetry;

/** What the sign-in views hand to their screen (SignInActivity implements it): the user's sign-in requests and failures. */
public interface EventSink4 {

    /** Asks for a verification code for this phone number. */
    void logMessage(String account);

    /** Signs in with a phone number and its verification code. */
    void logPair(String account, String code);

    /** Signs in with the code WeChat returned. */
    void logEvent(String token);

    /** A sign-in failed: its kind, error code and message. */
    void logValue(String loginType, int errorCode, String message);
}
