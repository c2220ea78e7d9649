// Stand-in for LiteOrm's com.litesuits.orm.db.model.ConflictAlgorithm (LiteOrm is not served by any registry):
// what an insert or update does when the row's key is already there.
package com.litesuits.orm.db.model;

import android.database.sqlite.SQLiteDatabase;

public enum ConflictAlgorithm {
    None(SQLiteDatabase.CONFLICT_NONE), Rollback(SQLiteDatabase.CONFLICT_ROLLBACK), Abort(SQLiteDatabase.CONFLICT_ABORT),
    Fail(SQLiteDatabase.CONFLICT_FAIL), Ignore(SQLiteDatabase.CONFLICT_IGNORE), Replace(SQLiteDatabase.CONFLICT_REPLACE);

    private final int algorithm;

    ConflictAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }

    public int getAlgorithm() {
        return algorithm;
    }
}
