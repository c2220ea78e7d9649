package app.telemetry;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public abstract class HttpRetryTask {
    private Context context;

    private HttpURLConnection connection;

    private byte[] body;

    private boolean running;

    private HandlerThread handlerThread;

    private Handler handler;

    public String url = "";

    private int timeout = 10000;

    private int responseCode = -1;

    private byte[] responseBody = null;

    private int maxRetries = 1;

    private int retryCount = 0;

    private String userAgent;

    private int requestType;

    private int requestMode;

    private boolean trustAll = false;

    private static HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    private void addHeaders(int requestMode) {
        String header;
        switch (requestMode) {
            case 1:
                header = StringDecryptor.decode("");
                break;
            case 2:
                header = StringDecryptor.decode("");
                break;
            default:
                header = "";
                break;
        }
        if (header.length() > 0)
            this.connection.addRequestProperty(StringDecryptor.decode(""), header);
        this.connection.addRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode("") + this.userAgent);
        try {
            String language = Locale.getDefault().getLanguage();
            if (language.equalsIgnoreCase(StringDecryptor.decode("")))
                this.connection.addRequestProperty(StringDecryptor.decode(""), Locale.getDefault().toString() + StringDecryptor.decode("") + language + StringDecryptor.decode(""));
            else
                this.connection.addRequestProperty(StringDecryptor.decode(""), Locale.getDefault().toString() + StringDecryptor.decode("") + language + StringDecryptor.decode(""));
        } catch (Throwable throwable) {}

    }

    private void setRequest(int requestType, int requestMode, byte[] body) {
        this.requestType = requestType;
        this.requestMode = requestMode;
        this.body = body;
    }

    private void setMethod(int requestType) throws ProtocolException {
        String method;
        switch (requestType) {
            case 1:
                method = StringDecryptor.decode("");
                break;
            case 3:
                method = StringDecryptor.decode("");
                break;
            case 4:
                method = StringDecryptor.decode("");
                break;
            case 5:
                method = StringDecryptor.decode("");
                break;
            case 6:
                method = StringDecryptor.decode("");
                break;
            default:
                method = StringDecryptor.decode("");
                break;
        }
        this.connection.setRequestMethod(method);
    }

    private boolean perform() {
        boolean bool;
        try {
            URL requestUrl = new URL(this.url);
            if (this.trustAll) {
                TrustManager[] trustManagers = {new TrustAllManager()};
                SSLContext sslContext = SSLContext.getInstance(StringDecryptor.decode(""));
                sslContext.init(null, trustManagers, new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            }

            if (!this.trustAll) {
                this.connection = (HttpURLConnection) requestUrl.openConnection();
            } else {
                this.connection = (HttpURLConnection) requestUrl.openConnection(Proxy.NO_PROXY);
            }

            if (StringDecryptor.decode("").equals(requestUrl.getProtocol().toLowerCase()))
                ((HttpsURLConnection) this.connection).setHostnameVerifier(hostnameVerifier);

            this.connection.setConnectTimeout(this.timeout);
            this.connection.setReadTimeout(this.timeout);
            setMethod(this.requestType);
            addHeaders(this.requestMode);
            if (this.body != null && this.body.length > 0) {
                this.connection.setDoOutput(true);
                OutputStream outputStream = this.connection.getOutputStream();
                outputStream.write(this.body);
                outputStream.flush();
                outputStream.close();
            }

            this.connection.connect();

            // A failed response read still counts as a completed request.
            InputStream inputStream = null;
            try {
                this.responseCode = this.connection.getResponseCode();
                inputStream = this.connection.getInputStream();
                this.responseBody = readStream(inputStream);
            } catch (Throwable throwable) {
            }
            if (inputStream != null)
                inputStream.close();

            if (this.connection != null) {
                this.connection.disconnect();
                this.connection = null;
            }

            bool = true;
        } catch (Throwable e) {
            e.printStackTrace();
            bool = false;
        } finally {
            if (this.connection != null) {
                this.connection.disconnect();
                this.connection = null;
            }

        }

        if (bool)
            onResult(this.responseCode, this.responseBody);
        return bool;
    }

    private byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int i;
        while ((i = inputStream.read(buffer, 0, 1024)) > 0)
            byteArrayOutputStream.write(buffer, 0, i);
        return byteArrayOutputStream.toByteArray();
    }

    public abstract boolean onResult(int code, byte[] body);

    public synchronized void execute(int requestType, int requestMode, byte[] body) {
        if (this.running)
            return;
        this.maxRetries = 1 + 1;
        setRequest(requestType, requestMode, body);
        this.running = true;
        this.retryCount = 0;
        this.handlerThread = new HandlerThread(StringDecryptor.decode(""));
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (HttpRetryTask.this.retryCount >= HttpRetryTask.this.maxRetries) {
                    HttpRetryTask.this.running = false;
                    HttpRetryTask.this.retryCount = 0;
                    HttpRetryTask.this.handlerThread.quit();
                    return false;
                }
                if (HttpRetryTask.this.perform()) {
                    HttpRetryTask.this.running = false;
                    HttpRetryTask.this.retryCount = 0;
                    HttpRetryTask.this.handlerThread.quit();
                    return true;
                }
                HttpRetryTask.this.handler.sendEmptyMessageDelayed(1, 1 * HttpRetryTask.this.timeout);
                HttpRetryTask.this.retryCount++;
                return false;
            }
        });
        this.handler.sendEmptyMessage(1);
    }

    public HttpRetryTask(Context context, String userAgent) {
        if (userAgent == null || userAgent.length() <= 0)
            userAgent = "";
        this.context = context;
        this.userAgent = userAgent;
    }
}
