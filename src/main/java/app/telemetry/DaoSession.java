/*
 * A greenDAO session that builds the four step-related DAOs over one Database. It gives each DAO
 * its own copy of its configuration with the requested identity scope. It then registers each DAO
 * under its entity class, so the session's generic entity operations can find the right DAO.
 */
package app.telemetry;

import com.norbefen.money.cn.walkcore.gdb.StepAchivementDao;
import com.norbefen.money.cn.walkcore.gdb.StepRecordDao;
import com.norbefen.money.cn.walkcore.gdb.StepTargetDao;
import com.norbefen.money.cn.walkcore.gdb.StepTargetNotifyDao;
import com.norbefen.money.cn.walkcore.step.bean.StepAchivement;
import com.norbefen.money.cn.walkcore.step.bean.StepRecord;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession  {
    private final StepTargetNotifyDao stepTargetNotifyDao;
    private final StepAchivementDao stepAchivementDao;
    private final StepRecordDao stepRecordDao;
    private final StepTargetDao stepTargetDao;

    private final DaoConfig stepTargetNotifyConfig;
    private final DaoConfig stepAchivementConfig;
    private final DaoConfig stepRecordConfig;
    private final DaoConfig stepTargetConfig;

    public StepTargetNotifyDao getStepTargetNotifyDao() {
        return stepTargetNotifyDao;
    }

    public StepAchivementDao getStepAchivementDao() {
        return stepAchivementDao;
    }

    public StepRecordDao getStepRecordDao() {
        return stepRecordDao;
    }

    public StepTargetDao getStepTargetDao() {
        return stepTargetDao;
    }

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Each DaoConfig is cloned before initIdentityScope so that this session's identity cache
        // is not shared with other sessions. The map must contain every DAO class, or get returns
        // null and clone throws.
        stepTargetNotifyConfig = daoConfigMap.get(StepTargetNotifyDao.class).clone();
        stepTargetNotifyConfig.initIdentityScope(type);

        stepAchivementConfig = daoConfigMap.get(StepAchivementDao.class).clone();
        stepAchivementConfig.initIdentityScope(type);

        stepRecordConfig = daoConfigMap.get(StepRecordDao.class).clone();
        stepRecordConfig.initIdentityScope(type);

        stepTargetConfig = daoConfigMap.get(StepTargetDao.class).clone();
        stepTargetConfig.initIdentityScope(type);

        // DAOs are built only after their configs are ready, and each gets this session as its
        // owner.
        stepTargetNotifyDao = new StepTargetNotifyDao(stepTargetNotifyConfig, this);
        stepAchivementDao = new StepAchivementDao(stepAchivementConfig, this);
        stepRecordDao = new StepRecordDao(stepRecordConfig, this);
        stepTargetDao = new StepTargetDao(stepTargetConfig, this);

        // These registrations map entity classes to DAOs for the base session's lookups.
        // AchievementRecord goes to the notify DAO and AchievementLevel to the target DAO, so
        // lookups by those classes reach those DAOs.
        registerDao(AchievementRecord.class, stepTargetNotifyDao);
        registerDao(StepAchivement.class, stepAchivementDao);
        registerDao(StepRecord.class, stepRecordDao);
        registerDao(AchievementLevel.class, stepTargetDao);
    }
}
