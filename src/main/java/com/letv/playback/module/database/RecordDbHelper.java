/*
 * Creates and versions the SQLite file behind RecordProvider, with two tables of identical
 * columns: one for local and one for online playback history. The file name and version are
 * written here directly and equal RecordProvider's DATABASE_NAME and DATABASE_VERSION constants.
 */
package com.letv.playback.module.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class RecordDbHelper extends SQLiteOpenHelper {
    final RecordProvider provider;

    public RecordDbHelper(RecordProvider provider, Context context) {
        super(context, "recordhistory.db", null, 3);
        this.provider = provider;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS media_table_name"
                + " ("
                + "media_location TEXT PRIMARY KEY NOT NULL, "
                + "media_time INTEGER, "
                + "media_length INTEGER, "
                + "media_type INTEGER, "
                + "media_picture BLOB, "
                + "media_record_time LONG, "
                + "media_title VARCHAR(200), "
                + "media_bflv INTEGER "
                + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS media_table_name_online"
                + " ("
                + "media_location TEXT PRIMARY KEY NOT NULL, "
                + "media_time INTEGER, "
                + "media_length INTEGER, "
                + "media_type INTEGER, "
                + "media_picture BLOB, "
                + "media_record_time LONG, "
                + "media_title VARCHAR(200), "
                + "media_bflv INTEGER "
                + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables, so all stored history is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS media_table_name");
        db.execSQL("DROP TABLE IF EXISTS media_table_name_online");
        onCreate(db);
    }

}
