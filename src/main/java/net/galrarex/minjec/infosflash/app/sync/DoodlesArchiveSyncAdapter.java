/*
 * Runs as the app's sync adapter. Each sync reloads the server URLs, fetches every information for
 * the stored telephone, and writes them through the provider, with the year-month row first and
 * then the info row. Because the Retrofit call runs inline on the sync thread, every write
 * finishes before onPerformSync returns. The static helpers create the account the sync runs under
 * and request syncs for the provider's authority.
 */
package net.galrarex.minjec.infosflash.app.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.Executor;

import net.galrarex.minjec.infosflash.app.R;
import net.galrarex.minjec.infosflash.app.api.InstantInterface;
import net.galrarex.minjec.infosflash.app.data.InstantContract;
import net.galrarex.minjec.infosflash.app.data.InstantContract.InfoEntry;
import net.galrarex.minjec.infosflash.app.data.InstantContract.YearMonthEntry;
import net.galrarex.minjec.infosflash.app.model.InformationDTO;
import net.galrarex.minjec.infosflash.app.utils.Utility;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fetches the informations sent to the stored telephone and stores each one under the year and
 * month of its date ("yyyy-MM-dd ..."), one row per information id.
 */
public class DoodlesArchiveSyncAdapter extends AbstractThreadedSyncAdapter {

    public DoodlesArchiveSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, final SyncResult syncResult) {
        // Sets urlApiInfosFlash synchronously from the server-address setting before the builder
        // below reads it; the page URLs load separately in the background.
        Utility.initialiseUrl(getContext());
        // The sync already runs on its own thread: the request and its callback run on it too.
        Executor direct = new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        };
        // Using the inline executor for both the request and the callback means onPerformSync
        // returns only after success or failure has run.
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(Utility.urlApiInfosFlash).setExecutors(direct, direct).build();
        restAdapter.create(InstantInterface.class).getAllFromTelephone(Utility.getPreferredTelephone(getContext()), new retrofit.Callback<List<InformationDTO>>() {
            @Override
            public void success(List<InformationDTO> informations, Response response) {
                // An empty list writes nothing and leaves stored rows as they are; no row is ever
                // deleted here.
                for (InformationDTO information : informations) {
                    storeInformation(information);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // An I/O error count marks the run as a soft error for the sync framework, which
                // may retry it later.
                syncResult.stats.numIoExceptions++;
            }
        });
    }

    private void storeInformation(InformationDTO information) {
        // Characters 0 to 3 give the year; a date shorter than seven characters throws
        // StringIndexOutOfBoundsException.
        String year = information.getDate().substring(0, 4);
        // Parsing and rebuilding drops a leading zero, so the text 03 is stored as 3, which is how
        // buildInfoYearMonth URIs must name the month; non-digits throw NumberFormatException.
        String month = "" + Integer.parseInt(information.getDate().substring(5, 7));
        ContentValues values = new ContentValues();
        // The year-month row is found or created first, because the info row stores its _ID.
        values.put(InfoEntry.COLUMN_YEARMONTH_KEY, addYearMonth(year, month));
        values.put(InfoEntry.COLUMN_OBJET, information.getObjet());
        values.put(InfoEntry.COLUMN_MESSAGE, information.getMessage());
        values.put(InfoEntry.COLUMN_DATE, information.getDate());
        values.put(InfoEntry.COLUMN_INFORMATION_ID, information.getInformationId());
        values.put(InfoEntry.COLUMN_TELEPHONE_DELEGUE, information.getTelephoneDelegue());
        values.put(InfoEntry.COLUMN_PRENOM_DELEGUE, information.getPrenomDelegue());
        // A null file is stored as an empty value, so readers of this column need not check for
        // null.
        values.put(InfoEntry.COLUMN_FICHIER, information.getFichier() == null ? "" : information.getFichier());
        ContentResolver resolver = getContext().getContentResolver();
        // Update then insert keeps one row per information id. A repeated sync rewrites the
        // existing row, and only an update that touched nothing leads to an insert.
        if (resolver.update(InfoEntry.CONTENT_URI, values, InfoEntry.COLUMN_INFORMATION_ID + " = ?",
                new String[]{"" + information.getInformationId()}) == 0) {
            resolver.insert(InfoEntry.CONTENT_URI, values);
        }
    }

    /**
     * Returns the _ID of the yearmonth row for this year and month, inserting one when the query
     * finds none. If duplicates exist, it takes the first row the cursor returns.
     */
    private long addYearMonth(String year, String month) {
        ContentResolver resolver = getContext().getContentResolver();
        Cursor cursor = resolver.query(YearMonthEntry.CONTENT_URI, new String[]{YearMonthEntry._ID},
                YearMonthEntry.COLUMN_YEAR_SETTING + " = ? AND " + YearMonthEntry.COLUMN_MONTH_SETTING + " = ?",
                new String[]{year, month}, null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } finally {
            // The finally also closes the cursor on the early return.
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put(YearMonthEntry.COLUMN_YEAR_SETTING, year);
        values.put(YearMonthEntry.COLUMN_MONTH_SETTING, month);
        // parseId reads the new id from the end of the URI that the provider's insert returns.
        return ContentUris.parseId(resolver.insert(YearMonthEntry.CONTENT_URI, values));
    }

    /**
     * Builds the account from the app name and the sync account type strings, and adds it if
     * AccountManager has no password for it, which is taken as the account being absent.
     */
    private static Account getSyncAccount(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        Account account = new Account(context.getString(R.string.app_name), context.getString(R.string.sync_account_type));
        if (accountManager.getPassword(account) == null) {
            accountManager.addAccountExplicitly(account, "", null);
        }
        return account;
    }

    public static void initializeSyncAdapter(Context context) {
        // Turns on automatic sync of the authority for this account; no periodic interval is set
        // here.
        ContentResolver.setSyncAutomatically(getSyncAccount(context), InstantContract.CONTENT_AUTHORITY, true);
    }

    public static void syncImmediately(Context context) {
        Bundle bundle = new Bundle();
        // Expedited and manual ask the system to run at once, ignoring the auto-sync setting and
        // any backoff.
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        ContentResolver.requestSync(getSyncAccount(context), InstantContract.CONTENT_AUTHORITY, bundle);
    }
}
