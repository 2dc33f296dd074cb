/*
 * Lists, from the content provider, the informations of the year and month given by
 * Utility.getPreferredYear and getPreferredMonth, newest date first. A CursorLoader feeds a
 * SimpleCursorAdapter that binds objet, date and the delegate's first name into each row. A tapped
 * row hands its content URI and information id to the hosting activity through Callback.
 * onYearMonthChanged restarts the loader so the new period's URI is built, and asks
 * DoodlesArchiveSyncAdapter for an immediate sync.
 */
package net.galrarex.minjec.infosflash.app;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import net.galrarex.minjec.infosflash.app.data.InstantContract.InfoEntry;
import net.galrarex.minjec.infosflash.app.sync.DoodlesArchiveSyncAdapter;
import net.galrarex.minjec.infosflash.app.utils.Utility;

/**
 * The informations stored for the preferred year and month, newest first.
 */
public class DoodleFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final int DOODLE_LOADER = 0;
    /**
     * The index constants below must match this order: the row _ID at 0 and the information id at
     * 4.
     */
    private static final String[] INFO_COLUMNS = {
            InfoEntry.TABLE_NAME + "." + InfoEntry._ID,
            InfoEntry.COLUMN_OBJET,
            InfoEntry.COLUMN_DATE,
            InfoEntry.COLUMN_PRENOM_DELEGUE,
            InfoEntry.COLUMN_INFORMATION_ID
    };
    private static final int COL_INFO_ID = 0;
    private static final int COL_INFORMATION_ID = 4;

    private SimpleCursorAdapter mDoodleAdapter;

    /**
     * Implemented by the activity that shows a selected information.
     */
    public interface Callback {
        void onItemSelected(Uri contentUri, String idInformation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_doodle, container, false);
        // Starts with no cursor; the loader supplies one in onLoadFinished. The from and to arrays
        // pair column names with view ids by position.
        mDoodleAdapter = new SimpleCursorAdapter(getActivity(), R.layout.list_item_information, null,
                new String[]{InfoEntry.COLUMN_OBJET, InfoEntry.COLUMN_DATE, InfoEntry.COLUMN_PRENOM_DELEGUE},
                new int[]{R.id.list_item_objet_textview, R.id.list_item_date_textview, R.id.list_item_prenom_textview}, 0);
        ListView listView = (ListView) rootView.findViewById(R.id.listview_doodle);
        listView.setAdapter(mDoodleAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The adapter item is the cursor moved to the tapped row, so the columns are read
                // at that row. The hosting activity must implement Callback, or the cast on the
                // next line fails.
                Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);
                ((Callback) getActivity()).onItemSelected(InfoEntry.buildInfoUri(cursor.getLong(COL_INFO_ID)),
                        cursor.getString(COL_INFORMATION_ID));
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader reuses an existing loader with this id, for example after a rotation, instead
        // of querying again.
        getLoaderManager().initLoader(DOODLE_LOADER, null, this);
    }

    public void onYearMonthChanged() {
        // Unlike initLoader, restartLoader discards the old loader, so onCreateLoader runs again
        // and reads the new year and month.
        getLoaderManager().restartLoader(DOODLE_LOADER, null, this);
        DoodlesArchiveSyncAdapter.syncImmediately(getActivity());
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = InfoEntry.buildInfoYearMonth(Utility.getPreferredYear(getActivity()), Utility.getPreferredMonth(getActivity()));
        // The sort order becomes the date column followed by " DESC", which puts the newest
        // information first.
        return new CursorLoader(getActivity(), uri, INFO_COLUMNS, null, null, InfoEntry.COLUMN_DATE + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        mDoodleAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Releases the adapter's hold on the cursor the loader is about to close.
        mDoodleAdapter.swapCursor(null);
    }
}
