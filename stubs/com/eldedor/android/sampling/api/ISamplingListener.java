// Stand-in for the sampling SDK's listener (com.eldedor.android.sampling.api.ISamplingListener), which no registry serves:
// the host app hands one in with SamplingManager.setListener to hear of each batch sent or dropped.
package com.eldedor.android.sampling.api;

public interface ISamplingListener {

    void onSampleSent(String type, int count, int length);

    void onSampleDiscard(String type, int count, int length);
}
