/*
 * Holds one set of data-access objects for the seven entity types, all sharing the Database and
 * identity-scope mode given by AppDaoMaster. The constructor copies each DaoConfig from the
 * master's map, gives the copy its own identity scope, builds the DAO on that copy with this
 * session as owner, and registers it under its entity class so the base session's generic insert,
 * load and query calls can find it. clearAllIdentityScopes empties those per-session caches, and
 * the getters give typed access to the same DAO instances for the session's lifetime.
 */
package com.torvenix.pellanix.db;

import com.torvenix.pellanix.data.model.CollectedEntity;
import com.torvenix.pellanix.data.model.SearchEntity;
import com.torvenix.pellanix.data.model.appinfo.MessageInfo;
import com.torvenix.pellanix.data.model.userinfo.HeadIconEntity;
import com.torvenix.pellanix.data.model.userinfo.LoginResultEntity;
import com.torvenix.pellanix.data.model.userinfo.SimpleSysUser;
import com.torvenix.pellanix.data.model.userinfo.SysUser;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class AppDaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; they own the identity scopes that
     * clearAllIdentityScopes empties.
     */
    private final DaoConfig messageInfoDaoConfig;
    private final DaoConfig collectedEntityDaoConfig;
    private final DaoConfig searchEntityDaoConfig;
    private final DaoConfig headIconEntityDaoConfig;
    private final DaoConfig loginResultEntityDaoConfig;
    private final DaoConfig simpleSysUserDaoConfig;
    private final DaoConfig sysUserDaoConfig;

    private final MessageInfoDao messageInfoDao;
    private final CollectedEntityDao collectedEntityDao;
    private final SearchEntityDao searchEntityDao;
    private final HeadIconEntityDao headIconEntityDao;
    private final LoginResultEntityDao loginResultEntityDao;
    private final SimpleSysUserDao simpleSysUserDao;
    private final SysUserDao sysUserDao;

    public AppDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from altering the shared config in the master's map, so
        // sessions created with different scope types do not share cached entities; get returns
        // null if the master never registered the DAO class.
        messageInfoDaoConfig = daoConfigMap.get(MessageInfoDao.class).clone();
        messageInfoDaoConfig.initIdentityScope(type);

        collectedEntityDaoConfig = daoConfigMap.get(CollectedEntityDao.class).clone();
        collectedEntityDaoConfig.initIdentityScope(type);

        searchEntityDaoConfig = daoConfigMap.get(SearchEntityDao.class).clone();
        searchEntityDaoConfig.initIdentityScope(type);

        headIconEntityDaoConfig = daoConfigMap.get(HeadIconEntityDao.class).clone();
        headIconEntityDaoConfig.initIdentityScope(type);

        loginResultEntityDaoConfig = daoConfigMap.get(LoginResultEntityDao.class).clone();
        loginResultEntityDaoConfig.initIdentityScope(type);

        simpleSysUserDaoConfig = daoConfigMap.get(SimpleSysUserDao.class).clone();
        simpleSysUserDaoConfig.initIdentityScope(type);

        sysUserDaoConfig = daoConfigMap.get(SysUserDao.class).clone();
        sysUserDaoConfig.initIdentityScope(type);

        // Each DAO is built on the config whose identity scope was set just above, and passing
        // this makes the session the DAO's owner.
        messageInfoDao = new MessageInfoDao(messageInfoDaoConfig, this);
        collectedEntityDao = new CollectedEntityDao(collectedEntityDaoConfig, this);
        searchEntityDao = new SearchEntityDao(searchEntityDaoConfig, this);
        headIconEntityDao = new HeadIconEntityDao(headIconEntityDaoConfig, this);
        loginResultEntityDao = new LoginResultEntityDao(loginResultEntityDaoConfig, this);
        simpleSysUserDao = new SimpleSysUserDao(simpleSysUserDaoConfig, this);
        sysUserDao = new SysUserDao(sysUserDaoConfig, this);

        // Registration maps the entity class to its DAO, which the inherited generic methods such
        // as insert(entity) use to pick the DAO from the object's class.
        registerDao(MessageInfo.class, messageInfoDao);
        registerDao(CollectedEntity.class, collectedEntityDao);
        registerDao(SearchEntity.class, searchEntityDao);
        registerDao(HeadIconEntity.class, headIconEntityDao);
        registerDao(LoginResultEntity.class, loginResultEntityDao);
        registerDao(SimpleSysUser.class, simpleSysUserDao);
        registerDao(SysUser.class, sysUserDao);
    }
    
    /**
     * Drops every cached entity in all seven scopes, so later loads read rows from the database
     * instead of returning previously loaded objects.
     */
    public void clearAllIdentityScopes() {
        messageInfoDaoConfig.clearIdentityScope();
        collectedEntityDaoConfig.clearIdentityScope();
        searchEntityDaoConfig.clearIdentityScope();
        headIconEntityDaoConfig.clearIdentityScope();
        loginResultEntityDaoConfig.clearIdentityScope();
        simpleSysUserDaoConfig.clearIdentityScope();
        sysUserDaoConfig.clearIdentityScope();
    }

    public MessageInfoDao getMessageInfoDao() {
        return messageInfoDao;
    }

    public CollectedEntityDao getCollectedEntityDao() {
        return collectedEntityDao;
    }

    public SearchEntityDao getSearchEntityDao() {
        return searchEntityDao;
    }

    public HeadIconEntityDao getHeadIconEntityDao() {
        return headIconEntityDao;
    }

    public LoginResultEntityDao getLoginResultEntityDao() {
        return loginResultEntityDao;
    }

    public SimpleSysUserDao getSimpleSysUserDao() {
        return simpleSysUserDao;
    }

    public SysUserDao getSysUserDao() {
        return sysUserDao;
    }

}
