/*
 * Creates and versions the local SQLite file minjec.db, which holds a yearmonth table and an info
 * table whose rows point at a yearmonth row. Android's SQLiteOpenHelper calls onCreate the first
 * time the file is opened, and it calls onUpgrade when DATABASE_VERSION rises above the stored
 * version.
 */
package net.galrarex.minjec.infosflash.app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class InstantDbHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes the next open run onUpgrade, which erases both tables.
     */
    private static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "minjec.db";

    public InstantDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        final String SQL_CREATE_YEARMONTH_TABLE = "CREATE TABLE yearmonth (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "year_setting TEXT NOT NULL, " +
                "month_setting TEXT NOT NULL " +
                " );";
        // Every column is NOT NULL, so an insert that leaves out objet, fichier or any other
        // column fails.
        final String SQL_CREATE_INFO_TABLE = "CREATE TABLE info (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "yearmonth_id INTEGER NOT NULL, " +
                "objet TEXT NOT NULL, " +
                "message TEXT NOT NULL, " +
                "date TEXT NOT NULL, " +
                "informationid INTEGER NOT NULL, " +
                "telephonedelegue TEXT NOT NULL, " +
                "prenomdelegue TEXT NOT NULL, " +
                "fichier TEXT NOT NULL, " +
                " FOREIGN KEY (yearmonth_id) REFERENCES " +
                "yearmonth (_id)" +
                " );";
        // yearmonth is created before info, so the table that info's foreign key references
        // already exists.
        db.execSQL(SQL_CREATE_YEARMONTH_TABLE);
        db.execSQL(SQL_CREATE_INFO_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion){
        // Drops both tables and rebuilds them empty, so no stored rows survive a version change.
        db.execSQL("DROP TABLE IF EXISTS yearmonth");
        db.execSQL("DROP TABLE IF EXISTS info");
        onCreate(db);
    }
}
