/*
 * Defines the content authority, the base URI and, per table, its name, content URI and columns,
 * which InstantProvider and the sync adapter both build their queries from. Each info row points
 * to one yearmonth row through yearmonth_id.
 */
package net.galrarex.minjec.infosflash.app.data;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Names of the tables and columns of InstantDbHelper, and the URIs InstantProvider serves.
 */
public class InstantContract {

    public static final String CONTENT_AUTHORITY = "net.galrarex.minjec.infosflash.app";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static final class YearMonthEntry implements BaseColumns {
        public static final String TABLE_NAME = "yearmonth";
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();
        public static final String COLUMN_YEAR_SETTING = "year_setting";
        public static final String COLUMN_MONTH_SETTING = "month_setting";
    }

    public static final class InfoEntry implements BaseColumns {
        public static final String TABLE_NAME = "info";
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();
        /**
         * Holds the _ID of the yearmonth row whose year and month match this information's date.
         */
        public static final String COLUMN_YEARMONTH_KEY = "yearmonth_id";
        public static final String COLUMN_OBJET = "objet";
        public static final String COLUMN_MESSAGE = "message";
        public static final String COLUMN_DATE = "date";
        /**
         * The server's id of the information, which the sync matches on; it is distinct from the
         * local _ID.
         */
        public static final String COLUMN_INFORMATION_ID = "informationid";
        public static final String COLUMN_TELEPHONE_DELEGUE = "telephonedelegue";
        public static final String COLUMN_PRENOM_DELEGUE = "prenomdelegue";
        public static final String COLUMN_FICHIER = "fichier";

        public static Uri buildInfoUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        /**
         * Builds yearmonth/{year}/{month}, which the provider answers with info rows. The month
         * must match as stored, without a leading zero, so 03 finds nothing where 3 was stored.
         */
        public static Uri buildInfoYearMonth(String year, String month) {
            return YearMonthEntry.CONTENT_URI.buildUpon().appendPath(year).appendPath(month).build();
        }
    }
}
