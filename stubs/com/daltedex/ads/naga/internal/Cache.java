// Stand-in for the naga ad SDK's video cache store (com.daltedex.ads.naga.internal.Cache, served by no registry): the
// members its FileCache implements, one cached file read at an offset and written at its end until committed.
package com.daltedex.ads.naga.internal;

public interface Cache {
    int read(byte[] buffer, long offset, int length) throws AdException2;

    long size() throws AdException2;

    boolean isComplete();

    void close() throws AdException2;

    void write(byte[] data, int length) throws AdException2;

    void commit() throws AdException2;
}
