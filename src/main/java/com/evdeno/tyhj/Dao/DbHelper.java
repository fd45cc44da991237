package com.evdeno.tyhj.Dao;

import android.content.Context;

import org.xutils.DbManager;

/**
 * xUtils database settings for the app's local tables (the voice recordings, RecordBean).
 */
public class DbHelper {
    private static final String DB_NAME = "evdeno.db";
    private static final int DB_VERSION = 1;

    public static DbManager.DaoConfig getConfig(Context context) {
        return new DbManager.DaoConfig()
                .setDbName(DB_NAME)
                .setDbVersion(DB_VERSION)
                .setAllowTransaction(true);
    }
}
