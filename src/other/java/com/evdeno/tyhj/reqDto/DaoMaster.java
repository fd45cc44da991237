/*
 * Ties the two table DAOs to one database at schema version 1. The constructor registers
 * Contact2Dao and ContactDtoDao with the base class, and each newSession call builds a DaoSession
 * from the registered configurations. The static helpers create or drop both tables. OpenHelper
 * creates the tables when the database is first made, and DevOpenHelper drops and recreates them
 * on upgrade, so stored rows are lost.
 */
package com.evdeno.tyhj.reqDto;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.a.a.b.f;
import org.a.a.b_2;
import org.a.a.c.d;

/** 
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends b_2 {
    /**
     * Passed to both the base class and the open helpers; raising it makes DevOpenHelper drop and
     * recreate both tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.a.a.b.a_2 db, boolean ifNotExists) {
        Contact2Dao.createTable(db, ifNotExists);
        ContactDtoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.a.a.b.a_2 db, boolean ifExists) {
        Contact2Dao.dropTable(db, ifExists);
        ContactDtoDao.dropTable(db, ifExists);
    }

    /** Opens the database with a helper that drops all tables on upgrade and returns a new session. */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper, master and session on the named database, opened for
        // writing.
        org.a.a.b.a_2 db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Passes the Android database through f and on to the constructor below.
        this(new f(db));
    }

    public DaoMaster(org.a.a.b.a_2 db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up both classes in daoConfigMap, so every DAO must be registered here.
        registerDaoClass(Contact2Dao.class);
        registerDaoClass(ContactDtoDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, d.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(d type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates all tables when the database is first created. */
    public static abstract class OpenHelper extends org.a.a.b.b_2 {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.a.a.b.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false means the create statements fail if a table already exists.
            createAllTables(db, false);
        }
    }

    /** Drops and recreates all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);

        }

        @Override
        public void onUpgrade(org.a.a.b.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Uses IF EXISTS so a missing table does not stop the upgrade, then recreates both
            // tables through onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
