// Stand-in for the naga ad SDK's video source (com.daltedex.ads.naga.internal.DataSource2, served by no registry): the
// members its HttpDataSource implements.
package com.daltedex.ads.naga.internal;

public interface DataSource2 {
    void open(long offset) throws AdException2;

    long getLength() throws AdException2;

    int read(byte[] buffer) throws AdException2;

    void close() throws AdException2;
}
