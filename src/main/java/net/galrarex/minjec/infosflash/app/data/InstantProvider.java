/*
 * Exposes the local SQLite tables through content URIs. The matcher turns a URI into a code, and
 * query builds the table or join and the selection from that code. insert and update write only to
 * the two bare table URIs. Every cursor watches the base URI, so a change notified on any URI
 * under it, such as a sync insert into info, reloads both the list and the detail.
 */
package net.galrarex.minjec.infosflash.app.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import net.galrarex.minjec.infosflash.app.data.InstantContract.InfoEntry;
import net.galrarex.minjec.infosflash.app.data.InstantContract.YearMonthEntry;

/**
 * The informations of a year and month (yearmonth/{year}/{month}) for the list, one information
 * (info/{_id}) for the detail, and the two tables for the sync.
 */
public class InstantProvider extends ContentProvider {

    private static final int INFO = 100;
    private static final int INFO_ID = 101;
    private static final int INFO_YEARMONTH = 102;
    private static final int YEARMONTH = 200;

    /**
     * # matches one numeric segment and * any one segment, so info/12 is INFO_ID while info/abc
     * matches nothing.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String authority = InstantContract.CONTENT_AUTHORITY;
        sUriMatcher.addURI(authority, InfoEntry.TABLE_NAME, INFO);
        sUriMatcher.addURI(authority, InfoEntry.TABLE_NAME + "/#", INFO_ID);
        // The path starts with yearmonth but the query returns info rows joined to their year and
        // month.
        sUriMatcher.addURI(authority, YearMonthEntry.TABLE_NAME + "/*/*", INFO_YEARMONTH);
        sUriMatcher.addURI(authority, YearMonthEntry.TABLE_NAME, YEARMONTH);
    }

    private InstantDbHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        mOpenHelper = new InstantDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        switch (sUriMatcher.match(uri)) {
            case INFO_ID:
                builder.setTables(InfoEntry.TABLE_NAME);
                // The caller's selection and arguments are replaced, so only the id from the URI
                // filters.
                selection = InfoEntry._ID + " = ?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                break;
            case INFO_YEARMONTH:
                // Both tables have an _id column, so a projection or sort order that names _id
                // must prefix a table, as in info._id.
                builder.setTables(InfoEntry.TABLE_NAME + " INNER JOIN " + YearMonthEntry.TABLE_NAME + " ON "
                        + InfoEntry.TABLE_NAME + "." + InfoEntry.COLUMN_YEARMONTH_KEY + " = " + YearMonthEntry.TABLE_NAME + "." + YearMonthEntry._ID);
                selection = YearMonthEntry.COLUMN_YEAR_SETTING + " = ? AND " + YearMonthEntry.COLUMN_MONTH_SETTING + " = ?";
                // For yearmonth/Y/3, segment 0 is yearmonth, segment 1 the year and segment 2 the
                // month 3.
                selectionArgs = new String[]{uri.getPathSegments().get(1), uri.getPathSegments().get(2)};
                break;
            case YEARMONTH:
                builder.setTables(YearMonthEntry.TABLE_NAME);
                // The caller's selection passes through unchanged; the sync uses it to find one
                // year and month.
                break;
            default:
                // A bare info URI has no query case, so reading the whole info table ends here.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        Cursor cursor = builder.query(mOpenHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), InstantContract.BASE_CONTENT_URI);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // table(uri) accepts only the bare info and yearmonth URIs, so a write to info/5 or
        // yearmonth/Y/M throws.
        long id = mOpenHelper.getWritableDatabase().insert(table(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // The returned URI ends in the new row id, e.g. yearmonth/7, which the sync reads back
        // with ContentUris.parseId.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int rows = mOpenHelper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        // Only a real change notifies observers, so an update that matches nothing, as when the
        // sync meets a new information, triggers no reload before its insert.
        if (rows > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rows;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }

    private String table(Uri uri) {
        switch (sUriMatcher.match(uri)) {
            case INFO:
                return InfoEntry.TABLE_NAME;
            case YEARMONTH:
                return YearMonthEntry.TABLE_NAME;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }
}
