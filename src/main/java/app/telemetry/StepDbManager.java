/*
 * Lazily created, process-wide holder for the step database's DAO master and session. init opens
 * the database through DbUpgradeHelper under dbName and creates a session. getDaoSession and
 * openSession open the database themselves when init did not succeed, using the context that init
 * stored.
 */
package app.telemetry;

import android.content.Context;

public class StepDbManager {

    private Context context;
    private String dbName = StringDecryptor.decode("");
    private static StepDbManager instance;
    DaoSession daoSession = null;
    StepDaoMaster daoMaster = null;


    private StepDbManager() {
    }

    public static synchronized StepDbManager getInstance() {
        if (instance == null) {
            instance = new StepDbManager();
        }
        return instance;
    }

    /**
     * Only the first non-null context is kept. Each call opens a new helper and replaces the
     * master and session. Errors are printed and leave the fields null, which isReady reports.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
        }
        if (this.context != null) {
            try {
                StepDaoMaster.DbUpgradeHelper devOpenHelper =
                        new StepDaoMaster.DbUpgradeHelper(this.context, this.dbName);
                this.daoMaster = new StepDaoMaster(devOpenHelper.getWritableDb());
                this.daoSession = this.daoMaster.createSession();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public DaoSession getDaoSession() {
        if (this.daoSession == null) {
            daoSession = openSession();
        }

        return daoSession;
    }

    /**
     * With a master already present, each call replaces the session with a fresh one. Without one,
     * it opens the database first, which needs a context from init.
     */
    public DaoSession openSession() {
        if (this.daoMaster != null) {
            this.daoSession = daoMaster.createSession();
        } else {
            try {
                StepDaoMaster.DbUpgradeHelper devOpenHelper =
                        new StepDaoMaster.DbUpgradeHelper(this.context, this.dbName);
                this.daoMaster = new StepDaoMaster(devOpenHelper.getWritableDb());
                this.daoSession = this.daoMaster.createSession();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return daoSession;
    }

    /**
     * True only when both the master and the session were created.
     */
    public boolean isReady() {
        return this.daoSession != null && this.daoMaster != null;
    }



}
