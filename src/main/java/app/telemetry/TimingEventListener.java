/*
 * Times each OkHttp call with one listener per call, created by the shared factory. Every phase
 * callback stamps its event name with the wall-clock time into eventTimes. callStart also records
 * a nanoTime start point. When the call ends or fails, the elapsed milliseconds are logged with
 * the trimmed URL and reported to EventLogger5 under TAG, together with every stamped event time.
 * The state is per instance, so concurrent calls never share timings.
 */
package app.telemetry;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.SpreadBuilder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.TypeCastException;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public final class TimingEventListener extends EventListener {
   public static final String TAG = StringDecryptor.decode("");
   public static final TimingEventListener.Companion Companion = new TimingEventListener.Companion((DefaultConstructorMarker)null);
   /**
    * There is one shared factory, and OkHttp asks it for a new listener for each call.
    */
   private static final EventListener.Factory FACTORY = (EventListener.Factory)TimingEventListenerFactory.INSTANCE;
   /**
    * Set in callStart and read by elapsedMillis. Until callStart runs it is 0, so the duration
    * would be measured from the nanoTime origin.
    */
   private long startTime;
   /**
    * The full request URL, read once at construction so later callbacks need not query the Call.
    * logEvent trims it, and reportCall sends it whole.
    */
   private final String url;
   /**
    * Maps each event name to the time of its latest occurrence. The ConcurrentHashMap lets
    * callbacks add entries while reportCall takes a snapshot.
    */
   private final ConcurrentHashMap<String, Long> eventTimes;

   public TimingEventListener(Call call) {
      Preconditions2.checkNotNullParameter(call, StringDecryptor.decode(""));
      String requestUrl = call.request().url().toString();
      Preconditions2.checkNotNullExpressionValue(requestUrl, StringDecryptor.decode(""));
      this.url = requestUrl;
      this.eventTimes = new ConcurrentHashMap<>();
   }

   public static final EventListener.Factory getFactory() {
      return FACTORY;
   }

   /**
    * A repeated event name overwrites the earlier time, so only the last occurrence of each name
    * survives. For example, a second connectStart after a failed route replaces the first one's
    * time.
    */
   private final void recordEvent(String eventName) {
      long now = System.currentTimeMillis();
      ((Map)this.eventTimes).put(eventName, Long.valueOf(now));
   }

   @Override
   public void callStart(Call call) {
      Preconditions2.checkNotNullParameter(call, StringDecryptor.decode(""));
      super.callStart(call);
      // The event is stamped before startTime is set, and the two use different clocks. Event
      // times are epoch milliseconds from currentTimeMillis, while the duration uses the monotonic
      // nanoTime.
      this.recordEvent(StringDecryptor.decode(""));
      this.startTime = System.nanoTime();
   }

   /**
    * Each phase callback below repeats one pattern: check the arguments, call the base
    * EventListener method (a no-op in OkHttp), then stamp the event name.
    */
   @Override
   public void dnsStart(Call call, String domainName) {
      Preconditions2.checkNotNullParameter(call, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(domainName, StringDecryptor.decode(""));
      super.dnsStart(call, domainName);
      this.recordEvent(StringDecryptor.decode(""));
   }

   @Override
   public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
      Preconditions2.checkNotNullParameter(call, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(domainName, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(inetAddressList, StringDecryptor.decode(""));
      super.dnsEnd(call, domainName, inetAddressList);
      this.recordEvent(StringDecryptor.decode(""));
   }

   @Override
   public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
      Preconditions2.checkNotNullParameter(call, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(inetSocketAddress, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(proxy, StringDecryptor.decode(""));
      super.connectStart(call, inetSocketAddress, proxy);
      this.recordEvent(StringDecryptor.decode(""));
   }

   @Override
   public void secureConnectStart(Call call) {
      Preconditions2.checkNotNullParameter(call, StringDecryptor.decode(""));
      super.secureConnectStart(call);
      this.recordEvent(StringDecryptor.decode(""));
   }

   @Override
   public void secureConnectEnd(Call call, Handshake handshake) {
      // The handshake is not checked, because OkHttp may pass null for it.
      Preconditions2.checkNotNullParameter(call, StringDecryptor.decode(""));
      super.secureConnectEnd(call, handshake);
      this.recordEvent(StringDecryptor.decode(""));
   }

   @Override
   public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
      Preconditions2.checkNotNullParameter(call, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(inetSocketAddress, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(proxy, StringDecryptor.decode(""));
      // The protocol is not checked, since it may be null.
      super.connectEnd(call, inetSocketAddress, proxy, protocol);
      this.recordEvent(StringDecryptor.decode(""));
   }

   @Override
   public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
      Preconditions2.checkNotNullParameter(call, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(inetSocketAddress, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(proxy, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(ioe, StringDecryptor.decode(""));
      super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
      // A failed connect is stamped like any other phase. If OkHttp then tries another route, the
      // later connect stamps overwrite the earlier ones.
      this.recordEvent(StringDecryptor.decode(""));
   }

   @Override
   public void connectionAcquired(Call call, Connection connection) {
      Preconditions2.checkNotNullParameter(call, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(connection, StringDecryptor.decode(""));
      super.connectionAcquired(call, connection);
      this.recordEvent(StringDecryptor.decode(""));
   }

   @Override
   public void connectionReleased(Call call, Connection connection) {
      Preconditions2.checkNotNullParameter(call, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(connection, StringDecryptor.decode(""));
      super.connectionReleased(call, connection);
      this.recordEvent(StringDecryptor.decode(""));
   }

   @Override
   public void requestHeadersStart(Call call) {
      Preconditions2.checkNotNullParameter(call, StringDecryptor.decode(""));
      super.requestHeadersStart(call);
      this.recordEvent(StringDecryptor.decode(""));
   }

   @Override
   public void requestHeadersEnd(Call call, Request request) {
      Preconditions2.checkNotNullParameter(call, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(request, StringDecryptor.decode(""));
      super.requestHeadersEnd(call, request);
      this.recordEvent(StringDecryptor.decode(""));
   }

   @Override
   public void requestBodyStart(Call call) {
      Preconditions2.checkNotNullParameter(call, StringDecryptor.decode(""));
      super.requestBodyStart(call);
      this.recordEvent(StringDecryptor.decode(""));
   }

   @Override
   public void requestBodyEnd(Call call, long bytesRead) {
      Preconditions2.checkNotNullParameter(call, StringDecryptor.decode(""));
      super.requestBodyEnd(call, bytesRead);
      this.recordEvent(StringDecryptor.decode(""));
   }

   @Override
   public void responseHeadersStart(Call call) {
      Preconditions2.checkNotNullParameter(call, StringDecryptor.decode(""));
      super.responseHeadersStart(call);
      this.recordEvent(StringDecryptor.decode(""));
   }

   @Override
   public void responseHeadersEnd(Call call, Response response) {
      Preconditions2.checkNotNullParameter(call, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(response, StringDecryptor.decode(""));
      super.responseHeadersEnd(call, response);
      this.recordEvent(StringDecryptor.decode(""));
   }

   @Override
   public void responseBodyStart(Call call) {
      Preconditions2.checkNotNullParameter(call, StringDecryptor.decode(""));
      super.responseBodyStart(call);
      this.recordEvent(StringDecryptor.decode(""));
   }

   @Override
   public void responseBodyEnd(Call call, long bytesRead) {
      Preconditions2.checkNotNullParameter(call, StringDecryptor.decode(""));
      super.responseBodyEnd(call, bytesRead);
      this.recordEvent(StringDecryptor.decode(""));
   }

   @Override
   public void callEnd(Call call) {
      Preconditions2.checkNotNullParameter(call, StringDecryptor.decode(""));
      super.callEnd(call);
      this.recordEvent(StringDecryptor.decode(""));
      // The duration is taken after the end event is stamped. It is then logged and reported with
      // a null error, which marks success.
      int duration = this.elapsedMillis();
      this.logEvent(StringDecryptor.decode(""), duration);
      this.reportCall(this.url, StringDecryptor.decode(""), duration, (String)null);
   }

   @Override
   public void callFailed(Call call, IOException ioe) {
      Preconditions2.checkNotNullParameter(call, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(ioe, StringDecryptor.decode(""));
      super.callFailed(call, ioe);
      this.recordEvent(StringDecryptor.decode(""));
      int duration = this.elapsedMillis();
      this.logEvent(StringDecryptor.decode(""), duration);
      // Follows the same sequence as callEnd, but the report carries the exception message, which
      // may itself be null.
      this.reportCall(this.url, StringDecryptor.decode(""), duration, ioe.getMessage());
   }

   /**
    * Converts the nanosecond gap since callStart to whole milliseconds, truncating: 1,999,999 ns
    * gives 1 ms. The int cast wraps for gaps longer than Integer.MAX_VALUE milliseconds.
    */
   private final int elapsedMillis() {
      return (int)TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - this.startTime);
   }

   private final void logEvent(String eventName, int duration) {
      String requestUrl = this.url;
      // Drops the first 29 characters of the URL, so a 40-character URL logs its last 11. A URL
      // shorter than 29 characters makes subSequence throw StringIndexOutOfBoundsException.
      CharSequence path = requestUrl.subSequence(29, requestUrl.length());
      // The message joins the trimmed path, the event name and the duration with decoded
      // separators.
      StringBuilder message = (new StringBuilder()).append(path).append(StringDecryptor.decode("")).append(eventName).append(StringDecryptor.decode("")).append(duration).append(StringDecryptor.decode(""));
      Logger8.getLogger(StringDecryptor.decode("")).log(message.toString(), new Object[0]);
   }

   private final void reportCall(String callId, String category, int duration, String error) {
      EventLogger5 eventLogger = EventLogger5.INSTANCE;
      String tag = TAG;
      // The capacity of 5 is only a starting size. The final array holds four fixed pairs plus one
      // per recorded event, so three stamped events give seven pairs.
      SpreadBuilder params = new SpreadBuilder(5);
      params.add(TuplesKt.to(StringDecryptor.decode(""), callId));
      params.add(TuplesKt.to(StringDecryptor.decode(""), category));
      params.add(TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(duration)));
      params.add(TuplesKt.to(StringDecryptor.decode(""), error));
      // Snapshots the map as name-to-time pairs. ConcurrentHashMap iteration order is unspecified,
      // so these pairs do not follow the order in which events happened.
      Object[] timings = ((Collection)MapsKt.toList((Map)this.eventTimes)).toArray(new Pair[0]);
      if(timings == null) {
         throw new TypeCastException(StringDecryptor.decode(""));
      } else {
         // addSpread appends each element of the array separately rather than the array as a
         // single item.
         params.addSpread((Object)timings);
         Pair[] allParams = (Pair[])params.toArray(new Pair[params.size()]);
         eventLogger.logEventWithParams(tag, (Pair[])allParams);
      }
   }

   /**
    * Gives Kotlin-style access to the factory; it returns the same FACTORY as the static
    * getFactory.
    */
   public static final class Companion {
      public final EventListener.Factory getFactory() {
         return TimingEventListener.getFactory();
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
