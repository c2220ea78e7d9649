// Stand-in for Taobao's network SDK (anet.channel.statist.ExceptionStatistic), which no file declares and no registry serves: an error statistic.
package anet.channel.statist;

public class ExceptionStatistic {
    public int code;
    public String msg, host, url;
    public Object detail;

    public ExceptionStatistic(int code, String msg, RequestStatistic rs, Throwable e) {
        this.code = code;
        this.msg = msg;
        this.detail = e;
        if (rs != null) {
            host = rs.host;
            url = rs.url;
        }
    }

    public ExceptionStatistic(int code, String msg, String module) {
        this.code = code;
        this.msg = msg;
        this.detail = module;
    }
}
