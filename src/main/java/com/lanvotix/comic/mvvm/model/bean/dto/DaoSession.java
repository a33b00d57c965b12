/*
 * Session that owns the single history DAO, built from the config that DaoMaster registered.
 */
package com.lanvotix.comic.mvvm.model.bean.dto;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final DtoComicHistoryDao dtoComicHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config must have been registered by DaoMaster, or get returns null and clone throws.
        // Cloning gives this session its own identity scope instead of sharing the master's.
        DaoConfig config = daoConfigMap.get(DtoComicHistoryDao.class).clone();
        config.initIdentityScope(type);
        dtoComicHistoryDao = new DtoComicHistoryDao(config, this);
        registerDao(DtoComicHistory.class, dtoComicHistoryDao);
    }

    public DtoComicHistoryDao getDtoComicHistoryDao() {
        return dtoComicHistoryDao;
    }
}
