package cn.jiguang.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import cn.jiguang.core.CoreSettings;
import cn.jiguang.device3.FileUtils2;
import cn.jiguang.device3.DeviceUtils;
import cn.jiguang.device3.StringUtils2;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;
import cn.jiguang.log.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.telemetry.StringDecryptor;

/**
 * 设备唯一标识获取器。
 *
 * <p>负责获取或生成 App 的设备唯一标识，支持多种获取策略和缓存机制。
 *
 * <h3>ID 获取优先级</h3>
 * <ol>
 *   <li>从 SharedPreferences 读取已缓存的 Base64 编码 ID</li>
 *   <li>{@link DeviceInfo#cachedId}</li>
 *   <li>{@link DeviceInfo#fallbackId}</li>
 *   <li>{@link DeviceUtils#getPlaceholder}（仅当 {@link CoreSettings#isPlaceholderEnabled} 为真）</li>
 *   <li>持久化方案 {@link #loadOrCreateId}</li>
 * </ol>
 *
 * <h3>ID 验证规则</h3>
 * <ul>
 *   <li>必须通过 {@link StringUtils2#matchesRegex} 校验</li>
 *   <li>长度至少 10 个字符</li>
 *   <li>不能以无效前缀列表中的任何前缀开头</li>
 * </ul>
 *
 */
public final class DeviceIdProvider {

    /** 无效 ID 前缀列表 */
    private static List<String> invalidPrefixes = new ArrayList();

    static {
        invalidPrefixes.add(StringDecryptor.decode(""));
        invalidPrefixes.add(StringDecryptor.decode(""));
        invalidPrefixes.add(StringDecryptor.decode(""));
        invalidPrefixes.add(StringDecryptor.decode(""));
    }

    /**
     * 获取设备唯一标识（带缓存策略）。
     *
     * <p>这是此类的主要入口方法：
     * <ol>
     *   <li>从 SharedPreferences 读取已缓存的 Base64 编码 ID</li>
     *   <li>解码后验证 ID 有效性，有效则直接返回</li>
     *   <li>无效则调用 {@link #resolveDeviceId} 重新获取</li>
     *   <li>将非空的新 ID 以 Base64 编码存入 SharedPreferences 缓存</li>
     *   <li>返回新 ID</li>
     * </ol>
     *
     * @param context 应用上下文
     * @return 设备唯一标识字符串
     */
    public static String getDeviceId(Context context) {
        // 1. 从SharedPreferences中读取已缓存的ID（Base64编码）
        String cachedId = SpHelper.getValue(context, PrefEntry.primaryStringPlain());
        if (!TextUtils.isEmpty(cachedId)) {
            cachedId = new String(Base64.decode(cachedId, 2));
        }
        // 2. 验证缓存的ID是否有效
        if (isValidId(cachedId)) {
            return cachedId;
        }
        // 3. 缓存无效，重新获取ID
        String resolvedId = resolveDeviceId(context);
        // 4. 缓存新获取的ID（Base64编码后存储）
        if (!TextUtils.isEmpty(resolvedId)) {
            SpHelper.putValues(context, PrefEntry.primaryStringPlain().withValue(Base64.encodeToString(resolvedId.getBytes(), 2)));
        }
        return resolvedId;
    }

    /**
     * 验证 ID 字符串的有效性。
     *
     * <p>检查三项原则：
     * <ol>
     *   <li>必须通过 {@link StringUtils2#matchesRegex} 校验</li>
     *   <li>长度至少 10 个字符</li>
     *   <li>不得以无效前缀列表中的任何前缀开头</li>
     * </ol>
     *
     * @param id 待验证的 ID 字符串
     * @return true 表示 ID 有效可用
     */
    private static boolean isValidId(String id) {
        if (!StringUtils2.matchesRegex(id)) {
            return false;
        }
        if (id.length() < 10) {
            return false;
        }
        Iterator iterator = invalidPrefixes.iterator();
        while (iterator.hasNext()) {
            if (id.startsWith((String) iterator.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 解析（获取）设备唯一标识。
     *
     * <p>按以下优先级尝试获取 ID：
     * <ol>
     *   <li><strong>cachedId</strong>：{@link DeviceInfo#cachedId}，若有效直接返回</li>
     *   <li><strong>fallbackId</strong>：{@link DeviceInfo#fallbackId}，若有效且不等于排除值则返回</li>
     *   <li><strong>占位标识</strong>：仅当 {@link CoreSettings#isPlaceholderEnabled} 为真时获取</li>
     *   <li><strong>持久化 ID</strong>：通过 {@link #loadOrCreateId} 从存储加载或创建</li>
     *   <li><strong>空字符串兜底</strong></li>
     * </ol>
     * <p>出现异常时直接尝试 {@link #loadOrCreateId}。
     *
     * @param context 应用上下文
     * @return 有效的设备标识字符串；获取失败时返回空字符串
     */
    private static String resolveDeviceId(Context context) {
        try {
            // 步骤1：尝试 DeviceInfo 的 cachedId
            String cachedId = DeviceInfo.getInstance(context).cachedId;
            if (isValidId(cachedId)) {
                return cachedId;
            }

            // 步骤2：尝试 DeviceInfo 的 fallbackId（默认值）
            String fallbackId = DeviceInfo.getInstance(context).fallbackId;
            if (isValidId(fallbackId) && !StringDecryptor.decode("").equals(fallbackId.toLowerCase(java.util.Locale.getDefault()))) {
                return fallbackId;
            }

            // 步骤3：允许时尝试占位标识
            String placeholderId = "";
            if (CoreSettings.isPlaceholderEnabled(context)) {
                placeholderId = DeviceUtils.getPlaceholder(context);
            }
            if (isValidId(placeholderId)) {
                return placeholderId;
            }

            // 步骤4：持久化存储方案——从 SharedPreferences/文件加载或创建
            String persistentId = loadOrCreateId(context);
            if (persistentId == null) {
                persistentId = " ";
            }
            if (isValidId(persistentId)) {
                return persistentId;
            }
            return "";
        } catch (Exception e) {
            Logger2.debug(StringDecryptor.decode(""),
                "", e);
            String deviceId = loadOrCreateId(context);
            if(isValidId(deviceId)) return deviceId;
        }
        return "";
    }

    /**
     * 从持久化存储中加载或创建设备 ID。
     *
     * <p>实现了分层的存储和读取策略，以应对不同权限和设备状态：
     * <ol>
     *   <li><strong>SharedPreferences 默认键</strong>：若已有值，直接返回</li>
     *   <li><strong>外部存储不可用</strong>：回退到 {@link #getOrCreateUuid}</li>
     *   <li><strong>SharedPreferences 备用键</strong>：若有值则使用</li>
     *   <li>否则在 Android 6.0（API 23）及以上且缺少任一所需权限时回退到
     *       {@link #getOrCreateUuid}，其余情况通过 {@link #createIdFromFile} 获取</li>
     * </ol>
     *
     * @param context 应用上下文
     * @return 设备标识字符串
     */
    private static String loadOrCreateId(Context context) {
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        // 尝试从SharedPreferences中读取已存储的ID。
        String existingId = SpHelper.readValue(context, PrefEntry.stringDefault());
        if (!StringUtils2.isBlank(existingId)) {
            return existingId;
        }

        if (DeviceUtils.isExternalStorageMounted()) {
            String persistedId = SpHelper.getValue(context, PrefEntry.primaryStringAlt());
            if (TextUtils.isEmpty(persistedId)) {
                if (Build.VERSION.SDK_INT >= 23 && (!DeviceUtils.hasPermission(context, StringDecryptor.decode(""))
                        || !DeviceUtils.hasPermission(context, StringDecryptor.decode("")))) {
                    persistedId = getOrCreateUuid(context);
                } else {
                    persistedId = createIdFromFile(context);
                }
            }
            return persistedId;
        }
        return getOrCreateUuid(context);

    }

    /**
     * 从外部存储中的 ID 文件读取设备 ID；文件中没有时生成新 ID 并写入该文件。
     * 结果同时保存到 SharedPreferences 备用键。
     *
     * @param context 应用上下文
     * @return 设备标识字符串
     */
    private static String createIdFromFile(Context context) {
        String externalPath = DeviceUtils.getExternalStoragePath();
        String idFilePath = externalPath == null ? null : externalPath + StringDecryptor.decode("");
        File idFile = StringUtils2.isBlank(idFilePath) ? null : new File(idFilePath);
        // 从文件中读取已存储的ID
        String deviceId = FileUtils2.readString(idFile);
        if (!TextUtils.isEmpty(deviceId)) {
            SpHelper.putValues(context, PrefEntry.primaryStringAlt().withValue(deviceId));
            Logger2.info(StringDecryptor.decode(""),
                new StringBuilder(StringDecryptor.decode("")).append(deviceId).toString());
        } else {
            // 生成新的ID（基于当前时间）
            deviceId = StringUtils2.md5Hex(UUID.nameUUIDFromBytes((""+System.currentTimeMillis()).getBytes()).toString());
            SpHelper.putValues(context, PrefEntry.primaryStringAlt().withValue(deviceId));
            // 写入本地文件供下次读取
            FileUtils2.writeString(idFile, deviceId);
        }
        return deviceId;
    }


    /**
     * 获取或创建基于 SharedPreferences + UUID 的设备标识。
     *
     * <p>作为 {@link #loadOrCreateId} 的兜底方案：
     * <ol>
     *   <li>优先从默认 SharedPreferences 键读取已缓存的 UUID</li>
     *   <li>不存在则生成随机 UUID 并存储到 SharedPreferences</li>
     * </ol>
     *
     * @param context 应用上下文
     * @return UUID 字符串
     */
    private static String getOrCreateUuid(Context context) {
        PrefEntry<String> storageKey = PrefEntry.stringDefault();
        String existingUuid = SpHelper.readValue(context, storageKey);
        if (existingUuid == null) {
            existingUuid = UUID.randomUUID().toString();
            SpHelper.putValues(context, storageKey.withValue(existingUuid));
        }
        return existingUuid;
    }
}
