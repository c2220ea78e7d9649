/*
 * Collects a response from network callbacks and hands it to callers that query it over Binder,
 * blocking each getter until the matching data arrives. onHeaderReceived or onFinished opens
 * resultLatch for status, message and headers. onStream or onFinished opens streamLatch for the
 * body stream. Waits last at most the request's total timeout plus one second; after that the
 * request is paused through the canceller and a RemoteException is thrown.
 */
package app.telemetry;

import android.os.Build;
import android.os.RemoteException;

import anet.channel.util.ErrorConstant;

import anetwork.channel.statist.StatisticData;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ResponseHolder extends IStatisticsService.Stub implements Callbacks.FinishCallback, Callbacks.HeaderCallback, Callbacks.StreamCallback {
      private int statusCode;
      private String errorMessage;
      private Map<String, List<String>> headers;
      private ByteQueueStream stream;
      /**
       * Opened by headers or finish; guards statusCode, errorMessage and headers, and the latch
       * makes those writes visible to waiting threads.
       */
      private CountDownLatch resultLatch = new CountDownLatch(1);
      /**
       * Opened by onStream, or by onFinished when no stream arrived, in which case getListener
       * returns null.
       */
      private CountDownLatch streamLatch = new CountDownLatch(1);
      private RequestInfo config;
      private IRequestService canceller;
      private StatisticData statistic;
      public ResponseHolder(RequestInfo conf) {
            this.config = conf;
      }
      @Override
      public String getSource() throws RemoteException {
            awaitLatch(resultLatch);
            return errorMessage;
      }

      @Override
      public StatisticData getStatistics() {
            return statistic;
      }

      @Override
      public IDataStream getListener() throws RemoteException {
            awaitLatch(streamLatch);
            return stream;
      }

      @Override
      public int getCount() throws RemoteException {
            awaitLatch(resultLatch);
            return statusCode;
      }

      @Override
      public Map<String, List<String>> getStatsMap() throws RemoteException {
            awaitLatch(resultLatch);
            return headers;
      }

      @Override
      public void reset() throws RemoteException {
            // Pauses the request only when a canceller was set via setCanceller; otherwise nothing
            // happens.
            if (canceller!=null){
                  canceller.setPaused(true);
            }
            return ;
      }

      public void setCanceller(IRequestService cancelService){
            this.canceller = cancelService;
      }

      private void awaitLatch(CountDownLatch latch) throws RemoteException {
            try {
                  // Waits total timeout plus 1000 ms; e.g. a total timeout of 20000 gives a 21000
                  // ms wait.
                  boolean timeout = latch.await(config.getTotalTimeout() + 1000, TimeUnit.MILLISECONDS);
                  if (!timeout) {
                        if (canceller!=null){
                              canceller.setPaused(true);
                        }
                        throw newRemoteException(StringDecryptor.decode(""));
                  }
            } catch (InterruptedException exc) {
                  throw newRemoteException(StringDecryptor.decode(""));
            }
      }
      private RemoteException newRemoteException(String message){
            // The message constructor exists only from API 15 on, so older versions get an
            // exception without a message.
            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
                  return new RemoteException(message);
            } else {
                  return new RemoteException();
            }
      }

      @Override
      public boolean onHeaderReceived(int code, Map<String, List<String>> rspHeaders, Object cbData) {
            this.statusCode = code;
            this.errorMessage = ErrorConstant.getErrMsg(code);
            this.headers = rspHeaders;
            resultLatch.countDown();
            return false;
      }

      @Override
      public void onStream(IDataStream stream, Object cbData) {
            // The cast requires a ByteQueueStream; any other IDataStream throws ClassCastException
            // here.
            this.stream = (ByteQueueStream) stream;
            streamLatch.countDown();
      }

      @Override
      public void onFinished(Events.FinishEvent event, Object cbData) {
            // Final values overwrite those from onHeaderReceived; a null source falls back to the
            // message for the status code.
            this.statusCode = event.getCount();
            this.errorMessage = event.getSource()!=null? event.getSource():ErrorConstant.getErrMsg(statusCode);
            this.statistic = event.getStatistics();
            ByteQueueStream s = this.stream;
            if(s !=null){
                  // Queues the end marker so a reader blocked on the stream sees end of data.
                  s.finish();
            }
            // Both latches open here so no getter keeps waiting after completion, even if headers
            // or the stream never came.
            streamLatch.countDown();
            resultLatch.countDown();
      }
}
