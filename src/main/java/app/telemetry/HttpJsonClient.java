package app.telemetry;

import com.daltedex.ezalter.EzalterClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpJsonClient {
    private static final String LOG_TAG = StringDecryptor.decode("");

    public static HttpJsonResponse post(String server, JSONObject body, HashMap<String, String> headers)
            throws IOException, JSONException
    {
        DebugLog.debug(LOG_TAG, StringDecryptor.decode(""), server, body);
        HttpURLConnection connection = (HttpURLConnection) new URL(server).openConnection();
        applyHeaders(connection, headers);
        configureConnection(connection);

        OutputStream outStream = connection.getOutputStream();
        addDebugFlag(body);
        outStream.write(body.toString().getBytes(StringDecryptor.decode("")));
        outStream.flush();
        outStream.close();

        int statusCode = connection.getResponseCode();
        JSONObject responseBody;
        if (statusCode == HttpURLConnection.HTTP_OK){
            InputStream inputStream = connection.getInputStream();
            ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
            copyStream(inputStream, byteOutStream);
            String result = new String(byteOutStream.toByteArray(), StringDecryptor.decode(""));
            responseBody = new JSONObject(result);
        } else {
            responseBody = null;
        }

        return new HttpJsonResponse(statusCode, responseBody);
    }

    private static void applyHeaders(HttpURLConnection urlConnection, HashMap<String, String> headers)
    {
        if (urlConnection == null || headers == null || headers.size() <= 0) {
            return;
        }
        for (String name : headers.keySet()) {
            try {
                urlConnection.setRequestProperty(name, headers.get(name));
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        }
    }

    private static void addDebugFlag(JSONObject params)
    {
        if (params != null && EzalterClient.debugMode) {
            try {
                params.put(StringDecryptor.decode(""), true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static void configureConnection(HttpURLConnection urlConnection) throws ProtocolException
    {
        urlConnection.setRequestMethod(StringDecryptor.decode(""));
        urlConnection.setDoInput(true);
        urlConnection.setDoOutput(true);
        urlConnection.setConnectTimeout(30000);
        urlConnection.setReadTimeout(30000);
    }

    private static boolean copyStream(InputStream inStream, OutputStream outStream) throws IOException
    {
        byte[] buf = new byte[4096];
        int count = 0;
        while ((count = inStream.read(buf)) > 0) {
            outStream.write(buf, 0, count);
        }

        return true;
    }

    public static class HttpJsonResponse
    {
        public int statusCode;
        public JSONObject body;

        HttpJsonResponse()
        {
            body = new JSONObject();
        }

        HttpJsonResponse(int statusCode, JSONObject body)
        {
            this.statusCode = statusCode;
            this.body = body;
        }

        @Override
        public String toString()
        {
            return StringDecryptor.decode("") + statusCode
                    + StringDecryptor.decode("") + body + "}";
        }
    }
}
