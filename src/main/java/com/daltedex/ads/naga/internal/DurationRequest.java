/*
 * Holds a request duration, rejecting zero or negative values with IllegalArgumentException at
 * construction.
 */
package com.daltedex.ads.naga.internal;

import app.telemetry.StringDecryptor;

public class DurationRequest extends BaseRequest
{
    public final long duration;

    public DurationRequest(long duration)
    {
        if(duration <= 0) throw new IllegalArgumentException(StringDecryptor.decode(""));
        this.duration = duration;
    }
}
