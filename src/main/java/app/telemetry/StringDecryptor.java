/*
 * Decodes strings through StringFogImpl.decrypt with a fixed key held in code. decrypt and DECRYPT
 * are plain aliases that call decode.
 */
package app.telemetry;

import com.github.megatronking.stringfog.xor.StringFogImpl;

/**
 * 字符串混淆工具类，基于StringFog开源项目添加
 */
final public class StringDecryptor {
    private static final StringFogImpl fogImpl = new StringFogImpl();

    public static String decode(String src) {
        return fogImpl.decrypt(src, "eea4e88174480956");
    }

    public static String decrypt(String src) {
        return decode(src);
    }

    public static String DECRYPT(String src) {
        return decode(src);
    }
}
