/*
 * Stores metadata for cached media in two layers: a ConcurrentHashMap per type, for types 0 and 1,
 * in front of a SQLite table opened through CacheDbHelper. getEntry checks memory first, then
 * queries the database and copies a hit back into memory. putEntry and clearType change memory at
 * once and queue their database work on a single-thread executor, while removeEntries deletes from
 * the database on the caller's thread. Database failures are ignored: a read then gives null and a
 * write has no effect.
 */
package com.bytedance.sdk.openadsdk.proxy.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.telemetry.StringDecryptor;

/**
 * 缓存存储管理类
 * 提供预加载媒体文件的元数据存储和管理功能
 * 支持内存缓存和SQLite数据库持久化存储的双重机制
 * 负责管理缓存条目的增删改查操作
 */
public class CacheStore {
    //单例实例，使用volatile确保多线程环境下的可见性
    private static volatile CacheStore instance;

    //数据库助手类，负责底层SQLite数据库的连接管理
    private final CacheDbHelper dbHelper;

    //内存缓存层，使用SparseArray按类型分离缓存条目
    //key为缓存类型，value为该类型的ConcurrentHashMap缓存
    private final SparseArray<Map<String, CacheEntry>> memoryCache = new SparseArray<>(2);

    //后台执行器，用于异步执行数据库操作
    //使用单线程池确保数据库操作的顺序性和一致性
    private final Executor executor = new ThreadPoolExecutor(0, 1, 60L,
            TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());

    //预编译的SQL插入语句，提高插入操作的性能
    private volatile SQLiteStatement insertStatement;

    /**
     * 私有构造函数，实现单例模式
     * 初始化数据库助手和内存缓存结构
     *
     * @param context 应用上下文，用于数据库操作
     */
    private CacheStore(Context context) {
        //初始化数据库助手，使用应用上下文避免内存泄漏
        dbHelper = new CacheDbHelper(context.getApplicationContext());

        //初始化内存缓存，为每种缓存类型创建独立的存储空间
        memoryCache.put(0, new ConcurrentHashMap<String, CacheEntry>());
        // Only types 0 and 1 have memory maps; for other types getEntry and putEntry go straight
        // to the database.
        memoryCache.put(1, new ConcurrentHashMap<String, CacheEntry>());
    }

    /**
     * 获取CacheStore的单例实例
     * 使用双重检查锁定模式确保线程安全的单例实现
     *
     * @param context 应用上下文
     * @return CacheStore的单例实例
     */
    public static CacheStore getInstance(Context context) {
        // The context is used only on the first call; later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            synchronized (CacheStore.class) {
                if (instance == null) {
                    // The field is volatile so other threads see a fully built instance after this
                    // write.
                    instance = new CacheStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取指定键和类型的缓存条目
     * 首先从内存缓存中查找，如果没有则从数据库中查找
     * 如果从数据库中找到则同步更新内存缓存
     *
     * @param key  缓存条目的唯一标识符
     * @param type 缓存类型
     * @return 找到的缓存条目，如果没有则返回null
     */
    public CacheEntry getEntry(String key, int type) {
        //早期参数校验
        if (TextUtils.isEmpty(key)) {
            // Null or empty keys return null without touching the database.
            return null;
        }

        // SparseArray.get returns null for a type with no map.
        Map<String, CacheEntry> typeMap = memoryCache.get(type);
        CacheEntry entry = typeMap == null ? null : typeMap.get(key);
        if (entry != null) {
            return entry; //内存命中，立即返回
        }

        //从数据库查询，出现异常时返回null
        try {
            //打开可读数据库连接，用于查询操作
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            //构建查询：按键和类型查询缓存条目
            Cursor cursor = db.query(StringDecryptor.decode(""), //目标表
                    null,                    //查询所有列
                    StringDecryptor.decode(""),       //查询条件
                    new String[]{key, String.valueOf(type)},                //查询参数
                    null, null, null,                                       //无分组、过滤、排序
                    StringDecryptor.decode(""));           //返回条数限制

            //解析查询结果：增加健壮性，避免异常导致崩溃
            if (cursor != null) {
                // Only the first row is read.
                if (cursor.getCount() > 0 && cursor.moveToNext()) {
                    //从结果集中提取各个字段的值
                    String path = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")));
                    String mime = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")));
                    int size = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decode("")));
                    String extra = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")));
                    // The entry is built from four columns plus the requested type.
                    entry = new CacheEntry(path, mime, size, type, extra);
                }
                //关闭游标，释放资源
                cursor.close();
            }
            if (entry != null && typeMap != null) {
                // Copying the row into memory makes the next lookup for this key a memory hit.
                typeMap.put(key, entry); //从数据库找到的条目，同步更新内存缓存
            }
            return entry;
        } catch (Throwable ignore) {

        }
        // Reached only when the query throws; callers see the same null as a miss.
        return null;
    }

    /**
     * 将缓存条目保存到内存缓存和数据库
     * 先立即更新内存缓存，然后异步保存到数据库
     * 使用预编译的SQL语句提高数据库操作性能
     *
     * @param entry 要保存的缓存条目
     */
    public void putEntry(final CacheEntry entry) {
        if (entry == null) {
            //早期参数校验
            return;
        }
        //立即更新内存缓存，确保内存中数据的及时性

        Map<String, CacheEntry> typeMap = memoryCache.get(entry.type);
        if (typeMap != null) {
            // Memory is updated on the caller's thread, so getEntry returns the entry even before
            // the insert runs or if it fails.
            typeMap.put(entry.key, entry);
        }

        //异步保存到数据库，避免阻塞调用线程
        //数据库异常直接忽略
        executor.execute(new Runnable() {
            // The executor has at most one thread and an unbounded queue, so inserts run one at a
            // time in the order submitted, and only one thread uses the shared insertStatement.
            @Override
            public void run() {
                try {
                    //预编译SQL语句初始化
                    if (insertStatement == null) {
                        // Compiled on the first insert and reused; later inserts clear the old
                        // bindings first.
                        insertStatement = dbHelper.getWritableDatabase()
                                .compileStatement(StringDecryptor.decode(""));
                    } else {
                        //清除之前的绑定参数，准备重新使用
                        insertStatement.clearBindings();
                    }

                    // Bind indexes 1 to 5 must match the compiled statement;
                    // SQLiteStatement.bindString rejects null, so a null field throws, the error
                    // is ignored, and the row is not written.
                    insertStatement.bindString(1, entry.key);

                    insertStatement.bindString(2, entry.headerValue);

                    insertStatement.bindLong(3, entry.contentLength);

                    insertStatement.bindLong(4, entry.type);

                    insertStatement.bindString(5, entry.extra);

                    //执行插入操作
                    insertStatement.executeInsert();
                } catch (Throwable ignore) {

                }
            }
        });
    }

    /**
     * 批量删除指定的缓存条目
     * 同时从内存缓存和数据库中删除对应条目
     *
     * @param keys 要删除的缓存条目键集合
     * @param type 缓存类型，用于限定删除范围
     */
    public void removeEntries(Collection<String> keys, int type) {
        if (keys != null && !keys.isEmpty()) {
            //构建SQL查询参数数组，包含所有键和类型参数
            String[] args = new String[keys.size() + 1];
            // Starting at -1 lets the pre-increment fill index 0 first.
            int i = -1;
            //从内存缓存中删除对应的条目
            Map<String, CacheEntry> typeMap = memoryCache.get(type);
            for (String key : keys) {
                if (typeMap != null) {
                    // The memory entry is removed even if the database delete below fails.
                    typeMap.remove(key);
                }
                args[++i] = key;
            }
            //添加类型参数到参数数组末尾
            args[++i] = String.valueOf(type);
            try {
                //从数据库中批量删除对应的条目
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.delete(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + buildPlaceholders(keys.size() + 1) + StringDecryptor.decode("") +
                                StringDecryptor.decode("") + StringDecryptor.decode(""),
                        args);
            } catch (Throwable ignore) {

            }
        }
    }

    /**
     * Produces one initial piece and then n-1 more; for n of 0 or less it returns an empty string.
     */
    private String buildPlaceholders(int n) {
        if (n <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(n << 1);
        sb.append(StringDecryptor.decode(""));
        for (int i = 1; i < n; i++) {
            sb.append(StringDecryptor.decode(""));
        }
        return sb.toString();
    }

    /**
     * 清除指定类型的所有缓存条目
     * 同时清空内存缓存和数据库中的相应记录
     * 异步执行数据库删除操作，避免阻塞调用线程
     *
     * @param type 要清除的缓存类型
     */
    public void clearType(final int type) {
        Map<String, CacheEntry> typeMap = memoryCache.get(type);
        if (typeMap != null) {
            // Memory is cleared at once; the delete is queued behind pending inserts, so rows of
            // this type already queued are written and then deleted.
            typeMap.clear();
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    // Deletes every row for the type; errors are ignored.
                    db.delete(StringDecryptor.decode(""), StringDecryptor.decode(""), new String[]{String.valueOf(type)});

                } catch (Throwable ignore) {

                }
            }
        });
    }
}
