package app.telemetry;

import android.content.Context;

class ReportSendTask extends SendTask {
    private boolean finished;

    ReportSendTask(Context context, ConfigManager config, EventStore dispatcher) {
        super(context, config, dispatcher);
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
