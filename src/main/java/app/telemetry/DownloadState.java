/*
 * Mutable holder for a download's state code, with a chaining setter and an isActive test that is
 * true only for STATE_ACTIVE.
 */
package app.telemetry;

import org.json.JSONObject;

public class DownloadState {

    // 下载前状态定义
    public static int STATE_NONE = 0;     // 未开始下载

    // 下载中状态定义
    public static int STATE_ACTIVE = 1;        // 下载中
    public static int STATE_PAUSED = 2;        // 已暂停

    // 状态变量
    private int state = STATE_NONE;                   // 当前下载状态

    private long lastTime = 0;                        // 最后更新时间
    private JSONObject extraJson = null;                   // 额外信息
    private int retryCount = 0;                       // 重试次数
    private String errorMsg = "";                     // 错误信息

    private String sourceName = "";                   // 渠道

    // 判断当前下载状态是否活跃
    public boolean isActive() {
        return state == STATE_ACTIVE;
    }


    // 设置下载状态
    public DownloadState setState(int state) {
        // Any int is accepted, with no check against the STATE_ constants; it returns this so that
        // calls can be chained.
        this.state = state;
        return this;
    }

}
