/*
 * Lists UniversiteDTO items by name in list_item_universite rows. The list is swapped in through
 * updateUniversities, which refreshes the view, and rows are recycled through a ViewHolder that
 * holds their single text view.
 */
package net.galrarex.minjec.infosflash.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import net.galrarex.minjec.infosflash.app.R;
import net.galrarex.minjec.infosflash.app.model.UniversiteDTO;

public class UniversityAdapter extends BaseAdapter {

    private final String LOG_TAG = UniversityAdapter.class.getSimpleName();

    /**
     * Starts as an immutable empty list, so the adapter reports no rows until updated.
     */
    private List<UniversiteDTO> mUniversities = Collections.emptyList();
    private final Context context;

    public UniversityAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference rather than copying it.
     */
    public void updateUniversities(List<UniversiteDTO> universites) {
        this.mUniversities = universites;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mUniversities.size();
    }

    @Override
    public UniversiteDTO getItem(int position) {
        return mUniversities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0, so callers rely on position and getItem.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView universiteNomView;

        // A row is inflated only when there is no view to recycle.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_universite, parent, false);
            universiteNomView = (TextView) convertView.findViewById(R.id.list_item_nom_univ_textview);
            convertView.setTag(new ViewHolder(universiteNomView));
        } else {
            final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            universiteNomView = viewHolder.mUniversiteNomView;
        }

        final UniversiteDTO universite = getItem(position);
        // Each row shows only the getNom value.
        universiteNomView.setText(universite.getNom());

        return convertView;
    }

    /**
     * Holds the row's one text view so recycled rows skip the lookup.
     */
    private static class ViewHolder {
        public final TextView mUniversiteNomView;

        public ViewHolder(TextView universiteNomView) {
            mUniversiteNomView = universiteNomView;
        }
    }
}
