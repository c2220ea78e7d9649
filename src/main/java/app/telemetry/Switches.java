package app.telemetry;

/**
 * 整个项目的统计日志开关
 */
public class Switches {
    // 是否统计
    public static boolean enabled = true;
}
