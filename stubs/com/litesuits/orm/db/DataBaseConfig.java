// Stand-in for LiteOrm's com.litesuits.orm.db.DataBaseConfig (LiteOrm is not served by any registry): where and at which version the database lives.
package com.litesuits.orm.db;

import android.content.Context;

import com.litesuits.orm.db.assit.SQLiteHelper;

public class DataBaseConfig {
    public static final int DEFAULT_DB_VERSION = 1;

    public Context context;
    public boolean debugged;
    public String dbName;
    public int dbVersion = DEFAULT_DB_VERSION;
    public SQLiteHelper.OnUpdateListener onUpdateListener;

    public DataBaseConfig(Context context, String dbName) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dbName = dbName;
    }
}
