/*
 * Reports the outcome of network calls as sampled GET requests. send hands a RetCodeInfo to a new
 * thread, where SendTask makes two independent sampling draws. Each draw that passes submits a
 * low-priority request, one to the primary URL and one to the backup URL, carrying the info's
 * fields as query parameters. The single instance comes from the holder class, and all tasks share
 * its one Random.
 */
package com.qq.e.comm.services;

import app.telemetry.StringDecryptor;

import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.net.NetworkClient;
import com.qq.e.comm.net.NetworkClientImpl;
import com.qq.e.comm.net.rr.PlainRequest;
import com.qq.e.comm.net.rr.Request;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Random;

public class RetCodeService {

    /**
     * Holder is initialized on the first call, so the instance is created lazily.
     */
    public static RetCodeService getInstance() {
        return Holder.instance;
    }

    public void send(RetCodeInfo retCodeInfo) {
        // A new thread per call keeps the caller from blocking while the host is resolved and the
        // requests are built.
        new Thread(new SendTask(retCodeInfo, 100)).start();
    }

    private final String backupUrl = StringDecryptor.decode("");
    private final String primaryUrl = StringDecryptor.decode("");
    private final String reportKey = StringDecryptor.decode("");
    /**
     * Seeded from the clock; java.util.Random is thread-safe, so concurrent tasks can share it.
     */
    private final Random random = new Random(System.currentTimeMillis());

    private RetCodeService() {

    }

    /**
     * Returns the textual IP of the resolved host; an unknown host yields a fixed fallback string
     * rather than an exception.
     */
    private static String resolveHostAddress(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            return StringDecryptor.decode("");
        }
    }

    // Samples reports: true with probability 1/rate.
    private boolean shouldReport(int rate) {
        // nextDouble is in [0, 1), so with rate 100 this passes when the draw is below 0.01, about
        // one call in a hundred. A rate of 0 gives infinity and always passes; a negative rate
        // never passes.
        return random.nextDouble() < (1.0 / rate);
    }

    class SendTask implements Runnable {
        private RetCodeService service = RetCodeService.this;
        private int rate;
        private RetCodeInfo r;

        /**
         * The rate field is set to 100 whatever argument is passed.
         */
        SendTask(RetCodeInfo info, int rate) {
            r = info;
            this.rate = 100;
        }

        @Override
        public void run() {
            // The primary report carries reportKey, the return code, the SDK version, an empty
            // value, status, count, network type and rate, followed by the URL-encoded message,
            // detail and resolved host address.
            if (service.shouldReport(rate)) {
                Request request = new PlainRequest(service.primaryUrl, Request.Method.GET, null);
                request.addQuery(StringDecryptor.decode(""), service.reportKey);
                request.addQuery(StringDecryptor.decode(""), String.valueOf(r.retCode));
                request.addQuery(StringDecryptor.decode(""), SDKStatus.getSDKVersion());
                request.addQuery(StringDecryptor.decode(""), "");
                request.addQuery(StringDecryptor.decode(""), String.valueOf(r.status));
                request.addQuery(StringDecryptor.decode(""), String.valueOf(r.count));
                request.addQuery(StringDecryptor.decode(""), String.valueOf(r.networkType));
                request.addQuery(StringDecryptor.decode(""), String.valueOf(rate));
                // An encoding failure only prints the stack trace and skips the primary submit;
                // the backup draw below still runs.
                try {
                    request.addQuery(StringDecryptor.decode(""), URLEncoder.encode(r.message,
                            StringDecryptor.decode("")));
                    request.addQuery(StringDecryptor.decode(""), URLEncoder.encode(r.detail, StringDecryptor.decode("")));
                    request.addQuery(StringDecryptor.decode(""), URLEncoder.encode(resolveHostAddress(r.host
                            ), StringDecryptor.decode("")));
                    NetworkClientImpl.getInstance().submit(request, NetworkClient.Priority.Low);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // This draw is independent of the first, so one call may send no request, one request
            // or both. The backup report adds duration and passes host and message without
            // encoding them here.
            if (service.shouldReport(rate)) {
                Request request = new PlainRequest(service.backupUrl, Request.Method.GET, null);
                request.addQuery(StringDecryptor.decode(""), r.host);
                request.addQuery(StringDecryptor.decode(""), r.message);
                request.addQuery(StringDecryptor.decode(""), String.valueOf(r.duration));
                request.addQuery(StringDecryptor.decode(""), String.valueOf(r.retCode));
                request.addQuery(StringDecryptor.decode(""), String.valueOf(r.status));
                request.addQuery(StringDecryptor.decode(""), String.valueOf(rate));
                NetworkClientImpl.getInstance().submit(request, NetworkClient.Priority.Low);
            }
        }
    }

    /**
     * Immutable record of one network outcome; its fields are package-visible so that SendTask can
     * read them.
     */
    public static class RetCodeInfo {
        public RetCodeInfo(String host, String message, String detail, int retCode, int status, int count, int networkType, int duration) {
            this.host = host;
            this.message = message;
            this.detail = detail;
            this.retCode = retCode;
            this.status = status;
            this.count = count;
            this.networkType = networkType;
            this.duration = duration;
        }

        final String host;
        final String message;
        final String detail;
        final int retCode;
        final int status;
        final int count;
        final int duration;
        final int networkType;

        /**
         * Lists every field except duration.
         */
        @Override
        public String toString() {
            return new StringBuilder(StringDecryptor.decode("")).append(host)
                    .append(StringDecryptor.decode("")).append(message).append(StringDecryptor.decode(""))
                    .append(detail)
                    .append(StringDecryptor.decode(""))
                    .append(retCode).append(StringDecryptor.decode("")).append(status)
                    .append(StringDecryptor.decode("")).append(count).append(StringDecryptor.decode(""))
                    .append(networkType).append(StringDecryptor.decode("")).toString();
        }
    }

    /**
     * Lazy-holder idiom: the JVM creates instance once, when Holder is first accessed.
     */
    static class Holder {
        static final RetCodeService instance = new RetCodeService();

        private Holder() {

        }
    }
}
