/*
 * Supplies the rows of a comment list. The list is replaced as a whole through updateCommentaires.
 * getView reuses rows through a ViewHolder, loads the commenter's photo with Picasso from a URL
 * built from the image server host and the commenter's telephone, and shows the unescaped comment
 * text and its date. A report link appears unless the stored telephone is the default value. Taps
 * on the report link and on the photo are passed to the registered CustomButtonListener with codes
 * 1 and 2.
 */
package net.galrarex.minjec.infosflash.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.BubbleImageView;
import com.squareup.picasso.Picasso;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.util.Collections;
import java.util.List;

import net.galrarex.minjec.infosflash.app.R;
import net.galrarex.minjec.infosflash.app.custom.CustomTouchListener;
import net.galrarex.minjec.infosflash.app.model.CommentaireDTO;
import net.galrarex.minjec.infosflash.app.utils.Utility;

import org.apache.commons.lang3.StringEscapeUtils;

public class CommentaireAdapter extends BaseAdapter {

    private final String LOG_TAG = CommentaireAdapter.class.getSimpleName();

    /**
     * Starts as an immutable empty list, so getCount returns 0 before the first update. The
     * adapter keeps the caller's list by reference.
     */
    private List<CommentaireDTO> mCommentaires = Collections.emptyList();
    private final Context context;

    // Numero de telephone
    private String numero;

    //Gestion des evenements du clicks
    CustomButtonListener customListner;

    /**
     * Only one listener is kept. While none is set, taps on rows are ignored.
     */
    public void setCustomButtonListner(CustomButtonListener listener) {
        this.customListner = listener;
    }

    /**
     * The value argument tells the two taps apart: 1 means the report link and 2 means the photo.
     */
    public interface CustomButtonListener {
        void onButtonClickListner(int position, CommentaireDTO commentaire, int value);
    }


    public CommentaireAdapter(Context context) {
        this.context = context;
        // The telephone is read only once, here, so a later change to the preference does not
        // affect this adapter's report-link visibility.
        this.numero = Utility.getPreferredTelephone(context);
    }

    public void updateCommentaires(List<CommentaireDTO> commentaires) {
        this.mCommentaires = commentaires;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCommentaires.size();
    }

    @Override
    public CommentaireDTO getItem(int position) {
        return mCommentaires.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row gets id 0, so callers should identify rows by position or by getItem.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BubbleImageView etudiantPhotoView;
        TextView etudiantNomView;
        EmojiconTextView etudiantCommentaireView;
        TextView etudiantDateCommentaireView;
        TextView signalerView;

        // Child views are looked up only when a row is first inflated. Recycled rows take them
        // from the ViewHolder stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_commentaire, parent, false);
            etudiantPhotoView = (BubbleImageView) convertView.findViewById(R.id.list_item_photo_etudiant_commentaire);
            etudiantNomView = (TextView) convertView.findViewById(R.id.list_item_nom_etudiant_commentaire_textview);
            etudiantCommentaireView = (EmojiconTextView) convertView.findViewById(R.id.list_item_commentaire_etudiant_textview);
            etudiantDateCommentaireView = (TextView) convertView.findViewById(R.id.list_item_date_etudiant_commentaire_textview);
            signalerView = (TextView) convertView.findViewById(R.id.list_item_signaler_commenetaire_textview);
            convertView.setTag(new ViewHolder(etudiantPhotoView, etudiantNomView, etudiantCommentaireView, etudiantDateCommentaireView, signalerView));
        } else {
            final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            etudiantPhotoView = viewHolder.mEtudiantPhotoView;
            etudiantNomView = viewHolder.mEtudiantNomView;
            etudiantCommentaireView = viewHolder.mEtudiantCommentaireView;
            etudiantDateCommentaireView = viewHolder.mEtudiantDateCommentaireView;
            signalerView = viewHolder.mSignalerView;
        }

        final CommentaireDTO commentaire = getItem(position);

        // The photo path is built from the commenter's telephone. For example, telephone "123"
        // gives "/facinfosflash/imagesprofils/123.jpg".
        String urlPhotoprofile = "/facinfosflash/imagesprofils/" + commentaire.getEtudiantTelephone() + ".jpg";
        Uri builtUri = new Uri.Builder()
                .scheme("http")
                .authority(Utility.urlserveurimage.replaceFirst("http://", ""))
                .path(urlPhotoprofile)
                .build();

        // The placeholder shows while the image loads and stays on failure. Loading into a
        // recycled ImageView replaces any earlier Picasso request for it.
        Picasso.with(context).load(builtUri.toString())
                .placeholder(R.drawable.nophotowhite)
                .error(R.drawable.nophotowhite)
                .into(etudiantPhotoView);

        // Only getEtudiantPrenom is shown as the commenter's name.
        etudiantNomView.setText(commentaire.getEtudiantPrenom());

        String fromServerUnicodeDecoded = StringEscapeUtils.unescapeJava(commentaire.getCommentaire());

        etudiantCommentaireView.setText(fromServerUnicodeDecoded);
        etudiantDateCommentaireView.setText(commentaire.getDateEnregistrement());

        // The report link is hidden for a user whose stored telephone is still the default.
        if (!numero.equals("2000000000")) {
            signalerView.setVisibility(View.VISIBLE);
        } else {
            signalerView.setVisibility(View.GONE);
        }

        // The listeners are set again on every bind, so a recycled row's handlers capture the
        // current position and comment rather than stale ones.
        signalerView.setOnTouchListener(new CustomTouchListener());
        signalerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (customListner != null) {
                    customListner.onButtonClickListner(position, commentaire, 1);
                }
            }
        });

        // A tap on the photo plays the fade-in animation before notifying the listener with code
        // 2.
        etudiantPhotoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Animation animFadein = AnimationUtils.loadAnimation(context, R.animator.fade_in);
                v.startAnimation(animFadein);
                if (customListner != null) {
                    customListner.onButtonClickListner(position, commentaire, 2);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the five child views of a row so that recycling does not repeat findViewById calls.
     */
    private static class ViewHolder {
        public final BubbleImageView mEtudiantPhotoView;
        public final TextView mEtudiantNomView;
        public final EmojiconTextView mEtudiantCommentaireView;
        public final TextView mEtudiantDateCommentaireView;
        public final TextView mSignalerView;

        public ViewHolder(BubbleImageView etudiantPhotoView, TextView etudiantNomView, EmojiconTextView etudiantCommentaireView, TextView etudiantDateCommentaireView, TextView signalerView) {
            mEtudiantPhotoView = etudiantPhotoView;
            mEtudiantNomView = etudiantNomView;
            mEtudiantCommentaireView = etudiantCommentaireView;
            mEtudiantDateCommentaireView = etudiantDateCommentaireView;
            mSignalerView = signalerView;
        }
    }
}
