package app.telemetry;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.chunk.DownloadChunk;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

public class DownloadCache extends IDownloadService.Stub implements DownloadCacheDao {

        private static volatile SQLiteDatabase database;
        private StatementCache taskStatements;
        private StatementCache segmentStatements;
        private volatile boolean degraded;
        ConfigService listener = null;

        public DownloadCache() {
                this(false);
        }

        public DownloadCache(boolean initialize) {
                if (!initialize) {
                        return;
                }
                degraded = false;
                clearAll();
        }

        private void ensureDatabase() {
                if (database == null) {
                        synchronized (DownloadCache.class) {
                                if (database == null) {
                                        try {
                                                database = CacheDbHelper.getInstance().getWritableDatabase();
                                                taskStatements = new StatementCache(database, StringDecryptor.decode(""), StringTable2.ALL_NAMES, StringTable2.NAME_ONLY);
                                                segmentStatements = new StatementCache(database, StringDecryptor.decode(""), StringTable2.SEVEN_NAMES, StringTable2.FIRST_NAME);
                                        } catch (Throwable error) {
                                                error.printStackTrace();
                                        }
                                }
                        }
                }
        }

        @Override
        public void clearAll() {
                loadCache(null, null, null);
        }

        @Override
        public void loadCache(final SparseArray<DownloadInfo> infos, final SparseArray<List<DownloadChunk>> chunks, final CompletionCallback2 callback) {
                try {
                        Runnable task = new Runnable() {
                                @Override
                                public void run() {
                                        ensureDatabase();
                                        if (database == null) {
                                                return;
                                        }
                                        SparseArray<DownloadInfo> infoMap = infos == null ? new SparseArray<DownloadInfo>() : infos;
                                        SparseArray<List<DownloadChunk>> chunkMap = chunks == null ? new SparseArray<List<DownloadChunk>>() : chunks;
                                        NameResolver resolver = AppContextHolder.getNameResolver();
                                        SparseArray<DownloadInfo> oldEntries = new SparseArray();
                                        Cursor cursor = null;
                                        List<Integer> rejected = new ArrayList<Integer>();
                                        List<DownloadInfo> removed = new ArrayList<DownloadInfo>();

                                        try {
                                                cursor = database.rawQuery(StringDecryptor.decode(""), null);
                                                while (cursor.moveToNext()) {
                                                        DownloadInfo info = new DownloadInfo(cursor);
                                                        if (info.isStatusResumable()) {
                                                                info.setStatusCode(-5);
                                                        }

                                                        // Rows judged invalid here are deleted from the database further down
                                                        boolean isInvalid = false;
                                                        if (!TextUtils.isEmpty(info.getSavePath()) && !TextUtils.isEmpty(info.getName())) {
                                                                File target = new File(info.getSavePath(), info.getName());
                                                                if (FlagChecker.hasFlag(131072)) {
                                                                        if (info.getStatusCode() == 1 && info.getDownloadedBytes() <= 0L) {
                                                                                isInvalid = true;
                                                                        } else if (info.getStatusCode() != -3 && !info.checkComplete()) {
                                                                                info.resetProgress();
                                                                        }
                                                                } else if ((info.getStatusCode() != 1 || info.getDownloadedBytes() > 0L) && (info.getStatusCode() == -3 || info.checkComplete())) {
                                                                        isInvalid = false;
                                                                } else {
                                                                        isInvalid = true;
                                                                }

                                                                if (FlagChecker.hasFlag(33554432) && info.getStatusCode() == -3 && !target.exists()) {
                                                                        isInvalid = true;
                                                                }
                                                        } else {
                                                                isInvalid = true;
                                                        }

                                                        if (isInvalid) {
                                                                rejected.add(info.getDownloadId());
                                                                removed.add(info);
                                                                continue;
                                                        }

                                                        int originalId = info.getDownloadId();
                                                        int resolvedId = resolver != null ? resolver.resolveFileName(info.getUrl(), info.getSavePath()) : 0;
                                                        if (resolvedId != originalId) {
                                                                info.setDownloadId(resolvedId);
                                                                oldEntries.put(originalId, info);
                                                        }

                                                        if (infoMap != null) {
                                                                synchronized (infoMap) {
                                                                        infoMap.put(info.getDownloadId(), info);
                                                                }
                                                        }
                                                }
                                        } catch (Throwable error) {
                                                error.printStackTrace();
                                        } finally {
                                                if (cursor != null) {
                                                        try {
                                                                cursor.close();
                                                        } catch (Throwable closeError) {
                                                                closeError.printStackTrace();
                                                        }
                                                }

                                                dispatchCompleted(removed);
                                                flushChanges(removed, rejected, oldEntries, infoMap, chunkMap);

                                                try {
                                                        if (infoMap != null) {
                                                                synchronized (infoMap) {
                                                                        List<Integer> staleIds = new ArrayList<Integer>();
                                                                        for (int i = 0; i < infoMap.size(); i++) {
                                                                                int id = infoMap.keyAt(i);
                                                                                if (id == 0) {
                                                                                        continue;
                                                                                }
                                                                                DownloadInfo info = (DownloadInfo) infoMap.get(id);
                                                                                boolean discard;
                                                                                if (FlagChecker.hasFlag(8192)) {
                                                                                        discard = info != null && !info.isFileComplete() && info.getStatusCode() != -3;
                                                                                } else {
                                                                                        discard = info != null && !info.isFileComplete();
                                                                                }

                                                                                if (discard) {
                                                                                        staleIds.add(info.getDownloadId());
                                                                                        chunkMap.remove(info.getDownloadId());
                                                                                }
                                                                        }

                                                                        for (Integer staleId : staleIds) {
                                                                                infoMap.remove(staleId);
                                                                        }
                                                                }
                                                        }
                                                } catch (Throwable cleanupError) {
                                                        cleanupError.printStackTrace();
                                                } finally {
                                                        if (callback != null) {
                                                                callback.onComplete();
                                                                degraded = true;
                                                        }

                                                        notifyListener(infoMap, chunkMap);
                                                }
                                        }
                                }
                        };

            Executor executor = AppContextHolder.getExecutor();
            if (executor != null) {
                executor.execute(task);
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    private void dispatchCompleted(List<DownloadInfo> infos) {
        if (infos == null) {
            return;
        }

        try {
            for (DownloadInfo info : infos) {
                if (info != null && info.isForceDelete()) {
                    DownloadUtils.cleanTaskFiles(info);
                }
            }
        } catch (Throwable error) {
        }
    }

        private void beginTransaction() {
                database.beginTransaction();
        }

        private void flushChanges(List<DownloadInfo> deletedList, List<Integer> deletedIds, SparseArray<DownloadInfo> updateMap, SparseArray<DownloadInfo> sourceMap, SparseArray<List<DownloadChunk>> chunkMap) {
                int size = updateMap.size();
                if (size < 0 || database == null) {
                        return;
                }

                synchronized (database) {
                        try {
                                beginTransaction();
                                if (!deletedList.isEmpty()) {
                                        if (DownloadSettings.getDefault().getFlag(StringDecryptor.decode(""))) {
                                                String[] args = new String[deletedList.size()];
                                                for (int i = 0; i < deletedList.size(); i++) {
                                                        args[i] = String.valueOf(deletedIds.get(i));
                                                }

                                                StringBuilder filter = new StringBuilder();
                                                filter.append(StringDecryptor.decode(""));
                                                filter.append(new String(new char[deletedList.size() - 1]).replace("", StringDecryptor.decode("")));
                                                filter.append(StringDecryptor.decode(""));
                                                String sql = filter.toString();

                                                database.delete(StringDecryptor.decode(""), sql, args);
                                                database.delete(StringDecryptor.decode(""), sql, args);
                                        } else {
                                                String id = TextUtils.join(StringDecryptor.decode(""), deletedIds);
                                                database.delete(StringDecryptor.decode(""), StringDecryptor.decode(""), new String[] { id });
                                                database.delete(StringDecryptor.decode(""), StringDecryptor.decode(""), new String[] { id });
                                        }
                                }

                                for (int i = 0; i < size; i++) {
                                        int id = updateMap.keyAt(i);
                                        DownloadInfo entry = (DownloadInfo) updateMap.get(id);

                                        database.delete(StringDecryptor.decode(""), StringDecryptor.decode(""), new String[] { String.valueOf(id) });
                                        database.insert(StringDecryptor.decode(""), null, entry.toContentValues());

                                        if (entry.getChunkCount() > 1) {
                                                List<DownloadChunk> chunks = getChunks(id);
                                                if (chunks.size() > 0) {
                                                        database.delete(StringDecryptor.decode(""), StringDecryptor.decode(""), new String[] { String.valueOf(id) });
                                                        for (DownloadChunk chunk : chunks) {
                                                                chunk.setIndex(entry.getDownloadId());
                                                                database.insert(StringDecryptor.decode(""), null, chunk.toContentValues());
                                                        }
                                                }
                                        }
                                }

                                if (sourceMap != null && chunkMap != null) {
                                        synchronized (sourceMap) {
                                                for (int i = 0; i < sourceMap.size(); i++) {
                                                        int taskId = sourceMap.valueAt(i).getDownloadId();
                                                        List<DownloadChunk> chunks = getChunks(taskId);
                                                        chunks = DownloadUtils.linkChildTasks(chunks);
                                                        if (chunks != null && chunks.size() > 0) {
                                                                chunkMap.put(taskId, chunks);
                                                        }
                                                }
                                        }
                                }

                                database.setTransactionSuccessful();
                        } catch (Throwable error) {
                                error.printStackTrace();
                        } finally {
                                endTransactionSafely();
                        }
                }
        }

    @Override
    public boolean isRunning(int downloadId) {
        try {
            return getDownloadInfo(downloadId) != null;
        } catch (Throwable error) {
            error.printStackTrace();
        }
        return false;
    }

        @Override
        public DownloadInfo getDownloadInfo(int downloadId) {
                ensureDatabase();

                if (database != null) {
                        Cursor cursor = null;
                        try {
                                String sql = String.format(StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""));
                                cursor = database.rawQuery(sql, new String[] { Integer.toString(downloadId) });
                                if (cursor.moveToNext()) {
                                        return new DownloadInfo(cursor);
                                }
                        } catch (Throwable error) {
                                error.printStackTrace();
                        } finally {
                                if (cursor != null) {
                                        try {
                                                cursor.close();
                                        } catch (Throwable throwable) {
                                                throwable.printStackTrace();
                                        }
                                }
                        }
                }

                return null;
        }

        @Override
        public List<DownloadInfo> getInfosByUrl(String url) {
                ensureDatabase();

                List<DownloadInfo> items = new ArrayList<DownloadInfo>();
                if (database != null) {
                        Cursor cursor = null;
                        try {
                                String sql = String.format(StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""));
                                cursor = database.rawQuery(sql, new String[] { url });
                                if (cursor.moveToNext()) {
                                        items.add(new DownloadInfo(cursor));
                                }
                        } catch (Throwable error) {
                                error.printStackTrace();
                        } finally {
                                if (cursor != null) {
                                        try {
                                                cursor.close();
                                        } catch (Throwable throwable) {
                                                throwable.printStackTrace();
                                        }
                                }
                        }
                }

                return items;
        }

        @Override
        public List<DownloadChunk> getChunks(int downloadId) {
                List<DownloadChunk> results = new ArrayList<DownloadChunk>();
                ensureDatabase();

                if (database != null) {
                        Cursor cursor = null;
                        try {
                                String sql = String.format(StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""));
                                cursor = database.rawQuery(sql, new String[] { Integer.toString(downloadId) });
                                while (cursor.moveToNext()) {
                                        results.add(new DownloadChunk(cursor));
                                }
                                return results;
                        } catch (Throwable error) {
                                error.printStackTrace();
                        } finally {
                                if (cursor != null) {
                                        try {
                                                cursor.close();
                                        } catch (Throwable throwable) {
                                                throwable.printStackTrace();
                                        }
                                }
                        }
                }

        return results;
    }

        @Override
        public void insertChunks(int downloadId, List<DownloadChunk> chunks) {}

        @Override
        public void removeInfo(final int downloadId) {
                ensureDatabase();

                if (database == null || segmentStatements == null) {
                        return;
                }

                if (DownloadUtils.isMainThread()) {
                        Executor executor = AppContextHolder.getExecutor();
                        if (executor == null) {
                                return;
                        }

                        executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                        try {
                                                SQLiteStatement statement = segmentStatements.getDeleteStatement();
                                                deleteSegmentRow(downloadId, statement);
                                        } catch (Throwable error) {
                                                error.printStackTrace();
                                        }
                                }
                        });
                } else {
                        try {
                                SQLiteStatement statement = segmentStatements.getDeleteStatement();
                                deleteSegmentRow(downloadId, statement);
                        } catch (Throwable error) {
                                error.printStackTrace();
                        }
                }
        }

        private void deleteSegmentRow(int downloadId, SQLiteStatement statement) {
                if (statement == null) {
                        return;
                }

                try {
                        synchronized (statement) {
                                statement.bindLong(1, downloadId);
                                statement.execute();
                        }
                } catch (Throwable error) {
                        error.printStackTrace();
                }
        }

        @Override
        public void insertChunk(final DownloadChunk chunk) {
                ensureDatabase();

                if (database == null || segmentStatements == null) {
                        return;
                }

                if (DownloadUtils.isMainThread()) {
                        Executor executor = AppContextHolder.getExecutor();
                        if (executor == null) {
                                return;
                        }

                        executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                        try {
                                                SQLiteStatement statement = segmentStatements.getInsertStatement();
                                                insertSegmentRow(chunk, statement);
                                        } catch (Throwable error) {
                                                error.printStackTrace();
                                        }
                                }
                        });
                } else {
                        try {
                                SQLiteStatement statement = segmentStatements.getInsertStatement();
                                insertSegmentRow(chunk, statement);
                        } catch (Throwable error) {
                                error.printStackTrace();
                        }
                }
        }

        @Override
        public void updateChunk(DownloadChunk chunk) {
                insertChunk(chunk);
        }

        private void insertTaskRow(DownloadInfo info, SQLiteStatement statement) {
                if (info == null || statement == null) {
                        return;
                }

                try {
                        synchronized (statement) {
                                info.bindTo(statement);
                                statement.executeInsert();
                        }
                } catch (Throwable error) {
                        error.printStackTrace();
                }
        }

        private void insertSegmentRow(DownloadChunk chunk, SQLiteStatement statement) {
                if (chunk == null || statement == null) {
                        return;
                }

                try {
                        synchronized (statement) {
                                chunk.bindToStatement(statement);
                                statement.executeInsert();
                        }
                } catch (Throwable error) {
                        error.printStackTrace();
                }
        }

        @Override
        public void updateChunkProgress(final int downloadId, final int chunkIndex, final long progress) {
                ensureDatabase();

                if (downloadId == 0 || chunkIndex < 0 || progress < 0L || database == null || segmentStatements == null) {
                        return;
                }

                if (DownloadUtils.isMainThread()) {
                        Executor executor = AppContextHolder.getExecutor();
                        if (executor == null) {
                                return;
                        }

                        executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                        try {
                                                SQLiteStatement statement = segmentStatements.getUpdateStatement();
                                                bindSegmentUpdateLong(downloadId, chunkIndex, progress, statement);
                                        } catch (Throwable error) {
                                                error.printStackTrace();
                                        }
                                }
                        });
                } else {
                        try {
                                SQLiteStatement statement = segmentStatements.getUpdateStatement();
                                bindSegmentUpdateLong(downloadId, chunkIndex, progress, statement);
                        } catch (Throwable error) {
                                error.printStackTrace();
                        }
                }
        }

        @Override
        public void updateBytes(final int downloadId, final int chunkIndex, final int childIndex, final long bytes) {
                ensureDatabase();

                if (downloadId == 0 || chunkIndex < 0 || childIndex < 0 || bytes < 0L || database == null || segmentStatements == null) {
                        return;
                }

                if (DownloadUtils.isMainThread()) {
                        Executor executor = AppContextHolder.getExecutor();
                        if (executor == null) {
                                return;
                        }

                        executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                        try {
                                                SQLiteStatement statement = segmentStatements.getUpdateStatement();
                                                bindSegmentUpdateIntLong(downloadId, chunkIndex, childIndex, bytes, statement);
                                        } catch (Throwable error) {
                                                error.printStackTrace();
                                        }
                                }
                        });
                } else {
                        try {
                                SQLiteStatement statement = segmentStatements.getUpdateStatement();
                                bindSegmentUpdateIntLong(downloadId, chunkIndex, childIndex, bytes, statement);
                        } catch (Throwable error) {
                                error.printStackTrace();
                        }
                }
        }

        @Override
        public void updateStatus(final int downloadId, final int chunkIndex, final int statusCode, final int retryCount) {
                ensureDatabase();

                if (downloadId == 0 || statusCode < 0 || retryCount == chunkIndex || retryCount < 0 || database == null || segmentStatements == null) {
                        return;
                }

                if (DownloadUtils.isMainThread()) {
                        Executor executor = AppContextHolder.getExecutor();
                        if (executor == null) {
                                return;
                        }

                        executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                        try {
                                                SQLiteStatement statement = segmentStatements.getUpdateStatement();
                                                bindSegmentUpdateInt(downloadId, chunkIndex, statusCode, retryCount, statement);
                                        } catch (Throwable error) {
                                                error.printStackTrace();
                                        }
                                }
                        });
                } else {
                        try {
                                SQLiteStatement statement = segmentStatements.getUpdateStatement();
                                bindSegmentUpdateInt(downloadId, chunkIndex, statusCode, retryCount, statement);
                        } catch (Throwable error) {
                                error.printStackTrace();
                        }
                }
        }

        @Override
        public boolean hasPendingTasks() {
                return degraded;
        }

        private void bindSegmentUpdateInt(int downloadId, int chunkIndex, int childIndex, int intValue, SQLiteStatement statement) {
                try {
                        synchronized (statement) {
                                ContentValues values = new ContentValues();
                                values.put(StringDecryptor.decode(""), Integer.valueOf(intValue));

                                String[] args = new String[] { Integer.toString(downloadId), Integer.toString(chunkIndex), Integer.toString(childIndex) };
                                String where = StringDecryptor.decode("");
                                database.update(StringDecryptor.decode(""), values, where, args);
                        }
                } catch (Throwable error) {
                        error.printStackTrace();
                }
        }

        private void bindSegmentUpdateLong(int downloadId, int chunkIndex, long longValue, SQLiteStatement statement) {
                try {
                        synchronized (statement) {
                                ContentValues values = new ContentValues();
                                values.put(StringDecryptor.decode(""), Long.valueOf(longValue));

                                String[] args = new String[] { Integer.toString(downloadId), Integer.toString(chunkIndex) };
                                String where = StringDecryptor.decode("");
                                database.update(StringDecryptor.decode(""), values, where, args);
                        }
                } catch (Throwable error) {
                        error.printStackTrace();
                }
        }

        private void bindSegmentUpdateIntLong(int downloadId, int chunkIndex, int childIndex, long longValue, SQLiteStatement statement) {
                try {
                        synchronized (statement) {
                                ContentValues values = new ContentValues();
                                values.put(StringDecryptor.decode(""), Long.valueOf(longValue));

                                String[] args = new String[] { Integer.toString(downloadId), Integer.toString(chunkIndex), Integer.toString(childIndex) };
                                String where = StringDecryptor.decode("");
                                database.update(StringDecryptor.decode(""), values, where, args);
                        }
                } catch (Throwable error) {
                        error.printStackTrace();
                }
        }

        private void bindTaskUpdate(DownloadInfo info, SQLiteStatement statement) {
                if (info == null || statement == null) {
                        return;
                }

                try {
                        synchronized (statement) {
                                info.bindTo(statement);
                                // the id goes into the parameter after the bound columns
                                statement.bindLong(info.getBindIndex() + 1, info.getDownloadId());
                                statement.execute();
                        }
                } catch (Throwable error) {
                        error.printStackTrace();
                }
        }

        @Override
        public DownloadInfo findInfoByIds(int downloadId, int downloadStatus) {
                ensureDatabase();

                if (database == null) {
                        return null;
                }

                try {
                        // wait up to ten times 5 ms while this thread holds the database lock
                        int attempts = 10;

                        while (database.isDbLockedByCurrentThread()) {
                                attempts--;
                                if (attempts < 0) {
                                        break;
                                }

                                try {
                                        Thread.sleep(5L);
                                } catch (Throwable error) {
                                        error.printStackTrace();
                                }
                        }

                        ContentValues values = new ContentValues();
                        values.put(StringDecryptor.decode(""), Integer.valueOf(downloadStatus));

                        database.update(StringDecryptor.decode(""), values, StringDecryptor.decode(""), new String[] { Integer.toString(downloadId) });
                } catch (Throwable error) {
                        error.printStackTrace();
                }

                return null;
        }

        @Override
        public DownloadInfo findInfoByUrl(final int downloadId, final long status, final String reason, final String extra) {
                final int newStatus = 3;
                ContentValues values = new ContentValues();
                values.put(StringDecryptor.decode(""), Integer.valueOf(newStatus));
                values.put(StringDecryptor.decode(""), Long.valueOf(status));
                values.put(StringDecryptor.decode(""), reason);

                if (!TextUtils.isEmpty(extra)) {
                        values.put(StringDecryptor.decode(""), extra);
                }

                updateTaskValues(downloadId, values);
                return null;
        }

        @Override
        public boolean isEmpty() {
                return false;
        }

        @Override
        public DownloadInfo findInfoByTime(final int downloadId, final long second) {
                final int newStatus = 4;
                ContentValues values = new ContentValues();
                values.put(StringDecryptor.decode(""), Integer.valueOf(newStatus));
                values.put(StringDecryptor.decode(""), Long.valueOf(second));

                updateTaskValues(downloadId, values);
                return null;
        }

        @Override
        public DownloadInfo getLatestInfo(final int downloadId, final long second) {
                final int newStatus = -1;
                ContentValues values = new ContentValues();
                values.put(StringDecryptor.decode(""), Integer.valueOf(newStatus));
                values.put(StringDecryptor.decode(""), Long.valueOf(second));

                if (second > 0L) {
                        values.put(StringDecryptor.decode(""), Integer.valueOf(0));
                }

                updateTaskValues(downloadId, values);
                return null;
        }

        @Override
        public DownloadInfo getInfoByIndex(int downloadId) {
                final int newStatus = 5;
                ContentValues values = new ContentValues();
                values.put(StringDecryptor.decode(""), Integer.valueOf(newStatus));
                values.put(StringDecryptor.decode(""), Integer.valueOf(0));
                updateTaskValues(downloadId, values);
                return null;
        }

        @Override
        public DownloadInfo findLatestInfo(final int downloadId, final long second) {
                final int newStatus = -3;
                ContentValues values = new ContentValues();
                values.put(StringDecryptor.decode(""), Integer.valueOf(newStatus));
                values.put(StringDecryptor.decode(""), Long.valueOf(second));
                values.put(StringDecryptor.decode(""), Integer.valueOf(0));
                values.put(StringDecryptor.decode(""), Integer.valueOf(0));

                updateTaskValues(downloadId, values);
                return null;
        }

        @Override
        public DownloadInfo getInfoBySeq(int downloadId, final long second) {
                final int newStatus = -2;
                ContentValues values = new ContentValues();
                values.put(StringDecryptor.decode(""), Integer.valueOf(newStatus));
                values.put(StringDecryptor.decode(""), Long.valueOf(second));
                updateTaskValues(downloadId, values);
                return null;
        }

        @Override
        public DownloadInfo findCachedInfo(int downloadId, final long second) {
                final int newStatus = -4;
                ContentValues values = new ContentValues();
                values.put(StringDecryptor.decode(""), Integer.valueOf(newStatus));
                values.put(StringDecryptor.decode(""), Long.valueOf(second));
                updateTaskValues(downloadId, values);
                return null;
        }

        @Override
        public DownloadInfo getTaskInfo(int downloadId) {
                final int newStatus = 1;
                ContentValues values = new ContentValues();
                values.put(StringDecryptor.decode(""), Integer.valueOf(newStatus));
                updateTaskValues(downloadId, values);
                return null;
        }

        @Override
        public DownloadInfo getLastInfo(int downloadId) {
                final int newStatus = -7;
                ContentValues values = new ContentValues();
                values.put(StringDecryptor.decode(""), Integer.valueOf(newStatus));
                updateTaskValues(downloadId, values);
                return null;
        }

        @Override
        public DownloadInfo getInfoByGroup(int downloadId) {
                return null;
        }

        @Override
        public void saveInfo(DownloadInfo info) {}

        private void saveTaskInsert(final DownloadInfo info) {
                ensureDatabase();

                if (database == null || taskStatements == null) {
                        return;
                }

                if (DownloadUtils.isMainThread()) {
                        Executor executor = AppContextHolder.getExecutor();
                        if (executor == null) {
                                return;
                        }

                        Runnable task = new Runnable() {
                                @Override
                                public void run() {
                                        try {
                                                SQLiteStatement statement = taskStatements.getInsertStatement();
                                                insertTaskRow(info, statement);
                                        } catch (Throwable error) {
                                                error.printStackTrace();
                                        }
                                }
                        };

                        executor.execute(task);
                } else {
                        try {
                                SQLiteStatement statement = taskStatements.getInsertStatement();
                                insertTaskRow(info, statement);
                        } catch (Throwable error) {
                                error.printStackTrace();
                        }
                }
        }

        @Override
        public boolean checkInfo(final DownloadInfo info) {
                ensureDatabase();

        if (info == null || database == null) {
            return false;
        }

        if (DownloadUtils.isMainThread()) {
            Executor executor = AppContextHolder.getExecutor();
            if (executor == null) {
                return false;
            }

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    persistTask(info);
                }
            });
        } else {
            persistTask(info);
        }

        return true;
    }

    private synchronized void persistTask(final DownloadInfo info) {
        if (info == null) {
            return;
        }

        try {
            final int downloadId = info.getDownloadId();

            if (!isRunning(downloadId)) {
                saveTaskInsert(info);
            } else {
                if (taskStatements == null) {
                    return;
                }

                try {
                    SQLiteStatement statement = taskStatements.getUpdateStatement();
                    bindTaskUpdate(info, statement);
                } catch (Throwable error) {
                    error.printStackTrace();
                }
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    @Override
    public void updateChunks(final int downloadId, List<DownloadChunk> chunks) {
        try {
            removeInfo(downloadId);

            if (chunks != null) {
                for (DownloadChunk chunk : chunks) {
                    if (chunk == null) {
                        continue;
                    }

                    insertChunk(chunk);

                    if (chunk.hasChildren()) {
                        for (DownloadChunk child : chunk.getChildren()) {
                            insertChunk(child);
                        }
                    }
                }
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    @Override
    public boolean isPaused(final int infoId) {
        ensureDatabase();

        if (database != null && taskStatements != null) {
            try {
                SQLiteStatement statement = taskStatements.getDeleteStatement();
                deleteSegmentRow(infoId, statement);
                return true;
            } catch (Throwable error) {
                error.printStackTrace();
            }
        }

        return false;
    }

    @Override
    public boolean isCompleted(final int infoId) {
        if (DownloadUtils.isMainThread()) {
            Executor executor = AppContextHolder.getExecutor();
            if (executor == null) {
                return false;
            }

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    isPaused(infoId);
                    removeInfo(infoId);
                }
            });
        } else {
            isPaused(infoId);
            removeInfo(infoId);
        }

        return true;
    }

    @Override
    public void pauseAll() {
        ensureDatabase();

        if (database == null) {
            return;
        }

        if (DownloadUtils.isMainThread()) {
            Executor executor = AppContextHolder.getExecutor();
            if (executor == null) {
                return;
            }

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    clearTables();
                }
            });
        } else {
            clearTables();
        }
    }

    private synchronized void clearTables() {
        try {
            beginTransaction();
            database.delete(StringDecryptor.decode(""), null, null);
            database.delete(StringDecryptor.decode(""), null, null);
            database.setTransactionSuccessful();
        } catch (Throwable error) {
            error.printStackTrace();
        } finally {
            endTransactionSafely();
        }
    }

    private void endTransactionSafely() {
        try {
            if (database != null && database.inTransaction()) {
                database.endTransaction();
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    private void updateTaskValues(final int downloadId, final ContentValues values) {
        ensureDatabase();

                if (database == null) {
                        return;
                }

                if (DownloadUtils.isMainThread()) {
                        Executor executor = AppContextHolder.getExecutor();
                        if (executor == null) {
                                return;
                        }

                        Runnable task = new Runnable() {
                                @Override
                                public void run() {
                                        updateTaskValuesNow(downloadId, values);
                                }
                        };

            executor.execute(task);
        } else {
            updateTaskValuesNow(downloadId, values);
        }
    }

    private void updateTaskValuesNow(int downloadId, ContentValues values) {
        try {
            // wait up to ten times 5 ms while this thread holds the database lock
            int attempts = 10;

            while (database.isDbLockedByCurrentThread()) {
                attempts--;
                if (attempts < 0) {
                    break;
                }

                try {
                    Thread.sleep(5L);
                } catch (Throwable error) {
                    error.printStackTrace();
                }
            }

            try {
                String whereClause = StringDecryptor.decode("");
                String whereArg = String.valueOf(downloadId);
                database.update(StringDecryptor.decode(""), values, whereClause, new String[] { whereArg });
            } catch (Throwable error) {
                error.printStackTrace();
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    @Override
    public void registerCallback(ConfigService callback) {
        this.listener = callback;
    }

    public void notifyListener(SparseArray<DownloadInfo> sourceInfos, SparseArray<List<DownloadChunk>> sourceChunks) {
        try {
            HashMap<Integer, DownloadInfo> infos = DownloadUtils.sparseArrayToHashMap(sourceInfos);
            HashMap<Integer, List<DownloadChunk>> chunks = DownloadUtils.sparseArrayToHashMap(sourceChunks);
            if (listener != null) {
                listener.onCacheLoaded(infos, chunks);
            }
        } catch (Throwable error) {
        }
    }

        @Override
        public List<DownloadInfo> getInfosByName(String fileName) {
                return null;
        }

        @Override
        public List<DownloadInfo> getInfosByMimeType(String mimeType) {
                return null;
        }

        @Override
        public List<DownloadInfo> getInfosByTag(String tag) {
                return null;
        }
}
