/*
 * Process-wide access point to a single LiteOrm database. getInstance returns one lazily built
 * manager. init stores the context and opens the database at schema version 2, registering this
 * object as the upgrade listener. Every data method goes through getLiteOrm, which retries opening
 * while no handle exists, and catches any exception, logging it; the query methods then return
 * null.
 */
package app.telemetry;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.List;

public class DbManager implements SQLiteHelper.OnUpdateListener {
    /**
     * Static, so all callers share one database handle, even though it is created through the
     * instance.
     */
    private static LiteOrm liteOrm;
    private static final String dbName = StringDecryptor.decode("");
    private Context context;
    private static volatile DbManager instance = null;

    public static DbManager getInstance() {
        // Double-checked locking; the volatile field makes other threads see a fully built
        // manager.
        if (DbManager.instance == null) {
            synchronized (DbManager.class) {
                if (DbManager.instance == null) {
                    DbManager.instance = new DbManager();
                }
            }
        }
        return DbManager.instance;
    }

    public void init(Context context) {
        this.context = context;
        initLiteOrm(context);
    }

    private void initLiteOrm(Context context) {
        if (context == null) {
            return;
        }
        if (DbManager.liteOrm == null) {
            // The static handle outlives any single caller, so it is built on the application
            // context rather than on the passed one.
            DataBaseConfig config = new DataBaseConfig(context.getApplicationContext(), DbManager.dbName);
            config.onUpdateListener = this;
            // Raising this number makes LiteOrm call onUpdate on existing databases with the old
            // and new versions.
            config.dbVersion = 2;
            try {
                DbManager.liteOrm = LiteOrm.newSingleInstance(config);
                DbManager.liteOrm.setDebugged(false);
            } catch (SQLiteDatabaseLockedException e) {
                e.printStackTrace();
            }
        }
    }

    public LiteOrm getLiteOrm() {
        // If init was never called, context is null and this returns null; the callers' catch
        // blocks then turn the resulting NullPointerException into a logged no-op.
        if (DbManager.liteOrm == null) {
            initLiteOrm(context);
        }
        return DbManager.liteOrm;
    }

    public <T> void save2(T entity) {
        try {
            getLiteOrm().save(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public <T> void update2(T entity) {
        try {
            getLiteOrm().update(entity, ConflictAlgorithm.Replace);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public <T> List<T> query3(Class<T> clazz) {
        try {
            // Returns every stored row of the class, or null on failure, so callers must tell null
            // apart from an empty list.
            return (List<T>) getLiteOrm().query(clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public <T> List<T> query2(Class<T> clazz, String where, Object... whereArgs) {
        try {
            QueryBuilder queryBuilder = new QueryBuilder(clazz);
            // A fixed suffix is appended to the caller's clause before its placeholders are bound
            // to whereArgs in order.
            queryBuilder.where(where + StringDecryptor.decode(""), whereArgs);
            return (List<T>) getLiteOrm().query(queryBuilder);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the step from version 1 to 2 is handled; any other pair leaves the schema
        // unchanged.
        if (oldVersion == 1 && newVersion == 2) {
            db.beginTransaction();
            try {
                String firstStatement = StringDecryptor.decode("");
                String secondStatement = StringDecryptor.decode("");
                db.execSQL(firstStatement);
                db.execSQL(secondStatement);
                // If either statement throws, success is never marked and endTransaction rolls
                // both back, so the schema is not left half migrated.
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
    }
}
