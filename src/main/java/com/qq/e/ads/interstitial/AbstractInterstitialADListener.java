/*
 * Supplies default interstitial ad callbacks that each only write an info log line, so a subclass
 * overrides just the events it cares about.
 */
package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.GDTLogger;

import app.telemetry.StringDecryptor;

/**
 * Declared abstract, so it is never instantiated directly and a subclass must supply any interface
 * methods not defined here.
 */
public abstract class AbstractInterstitialADListener implements InterstitialADListener {

    @Override
    public void onADOpened() {
        // No handler keeps state, so an override that skips super loses only this log line.
        GDTLogger.i(StringDecryptor.decode(""));
    }

    @Override
    public void onADExposure() {
        GDTLogger.i(StringDecryptor.decode(""));
    }

    @Override
    public void onADClicked() {
        GDTLogger.i(StringDecryptor.decode(""));
    }

    @Override
    public void onADLeftApplication() {
        GDTLogger.i(StringDecryptor.decode(""));
    }

    @Override
    public void onADClosed() {
        GDTLogger.i(StringDecryptor.decode(""));
    }

}
