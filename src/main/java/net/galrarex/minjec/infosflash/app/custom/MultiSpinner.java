/*
 * Turns a Spinner into a multi-select field. setAdapter stores the items and one flag per item. A
 * tap opens a checkbox dialog that writes straight into that flag array. On dismiss, the spinner's
 * own one-row adapter is rebuilt with the checked names and the listener gets the array.
 * setAdapter must run before any tap or setSelected, since both read mAdapter.
 */
package net.galrarex.minjec.infosflash.app.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.Arrays;

/**
 * A spinner whose items are checked in a multi-choice dialog. It shows the checked items' names
 * and gives the listener one flag per adapter item when the dialog closes.
 */
public class MultiSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener {

    private ArrayAdapter<?> mAdapter;
    /**
     * Flag i belongs to adapter position i, and the open dialog edits this very array.
     */
    private boolean[] mSelected = new boolean[0];
    private MultiSpinnerListener mListener;

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ArrayAdapter<?> adapter, boolean allSelected, MultiSpinnerListener listener) {
        mAdapter = adapter;
        mListener = listener;
        mSelected = new boolean[adapter.getCount()];
        Arrays.fill(mSelected, allSelected);
        refresh();
    }

    public void setSelected(boolean[] selected) {
        mSelected = selected.clone();
        refresh();
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        mSelected[which] = isChecked;
    }

    @Override
    public boolean performClick() {
        CharSequence[] items = new CharSequence[mAdapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = mAdapter.getItem(i).toString();
        }
        // Pads with false or trims so the dialog gets one flag per item: 3 flags against 5 items
        // become 5, with the last two unchecked.
        if (mSelected.length != items.length) {
            mSelected = Arrays.copyOf(mSelected, items.length);
        }
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, mSelected, this)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        refresh();
                        // The listener gets the live array, not a copy, and it is called on any
                        // dismiss, including the back key.
                        mListener.onItemsSelected(mSelected);
                    }
                })
                .show();
        return true;
    }

    private void refresh() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < mSelected.length && i < mAdapter.getCount(); i++) {
            if (mSelected[i]) {
                names.append(names.length() > 0 ? ", " : "").append(mAdapter.getItem(i));
            }
        }
        // The spinner shows one row with the checked names joined by commas, e.g. A, C for the
        // flags true, false, true.
        super.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, new String[]{names.toString()}));
    }
}
