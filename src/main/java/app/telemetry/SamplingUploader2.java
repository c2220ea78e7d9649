package app.telemetry;

public interface SamplingUploader2 {
    /**
     * 上传数据
     *
     * @param callback 结果回调
     */
    void upload(String pid, String source, SamplingCallback callback);
}
