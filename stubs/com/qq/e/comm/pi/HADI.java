// Stand-in for GDT's hybrid ad plugin interface (com.qq.e.comm.pi.HADI), which no registry serves: what the
// loaded ad plugin's hybrid (web) ad does.
package com.qq.e.comm.pi;

public interface HADI {
    void loadUrl(String url);
}
