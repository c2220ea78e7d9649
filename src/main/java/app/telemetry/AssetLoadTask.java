/*
 * Loads a named asset through the Context's AssetManager into an AssetReader and hands that reader
 * to ResourceRegistry.
 */
package app.telemetry;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

final class AssetLoadTask extends LoadTask {
    private final Context context;
    private final String assetName;

    AssetLoadTask(Context context, String assetName) {
        this.context = context;
        this.assetName = assetName;
    }

    @Override
    protected void load() {
        InputStream is = null;
        AssetReader reader;
        try {
            is = context.getAssets().open(assetName);
            reader = new AssetReader(is);
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked IllegalStateException that
            // carries the asset name and keeps the IOException as its cause.
            throw new IllegalStateException(assetName + StringDecryptor.decode(""), e);
        } finally {
            // The stream is closed even when AssetReader's constructor fails; if open itself
            // failed, is stays null and nothing is closed.
            if (is != null) {
                try { is.close(); } catch (IOException ignored) {}
            }
        }
        // Registration runs only after a successful read, since the catch block always throws.
        ResourceRegistry.register(reader);
    }
}
