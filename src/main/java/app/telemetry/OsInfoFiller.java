/*
 * Builds one OS description string for the header JSON: an optional prefix from device checks,
 * then Build.VERSION.INCREMENTAL, which is always appended last. The checks run in order and stop
 * at the first match: a class lookup, then Build.DISPLAY or Build.USER, then the first line of a
 * shell command's output together with Build.BRAND or Build.MANUFACTURER. Only that last branch
 * can append the command output itself, followed by a decoded separator.
 */
package app.telemetry;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 操作系统信息填充器
 * 负责收集并填充设备的操作系统相关信息到事件数据的头部信息中。
 */
class OsInfoFiller extends HeaderFiller {
    /**
     * 构造函数
     */
    OsInfoFiller() {
        super(true, false);
    }

    @Override
    protected boolean fill(JSONObject jSONObject) throws JSONException {
        // 创建字符串构建器，用于构建OS信息字符串
        StringBuilder osInfo = new StringBuilder(16);

        // 依次检查各项特征，并添加对应的前缀
        if (isClassPresent()) {
            osInfo.append(StringDecryptor.decode(""));
        } else if (hasBuildSignature()) {
            osInfo.append(StringDecryptor.decode(""));
        } else {
            // 读取命令输出
            String commandOutput = readCommandOutput();
            
            // 检查是否为特定厂商设备
            if (isVendorMatch(commandOutput)) {
                osInfo.append(StringDecryptor.decode(""));
            }
            
            // 如果有命令输出，添加到OS信息中
            if (!TextUtils.isEmpty(commandOutput)) {
                osInfo.append(commandOutput);
                osInfo.append(StringDecryptor.decode(""));
            }
        }

        // 添加Android版本的增量构建号
        osInfo.append(Build.VERSION.INCREMENTAL);

        // 将完整的OS信息添加到JSON对象
        jSONObject.put(StringDecryptor.decode(""), osInfo.toString());

        return true;
    }

    /**
     * 检查特定的类是否存在
     *
     * @return 如果能加载该类则返回true
     */
    private boolean isClassPresent() {
        try {
            // Class.forName throws ClassNotFoundException when the class is absent, and the catch
            // turns that into false.
            return Class.forName(StringDecryptor.decode("")).getName().length() > 0;
        } catch (Exception e) {
            // 如果找不到该类，忽略异常并返回false
            return false;
        }
    }

    /**
     * 检查构建信息是否包含特定标识
     *
     * @return 如果Build.DISPLAY或Build.USER匹配则返回true
     */
    private boolean hasBuildSignature() {
        return (!TextUtils.isEmpty(Build.DISPLAY) && Build.DISPLAY.contains(StringDecryptor.decode("")))
                || StringDecryptor.decode("").equals(Build.USER);
    }

    /**
     * 检查是否是已知的特定厂商设备
     *
     * @return 如果品牌或制造商匹配则返回true
     */
    private boolean isKnownVendor() {
        // Both fields are lowercased before the prefix test, so differences in case in the device
        // values do not matter.
        return (!TextUtils.isEmpty(Build.BRAND) && Build.BRAND.toLowerCase().startsWith(StringDecryptor.decode("")))
                || (!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase().startsWith(StringDecryptor.decode("")));
    }

    /**
     * 检查命令输出或品牌信息是否匹配特定厂商
     *
     * @param output 命令输出，可能为null
     * @return 如果匹配则返回true
     */
    private boolean isVendorMatch(String output) {
        // 如果没有提供命令输出，尝试读取它
        if (TextUtils.isEmpty(output)) {
            output = readCommandOutput();
        }
        
        return (!TextUtils.isEmpty(output) && output.toLowerCase().startsWith(StringDecryptor.decode("")))
                || isKnownVendor();
    }

    /**
     * 执行命令并读取输出的第一行
     *
     * @return 输出的第一行，如果无法读取则返回null
     */
    private String readCommandOutput() {
        BufferedReader reader = null;
        try {
            String command = StringDecryptor.decode("");
            // 执行命令并获取输出
            Process process = Runtime.getRuntime().exec(command);
            reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()), 1024);
            // Only the first line is kept, and readLine gives null if the command printed nothing.
            // The finally block closes the reader on every path.
            return reader.readLine();
        } catch (Throwable t) {
            // Any Throwable, including an IOException from exec, is logged and leads to a null
            // result.
            Logger2.logError(t);
        } finally {
            // 确保资源被正确关闭
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // 忽略关闭时的异常
                }
            }
        }
        // 如果发生异常，返回null
        return null;
    }
}
