// Stand-in for the sampling SDK's server settings (com.eldedor.android.sampling.api.IServer), which no registry serves:
// the host app hands one in with SamplingManager.setServer; it names the server's address and the access token.
package com.eldedor.android.sampling.api;

public interface IServer {

    String getServerAddress();

    String getAuthToken();
}
