/*
 * Maps Contact2 objects to rows of the CONTACT2 table and back, keyed by a nullable Long id.
 * createTable and dropTable build the table's SQL. The bindValues methods put an entity's nine
 * fields into statement slots 1 to 9, and both readEntity methods read the same nine columns
 * starting at a cursor offset. Column order in Properties, the CREATE statement, the bind indexes
 * and the cursor offsets must all stay in step.
 */
package com.evdeno.tyhj.reqDto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.a.a.a_2;
import org.a.a.b.c;
import org.a.a.g;

/** 
 * DAO for table "CONTACT2".
*/
public class Contact2Dao extends a_2<Contact2, Long> {

    public static final String TABLENAME = "CONTACT2";

    /**
     * Properties of entity Contact2.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument counts 0 to 8 in table column order and matches the readEntity
         * offsets; bind slots are that number plus one, so Id at 0 binds slot 1. Only Id passes
         * true as the fourth argument.
         */
        public final static g Id = new g(0, Long.class, "id", true, "_id");
        public final static g Cid = new g(1, String.class, "cid", false, "CID");
        public final static g Name = new g(2, String.class, "name", false, "NAME");
        public final static g Phone = new g(3, String.class, "phone", false, "PHONE");
        public final static g CallTimes = new g(4, long.class, "callTimes", false, "CALL_TIMES");
        public final static g LastCallTimeMillis = new g(5, long.class, "lastCallTimeMillis", false, "LAST_CALL_TIME_MILLIS");
        public final static g Vesion = new g(6, long.class, "vesion", false, "VESION");
        public final static g ContactID = new g(7, long.class, "contactID", false, "CONTACT_ID");
        public final static g IsOld = new g(8, boolean.class, "isOld", false, "IS_OLD");
    }


    public Contact2Dao(org.a.a.d.a_2 config) {
        super(config);
    }
    
    public Contact2Dao(org.a.a.d.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.b.a_2 db, boolean ifNotExists) {
        // When ifNotExists is true the prefix is "IF NOT EXISTS ", so running the create on an
        // existing table does not fail; otherwise the prefix is empty.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, an INTEGER PRIMARY KEY id is assigned on insert when none is given; the five
        // NOT NULL integer columns match primitive Java fields, and IS_OLD holds the boolean as an
        // integer.
        db.a("CREATE TABLE " + constraint + "\"CONTACT2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CID\" TEXT," + // 1: cid
                "\"NAME\" TEXT," + // 2: name
                "\"PHONE\" TEXT," + // 3: phone
                "\"CALL_TIMES\" INTEGER NOT NULL ," + // 4: callTimes
                "\"LAST_CALL_TIME_MILLIS\" INTEGER NOT NULL ," + // 5: lastCallTimeMillis
                "\"VESION\" INTEGER NOT NULL ," + // 6: vesion
                "\"CONTACT_ID\" INTEGER NOT NULL ," + // 7: contactID
                "\"IS_OLD\" INTEGER NOT NULL );"); // 8: isOld
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.a.a.b.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT2\"";
        db.a(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Contact2 entity) {
        // Clears values left by the previous entity first; null id and strings are skipped below
        // and would otherwise reuse the old binding.
        stmt.clearBindings();
 
        // A null id leaves slot 1 as NULL, so SQLite assigns the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(2, cid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
        stmt.bindLong(5, entity.getCallTimes());
        stmt.bindLong(6, entity.getLastCallTimeMillis());
        stmt.bindLong(7, entity.getVesion());
        stmt.bindLong(8, entity.getContactID());
        // isOld is stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(9, entity.getIsOld() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(c stmt, Contact2 entity) {
        // Same slots and null-skipping as the SQLiteStatement version, through type c; keep both
        // versions in step.
        stmt.d();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.a(2, cid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.a(3, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.a(4, phone);
        }
        stmt.a(5, entity.getCallTimes());
        stmt.a(6, entity.getLastCallTimeMillis());
        stmt.a(7, entity.getVesion());
        stmt.a(8, entity.getContactID());
        stmt.a(9, entity.getIsOld() ? 1L: 0L);
    }

    @Override
    public Long getKey(Contact2 entity) {
        // A null entity yields a null key; hasKey below calls getId directly and so needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Contact2 entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Contact2 readEntity(Cursor cursor, int offset) {
        // A NULL id, cid, name or phone becomes Java null, while the NOT NULL long columns are
        // read directly. For example, at offset 0 with IS_OLD equal to 1, isOld is true.
        Contact2 entity = new Contact2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.getLong(offset + 4), // callTimes
            cursor.getLong(offset + 5), // lastCallTimeMillis
            cursor.getLong(offset + 6), // vesion
            cursor.getLong(offset + 7), // contactID
            cursor.getShort(offset + 8) != 0 // isOld
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Contact2 entity, int offset) {
        // Overwrites every field of the given entity, using the same mapping as the constructor
        // version above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCallTimes(cursor.getLong(offset + 4));
        entity.setLastCallTimeMillis(cursor.getLong(offset + 5));
        entity.setVesion(cursor.getLong(offset + 6));
        entity.setContactID(cursor.getLong(offset + 7));
        entity.setIsOld(cursor.getShort(offset + 8) != 0);
     }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Contact2 entity, long rowId) {
        // Puts the new row id on the entity, so getKey and hasKey report it afterwards.
        entity.setId(rowId);
        return rowId;
    }
}
