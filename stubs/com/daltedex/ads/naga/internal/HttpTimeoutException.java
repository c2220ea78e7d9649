// Stand-in for the naga ad SDK's read timeout of a video source (com.daltedex.ads.naga.internal.HttpTimeoutException,
// served by no registry): the AdException2 that HttpDataSource throws when a read is interrupted.
package com.daltedex.ads.naga.internal;

public class HttpTimeoutException extends AdException2 {
    public HttpTimeoutException(String desc, Throwable throwable) {
        super(desc, throwable);
    }
}
