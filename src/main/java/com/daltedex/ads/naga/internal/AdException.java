package com.daltedex.ads.naga.internal;

public class AdException extends Exception {
    public AdError2 response;

    public AdException(AdError2 response) {
        AdUtils.requireNonNull(response);
        this.response = response;
    }
}
