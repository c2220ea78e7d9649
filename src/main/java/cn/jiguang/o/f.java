package cn.jiguang.o;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.telemetry.StringDecryptor;

public final class f {
    public static List<String> a(String[] cmd, int receiveData) {
        List<String> lines = receiveData != 0 ? new ArrayList<>() : null;
        Process process = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            try {
                process = Runtime.getRuntime().exec(cmd);
            } catch (Throwable th) {
                // fall back to a fixed two-part prefix followed by the first command element
                String[] newCmd = new String[3];
                System.arraycopy(new String[]{StringDecryptor.decode(""), StringDecryptor.decode("")}, 0, newCmd, 0, 2);
                System.arraycopy(cmd, 0, newCmd, 2, 1);
                process = Runtime.getRuntime().exec(newCmd);
            }
            if (receiveData != 0) {
                inputStreamReader = new InputStreamReader(process.getInputStream());
                bufferedReader = new BufferedReader(inputStreamReader);
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    lines.add(readLine);
                }
            } else {
                process.waitFor();
            }
        } catch (IOException e2) {
            cn.jiguang.y.a.d(StringDecryptor.decode(""), StringDecryptor.decode("") + Arrays
                    .toString(cmd) + StringDecryptor.decode("") + e2
                    .getMessage());
        } catch (Throwable th2) {
            cn.jiguang.y.a.d(StringDecryptor.decode(""), StringDecryptor.decode("") + Arrays
                    .toString(cmd) + StringDecryptor.decode("") + th2
                    .getMessage());
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException e) {
                cn.jiguang.y.a.d(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            }
            if (process != null) {
                process.destroy();
            }
        }
        return lines;
    }
}
