/*
 * Maps DtoComicHistory objects to rows of the DTO_COMIC_HISTORY table for greenDAO. Four things
 * describe the same six columns: property ordinals 0 to 5, the column order in createTable, bind
 * indexes 1 to 6, and cursor offsets offset to offset+5. Changing a column means changing all four
 * together.
 */
package com.lanvotix.comic.mvvm.model.bean.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DtoComicHistoryDao extends AbstractDao<DtoComicHistory, Long> {
    public static final String TABLENAME = "DTO_COMIC_HISTORY";

    public static class Properties {
        /**
         * Only Id is marked as the primary key, and it maps to the _id column rather than to a
         * name derived from the field.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property ComicId = new Property(1, String.class, "comicId", false, "COMIC_ID");
        public static final Property ChapterId = new Property(2, String.class, "chapterId", false, "CHAPTER_ID");
        public static final Property Title = new Property(3, String.class, "title", false, "TITLE");
        public static final Property Cover = new Property(4, String.class, "cover", false, "COVER");
        public static final Property Time = new Property(5, long.class, "time", false, "TIME");
    }

    public DtoComicHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns the key when the entity's id
        // is left unbound. TIME is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"DTO_COMIC_HISTORY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"COMIC_ID\" TEXT,\"CHAPTER_ID\" TEXT,\"TITLE\" TEXT,\"COVER\" TEXT,\"TIME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DTO_COMIC_HISTORY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DtoComicHistory entity) {
        // Clearing first makes every null field bind as SQL NULL, instead of keeping a value left
        // over from an earlier entity bound to the same statement.
        stmt.clearBindings();
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        if (entity.getComicId() != null) stmt.bindString(2, entity.getComicId());
        if (entity.getChapterId() != null) stmt.bindString(3, entity.getChapterId());
        if (entity.getTitle() != null) stmt.bindString(4, entity.getTitle());
        if (entity.getCover() != null) stmt.bindString(5, entity.getCover());
        stmt.bindLong(6, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DtoComicHistory entity) {
        // Same binding as the DatabaseStatement overload, but for the raw SQLite statement type;
        // the two bodies must stay identical.
        stmt.clearBindings();
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        if (entity.getComicId() != null) stmt.bindString(2, entity.getComicId());
        if (entity.getChapterId() != null) stmt.bindString(3, entity.getChapterId());
        if (entity.getTitle() != null) stmt.bindString(4, entity.getTitle());
        if (entity.getCover() != null) stmt.bindString(5, entity.getCover());
        stmt.bindLong(6, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public DtoComicHistory readEntity(Cursor cursor, int offset) {
        DtoComicHistory entity = new DtoComicHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DtoComicHistory entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setComicId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DtoComicHistory entity, long rowId) {
        // Writes the database row id back onto the entity; e.g. an entity inserted with a null id
        // that receives rowId 7 ends up with id 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DtoComicHistory entity) {
        // Accepts a null entity and returns null, while hasKey below would throw on one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DtoComicHistory entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
