/*
 * Lists DiffusionDTO items, showing each item's name in a single text view of a
 * list_item_abonnement row. The list is swapped in through updateDiffusions and can be shortened
 * one item at a time with removeItem. Both methods refresh the view. Rows are recycled through a
 * ViewHolder.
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
import net.galrarex.minjec.infosflash.app.model.DiffusionDTO;

public class DiffusionAdapter extends BaseAdapter {

    private final String LOG_TAG = DiffusionAdapter.class.getSimpleName();

    /**
     * Starts as an immutable empty list, so the count is 0 until updateDiffusions is called.
     */
    private List<DiffusionDTO> mDiffusions = Collections.emptyList();
    private final Context context;

    public DiffusionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference, so later removals also change the caller's list.
     */
    public void updateDiffusions(List<DiffusionDTO> diffusions) {
        this.mDiffusions = diffusions;
        notifyDataSetChanged();
    }

    /**
     * Removes the item from the shared list, which must be modifiable, and the later items shift
     * down. For example, removing position 1 from [A, B, C] leaves [A, C].
     */
    public void removeItem(int position) {
        mDiffusions.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDiffusions.size();
    }

    @Override
    public DiffusionDTO getItem(int position) {
        return mDiffusions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are identified by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView abonnementNomView;

        // A row is inflated only when there is no recycled view. Otherwise its text view is taken
        // from the stored ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_abonnement, parent, false);
            abonnementNomView = (TextView) convertView.findViewById(R.id.list_item_nom_abonnement_textview);
            convertView.setTag(new ViewHolder(abonnementNomView));
        } else {
            final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            abonnementNomView = viewHolder.mAbonnementNomView;
        }

        final DiffusionDTO diffusion = getItem(position);
        abonnementNomView.setText(diffusion.getNom());

        return convertView;
    }

    private static class ViewHolder {
        public final TextView mAbonnementNomView;

        public ViewHolder(TextView abonnementNomView) {
            mAbonnementNomView = abonnementNomView;
        }
    }
}
