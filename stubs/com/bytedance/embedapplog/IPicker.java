// Stand-in for Bytedance AppLog's circle-select picker (com.bytedance.embedapplog.IPicker), which no file declares and
// no registry serves: the floating view the page tracker shows while the app is in front.
package com.bytedance.embedapplog;

public interface IPicker {

    void show(boolean show);
}
