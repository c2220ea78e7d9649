package app.telemetry;

import android.content.Context;

class ReportRetryTask extends RetryTask {
    private boolean finished;

    ReportRetryTask(Context context, EventStore dispatcher, ConfigStore settings, ConfigManager config) {
        super(context, dispatcher, settings, config);
    }

    @Override
    long getNextRunTime() {
        return finished ? Long.MAX_VALUE : 0;
    }

    @Override
    public boolean execute() {
        finished = super.execute();
        return finished;
    }
}
