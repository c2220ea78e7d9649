package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;

import anet.channel.util.ErrorConstant;
import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.DefaultProgressEvent;
import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.aidl.ParcelableHeader;
import anetwork.channel.aidl.ParcelableRequest;

import com.norbefen.money.cn.recording.model.bean.TrendType;
import com.norbefen.money.cn.recording.ui.widget.timeperiod.TimePeriod;
import com.ta.utdid2.cache.UtdidClient;
import com.taobao.agoo.ICallback;
import com.taobao.agoo.bind.ResponseListener;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Taobao's network binders (part N / B-D jobs): requests run to where the server would answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartNetTest {
    private Context context;

    @Before
    public void offline() {
        context = RuntimeEnvironment.getApplication();
        // No network on this machine: the request task waits once, then ends with the no-network code.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static ParcelableRequest request() {
        ParcelableRequest r = new ParcelableRequest();
        r.url = "http://127.0.0.1/ping";
        r.seqNo = "t";
        return r;
    }

    @Test
    public void defaultRequestServiceSendEndsWithNoNetwork() throws Exception {
        NetworkResponse response = new DefaultRequestService(context).send(request());
        assertEquals(ErrorConstant.ERROR_NO_NETWORK, response.getStatusCode());
    }

    @Test
    public void contextHolderCallbackGetsTheFinish() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicInteger code = new AtomicInteger();
        INetworkListener listener = new INetworkListener.Stub() {
            @Override public void onProgress(DefaultProgressEvent e) { }
            @Override public void onFinished(DefaultFinishEvent e) { code.set(e.getCount()); done.countDown(); }
            @Override public boolean onHeaderReceived(int c, ParcelableHeader h) { return false; }
            @Override public void setCallback(IDataStream s) { }
            @Override public byte getState() { return 0; }
        };
        assertNotNull(new ContextHolder(context).sendWithCallback(request(), listener));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(ErrorConstant.ERROR_NO_NETWORK, code.get());
    }

    @Test
    public void utdidRequestOfflineReportsNoNetworkWithoutFetching() {
        AtomicInteger event = new AtomicInteger();
        UtdidClient.getInstance(context).requestUtdid("key", "app", "", (code, value) -> event.set(code));
        assertEquals(1003, event.get());
    }

    @Test
    public void agooResponseOtherThan200FailsTheCallback() {
        String[] failure = new String[1];
        ResponseListener listener = new ResponseListener(context);
        listener.callbacks.put("task", new ICallback() {
            @Override public void onSuccess() { }
            @Override public void onFailure(String errorCode, String errorMsg) { failure[0] = errorCode; }
        });
        listener.onResponse(StringDecryptor.decode(""), "task", 503, null, null);
        assertEquals("503", failure[0]);
        assertTrue(listener.callbacks.isEmpty());
    }

    @Test
    public void poolThreadsLowerTheirOwnPriorityNotTheCaller() throws Exception {
        int callerBefore = Process.getThreadPriority(Process.myTid());
        AtomicInteger worker = new AtomicInteger(Integer.MIN_VALUE);
        Thread thread = new ThreadPool.ThreadFactoryWrapper().newThread(() -> worker.set(Process.getThreadPriority(Process.myTid())));
        assertEquals(callerBefore, Process.getThreadPriority(Process.myTid()));
        thread.start();
        thread.join();
        assertEquals(10, worker.get());
    }

    @Test
    public void trendLoadingErrorHidesTheLoadingIndicator() throws Exception {
        CountDownLatch hidden = new CountDownLatch(1);
        TrendPresenter presenter = new TrendPresenter();
        presenter.attach(new TrendContract.TrendView() {
            @Override public void showLoading(String text) { }
            @Override public void hideLoading() { hidden.countDown(); }
            @Override public void showTrend(TimePeriod period, List<TrendBarData> bars) { }
        }, context);
        // The step query throws here.
        presenter.loadTrend(TrendType.TRENDS_STEPS, TimePeriod.WEEK, false);
        for (int i = 0; i < 100 && hidden.getCount() > 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, hidden.getCount());
    }
}
