/*
 * Records usage events as encrypted files in per-type folders under the cache directory and later
 * uploads them in batches. Callers post messages through recordEvent, requestFlush and
 * requestUpload, and one HandlerThread runs DispatchHandler, which turns each message into
 * saveRecord, processCachedFiles or installDataFile, so file reads and writes and the cached
 * cipherKey stay on that thread. processCachedFiles picks the type folders that are due, and
 * uploadBatches decrypts their files, groups the records by type and hands them to UsageUploader,
 * deleting files only after a successful upload. The constructor schedules a repeating alarm
 * broadcast and starts the worker, and the handler it creates there must exist before any message
 * is posted.
 */
package app.telemetry;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.daltedex.usage.UsageData;
import com.daltedex.usage.UsageOutOfMemoryError;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

class UsageDispatcher
{
    /**
     * Decoded once at class load; sampleRateKey is added to each event map in recordEvent, and
     * statCategory with statName label the pruning report sent from saveRecord.
     */
    private static final String     sampleRateKey  = StringDecryptor.decode("");
    private static final String     statCategory   = StringDecryptor.decode("");
    private static final String     statName       = StringDecryptor.decode("");

    /**
     * startWorker replaces the thread and handler when the crash listener reports recovery, so
     * posts go to whichever handler these fields hold at that moment.
     */
    private HandlerThread           thread;
    private Handler                 handler;
    private Random                  random;
    private NetworkConfig2 settings;
    private PendingIntent alarmIntent;
    /**
     * Lazily built by deriveCipherKey and reused for every encrypt and decrypt; it is only touched
     * from the worker thread.
     */
    private String                  cipherKey;

    /**
     * Carries one event from the calling thread to the worker as msg.obj; case 1 of
     * DispatchHandler casts value to a Map.
     */
    class UsageRequest
    {
        String type;
        String path;
        Object value;

        public UsageRequest(String type, String path, Object value)
        {
            this.type = type;
            this.path = path;
            this.value = value;
        }
    }

    /**
     * scheduleAlarm runs while alarmIntent is still null, so nothing is cancelled; startWorker
     * then sets handler, which the posting methods need.
     */
    UsageDispatcher(NetworkConfig2 settings)
    {
        this.settings = settings;
        scheduleAlarm();
        startWorker();
    }

    /**
     * Names the file after the current millisecond and steps back one value per clash, e.g. if
     * "1000" exists it tries "999", so every saved record gets its own file.
     */
    private File newTimestampedFile(File dir)
    {
        long timestamp = System.currentTimeMillis();
        File dataFile = null;
        do
        {
            dataFile = new File(dir, String.valueOf(timestamp--));
        }
        while (dataFile.exists());
        return dataFile;
    }

    private void startWorker()
    {
        // The looper exists only after start(), so start must come before getLooper and
        // DispatchHandler.
        thread = new HandlerThread(StringDecryptor.decode(""));
        thread.start();
        handler = new DispatchHandler(thread.getLooper());
        // This local shadows the handler field; the field keeps the DispatchHandler and the crash
        // handler is only installed on the thread.
        CrashHandler3 handler = new CrashHandler3(settings.getCacheDir().getAbsolutePath(), thread);
        handler.setListener(new CrashHandler3.CrashListener() {
            @Override
            public void onCrash(boolean recovered, String result, Throwable trace) {
                // On recovery a fresh thread and handler replace the fields, so later messages run
                // on the new worker; the error is logged in both cases.
                if (recovered) {
                    startWorker();
                }
                settings.logError(StringDecryptor.decode("") + recovered + " " + result, trace);
            }
        });
        thread.setUncaughtExceptionHandler(handler);
        random = new Random();
    }

    /**
     * Keeps null as null; otherwise appends a fixed decoded suffix, giving the backup file name
     * installDataFile uses next to the live config file.
     */
    private String appendSuffix(String fileName)
    {
        String newName = null;
        if (fileName == null)
        {
            newName = null;
        }
        else
        {
            newName = fileName + StringDecryptor.decode("");
        }
        return newName;
    }

    /**
     * Samples the usage data and writes it into an encrypted file. If the folder
     * already holds too many files, the oldest ones are deleted first.
     */
    private void saveRecord(UsageData dataToSend)
    {
        // The path selects both the sampling rate and the type folder the record is stored in.
        int userSampleRate = ConfigLoader2.getInstance().getIntervalFor(dataToSend.path);
        String usageType = ConfigLoader2.getInstance().lookupValue(dataToSend.path);

        if (UsageTracker.isDebug())
        {
            Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + dataToSend.path + StringDecryptor.decode("") + userSampleRate
                    + StringDecryptor.decode("") + usageType);
        }

        // A record is kept only when the draw is below the rate, e.g. rate 30 keeps draws 0 to 29;
        // a rate of 0 or less drops every record.
        int rand = random.nextInt(99);
        if (rand >= userSampleRate)
        {
            Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + dataToSend.path + StringDecryptor.decode("") + rand);
            return;
        }

        File usageDir = new File(settings.getCacheDir(), usageType);
        if (!usageDir.exists())
        {
            usageDir.mkdirs();
        }

        ConfigLoader2.SettingEntry entry = ConfigLoader2.getInstance().getEntryFor(usageType);
        File[] existingUsageFiles = listFilesSafely(usageDir);
        // Pruning starts once the folder holds 10% more files than maxCount, e.g. maxCount 100
        // first prunes at 110 files; maxCount 0 or less turns pruning off.
        if (existingUsageFiles != null && entry.maxCount > 0 && entry.maxCount * 1.1 <= existingUsageFiles.length)
        {
            // Names are decimal millisecond values from newTimestampedFile, so among names of
            // equal length the oldest sort first and are deleted.
            Arrays.sort(existingUsageFiles);

            // Files above the limit, e.g. 110 files with maxCount 100 gives 10; this count is also
            // sent in the report.
            long toDelete = existingUsageFiles.length - entry.maxCount;

            for (int i = 0; i <= toDelete; i++)
            {
                existingUsageFiles[i].delete();
            }

            Map<String, Object> value = new HashMap<String, Object>();
            value.put(StringDecryptor.decode(""), entry.name);
            value.put(StringDecryptor.decode(""), entry.maxCount);
            value.put(StringDecryptor.decode(""), toDelete);
            UsageTracker.reportWithExtras(statCategory, statName, value);
        }
        // The new file is created after pruning, so it is never among the deleted ones.
        File dataFile = newTimestampedFile(usageDir);
        ObjectOutputStream out = null;
        try
        {
            // The same derived key is used by uploadBatches to decrypt, so both must keep calling
            // deriveCipherKey.
            Cipher cipher = CipherUtils.createCipher(deriveCipherKey(), Cipher.ENCRYPT_MODE);
            out = new ObjectOutputStream(new CipherOutputStream(new FileOutputStream(dataFile), cipher));
            out.writeObject(dataToSend);
            out.flush();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (InvalidKeyException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchPaddingException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Closing the object stream closes the CipherOutputStream, which finishes the cipher;
            // flush alone leaves the last block unwritten. A failure above is only printed and the
            // record is not saved by this call.
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e2)
                {
                    e2.printStackTrace();
                }
            }
        }

    }

    /**
     * Reads every record file in the given folders, groups records by type into batches of at most
     * 2000, uploads each batch and deletes its files only when the upload succeeds. Files that
     * fail to read or upload stay on disk for a later pass.
     */
    private void uploadBatches(boolean keepFile, ArrayList<File> files, ArrayList<ConfigLoader2.SettingEntry> setting,
            boolean isTrack)
    {
        // Keys are the record type, a decoded separator and a batch number; each value pairs the
        // records with the files they came from so both lists stay aligned.
        Map<String, Pair<ArrayList<UsageData>, ArrayList<File>>> tables = new HashMap<String, Pair<ArrayList<UsageData>, ArrayList<File>>>();
        Map<String, Integer> tableIndex = new HashMap<String, Integer>();
        for (Iterator<File> iter = files.iterator(); iter.hasNext();)
        {
            File dir = (File)iter.next();
            File[] files1 = listFilesSafely(dir);
            for (File trackFile : files1)
            {
                ObjectInputStream in = null;
                try
                {
                    // A new cipher is made per file because each CipherInputStream consumes the
                    // cipher's state.
                    Cipher cipher = CipherUtils.createCipher(deriveCipherKey(), Cipher.DECRYPT_MODE);
                    ObjectInputStream cipherIn = null;
                    UsageData data = null;
                    try
                    {
                        cipherIn = new ObjectInputStream(new CipherInputStream(new FileInputStream(trackFile), cipher));
                        data = (UsageData)cipherIn.readObject();

                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    catch (ClassNotFoundException e)
                    {
                        e.printStackTrace();
                    }
                    finally
                    {
                        if (cipherIn != null)
                        {
                            try
                            {
                                cipherIn.close();
                            }
                            catch (IOException e2)
                            {
                                e2.printStackTrace();
                            }
                        }
                    }

                    // fall back to an unencrypted record
                    if (data == null)
                    {
                        in = new ObjectInputStream(new FileInputStream(trackFile));
                        // If the plain read also fails, its exception reaches the outer catches
                        // and this file is skipped but kept.
                        data = (UsageData)in.readObject();
                    }

                    // Batch numbers per type start at 1 and grow as full batches are sent.
                    if (!tableIndex.containsKey(data.type))
                    {
                        tableIndex.put(data.type, 1);
                    }

                    Pair<ArrayList<UsageData>, ArrayList<File>> table = tables.get(data.type + StringDecryptor.decode("")
                            + tableIndex.get(data.type));
                    if (table == null)
                    {
                        ArrayList<UsageData> usageDataList = new ArrayList<UsageData>();
                        ArrayList<File> fileList = new ArrayList<File>();
                        table = new Pair<ArrayList<UsageData>, ArrayList<File>>(usageDataList, fileList);
                        tables.put(data.type + StringDecryptor.decode("") + tableIndex.get(data.type), table);
                    }
                    table.first.add(data);
                    table.second.add(trackFile);

                    // Full batches are sent at once, e.g. 4500 records of one type give uploads of
                    // 2000 and 2000 here and 500 in the loop below, under batch numbers 1, 2 and
                    // 3.
                    if (table.first.size() >= 2000)
                    {
                        int tableNo = tableIndex.get(data.type);
                        UsageUploader uploader = new UsageUploader(settings, keepFile, data.type, table.first, isTrack);
                        if (uploader.upload())
                        {
                            for (File file : table.second)
                            {
                                file.delete();
                            }
                        }
                        // Dropping the table and bumping the number makes the next record of this
                        // type open a new table.
                        tables.remove(data.type + StringDecryptor.decode("") + tableNo);
                        tableIndex.put(data.type, ++tableNo);
                    }
                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                catch (ClassNotFoundException e)
                {
                    e.printStackTrace();
                }
                catch (RuntimeException re){
                    re.printStackTrace();
                }
                catch (java.lang.Error e)
                {
                    e.printStackTrace();
                }
                catch (InvalidKeyException e)
                {
                    e.printStackTrace();
                }
                catch (NoSuchAlgorithmException e)
                {
                    e.printStackTrace();
                }
                catch (NoSuchPaddingException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    if (in != null)
                    {
                        try
                        {
                            in.close();
                        }
                        catch (IOException e2)
                        {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        }

        // Only batches sent after the scan count toward wholeSuccess; full batches sent during the
        // scan do not.
        boolean wholeSuccess = true;
        for (Iterator<Map.Entry<String, Pair<ArrayList<UsageData>, ArrayList<File>>>> iterator = tables.entrySet().iterator(); iterator.hasNext();)
        {
            String typeIndex = (String)iterator.next().getKey();
            // lastIndexOf cuts at the final separator, so a type that contains the separator text
            // is still recovered whole.
            String type = typeIndex.substring(0, typeIndex.lastIndexOf(StringDecryptor.decode("")));
            Pair<ArrayList<UsageData>, ArrayList<File>> table = (Pair<ArrayList<UsageData>, ArrayList<File>>)tables
                    .get(typeIndex);
            UsageUploader uploader = new UsageUploader(settings, keepFile, type, table.first, isTrack);
            boolean success = uploader.upload();
            wholeSuccess &= success;
            if (success)
            {
                for (File file : table.second)
                {
                    file.delete();
                }
            }
        }
        // These timestamps are the lastUploadTime values processCachedFiles reads, so they are
        // written only when every remaining batch uploaded.
        if (wholeSuccess)
        {
            for (ConfigLoader2.SettingEntry entry : setting)
            {
                PrefsStore.getInstance().writeNamedLong(entry.name, System.currentTimeMillis());
            }
        }
    }

    /**
     * Turns an OutOfMemoryError from listing a large folder into UsageOutOfMemoryError with the
     * original as cause; a path that is not a folder yields null.
     */
    private File[] listFilesSafely(File dir)
    {
        try
        {
            return dir.listFiles();
        }
        catch (OutOfMemoryError e)
        {
            e.printStackTrace();
            UsageOutOfMemoryError error = new UsageOutOfMemoryError();
            error.initCause(e);
            throw error;
        }
    }

    /**
     * A negative cache timeout turns the alarm off; otherwise the broadcast repeats every timeout
     * milliseconds starting now.
     */
    private void scheduleAlarm()
    {
        if (settings.getCacheTimeout() < 0)
        {
            return;
        }

        AlarmManager alarmManager = (AlarmManager)settings.getContext().getSystemService(StringDecryptor.decode(""));
        // Cancelling the old PendingIntent keeps a second call from leaving two alarms.
        if (alarmIntent != null)
        {
            alarmManager.cancel(alarmIntent);
        }

        Intent intent = new Intent(StringDecryptor.decode(""));
        // Setting the package limits the broadcast to receivers in this app.
        intent.setPackage(settings.getContext().getPackageName());
        alarmIntent = PendingIntent.getBroadcast(settings.getContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        try
        {
            // RTC uses wall-clock time and does not wake the device; a scheduling failure is
            // logged and leaves no alarm.
            alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), settings.getCacheTimeout(),
                    alarmIntent);
        }
        catch (Exception e)
        {
            settings.logError("", e);
            e.printStackTrace();
        }
    }

    /**
     * Runs on the worker looper, so its cases run one at a time in posting order.
     */
    class DispatchHandler extends Handler
    {
        public DispatchHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            try
            {
                // 3 comes from requestUpload, 0 from requestFlush, 1 from recordEvent and 2
                // carries a File to install.
                switch (msg.what)
                {
                    case 3:
                        onPeriodicTick();
                        break;
                    case 0:
                        processCachedFiles();
                        break;
                    case 1:
                        UsageRequest request = (UsageRequest)msg.obj;
                        UsageData dataToSend = new UsageData();
                        dataToSend.type = request.type;
                        dataToSend.path = request.path;
                        Map<String, Object> map = (Map<String, Object>)request.value;
                        // Events with no values are dropped without writing a file.
                        if (map.isEmpty())
                        {
                            break;
                        }
                        try
                        {
                            // JSON conversion can throw for values it cannot encode; that case is
                            // saved as an error record instead of being lost.
                            dataToSend.value = new JSONObject(map).toString();
                            // save to file and check for maximum file count.
                            saveRecord(dataToSend);
                        }
                        catch (Exception e)
                        {
                            // The error record holds the original path, the exception text and, if
                            // possible, the map's text.
                            Map<String, Object> value = new HashMap<String, Object>();
                            value.put(StringDecryptor.decode(""), dataToSend.path);
                            value.put(StringDecryptor.decode(""), e.toString());
                            try
                            {
                                // map.toString can itself throw on odd values, so it is guarded
                                // separately and simply left out.
                                value.put(StringDecryptor.decode(""), map.toString());
                            }
                            catch (Throwable t)
                            {
                                // ignore map things.
                            }
                            // The error record is saved under its own decoded path, so its
                            // sampling and folder come from that path's config.
                            dataToSend.path = StringDecryptor.decode("");
                            dataToSend.value = new JSONObject(value).toString();
                            saveRecord(dataToSend);
                        }
                        break;
                    case 2:
                        File dataFile = (File)msg.obj;
                        installDataFile(dataFile);
                        break;
                }
            }
            catch (RuntimeException e)
            {
                // When settings report enabled, the exception is rethrown to the thread's uncaught
                // handler set in startWorker; otherwise it is printed and the worker keeps
                // running.
                if (settings.isEnabled())
                {
                    throw e;
                }
                else
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces the live config file with the given file, keeping a backup and restoring it if
     * ConfigLoader2 fails to reload the new one.
     */
    private void installDataFile(File dataFile)
    {
        if (dataFile == null)
        {
            return;
        }
        // The live file lives in the app's private files folder under the name from getUserAgent.
        File origData = settings.getContext().getFileStreamPath(settings.getUserAgent());
        if (settings.isEnabled())
        {
            Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + origData);
            Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + dataFile);
        }
        // Installing the live file onto itself has nothing to do, so it returns before the backup
        // is touched.
        if (dataFile.getAbsolutePath().equals(origData.getAbsolutePath()))
        {
            return;
        }
        File origBackup = settings.getContext().getFileStreamPath(appendSuffix(settings.getUserAgent()));
        // The backup file is created first so the copy has a target even on the first install.
        if (!origBackup.exists())
        {
            try
            {
                origBackup.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        // copy the existing file to the backup
        FileCopier.copyFile(origData, origBackup);
        if (settings.isEnabled())
        {
            Log.i(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }

        // copy the new file to the original position.
        FileCopier.copyFile(dataFile, origData);
        // try to reload the config with the new file.
        if (!ConfigLoader2.getInstance().reload())
        {
            // if reload failed, copy the backup file back and reload.
            FileCopier.copyFile(origBackup, origData);
            if (settings.isEnabled())
            {
                Log.i(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
            }
            // Reloading after the restore makes the loaded config match the file now on disk.
            ConfigLoader2.getInstance().reload();
            settings.setLoggingEnabled(false);
        }
        settings.setLoggingEnabled(true);
    }

    /**
     * Starts at two thirds of the URL length, e.g. length 30 gives index 20, and builds a
     * 1024-character key from that character; the result is cached in cipherKey. A null or empty
     * base URL makes this throw.
     */
    private String deriveCipherKey()
    {
        if (cipherKey == null)
        {
            String baseUrl = settings.getBaseUrl();
            StringBuilder simpleKey = new StringBuilder();
            int index = baseUrl.length() / 3 * 2;
            char seed = baseUrl.charAt(index);
            for (int i = 0; i < 1024; ++i)
            {
                simpleKey.append(seed);
                index = (index * seed + seed * seed) % baseUrl.length();
            }
            cipherKey = simpleKey.toString();
        }
        return cipherKey;
    }

    /**
     * Two passes, first for entries with enabled true and then false, each sorting type folders
     * into ones past their time limit and ones whose interval passed while online.
     */
    private void processCachedFiles()
    {
        boolean connected = NetworkUtils2.isNetworkAvailable(settings.getContext());
        long now = System.currentTimeMillis();

        // Listed once and reused by both passes; a null listing ends both passes at once.
        File[] files = settings.getCacheDir().listFiles();
        for (int j = 0 ; j < 2; ++j)
        {
            boolean isTrack = (j == 0);
            ArrayList<File> filesToSend = new ArrayList<File>();
            ArrayList<ConfigLoader2.SettingEntry> entries = new ArrayList<ConfigLoader2.SettingEntry>();
            ArrayList<File> trackFiles = new ArrayList<File>();
            ArrayList<ConfigLoader2.SettingEntry> trackEntries = new ArrayList<ConfigLoader2.SettingEntry>();
            if (files == null)
            {
                return;
            }

            for (File file : files)
            {
                String filename = file.getName();
                ConfigLoader2.SettingEntry entry = ConfigLoader2.getInstance().getEntryFor(filename);

                // Each pass keeps only folders whose entry matches the pass's isTrack value.
                if (entry.enabled != isTrack)
                {
                    continue;
                }

                if (UsageTracker.isDebug())
                {
                    Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + filename + StringDecryptor.decode("")
                            + entry);
                }

                // Both times come from the same stored key, the one uploadBatches writes after a
                // fully successful upload.
                long lastUploadTime = PrefsStore.getInstance().readNamedLong(entry.name);
                long lastSetplistDownloadTime = PrefsStore.getInstance().readNamedLong(entry.name);
                boolean timeoutByDataCompress = false;
                // A delay of 0 turns this test off; e.g. delay 60000 with the last upload 90000 ms
                // ago marks the folder due.
                if (settings.getDelay() != 0L && now - lastUploadTime > settings.getDelay())
                {
                    timeoutByDataCompress = true;
                }

                // A negative limitMs skips only the limit test; the delay and secure tests can
                // still select the folder.
                if ((entry.limitMs >= 0 && now - lastUploadTime > entry.limitMs) || timeoutByDataCompress
                        || settings.isSecure())
                {
                    // collect the files over the time limit
                    filesToSend.add(file);
                    entries.add(entry);
                } else if (entry.intervalMs >= 0 && connected && now - lastSetplistDownloadTime > entry.intervalMs)
                {
                    // otherwise collect the files whose interval has passed while connected
                    trackFiles.add(file);
                    trackEntries.add(entry);
                }
            }

            // Interval folders go out together with the timed-out ones with keepFile true; the
            // timed-out ones are then sent again on their own with keepFile false.
            if (!trackFiles.isEmpty())
            {
                // send the interval files together with the timed-out ones
                ArrayList<File> allFiles = new ArrayList<File>(trackFiles);
                ArrayList<ConfigLoader2.SettingEntry> allEntries = new ArrayList<ConfigLoader2.SettingEntry>();
                allFiles.addAll(filesToSend);
                allEntries.addAll(entries);
                uploadBatches(true, allFiles, allEntries, isTrack);
            }

            if (!filesToSend.isEmpty())
            {
                uploadBatches(false, filesToSend, entries, isTrack);
            }
        }
    }

    private void onPeriodicTick()
    {
        /* do nothing */
    }

    /**
     * Sends immediately when enabled or when the timeout is negative; otherwise waits a random 0
     * to timeout minus 1 ms so many devices do not send at once.
     */
    void requestUpload()
    {
        Message msg = handler.obtainMessage(3);
        if (settings.isEnabled() || settings.getCacheTimeout() < 0)
        {
            handler.sendMessage(msg);
        }
        else
        {
            // On this branch the timeout must be positive and fit in an int, since nextInt rejects
            // zero and negatives.
            handler.sendMessageDelayed(msg, new Random().nextInt((int)settings.getCacheTimeout()));
        }
    }

    /**
     * The caller's map is posted as is and serialized later on the worker, so it should not change
     * after this call.
     */
    void recordEvent(String type, String path, Map<String, Object> value)
    {
        UsageRequest request = null;
        if (settings.getMaxConnections() >= 0)
        {
            // Adds the connection count to the caller's own map only when it is zero or more.
            value.put(sampleRateKey, settings.getMaxConnections());
        }
        request = new UsageRequest(type, path, value);
        Message msg = handler.obtainMessage(1, request);
        handler.sendMessage(msg);
    }

    /**
     * force bypasses the random delay; the delay rules otherwise match requestUpload, including
     * the positive timeout needed on the delayed branch.
     */
    void requestFlush(boolean force)
    {
        Message msg = handler.obtainMessage(0);
        if (settings.isEnabled() || force || settings.getCacheTimeout() < 0)
        {
            handler.sendMessage(msg);
        }
        else
        {
            handler.sendMessageDelayed(msg, new Random().nextInt((int)settings.getCacheTimeout()));
        }
    }
}
