// Stand-in for Pangle downloader's signal that a buffered stream reader was released while its worker still read (socialbase.downloader io StreamClosedException).
package com.ss.android.socialbase.downloader.j;

import java.io.IOException;

public class d extends IOException {
    public d() {
        super();
    }
}
