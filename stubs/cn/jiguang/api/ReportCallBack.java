// Stand-in for JPush core's report callback (cn.jiguang.api.ReportCallBack), which no registry serves.
package cn.jiguang.api;

public interface ReportCallBack {
    void onFinish(int code);
}
