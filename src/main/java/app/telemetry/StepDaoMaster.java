/*
 * Defines a greenDAO schema of four tables at version 1 and builds sessions over an open database.
 * The constructor registers each DAO class, which fills the inherited daoConfigMap that
 * createSession passes to DaoSession. DbOpenHelper creates the tables when the database is first
 * made. DbUpgradeHelper handles an upgrade by dropping every table and creating them again, so
 * stored rows do not survive it.
 */
package app.telemetry;

import android.content.Context;
import android.util.Log;

import com.norbefen.money.cn.walkcore.gdb.StepAchivementDao;
import com.norbefen.money.cn.walkcore.gdb.StepRecordDao;
import com.norbefen.money.cn.walkcore.gdb.StepTargetDao;
import com.norbefen.money.cn.walkcore.gdb.StepTargetNotifyDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs, creates the schema in the database and sets up the sessions.
 */
public class StepDaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helper and to the superclass. Raising it makes DbUpgradeHelper drop
     * and recreate all tables on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists fails;
        // DbOpenHelper.onCreate passes false.
        StepTargetNotifyDao.createTable(db, ifNotExists);
        StepAchivementDao.createTable(db, ifNotExists);
        StepRecordDao.createTable(db, ifNotExists);
        StepTargetDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, missing tables are skipped, which lets onUpgrade drop the schema
        // whatever state it is in.
        StepTargetNotifyDao.dropTable(db, ifExists);
        StepAchivementDao.dropTable(db, ifExists);
        StepRecordDao.dropTable(db, ifExists);
        StepTargetDao.dropTable(db, ifExists);
    }

    @Override
    public AbstractDaoSession newSession() {
        return createSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return createSession(type);
    }

    /**
     * Drops all tables on upgrade and creates them again.
     */
    public static class DbUpgradeHelper extends DbOpenHelper {
        public DbUpgradeHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every table is dropped before onCreate rebuilds them, whatever the old and new
            // versions are, so all rows are lost.
            Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + oldVersion + StringDecryptor.decode("") + newVersion + StringDecryptor.decode(""));
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Abstract base that binds the helper to SCHEMA_VERSION and creates the tables on first open;
     * subclasses decide how upgrades are handled.
     */
    public static abstract class DbOpenHelper extends DatabaseOpenHelper {
        public DbOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i(StringDecryptor.decode(""), StringDecryptor.decode(""));
            createAllTables(db, false);
        }
    }

    public StepDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(StepTargetNotifyDao.class);
        registerDaoClass(StepAchivementDao.class);
        registerDaoClass(StepRecordDao.class);
        registerDaoClass(StepTargetDao.class);
    }

    /**
     * Uses the Session identity scope, so within one session the same row maps to one cached
     * entity object.
     */
    public DaoSession createSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession createSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
