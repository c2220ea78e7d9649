// Stand-in for the naga ad SDK's helper of its ad cache database (com.daltedex.ads.naga.internal.DatabaseHelper, served
// by no registry). The database's name and its table are in no file: it opens an in-memory database and makes no table,
// so queries on the ad cache fail as they would on a phone where the table was never made.
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, null, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
