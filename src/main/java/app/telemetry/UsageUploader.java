package app.telemetry;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.daltedex.usage.UsageData;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UsageUploader {
    private static final String userAgentFormat = StringDecryptor.decode("");
    private static final String httpsScheme = StringDecryptor.decode("");
    private final NetworkConfig2 config;
    private final boolean checkNetwork;
    private final String userId;
    private final boolean encrypt;
    private final ArrayList<UsageData> usageData;
    private static final String querySeparator = StringDecryptor.decode("");
    private static final String timestampSeparator = StringDecryptor.decode("");
    private static final String userAgentHeader = StringDecryptor.decode("");
    private static final String userAgentValueFormat = StringDecryptor.decode("");
    private static final String encodingHeader = StringDecryptor.decode("");
    private static final String encodingValue = StringDecryptor.decode("");
    private static final String dataArrayKey = StringDecryptor.decode("");
    private static final String encryptedDataKey = StringDecryptor.decode("");
    private static final String encryptedKeyField = StringDecryptor.decode("");
    private static final String pathKey = StringDecryptor.decode("");
    private static final String valueKey = StringDecryptor.decode("");
    private static final String errorCodeKey = StringDecryptor.decode("");
    private static final String timeOffsetKey = StringDecryptor.decode("");
    private static final String timeOffsetEnabledKey = StringDecryptor.decode("");

    UsageUploader(NetworkConfig2 config, boolean checkNetwork, String userId, ArrayList<UsageData> usageData, boolean encrypt) {
        this.config = config;
        this.checkNetwork = checkNetwork;
        this.userId = userId;
        this.usageData = usageData;
        this.encrypt = encrypt;
    }

    private HttpURLConnection openPlainConnection(int timeout, String proxyHost, int proxyPort, boolean proxyEnabled) {
        HttpURLConnection conn = null;
        try {
            String url = this.buildUrl(false);
            URL requestUrl = new URL(url);
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
            conn = proxyEnabled ? (HttpURLConnection) requestUrl.openConnection(proxy) : (HttpURLConnection) requestUrl.openConnection();
            String userAgent = this.config.getAppUserAgent() != null ? String.format(userAgentValueFormat, this.config.getAppUserAgent()) : "";
            conn.setRequestProperty(userAgentHeader, userAgent);
            conn.setConnectTimeout(1000 * timeout);
            conn.setReadTimeout(timeout * 1000);
            conn.setRequestMethod(StringDecryptor.decode(""));
            conn.setDoInput(true);
            conn.setDoOutput(true);
            return conn;
        } catch (Exception e) {
            e.printStackTrace();
            if (this.config.isEnabled()) {
                Log.i(StringDecryptor.decode(""), e.toString());
            }

            return null;
        }
    }

    private HttpsURLConnection openSecureConnection(int timeout, String proxyHost, int proxyPort, boolean proxyEnabled) {
        HttpsURLConnection conn = null;
        try {
            String url = this.buildUrl(true);
            URL requestUrl = new URL(url);
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
            conn = proxyEnabled ? (HttpsURLConnection) requestUrl.openConnection(proxy) : (HttpsURLConnection) requestUrl.openConnection();
            String userAgent = this.config.getAppUserAgent() != null ? String.format(userAgentValueFormat, this.config.getAppUserAgent()) : "";
            conn.setRequestProperty(userAgentHeader, userAgent);
            conn.setConnectTimeout(1000 * timeout);
            conn.setReadTimeout(timeout * 1000);
            conn.setRequestMethod(StringDecryptor.decode(""));
            conn.setDoInput(true);
            conn.setDoOutput(true);
            return conn;
        } catch (Exception e) {
            e.printStackTrace();
            if (this.config.isEnabled()) {
                Log.i(StringDecryptor.decode(""), e.toString());
            }

            return null;
        }
    }

    private String buildUrl(boolean secure) {
        StringBuilder builder = new StringBuilder();
        builder.append(secure ? httpsScheme : userAgentFormat);
        if (this.config.getHost().indexOf(47) == -1) {
            builder.append(this.config.getHost());
            builder.append(':');
            builder.append(secure ? this.config.getSecurePort() : this.config.getPort());
        } else {
            String hostFull = this.config.getHost();
            String hostSub = hostFull.substring(0, hostFull.indexOf(47));
            builder.append(hostSub);
            builder.append(':');
            builder.append(secure ? this.config.getSecurePort() : this.config.getPort());
            builder.append(hostFull.substring(hostFull.indexOf(47)));
        }

        long now = System.currentTimeMillis();
        long timeOffset = now;

        try {
            if (PrefsStore.getInstance().readKeyLong(timeOffsetEnabledKey) == 1L) {
                timeOffset += PrefsStore.getInstance().readLong(timeOffsetKey);
            } else {
                timeOffset = 0L;
            }
        } catch (Exception e) {
            timeOffset = 0L;

        }
        builder.append(querySeparator);
        builder.append(Uri.encode(this.userId));
        builder.append(timestampSeparator);
        builder.append(timeOffset != 0L ? timeOffset : now);

        if (UsageTracker.isDebug()) {
            Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + builder.toString());
        }
        return builder.toString();
    }

    private HttpsURLConnection writeLoggedRequestBody(HttpsURLConnection conn) throws IOException {
        String userAgent = this.config.getAppUserAgent() != null ? String.format(userAgentValueFormat, this.config.getAppUserAgent()) : "";
        conn.setRequestProperty(userAgentHeader, userAgent);

        if (UsageTracker.isDebug()) {
            Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + userAgent);
        }
        GZIPOutputStream compressor = null;
        boolean isDataCompressed = false;
        ByteArrayOutputStream compressedOutput = null;
        String dataContent = null;
        try {
            JSONObject jsonRequest = new JSONObject();
            JSONArray jsonData = new JSONArray();
            for (UsageData usage : this.usageData) {
                JSONObject data = new JSONObject();
                data.put(pathKey, usage.path);
                data.put(valueKey, usage.value);
                jsonData.put(data);

                if (config.isEnabled()) {
                    Log.i(StringDecryptor.decode(""), data.toString());
                }
            }

            if (this.encrypt) {
                boolean success = false;

                try {
                    byte[] hashkey = CipherUtils.generateKeyHash();
                    jsonRequest.put(encryptedKeyField, CipherUtils.encryptRsa(hashkey, this.config.getBaseUrl()));
                    jsonRequest.put(encryptedDataKey, CipherUtils.encryptAes(jsonData.toString(), hashkey));
                    success = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (InvalidKeySpecException e) {
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }

                if (!success) {
                    jsonRequest = new JSONObject();
                    jsonData = new JSONArray();
                    jsonRequest.put(dataArrayKey, jsonData);
                }
            } else {
                jsonRequest.put(dataArrayKey, jsonData);
            }

            dataContent = jsonRequest.toString();
            if (UsageTracker.isDebug()) {
                Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + jsonRequest);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(dataContent)) {
            return null;
        } else {
            try {
                try {
                    byte[] dataInput = dataContent.getBytes(StringDecryptor.decode(""));
                    compressedOutput = new ByteArrayOutputStream();
                    compressor = new GZIPOutputStream(compressedOutput);
                    compressor.write(dataInput);
                    compressor.finish();
                    compressedOutput.flush();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (compressedOutput != null && compressedOutput.size() > 0) {
                    if (UsageTracker.isDebug()) {
                        Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + compressedOutput.size() + StringDecryptor.decode(""));
                    }

                    conn.addRequestProperty(encodingHeader, encodingValue);
                    DataOutputStream request = new DataOutputStream(conn.getOutputStream());
                    request.write(compressedOutput.toByteArray());
                    request.flush();
                    request.close();
                    isDataCompressed = true;
                }
            } finally {
                if (compressor != null) {
                    try {
                        compressor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (compressedOutput != null) {
                    try {
                        compressedOutput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        // 如果压缩失败则使用为压缩的原始数据
        if (!isDataCompressed) {
            try {
                DataOutputStream requestRaw = new DataOutputStream(conn.getOutputStream());
                requestRaw.writeBytes(dataContent);
                requestRaw.flush();
                requestRaw.close();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return conn;
    }

    private boolean parseResponse(HttpURLConnection conn) {
        try {
            if (conn == null || conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                if (UsageTracker.isDebug()) {
                    String debugTag = StringDecryptor.decode("");
                    String debugMsg = conn == null ? StringDecryptor.decode("") : StringDecryptor.decode("") + conn.getResponseCode();
                    Log.i(debugTag, debugMsg);
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String response = "";
        try {
            InputStream err = conn.getInputStream();
            BufferedReader errRead = new BufferedReader(new InputStreamReader(err));
            String line = errRead.readLine();
            while (line != null) {
                response = response + line;
                line = errRead.readLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = StringDecryptor.decode("");
        }

        if (TextUtils.isEmpty(response)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(response);
            int errorCode = json.getInt(errorCodeKey);
            if (errorCode == 0 || errorCode == 1000) {
                if (this.config.isEnabled()) {
                    Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + Long.toString(errorCode));
                }

                return true;
            } else if (errorCode == 1001) {
                this.config.reset();
                return false;
            }

            return false;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    boolean upload() {
        if (this.usageData.isEmpty()) {
            return true;
        }
        if (TextUtils.isEmpty(this.config.getAppUserAgent())) {
            this.config.reset();
            return false;
        }

        HttpURLConnection conn = null;
        int i = 0;
        List<String> excludedHosts = this.config.getExcludedHosts();
        Collections.shuffle(excludedHosts);
        // Direct attempts first, then one attempt through each of the shuffled proxy hosts
        while (i < this.config.getRetryCount() + this.config.getExcludedHosts().size()) {
            int status = 0;
            try {
                if (!this.checkNetwork || this.checkNetwork && NetworkUtils2.isNetworkAvailable(this.config.getContext())) {
                    if (i >= this.config.getRetryCount()) {
                        String proxyHost = excludedHosts.get(i - this.config.getRetryCount());
                        int proxyPort = 8080;
                        if (proxyHost.contains(StringDecryptor.decode(""))) {
                            String[] hostAndPort = proxyHost.split(StringDecryptor.decode(""));
                            proxyHost = hostAndPort[0];
                            proxyPort = Integer.valueOf(hostAndPort[1]);
                        }
                        conn = this.writeLoggedRequestBody(this.openSecureConnection(this.config.getTimeout(), proxyHost, proxyPort, true));
                        status = conn.getResponseCode();
                        if (status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_BAD_REQUEST || status >= HttpURLConnection.HTTP_INTERNAL_ERROR && status <= 599) {
                            break;
                        }
                        if (this.config.isEnabled()) {
                            conn = this.writeRequestBody(this.openPlainConnection(this.config.getTimeout(), proxyHost, proxyPort, true));
                            status = conn.getResponseCode();
                        }
                    } else if (i < this.config.getRetryCount() - 1) {
                        conn = this.writeLoggedRequestBody(this.openSecureConnection(this.config.getTimeout(), "", 0, false));
                        status = conn.getResponseCode();
                    } else if (this.config.isEnabled()) {
                        conn = this.writeRequestBody(this.openPlainConnection(this.config.getTimeout(), "", 0, false));
                        status = conn.getResponseCode();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }

            if (this.config.isEnabled()) {
                Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + status);
            }
            if (status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_BAD_REQUEST || status >= HttpURLConnection.HTTP_INTERNAL_ERROR && status <= 599) {
                break;
            }
            ++i;
        }

        boolean success = this.parseResponse(conn);
        return success;
    }

    private HttpURLConnection writeRequestBody(HttpURLConnection conn) throws IOException {
        String userAgent = this.config.getAppUserAgent() != null ? String.format(userAgentValueFormat, this.config.getAppUserAgent()) : "";
        conn.setRequestProperty(userAgentHeader, userAgent);

        if (UsageTracker.isDebug()) {
            Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + userAgent);
        }
        GZIPOutputStream compressor = null;
        boolean isDataCompressed = false;
        ByteArrayOutputStream compressedOutput = null;

        String dataContent = null;
        try {
            JSONObject jsonRequest = new JSONObject();
            JSONArray jsonData = new JSONArray();
            for (UsageData usage : this.usageData) {
                JSONObject data = new JSONObject();
                data.put(pathKey, usage.path);
                data.put(valueKey, usage.value);
                jsonData.put(data);
            }

            if (this.encrypt) {
                boolean success = false;

                try {
                    byte[] hashkey = CipherUtils.generateKeyHash();
                    jsonRequest.put(encryptedKeyField, CipherUtils.encryptRsa(hashkey, this.config.getBaseUrl()));
                    jsonRequest.put(encryptedDataKey, CipherUtils.encryptAes(jsonData.toString(), hashkey));
                    success = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (InvalidKeySpecException e) {
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }

                if (!success) {
                    jsonRequest = new JSONObject();
                    jsonData = new JSONArray();
                    jsonRequest.put(dataArrayKey, jsonData);
                }
            } else {
                jsonRequest.put(dataArrayKey, jsonData);
            }

            dataContent = jsonRequest.toString();

            if (UsageTracker.isDebug()) {
                Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + jsonRequest);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(dataContent)) {
            return null;
        } else {
            try {
                try {
                    byte[] dataInput = dataContent.getBytes(StringDecryptor.decode(""));
                    compressedOutput = new ByteArrayOutputStream();
                    compressor = new GZIPOutputStream(compressedOutput);
                    compressor.write(dataInput);
                    compressor.finish();
                    compressedOutput.flush();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (compressedOutput != null && compressedOutput.size() > 0) {
                    if (UsageTracker.isDebug()) {
                        Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + compressedOutput.size() + StringDecryptor.decode(""));
                    }

                    conn.addRequestProperty(encodingHeader, encodingValue);
                    DataOutputStream request = new DataOutputStream(conn.getOutputStream());
                    request.write(compressedOutput.toByteArray());
                    request.flush();
                    request.close();
                    isDataCompressed = true;
                }
            } finally {
                if (compressor != null) {
                    try {
                        compressor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (compressedOutput != null) {
                    try {
                        compressedOutput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        // 如果压缩失败则使用为压缩的原始数据
        if (!isDataCompressed) {
            try {
                DataOutputStream requestRaw = new DataOutputStream(conn.getOutputStream());
                requestRaw.writeBytes(dataContent);
                requestRaw.flush();
                requestRaw.close();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return conn;
    }
}
