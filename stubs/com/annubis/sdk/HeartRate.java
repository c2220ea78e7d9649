// Stands in for the annubis heart-rate SDK's result level (com.annubis.sdk.HeartRate), which PulseMonitor reports with each rate.
package com.annubis.sdk;

public enum HeartRate {
    NORMAL, FAST, TOO_FAST
}
