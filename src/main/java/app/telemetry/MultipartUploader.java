package app.telemetry;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public class MultipartUploader {

    private final String boundary;

    private HttpURLConnection connection;

    private DataOutputStream outputStream;

    private GZIPOutputStream gzipStream;

    private String charset;
    private boolean gzip;

    public MultipartUploader(String requestURL, String charset, boolean gzip) throws IOException {
        this.charset = charset;
        this.gzip = gzip;

        boundary = StringDecryptor.decode("") + System.currentTimeMillis() + StringDecryptor.decode("");

        URL url = new URL(requestURL);
        connection = (HttpURLConnection) url.openConnection();
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);

        connection.setRequestMethod(StringDecryptor.decode(""));
        connection.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode("") + this.boundary);
        if (gzip) {
            connection.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));
            gzipStream = new GZIPOutputStream(connection.getOutputStream());
        } else {
            outputStream = new DataOutputStream(connection.getOutputStream());
        }
    }

    public void writeField(String name, String value) {
        StringBuilder data = new StringBuilder();
        data.append(StringDecryptor.decode(""));
        data.append(this.boundary);
        data.append("\r\n");
        data.append(StringDecryptor.decode("")).append(name).append(StringDecryptor.decode("")).append("\r\n");
        data.append(StringDecryptor.decode("")).append(this.charset).append("\r\n");
        data.append("\r\n");
        data.append(value).append("\r\n");
        try {
            if (gzip) {
                gzipStream.write(data.toString().getBytes());
            } else {
                outputStream.write(data.toString().getBytes());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a file part: the part header followed by the file's bytes.
     */
    public void writeFile(String name, File binaryFile) throws IOException {
        String fileName = binaryFile.getName();
        StringBuilder data = new StringBuilder();
        data.append(StringDecryptor.decode("")).append(this.boundary).append("\r\n");
        data.append(StringDecryptor.decode("")).append(name).append(StringDecryptor.decode("")).append(fileName).append(StringDecryptor.decode("")).append("\r\n");
        data.append(StringDecryptor.decode("")).append("\r\n");
        data.append("\r\n");

        if (gzip) {
            gzipStream.write(data.toString().getBytes());
        } else {
            outputStream.write(data.toString().getBytes());
        }
        FileInputStream fileInputStream = new FileInputStream(binaryFile);
        int bufferSize = 8192;
        byte[] buffer = new byte[bufferSize];

        int bytesRead = -1;
        while ((bytesRead = fileInputStream.read(buffer)) != -1) {
            if (gzip) {
                gzipStream.write(buffer, 0, bytesRead);
            } else {
                outputStream.write(buffer, 0, bytesRead);
            }
        }

        fileInputStream.close();
        if (gzip) {
            gzipStream.write("\r\n".getBytes());
        } else {
            outputStream.write("\r\n".getBytes());
            outputStream.flush();
        }
    }

    public String readResponse() throws IOException {
        List<String> response = new ArrayList<String>();
        String tail = StringDecryptor.decode("") + this.boundary + StringDecryptor.decode("") + "\r\n";
        byte[] tailBytes = tail.getBytes();
        if (gzip) {
            gzipStream.write(tailBytes);
            gzipStream.finish();
            gzipStream.close();
        } else {
            outputStream.write(tailBytes);
            outputStream.flush();
            outputStream.close();
        }

        int status = connection.getResponseCode();
        if (status == HttpURLConnection.HTTP_OK) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line = null;
            while ((line = reader.readLine()) != null) {
                response.add(line);
            }

            reader.close();
            connection.disconnect();
        } else {
            throw new IOException(StringDecryptor.decode("") + status);
        }
        StringBuilder sb = new StringBuilder();
        for (String line : response) {
            sb.append(line);
        }
        return sb.toString();
    }
}
