/*
 * Maps ContactDto objects to rows of the five-column CONTACT_DTO table, which has no key column.
 * The bind and read methods follow the column order of Properties and the CREATE statement, and
 * each bind slot is one higher than the matching cursor offset. With no key, getKey, readKey and
 * updateKeyAfterInsert all return null and hasKey is always false, so an insert's row id is never
 * recorded on the entity.
 */
package com.evdeno.tyhj.reqDto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.a.a.a_2;
import org.a.a.b.c;
import org.a.a.g;

/** 
 * DAO for table "CONTACT_DTO".
*/
public class ContactDtoDao extends a_2<ContactDto, Void> {

    public static final String TABLENAME = "CONTACT_DTO";

    /**
     * Properties of entity ContactDto.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * No entry passes true as the fourth argument, in line with the table having no key
         * column.
         */
        public final static g Name = new g(0, String.class, "name", false, "NAME");
        public final static g Phone = new g(1, String.class, "phone", false, "PHONE");
        public final static g CallTimes = new g(2, long.class, "callTimes", false, "CALL_TIMES");
        public final static g LastCallTimeMillis = new g(3, long.class, "lastCallTimeMillis", false, "LAST_CALL_TIME_MILLIS");
        public final static g Vesion = new g(4, long.class, "vesion", false, "VESION");
    }


    public ContactDtoDao(org.a.a.d.a_2 config) {
        super(config);
    }
    
    public ContactDtoDao(org.a.a.d.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.b.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No primary key is declared, so SQLite keeps only its hidden rowid; the three long fields
        // map to NOT NULL integer columns.
        db.a("CREATE TABLE " + constraint + "\"CONTACT_DTO\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"PHONE\" TEXT," + // 1: phone
                "\"CALL_TIMES\" INTEGER NOT NULL ," + // 2: callTimes
                "\"LAST_CALL_TIME_MILLIS\" INTEGER NOT NULL ," + // 3: lastCallTimeMillis
                "\"VESION\" INTEGER NOT NULL );"); // 4: vesion
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.a.a.b.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_DTO\"";
        db.a(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactDto entity) {
        // Clears earlier values first; a null name or phone is skipped and would otherwise reuse
        // the previous binding.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
        // The primitive fields are always bound, so a ContactDto built with the no-argument
        // constructor writes zeros, for example callTimes 0.
        stmt.bindLong(3, entity.getCallTimes());
        stmt.bindLong(4, entity.getLastCallTimeMillis());
        stmt.bindLong(5, entity.getVesion());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(c stmt, ContactDto entity) {
        // Same slots and null-skipping as the SQLiteStatement version, through type c; keep both
        // versions in step.
        stmt.d();
 
        String name = entity.getName();
        if (name != null) {
            stmt.a(1, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.a(2, phone);
        }
        stmt.a(3, entity.getCallTimes());
        stmt.a(4, entity.getLastCallTimeMillis());
        stmt.a(5, entity.getVesion());
    }

    @Override
    public Void getKey(ContactDto entity) {
        // ContactDto has no identity field, so there is never a key to return.
        return null;
    }

    @Override    
    public boolean hasKey(ContactDto entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public ContactDto readEntity(Cursor cursor, int offset) {
        // Offsets 0 to 4 follow the constructor's parameter order; only name and phone can come
        // back as null.
        ContactDto entity = new ContactDto( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
            cursor.getLong(offset + 2), // callTimes
            cursor.getLong(offset + 3), // lastCallTimeMillis
            cursor.getLong(offset + 4) // vesion
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContactDto entity, int offset) {
        // Overwrites every field of the given entity, using the same mapping as the constructor
        // version above.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCallTimes(cursor.getLong(offset + 2));
        entity.setLastCallTimeMillis(cursor.getLong(offset + 3));
        entity.setVesion(cursor.getLong(offset + 4));
     }

    /** The table has no key column. */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(ContactDto entity, long rowId) {
        // The insert's row id is discarded because ContactDto has no field to hold it.
        return null;
    }
}
