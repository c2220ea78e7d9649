package app.telemetry;

import android.content.Context;

public interface TaskConfigurable {

    TaskConfigurable configure(Context context);

    TaskConfigurable configure(DownloadInfo downloadModel);

    TaskConfigurable configure(EventInfo2 eventInfo);

    TaskConfigurable configure(AdParams adParams);

    TaskConfigurable configure(int type, DownloadListener2 listener2);

    boolean isReady();

    void setEnabled(boolean enableNewActivity);

    void start();

    boolean checkState(int state);

    long getSize();

    void update(long currentSize, int accuracy);

    void release();

}
