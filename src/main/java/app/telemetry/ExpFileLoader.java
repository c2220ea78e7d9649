/*
 * Gathers raw experiment config JSON strings, either from bundled assets or from a directory under
 * external storage, and turns one such string into an ExpConfig. The list methods only read text:
 * they skip files whose name lacks the required prefix and any file with empty content. Parsing
 * happens afterwards, one string at a time, through parseConfig. Asset listing and reading are
 * timed and reported through StatsReporter2.
 */
package app.telemetry;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExpFileLoader {

    private static final String LOG_TAG = StringDecryptor.decode("");

    private static final String VERSION_KEY = StringDecryptor.decode("");

    private static final String EXP_ID_KEY = StringDecryptor.decode("");

    private static final String GROUP_KEY = StringDecryptor.decode("");

    private static final String SALT_KEY = StringDecryptor.decode("");

    private static final String VARIANTS_KEY = StringDecryptor.decode("");

    private static final String BUCKET_COUNT_KEY = StringDecryptor.decode("");

    private static final String VARIANT_NAME_KEY = StringDecryptor.decode("");

    private static final String RANGE_START_KEY = StringDecryptor.decode("");

    private static final String RANGE_END_KEY = StringDecryptor.decode("");

    private static final String PARAMS_KEY = StringDecryptor.decode("");

    /**
     * Group, salt, expId and the variants array are required, and a missing one throws
     * JSONException, which makes the caller drop the whole config. Version defaults to 0, and
     * bucketCount defaults to 100 when it is absent or unreadable.
     */
    static ExpConfig parseConfig(String data) throws JSONException {
        ExpConfig config = new ExpConfig();

        JSONObject json = new JSONObject(data);
        config.version = json.optLong(VERSION_KEY, 0);
        config.group = json.getString(GROUP_KEY);
        config.salt = json.getString(SALT_KEY);
        config.expId = json.getString(EXP_ID_KEY);
        try {
            config.bucketCount = json.getInt(BUCKET_COUNT_KEY);
        } catch (Exception e) {
            config.bucketCount = 100;
            DebugLog.error(LOG_TAG, StringDecryptor.decode(""),
                    config.bucketCount, config.group, e.getMessage());
        }

        JSONArray variantsJson = json.getJSONArray(VARIANTS_KEY);

        for (int i = 0; i < variantsJson.length(); ++i) {
            // The cast requires every array entry to be a JSON object; any other entry raises
            // ClassCastException rather than JSONException.
            JSONObject variantJson = (JSONObject)variantsJson.get(i);
            ExpConfig.ExpVariant variant = new ExpConfig.ExpVariant();

            variant.name = variantJson.getString(VARIANT_NAME_KEY);
            variant.rangeStart = variantJson.getInt(RANGE_START_KEY);
            variant.rangeEnd = variantJson.getInt(RANGE_END_KEY);

            JSONObject paramsJson = variantJson.getJSONObject(PARAMS_KEY);
            Iterator<String> it = paramsJson.keys();
            while (it.hasNext()) {
                String key = it.next();
                String value = paramsJson.getString(key);
                variant.params.put(key, value);
            }

            // Variants are keyed by name, so a later variant with a duplicate name replaces the
            // earlier one.
            config.variants.put(variant.name, variant);
        }

        return config;
    }

    /**
     * Returns null only when listing the asset directory fails; otherwise it returns a possibly
     * empty list of non-empty file contents. An unreadable file is logged and skipped.
     */
    static ArrayList<String> listAssetConfigs(Context context) {
        ArrayList<String> expFiles = new ArrayList<>();

        String[] files;
        AssetManager assetManager = context.getAssets();

        try {
            long start = System.currentTimeMillis();
            files = assetManager.list(StringDecryptor.decode(""));
            long doneTime = System.currentTimeMillis();
            // Records how long the directory listing took, in milliseconds.
            StatsReporter2.recordValue(StringDecryptor.decode(""), doneTime - start);
        } catch (IOException e) {
            DebugLog.logException(e);
            return null;
        }

        long start = System.currentTimeMillis();
        for (String filename : files) {
            // Only names starting with the config prefix are read, and other assets in the same
            // directory are ignored.
            if (filename.startsWith(StringDecryptor.decode(""))) {
                String json = "";
                try {
                    // open takes a path relative to the assets root, while list returned bare
                    // names, so the directory prefix is prepended.
                    InputStream in = assetManager.open(StringDecryptor.decode("") + filename);
                    if (in != null) {
                        json = readStream(in);
                        in.close();
                    }
                } catch (IOException e) {
                    DebugLog.logException(e);
                }
                DebugLog.verbose(LOG_TAG, StringDecryptor.decode(""), json);

                if (!TextUtils.isEmpty(json)) {
                    expFiles.add(json);
                }
            }
        }
        long end = System.currentTimeMillis();
        StatsReporter2.recordValue(StringDecryptor.decode(""), end - start);
        return expFiles;
    }

    /**
     * Reads from the external storage root plus a fixed path segment and the caller's prefix. A
     * missing or unreadable directory makes listFiles return null, which yields an empty list
     * rather than null.
     */
    static ArrayList<String> listExternalConfigs(Context context, String prefix) {
        String expDirPath = Environment.getExternalStorageDirectory().toString() +
                StringDecryptor.decode("") + prefix;
        DebugLog.debug(LOG_TAG, StringDecryptor.decode(""), expDirPath);
        File expDir = new File(expDirPath);
        File[] expFilesName = expDir.listFiles();

        ArrayList<String> expFilesList = new ArrayList<>();
        if (expFilesName != null) {
            for (File expFileName : expFilesName) {
                if (expFileName.getName().startsWith(StringDecryptor.decode(""))) {
                    String expFileAbsPath = expFileName.getAbsolutePath();
                    String expFileContent = SystemUtils.readFile(expFileAbsPath);
                    DebugLog.verbose(LOG_TAG, StringDecryptor.decode(""), expFileContent);
                    if (!TextUtils.isEmpty(expFileContent)) {
                        expFilesList.add(expFileContent);
                    }
                }
            }
        }
        return expFilesList;
    }

    /**
     * Reads in 128-byte chunks, decodes each chunk on its own with the charset, and closes the
     * stream before returning. A read error ends the loop as if it were end of stream, so any
     * partial content read so far is returned.
     */
    private static String readStream(InputStream in) {
        BufferedInputStream bin = new BufferedInputStream(in);
        StringBuilder builder = new StringBuilder();
        byte[] buffer = new byte[128];
        String result = "";

        while (true) {
            int len;
            try {
                len = bin.read(buffer);
            } catch (IOException e) {
                DebugLog.logException(e);
                len = -1;
            }

            // end of stream or read failure: close and return what was read so far
            if (len == -1) {
                try {
                    bin.close();
                } catch (IOException e) {
                    DebugLog.logException(e);
                }

                return builder.toString();
            }

            try {
                result = new String(buffer, 0, len, StringDecryptor.decode(""));
            } catch (UnsupportedEncodingException e) {
                DebugLog.logException(e);
            }

            builder.append(result);
        }
    }
}
