package app.telemetry;

/** What the OAID client tells its caller: the OAID, or why there is none. */
interface OaidCallback {
    void onSuccess(String oaid);

    void onFailure(String message);
}
