package app.telemetry;

/** Where an IndicatorSeekBar stands after a change, and whether the user moved it. */
public class SeekParams {
    public int progress;
    public boolean fromUser;
}
