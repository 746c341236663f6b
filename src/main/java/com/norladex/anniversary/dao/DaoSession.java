/*
 * Builds the two table DAOs and registers each under its entity class, so the inherited session
 * methods can route an entity to its DAO. Each DAO gets a clone of its config from the map passed
 * in, with the identity scope type set on that clone before the DAO is created.
 */
package com.norladex.anniversary.dao;

import com.norladex.anniversary.bean.ListBean;
import com.norladex.anniversary.bean.TypeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final ListBeanDao listBeanDao;
    private final TypeBeanDao typeBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // The map must hold a config for each DAO class; a missing entry makes get return null and
        // the clone() call throw a NullPointerException.
        DaoConfig listBeanDaoConfig = daoConfigMap.get(ListBeanDao.class).clone();
        listBeanDaoConfig.initIdentityScope(type);
        DaoConfig typeBeanDaoConfig = daoConfigMap.get(TypeBeanDao.class).clone();
        typeBeanDaoConfig.initIdentityScope(type);
        listBeanDao = new ListBeanDao(listBeanDaoConfig, this);
        typeBeanDao = new TypeBeanDao(typeBeanDaoConfig, this);
        // Registration keys each DAO by the entity class it handles, which is how the base session
        // finds the DAO for an object it is given.
        registerDao(ListBean.class, listBeanDao);
        registerDao(TypeBean.class, typeBeanDao);
    }

    public ListBeanDao getListBeanDao() {
        return listBeanDao;
    }

    public TypeBeanDao getTypeBeanDao() {
        return typeBeanDao;
    }
}
