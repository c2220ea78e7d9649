package app.telemetry

import android.widget.TextView

/** Whether the text view draws its text bold, as the health tab sets on its counters. */
var TextView.isBold: Boolean
    get() = paint.isFakeBoldText
    set(value) {
        paint.isFakeBoldText = value
        invalidate()
    }
