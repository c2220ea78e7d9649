package com.bytedance.sdk.openadsdk.proxy.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.telemetry.StringDecryptor;

/**
 * 预加载数据库助手类
 * 负责管理预加载模块的数据库创建、升级和连接
 * 提供统一的数据库访问接口和版本管理
 */
public class CacheDbHelper extends SQLiteOpenHelper {

    // 数据库版本号，用于数据库升级管理
    private static final int DATABASE_VERSION = 3;

    /**
     * 构造函数
     * 初始化数据库助手类
     *
     * @param context 应用上下文，用于数据库操作
     */
    public CacheDbHelper(Context context) {
        super(context, StringDecryptor.decode(""), null, DATABASE_VERSION);

    }

    /**
     * 数据库创建回调方法
     * 在数据库首次创建时调用，用于执行初始化操作
     *
     * @param db 数据库对象，用于执行SQL语句
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //执行初始化语句
        db.execSQL(StringDecryptor.decode(""));

    }

    /**
     * 数据库升级回调方法
     * 在数据库版本发生变化时调用，用于执行数据迁移和结构变更
     *
     * @param db         数据库对象，用于执行SQL语句
     * @param oldVersion 旧版本号
     * @param newVersion 新版本号
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion == 1) {
            //从版本1升级的逻辑
            db.execSQL(StringDecryptor.decode(""));
            db.execSQL(StringDecryptor.decode(""));
        } else if (oldVersion == 2) {
            //从版本2升级到版本3的升级逻辑
            db.execSQL(StringDecryptor.decode(""));
        } else {
            //其他版本：执行语句后重新调用onCreate
            db.execSQL(StringDecryptor.decode(""));
            onCreate(db);
        }
    }
}
