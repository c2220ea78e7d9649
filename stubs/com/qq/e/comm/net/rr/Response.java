// Stand-in for GDT's response type (com.qq.e.comm.net.rr.Response, no registry serves the SDK): what the SDK's network layer reads from an answer.
package com.qq.e.comm.net.rr;

import java.io.IOException;
import java.io.InputStream;

public interface Response {

    void close() throws IllegalStateException, IOException;

    byte[] getBytesContent() throws IllegalStateException, IOException;

    int getStatusCode();

    InputStream getStreamContent() throws IllegalStateException, IOException;

    String getStringContent() throws IOException;

    String getStringContent(String charset) throws IOException;
}
