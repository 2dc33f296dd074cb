/*
 * Lists EtudiantDTO items in list_item_etudiant rows, each with a circular photo, a name line and
 * a second text line. The list is swapped in through updateEtudiants. getView recycles rows
 * through a ViewHolder and asks Picasso to load each photo from the image server. The photo URL is
 * built from the item's telephone, and the text views are filled from the item's getters.
 */
package net.galrarex.minjec.infosflash.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.List;

import net.galrarex.minjec.infosflash.app.R;
import net.galrarex.minjec.infosflash.app.model.EtudiantDTO;
import net.galrarex.minjec.infosflash.app.utils.Utility;

public class EtudiantAdapter extends BaseAdapter {

    private final String LOG_TAG = EtudiantAdapter.class.getSimpleName();

    /**
     * Starts as an immutable empty list, so the count is 0 before the first update.
     */
    private List<EtudiantDTO> mEtudiants = Collections.emptyList();
    private final Context context;

    public EtudiantAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and redraws the rows.
     */
    public void updateEtudiants(List<EtudiantDTO> etudiants) {
        this.mEtudiants = etudiants;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mEtudiants.size();
    }

    @Override
    public EtudiantDTO getItem(int position) {
        return mEtudiants.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so positions are the only way to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CircleImageView etudiantPhotoView;
        TextView etudiantNomView;
        TextView etudiantMatriculeView;

        // The three child views are looked up only when a new row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_etudiant, parent, false);
            etudiantPhotoView = (CircleImageView) convertView.findViewById(R.id.list_item_photo_imageview);
            etudiantNomView = (TextView) convertView.findViewById(R.id.list_item_nomprenom_textview);
            etudiantMatriculeView = (TextView) convertView.findViewById(R.id.list_item_matricule_textview);
            convertView.setTag(new ViewHolder(etudiantPhotoView, etudiantNomView, etudiantMatriculeView));
        } else {
            final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            etudiantPhotoView = viewHolder.mEtudiantPhotoView;
            etudiantNomView = viewHolder.mEtudiantNomView;
            etudiantMatriculeView = viewHolder.mEtudiantMatriculeView;
        }

        final EtudiantDTO etudiant = getItem(position);

        // The image path is built from the item's telephone. For example, "123" gives
        // "/facinfosflash/imagesprofils/123.jpg".
        String urlPhotoprofile = "/facinfosflash/imagesprofils/" + etudiant.getTelephone() + ".jpg";
        Uri builtUri = new Uri.Builder()
                .scheme("http")
                .authority(Utility.urlserveurimage.replaceFirst("http://", ""))
                .path(urlPhotoprofile)
                .build();

        // Shows nophoto while the image loads and if it fails. A recycled view's earlier request
        // is replaced.
        Picasso.with(context).load(builtUri.toString())
                .placeholder(R.drawable.nophoto)
                .error(R.drawable.nophoto)
                .into(etudiantPhotoView);

        // Joins getNom and getPrenom with one space. For example, "A" and "B" give "A B".
        etudiantNomView.setText(etudiant.getNom() + " " + etudiant.getPrenom());
        // The second line shows the getPays value.
        etudiantMatriculeView.setText(etudiant.getPays());

        return convertView;
    }

    /**
     * Caches the row's three child views for reuse.
     */
    private static class ViewHolder {
        public final CircleImageView mEtudiantPhotoView;
        public final TextView mEtudiantNomView;
        public final TextView mEtudiantMatriculeView;

        public ViewHolder(CircleImageView etudiantPhotoView, TextView etudiantNomView, TextView etudiantMatriculeView) {
            mEtudiantPhotoView = etudiantPhotoView;
            mEtudiantNomView = etudiantNomView;
            mEtudiantMatriculeView = etudiantMatriculeView;
        }
    }
}
