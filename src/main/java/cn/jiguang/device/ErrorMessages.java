/*
 * Maps integer result codes to message strings held in a static SparseArray that is filled once
 * when the class loads. getMessage only reads from it, returning the stored text or logging the
 * code and returning null when the code has no entry.
 */
package cn.jiguang.device;

import android.util.SparseArray;

import cn.jiguang.log.Logger2;

import app.telemetry.StringDecryptor;

/**
 * 错误码到错误信息的映射表。
 *
 * <p>维护各类错误码与错误描述的静态映射，
 * 通过 {@link SparseArray} 实现整型键查找。
 *
 */
public final class ErrorMessages {

    /** 错误码到错误信息的映射表 */
    private static final SparseArray<String> messages = new SparseArray();

    static {
        // The keys mix zero, negative and positive codes. SparseArray keeps keys sorted for binary
        // search, so the order of these puts does not matter. Each hex key equals the decimal
        // value in its trailing comment.
        messages.put(0, StringDecryptor.decode(""));
        messages.put(-1001, StringDecryptor.decode(""));
        messages.put(-1000, StringDecryptor.decode(""));
        messages.put(-998, StringDecryptor.decode(""));
        messages.put(-997, StringDecryptor.decode(""));
        messages.put(-996, StringDecryptor.decode(""));
        messages.put(-994, StringDecryptor.decode(""));
        messages.put(-993, StringDecryptor.decode(""));
        messages.put(11, StringDecryptor.decode(""));
        messages.put(0x3ed, StringDecryptor.decode(""));                       // 1005
        messages.put(0x3ee, StringDecryptor.decode(""));    // 1006
        messages.put(0x3ef, StringDecryptor.decode(""));                      // 1007
        messages.put(0x3f0, StringDecryptor.decode(""));                                  // 1008
        messages.put(0x3f1, StringDecryptor.decode(""));                       // 1009
        messages.put(10000, StringDecryptor.decode(""));
        messages.put(0x66, StringDecryptor.decode(""));             // 102
        messages.put(0x6c, StringDecryptor.decode(""));               // 108
        messages.put(0x3f4, StringDecryptor.decode(""));                    // 1012
    }

    /**
     * 根据错误码获取对应的错误信息描述。
     *
     * <p>从内部映射表中查找错误码对应的错误信息。若未找到，记录调试日志
     * 并返回 {@code null}。
     *
     * @param code 错误码整型值
     * @return 错误描述文本；若错误码未知则返回 null（并打印调试日志）
     */
    public static String getMessage(int code) {
        // The code is looked up twice: once for the null test and once for the return. For
        // example, getMessage(1006) finds key 0x3ee and returns its text, while getMessage(1010)
        // has no entry, so it logs and returns null.
        if ( messages.get(code) == null ) {
            Logger2.debug(StringDecryptor.decode(""),
                new StringBuilder(StringDecryptor.decode("")).append(code).toString());
            // Callers must handle a null result for any code not registered above.
            return null;
        }
        return messages.get(code);
    }
}
