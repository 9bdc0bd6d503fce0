/*
 * Stores favourite ContentEntity items in one SQLite table and reads them back. Each public method
 * opens the database, does one insert, delete or query, and closes it again, so calls hold no
 * connection between them. The nested DatabaseManager is a separate enum singleton that keeps one
 * writable connection open across calls.
 */
package com.allerel.musikmp3lawasmalaysia.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.allerel.musikmp3lawasmalaysia.entity.ContentEntity;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "favorite.db";
    private static final String TABLE_FAVORITE = "favorite";
    private static final String KEY_NAME = "name";
    /**
     * Order matters: query reads cursor columns by index 0 to 5 in this order, matching the
     * ContentEntity constructor arguments.
     */
    private static final String[] COLUMNS = {KEY_NAME, "path", "category", "type", "pathMp3", "contentImange"};

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // join puts " TEXT, " between the names and the trailing " TEXT" closes the last, giving
        // name TEXT, path TEXT, and so on up to contentImange TEXT after the id column.
        db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TextUtils.join(" TEXT, ", COLUMNS) + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so every saved favourite is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE);
        onCreate(db);
    }

    public void AddtoFavorite(ContentEntity content) {
        // No unique constraint exists, so adding the same item twice stores two rows; resIcon is
        // not saved.
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, content.getName());
        values.put("path", content.getPath());
        values.put("category", content.getCategory());
        values.put("type", content.getType());
        values.put("pathMp3", content.getPathMp3());
        values.put("contentImange", content.getContentImange());
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_FAVORITE, null, values);
        db.close();
    }

    public void RemoveFav(String name) {
        SQLiteDatabase db = getWritableDatabase();
        // Deletes every row with this exact name, duplicates included.
        db.delete(TABLE_FAVORITE, KEY_NAME + " = ?", new String[]{name});
        db.close();
    }

    public ArrayList<ContentEntity> getAllData() {
        return query(null, null);
    }

    public ArrayList<ContentEntity> getFavRow(String name) {
        // Returns an empty list when no row has this name.
        return query(KEY_NAME + " = ?", new String[]{name});
    }

    private ArrayList<ContentEntity> query(String selection, String[] selectionArgs) {
        ArrayList<ContentEntity> contents = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        // Ordering by id returns rows in insertion order; a null selection with null args selects
        // all rows.
        Cursor cursor = db.query(TABLE_FAVORITE, COLUMNS, selection, selectionArgs, null, null, "id");
        while (cursor.moveToNext()) {
            contents.add(new ContentEntity(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5)));
        }
        cursor.close();
        db.close();
        return contents;
    }

    /**
     * An enum with one constant gives a single process-wide holder, and its methods synchronize on
     * that constant.
     */
    public enum DatabaseManager {
        INSTANCE;

        private SQLiteDatabase database;

        public synchronized void init(Context context) {
            // Opens only if never opened or since closed, so repeated init calls reuse the open
            // connection.
            if (isDatabaseClosed()) {
                database = new DatabaseHandler(context).getWritableDatabase();
            }
        }

        public synchronized boolean isDatabaseClosed() {
            return database == null || !database.isOpen();
        }

        public synchronized void closeDatabase() {
            // init must have run first, otherwise database is null here.
            database.close();
        }
    }
}
