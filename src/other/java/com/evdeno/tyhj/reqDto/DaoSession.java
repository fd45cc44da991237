/*
 * Holds one DAO per entity for a session. For each DAO, the constructor takes its entry from
 * DaoMaster's map, calls a() on it and keeps the result. It then passes the session type to that
 * result, builds the DAO on it and registers the DAO under its entity class. clear calls c() on
 * both kept configurations.
 */
package com.evdeno.tyhj.reqDto;

import java.util.Map;

import org.a.a.c.d;
import org.a.a.c_2;
import org.a.a.d.a_2;

public class DaoSession extends c_2 {

    private final a_2 contact2DaoConfig;
    private final a_2 contactDtoDaoConfig;

    private final Contact2Dao contact2Dao;
    private final ContactDtoDao contactDtoDao;

    public DaoSession(org.a.a.b.a_2 db, d type, Map<Class<? extends org.a.a.a_2<?, ?>>, a_2> daoConfigMap) {
        super(db);

        // If DaoMaster never registered Contact2Dao, get returns null and the a() call throws a
        // NullPointerException.
        contact2DaoConfig = daoConfigMap.get(Contact2Dao.class).a();
        contact2DaoConfig.a(type);

        contactDtoDaoConfig = daoConfigMap.get(ContactDtoDao.class).a();
        contactDtoDaoConfig.a(type);

        contact2Dao = new Contact2Dao(contact2DaoConfig, this);
        contactDtoDao = new ContactDtoDao(contactDtoDaoConfig, this);

        registerDao(Contact2.class, contact2Dao);
        registerDao(ContactDto.class, contactDtoDao);
    }
    
    public void clear() {
        contact2DaoConfig.c();
        contactDtoDaoConfig.c();
    }

    public Contact2Dao getContact2Dao() {
        return contact2Dao;
    }

    public ContactDtoDao getContactDtoDao() {
        return contactDtoDao;
    }

}
