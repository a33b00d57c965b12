package h.a.b;

import com.lanvotix.comic.mvvm.model.bean.dto.DtoComicHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final a_2 dtoComicHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        DaoConfig config = daoConfigMap.get(a_2.class).clone();
        config.initIdentityScope(type);
        dtoComicHistoryDao = new a_2(config, this);
        registerDao(DtoComicHistory.class, dtoComicHistoryDao);
    }

    public a_2 getDtoComicHistoryDao() {
        return dtoComicHistoryDao;
    }
}
