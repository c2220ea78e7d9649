/*
 * Holds one plugin file and its companion info file, checks that the pair is valid, and can rename
 * the pair into new locations. The static extractAssetPlugin seeds such a pair from the app's
 * assets: it writes the info file, then copies the plugin, XOR-decoding it when a key is
 * configured. loadInfo is the only method that sets md5 and version, and only on a passing check.
 * Until it succeeds, getMd5 returns null and getVersion returns 0.
 */
package com.qq.e.comm.managers.plugin;

import android.content.Context;
import android.content.res.AssetManager;

import com.qq.e.comm.constants.CustomPkgConstants;
import com.qq.e.comm.constants.Sig;
import com.qq.e.comm.util.FileUtil;
import com.qq.e.comm.util.GDTLogger;
import com.qq.e.comm.util.Md5Util;
import com.qq.e.comm.util.SignatureVerifier;
import com.qq.e.comm.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

import app.telemetry.StringDecryptor;

public class PluginStore {
    private final File pluginFile;
    private final File infoFile;
    /**
     * Set only by a successful loadInfo and never cleared afterwards.
     */
    private String md5;
    private int version;


    public PluginStore(File pluginFile, File infoFile) {
        this.pluginFile = pluginFile;
        this.infoFile = infoFile;
    }

    /**
     * 从主包的 assets 文件夹里，集成 GDT 插件，如果出错直接吞掉异常
     *
     * @param ctx context
     * @return 是否成功，assets 文件夹有插件，且都解压复制成功才会返回 true
     */
    public static boolean extractAssetPlugin(Context ctx, File file, File infoFile) {
        //没有assets内包插件信息
        boolean extract = false;
        AssetManager am = ctx.getAssets();

        try {
            // binarySearch gives a non-negative index only when the configured asset name is
            // found; otherwise nothing is written and the method returns false.
            if (Arrays.binarySearch(am.list(CustomPkgConstants.getAssetPluginDir()),
                    CustomPkgConstants.getAssetPluginName()) >= 0) {
                String assetPluginName = CustomPkgConstants.getAssetPluginDir() + File.separator
                        + CustomPkgConstants.getAssetPluginName();
                // A null signature constant becomes an empty suffix, so the info file is still
                // written.
                String sigStr = Sig.ASSET_PLUGIN_SIG;
                if (sigStr == null) {
                    sigStr = "";
                }
                // The info file is written before the plugin bytes are copied.
                StringUtil.writeTo(StringDecryptor.decode("") + sigStr, infoFile);
                if (!StringUtil.isEmpty(CustomPkgConstants.getAssetPluginXorKey())) {//如果设置了 xor key 就解压插件
                    InputStream fis = am.open(assetPluginName);
                    OutputStream fos = new FileOutputStream(file);
                    byte[] xor = CustomPkgConstants.getAssetPluginXorKey().
                            getBytes(Charset.forName(StringDecryptor.decode("")));
                    byte[] data = new byte[1024];

                    int xorIndex = 0;
                    // xorIndex counts bytes across all reads rather than per chunk, so both the
                    // unchanged 64-byte prefix and the key position carry over from one 1024-byte
                    // read to the next.
                    int xorStopIndex = 64;
                    int xLen = xor.length;
                    int len;
                    while ((len = fis.read(data)) > 0) {//前64个字节不做异或
                        for (int i = 0; i < len; i++) {
                            // The post-increment compares the old count, so zero-based byte 64 is
                            // the first one changed and uses key index (65-1-64)%xLen = 0. Byte 70
                            // uses 6%xLen, which is index 2 with a 4-byte key.
                            if (xorIndex++ >= xorStopIndex) {
                                data[i] ^= xor[(xorIndex - 1 - xorStopIndex) % xLen];
                            }
                        }
                        fos.write(data, 0, len);
                    }
                    fis.close();
                    fos.close();
                    // Reached only after both streams have closed without throwing.
                    extract = true;
                } else {
                    // Without a key, the asset is copied unchanged, and the result of
                    // FileUtil.copyTo becomes the return value.
                    extract = FileUtil.copyTo(am.open(assetPluginName), file);
                }
            }
        } catch (Throwable e) {
            GDTLogger.report(StringDecryptor.decode(""), e);
        }
        return extract;
    }

    int getVersion() {
        return version;
    }

    boolean loadInfo() {
        try {
            if (!infoFile.exists() || !pluginFile.exists()) {
                return false;
            }
            // The info content must split into exactly two parts: a version, then the value handed
            // to the verifier alongside the plugin's MD5.
            String[] strings = StringUtil.readAll(infoFile).split(StringDecryptor.decode(""));
            if (strings.length != 2) {
                return false;
            }
            String plainMd5 = strings[1];
            // A version that cannot be parsed becomes 0 instead of failing the load.
            int version = StringUtil.parseInteger(strings[0], 0);

            SignatureVerifier verifier = SignatureVerifier.getInstance();
            boolean verifyPass = false;
            if (pluginFile != null && pluginFile.exists()) {
                // The verifier receives the stored value and the MD5 of the plugin's current
                // bytes. Only a pass updates md5 and version, so a failed check leaves earlier
                // values untouched.
                verifyPass = verifier.verifyEncrypted(plainMd5, Md5Util.encode(pluginFile));
            }
            if (verifyPass) {
                md5 = plainMd5;
                this.version = version;
                return true;
            }
        } catch (Throwable e) {
            GDTLogger.report(StringDecryptor.decode(""), e);
        }

        return false;
    }


    /**
     * The plugin is renamed first, then the info file. If the plugin rename fails, the info file
     * stays put; if the info rename fails, the plugin has already moved.
     */
    boolean moveFiles(File pluginFile, File infoFile) {
        if (pluginFile == null || infoFile == null) {
            return false;
        }
        /*
         * 目标文件可能与当前文件是同一文件，此时无需重命名
         */
        return (pluginFile.equals(this.pluginFile) || FileUtil.renameTo(this.pluginFile, pluginFile)) &&
                (infoFile.equals(this.infoFile) || FileUtil.renameTo(this.infoFile, infoFile));
    }

    String getMd5() {
        return md5;
    }
}
