package app.telemetry;

import com.warkiz.widget.IndicatorSeekBar;

public interface IndicatorSeekBarListener {

    /**
     * Called when the progress changes.
     *
     * @param value the current seek parameters
     */
    void onProgressChanged(SeekParams value);

    /**
     * Called when the user starts a touch gesture.
     *
     * @param seekBar The seekBar in which the touch gesture began
     */
    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    /**
     * Called when the user finishes a touch gesture.
     *
     * @param seekBar The seekBar in which the touch gesture began
     */
    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
