/*
 * Shows one information read from the content provider and the comments fetched from the server
 * for it. onCreateView wires the four text views and the comment list. Only when arguments are
 * present does it build an InstantInterface, query the given URI for objet, message, date and the
 * delegate's first name, and request the comments for the IDINFORMATION id. Buttons in each
 * comment row reach commentaireListener: value 1 opens the reporting dialog in signaler, and value
 * 2 opens the commenter's profile image. onYearMonthChanged empties every view.
 */
package net.galrarex.minjec.infosflash.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.galrarex.minjec.infosflash.app.adapter.CommentaireAdapter;
import net.galrarex.minjec.infosflash.app.api.InstantInterface;
import net.galrarex.minjec.infosflash.app.data.InstantContract.InfoEntry;
import net.galrarex.minjec.infosflash.app.model.CommentaireDTO;
import net.galrarex.minjec.infosflash.app.model.SignalerDTO;
import net.galrarex.minjec.infosflash.app.utils.Utility;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One information and its comments. Without arguments it shows nothing.
 */
public class DetailFragment extends Fragment {

    /**
     * Order matters: onCreateView reads these by index, from 0 for objet to 3 for the delegate's
     * first name.
     */
    private static final String[] DETAIL_COLUMNS = {
            InfoEntry.COLUMN_OBJET,
            InfoEntry.COLUMN_MESSAGE,
            InfoEntry.COLUMN_DATE,
            InfoEntry.COLUMN_PRENOM_DELEGUE
    };

    private TextView mObjetView;
    private TextView mMessageView;
    private TextView mDateView;
    private TextView mPrenomView;
    private CommentaireAdapter mCommentaireAdapter;
    private InstantInterface mInstantInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detail, container, false);
        mObjetView = (TextView) rootView.findViewById(R.id.detail_objet_textview);
        mMessageView = (TextView) rootView.findViewById(R.id.detail_message_textview);
        mDateView = (TextView) rootView.findViewById(R.id.detail_date_textview);
        mPrenomView = (TextView) rootView.findViewById(R.id.detail_prenom_textview);
        mCommentaireAdapter = new CommentaireAdapter(getActivity());
        mCommentaireAdapter.setCustomButtonListner(commentaireListener);
        ((ListView) rootView.findViewById(R.id.listview_commentaire)).setAdapter(mCommentaireAdapter);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The endpoint is initialised only while it is still null, so an address that is
            // already set is kept.
            if (Utility.urlApiInfosFlash == null) {
                Utility.initialiseUrl(getActivity().getApplicationContext());
            }
            mInstantInterface = new RestAdapter.Builder().setEndpoint(Utility.urlApiInfosFlash).build().create(InstantInterface.class);
            Uri uri = arguments.getParcelable("URI");
            Cursor cursor = getActivity().getContentResolver().query(uri, DETAIL_COLUMNS, null, null, null);
            // Only the first row is used. If the URI matches no row, the views stay empty but the
            // comments are still requested.
            if (cursor.moveToFirst()) {
                mObjetView.setText(cursor.getString(0));
                mMessageView.setText(cursor.getString(1));
                mDateView.setText(cursor.getString(2));
                mPrenomView.setText(cursor.getString(3));
            }
            cursor.close();
            // IDINFORMATION arrives as a string and is parsed to the long the API takes; for
            // example "42" becomes 42L, so the extra must be a decimal number string.
            updateCommentaires(Long.parseLong(arguments.getString("IDINFORMATION")));
        }
        return rootView;
    }

    private void updateCommentaires(long informationId) {
        mInstantInterface.getAllCommentaires(informationId, new retrofit.Callback<List<CommentaireDTO>>() {
            @Override
            public void success(List<CommentaireDTO> commentaires, Response response) {
                mCommentaireAdapter.updateCommentaires(commentaires);
            }

            @Override
            public void failure(RetrofitError error) {
                // The answer can arrive after the fragment has been detached; getActivity is then
                // null and no toast is shown.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getString(R.string.system_message_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * value tells which button of the row was pressed; any value other than 1 or 2 is ignored.
     */
    private CommentaireAdapter.CustomButtonListener commentaireListener = new CommentaireAdapter.CustomButtonListener() {
        @Override
        public void onButtonClickListner(int position, CommentaireDTO commentaire, int value) {
            if (value == 1) {
                signaler(commentaire);
            } else if (value == 2) {
                // The address joins Utility.urlserveurimage, the fixed path and the commenter's
                // telephone with ".jpg"; for example telephone 123 gives
                // ".../facinfosflash/imagesprofils/123.jpg". It is opened by whatever app handles
                // ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Utility.urlserveurimage
                        + "/facinfosflash/imagesprofils/" + commentaire.getEtudiantTelephone() + ".jpg")));
            }
        }
    };

    private void signaler(final CommentaireDTO commentaire) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.detail_signaler_titre)
                .setItems(R.array.raisons_signalement, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped item, so reading the same array
                        // resource gives back the reason text shown in the dialog.
                        String raison = getResources().getStringArray(R.array.raisons_signalement)[which];
                        // Carries the reported comment's id, text, date, author first name and
                        // telephone, the chosen reason, and the reporter's name and telephone. The
                        // reporter's name is nom and prenom joined by one space.
                        SignalerDTO signalerDTO = new SignalerDTO(commentaire.getCommentaireId(), commentaire.getCommentaire(),
                                commentaire.getDateEnregistrement(), 0, raison, null,
                                commentaire.getEtudiantPrenom(), commentaire.getEtudiantTelephone(),
                                Utility.getPreferredNom(getActivity()) + " " + Utility.getPreferredPrenom(getActivity()),
                                Utility.getPreferredTelephone(getActivity()));
                        mInstantInterface.signalerCommentraire(signalerDTO, new retrofit.Callback<SignalerDTO>() {
                            @Override
                            public void success(SignalerDTO signalerDTO, Response response) {
                                Toast.makeText(getActivity(), getString(R.string.detail_signaler_succes), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Toast.makeText(getActivity(), getString(R.string.system_message_internet), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).show();
    }

    /**
     * The year and month arguments are not used. Any change clears the four text views and gives
     * the adapter an empty list, so no information from the previous period stays visible.
     */
    public void onYearMonthChanged(String year, String month) {
        mObjetView.setText("");
        mMessageView.setText("");
        mDateView.setText("");
        mPrenomView.setText("");
        mCommentaireAdapter.updateCommentaires(new ArrayList<CommentaireDTO>());
    }
}
