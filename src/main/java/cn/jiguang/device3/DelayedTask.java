package cn.jiguang.device3;

import android.content.Context;
import android.widget.Toast;

/** Shows a notification's ticker as a toast when the push receiver that would carry it is not registered. */
final class DelayedTask implements Runnable {
    private final Context context;
    private final String ticker;

    DelayedTask(Context context, String ticker) {
        this.context = context;
        this.ticker = ticker;
    }

    @Override
    public void run() {
        Toast.makeText(context, ticker, Toast.LENGTH_SHORT).show();
    }
}
