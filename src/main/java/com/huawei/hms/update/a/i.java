/*
 * Output stream that counts the bytes written for h. It saves the count to the download record and
 * sends it to the listener as progress with code 2100.
 */
package com.huawei.hms.update.a;

import java.io.File;
import java.io.IOException;

class i extends b {
    final h c;
    final int a;
    final String b;
    private long d = 0;
    private int e;

    i(h owner, File targetFile, int fileSize, int targetSize, String name) throws IOException {
        super(targetFile, fileSize);
        this.c = owner;
        this.a = targetSize;
        this.b = name;
        // Starting from the record's saved count keeps progress correct after a resume.
        this.e = owner.e_3.b();
    }

    // Reports progress at most once per second, and once more when the target size is reached
    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        super.write(data, offset, length);
        this.e += length;
        // Beyond 209,715,200 bytes (200 × 1024 × 1024) the data is still written, but no progress
        // is saved or reported.
        if (this.e > 200 * 1024 * 1024) {
            return;
        }
        long now = System.currentTimeMillis();
        // d starts at 0, so the first write always reports.
        if (Math.abs(now - this.d) > 1000) {
            this.d = now;
            a(this.e);
        }
        // Only an exact match triggers this report, and it can follow a timer report in the same
        // call.
        if (this.e == this.a) {
            a(this.e);
        }
    }

    private void a(int current) {
        this.c.e_3.a(this.c.b(), current, this.b);
        this.c.a(2100, current, this.a);
    }
}
