/*
 * greenDAO entry point for the local database at schema version 1. Its constructor registers the
 * history DAO, so newSession can build sessions from that registered config.
 */
package com.lanvotix.comic.mvvm.model.bean.dto;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DtoComicHistoryDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false, so the CREATE TABLE has no IF NOT EXISTS and fails if the table
            // already exists; this is why onUpgrade drops the table first.
            DtoComicHistoryDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Any version change drops the history table and rebuilds it empty, so every stored
            // row is discarded.
            DtoComicHistoryDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
