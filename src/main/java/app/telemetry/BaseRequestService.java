/*
 * Requests reach one asynchronous pipeline through three entry points. sendWithCallback builds a
 * RequestInfo and passes it to executeAsync, which wraps the caller's listener in a
 * ChannelCallback, runs a RequestSession and returns its result as a FutureResponse. sendForResult
 * follows the same path but routes events into a ResponseHolder through an EventDispatcher. send
 * blocks on that holder in executeSync and drains its stream into a NetworkResponse. channelType
 * is read by every RequestInfo, and subclasses change it in their constructor.
 */
package app.telemetry;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import anet.channel.bytes.ByteArray;
import anet.channel.bytes.a;
import anet.channel.util.ALog;
import anet.channel.util.StringUtils;

import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.aidl.ParcelableRequest;
import anetwork.channel.http.NetworkSdkSetting;

import java.io.ByteArrayOutputStream;

public abstract class BaseRequestService extends INetworkService.NetworkServiceStub {
    final static private String TAG = StringDecryptor.decode("");
    /**
     * Defaults to 1. RequestInfo reads it once when it is constructed, so a change only affects
     * requests built afterwards.
     */
    public int channelType = 1;
    public BaseRequestService(Context context) {
        NetworkSdkSetting.init(context);
    }

    @Override
    public NetworkResponse send(ParcelableRequest request) throws RemoteException {
        return executeSync(request);
    }

    @Override
    public IRequestService sendWithCallback(ParcelableRequest request, INetworkListener callback) throws RemoteException {
        try {
            RequestInfo session = new RequestInfo(request, channelType, false);
            return executeAsync(session, callback);
        } catch (Exception e) {
            // Any failure while building or starting the request, such as a null request or an
            // unparsable URL rejected by RequestInfo, is logged with the sequence number and
            // rethrown as a RemoteException that carries only the message.
            ALog.e(TAG, StringDecryptor.decode(""), request.seqNo, e);
            throw new RemoteException(e.getMessage());
        }
    }

    private IRequestService executeAsync(RequestInfo sessionInfo, INetworkListener listener) throws RemoteException {
        ChannelCallback channelBridge = new ChannelCallback(listener, sessionInfo);
        RequestSession sessionDispatcher = new RequestSession(sessionInfo, channelBridge);
        return new FutureResponse(sessionDispatcher.execute());
    }

    @Override
    public IStatisticsService sendForResult(ParcelableRequest request) throws RemoteException {
        try {
            RequestInfo session = new RequestInfo(request, channelType, true);
            ResponseHolder holder = new ResponseHolder(session);
            IRequestService canceller = executeAsync(session, new EventDispatcher(holder, null, null));
            // The canceller is attached only after executeAsync returns, so the holder handed back
            // is already linked to the running session.
            holder.setCanceller(canceller);
            return holder;
        } catch (Exception e) {
            ALog.e(TAG, StringDecryptor.decode(""), request.seqNo, e);
            throw new RemoteException(e.getMessage());
        }
    }

    private NetworkResponse executeSync(ParcelableRequest request) {
        NetworkResponse response = new anetwork.channel.aidl.NetworkResponse();
        try {
            ResponseHolder listener = (ResponseHolder) sendForResult(request);
            IDataStream stream = listener.getListener();
            if (stream != null) {
                // The buffer is presized to the reported content length, or to 1024 bytes when
                // that is zero or negative, and data is then copied 2048 bytes at a time until
                // read returns -1.
                ByteArrayOutputStream bos = new ByteArrayOutputStream(stream.getContentLength() > 0 ? stream.getContentLength() : 1024);
                ByteArray buffer = a.a_2.a.a(2048);
                int len;
                while ((len = stream.read(buffer.getBuffer())) != -1) {
                    bos.write(buffer.getBuffer(), 0, len);
                }
                response.caz(bos.toByteArray());
            }
            int code = listener.getCount();
            if (code < 0) {
                // The cast selects the byte[] overload of caz. A negative code passes null instead
                // of the stats map.
                response.caz((byte[]) null);
            } else {
                response.caz(listener.getStatsMap());
            }

            response.caz(code);
            response.caz(listener.getStatistics());
        } catch (RemoteException e) {
            // A RemoteException maps to -103, and its message is appended to the existing caz()
            // text after a separator. Any other exception maps to -201. In both cases the partly
            // filled response is still returned.
            response.caz(-103);
            String cause = e.getMessage();
            if (!TextUtils.isEmpty(cause)) {
                response.caz(StringUtils.concatString(response.caz(), StringDecryptor.decode(""), cause));
            }
        } catch (Exception e) {
            response.caz(-201);
        }
        return response;
    }
}
