package app.telemetry;

/**
 * 按key缓存的上一次曝光的时间信息
 */
public class ExposureStat {
    public long total;
    public long first;
    public long last;

    @Override
    public String toString() {
        return StringDecryptor.decode("") + first
                + StringDecryptor.decode("") + last
                + StringDecryptor.decode("") + total
                + "}";
    }
}
