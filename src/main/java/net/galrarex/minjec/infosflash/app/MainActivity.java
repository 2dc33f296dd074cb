/*
 * Runs the app's main screen: it stores the current year and month and any profile passed in by
 * the launching intent into preferences, then shapes the navigation drawer for either a guest or a
 * signed-in user. Every drawer item, the profile photo and the toolbar's refresh action lead to
 * other activities, a confirmation dialog or a browser. Story selection from DoodleFragment
 * arrives through the Callback interface and is shown either in an embedded DetailFragment or in a
 * separate DetailActivity, depending on the layout. The year and month read in onCreate are cached
 * in fields so that onResume can detect when the stored values have changed and tell both
 * fragments.
 */
package net.galrarex.minjec.infosflash.app;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;

import net.galrarex.minjec.infosflash.app.api.InstantInterface;
import net.galrarex.minjec.infosflash.app.model.EtudiantDTO;
import net.galrarex.minjec.infosflash.app.sync.DoodlesArchiveSyncAdapter;
import net.galrarex.minjec.infosflash.app.utils.Utility;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implementing DoodleFragment.Callback lets the list fragment hand each selected item to
 * onItemSelected without knowing whether a detail pane exists.
 */
public class MainActivity extends AppCompatActivity implements DoodleFragment.Callback{
    private final static String LOG_TAG = MainActivity.class.getSimpleName();
    /**
     * Set once in onCreate from whether the layout contains doodle_detail_container; it decides in
     * onItemSelected between replacing a fragment and starting DetailActivity.
     */
    private boolean mTwoPane;
    private static final String DETAILFRAGMENT_TAG = "DFTAG";
    /**
     * mYear and mMonth hold the year and month last seen in preferences, and onResume compares the
     * stored values against them to decide whether the fragments must reload.
     */
    private String mYear;
    private String mMonth;

    private DrawerLayout mDrawerLayout;
    private Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView navigationView;
    private CircleImageView photoProfil;
    /**
     * Kept as a field after onCreate builds it from the image server host and the profile path
     * chosen for the current phone number.
     */
    private Uri builtUri;
    private TextView nomProfil;
    private TextView telephoneProfil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initializing Toolbar and setting it as the actionbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //On modifie avec le titre de l'activité
        ActionBar actionBar = getSupportActionBar();

        // The menu icon replaces the usual up arrow, so the home button opens the drawer (see
        // onOptionsItemSelected) instead of navigating up.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setLogo(R.drawable.ic_launcher);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        // The built-in title is hidden at the line above and a custom layout takes its place next
        // to the logo.
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.action_bar_title_main);


        // Must run before urlserveurimage is read further down to build the photo URL, and before
        // the API and about URLs are used; those later methods call it again when they find a null
        // URL.
        Utility.initialiseUrl(getApplicationContext());
        //On recupere le numero de telephone enregistre dans les preferences
        String telephone= Utility.getPreferredTelephone(getApplicationContext());
        // Provisional path based on the stored phone; it is rebuilt below once the launching
        // intent may have replaced the phone number.
        String urlPhotoprofile="/facinfosflash/imagesprofils/"+telephone+".jpg";
        String isdelegue="false";


        // The year is stored as a plain decimal string, for example "2024", so that
        // getPreferredYear just below reads back today's year on every creation.
        Utility.setPreferredYear(MainActivity.this, ""+ Calendar.getInstance().get(Calendar.YEAR));
        //Recuperation du mois de l'application avec 0=janvier et 11=décembre, ainsi on utilise monthCurrent= +1
        int monthCurrent=Calendar.getInstance().get(Calendar.MONTH)+1;
        // No zero padding is added, so March gives Calendar.MONTH 2, plus 1, stored as "3".
        Utility.setPreferredMonth(MainActivity.this,""+ monthCurrent);

        //on regarde si on vient de l'activité pour l'abonnement ou inscription
        Intent intent=getIntent();
        // Only an intent that carries a "telephone" extra triggers the copy; its other extras are
        // written to preferences as they come, and any that are absent are stored as the null
        // getStringExtra returns.
        if (intent!=null && intent.getStringExtra("telephone")!=null){
            telephone= intent.getStringExtra("telephone");
            String nom= intent.getStringExtra("nom");
            String prenom= intent.getStringExtra("prenom");
            String matricule=intent.getStringExtra("matricule");
            String email= intent.getStringExtra("email");
            String operateur= intent.getStringExtra("operateur");
            isdelegue= intent.getStringExtra("isdelegue");
            String sexe= intent.getStringExtra("sexe");
            String age= intent.getStringExtra("age");
            String creditsms= intent.getStringExtra("creditsms");

            //on enregistre ces donnees dans les preferences so on pourra ainsi afficher dans l'activité profil
            Utility.setPreferredTelephone(MainActivity.this, telephone);
            Utility.setPreferredOperateur(MainActivity.this, operateur);
            Utility.setPreferredNom(MainActivity.this, nom);
            Utility.setPreferredPrenom(MainActivity.this, prenom);
            Utility.setPreferredMatricule(MainActivity.this, matricule);
            Utility.setPreferredEmail(MainActivity.this, email);
            Utility.setPreferredIsDelegue(MainActivity.this, isdelegue);
            Utility.setPreferredSexe(MainActivity.this, sexe);
            Utility.setPreferredAge(MainActivity.this, age);
            Utility.setPreferredCreditSMS(MainActivity.this, creditsms);
        }
        // The fixed number checked here is the value that logout and account deletion write into
        // preferences, so matching it selects the guest menu with login and account creation; any
        // other number selects the signed-in menu.
        if (telephone.equals("2000000000")){
            urlPhotoprofile="/facinfosflash/imagesprofils/2000000000.jpg";
            menuLoginInit();
        }else{
            menuLoginLogin();
            urlPhotoprofile="/facinfosflash/imagesprofils/"+telephone+".jpg";
        }

        // isdelegue keeps its initial "false" unless the launching intent supplied it, so the send
        // item is shown here only when such an intent said "true"; the drawer handler still
        // rechecks the stored flag before opening SendActivity.
        if ("true".equals(isdelegue)){
            menuSend();
        }

        // Because the preferences were just set to today, these cached values start equal to the
        // stored ones and onResume does nothing until something else changes them.
        mYear = Utility.getPreferredYear(this);
        mMonth = Utility.getPreferredMonth(this);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The toggle needs both mDrawerLayout and toolbar to be assigned, so it must be created
        // after both lookups.
        drawerToggle = setupDrawerToggle();

        mDrawerLayout.setDrawerListener(drawerToggle);

        // Find our drawer view
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        // Setup drawer view
        setupDrawerContent(navigationView);

        // Tapping this photo fades it in and opens ProfilActivity; the image itself is loaded by
        // Picasso below.
        photoProfil=(CircleImageView) findViewById(R.id.photo_profil_navigateview);

        /** Construire l'url de la photo de profil */
        builtUri = new Uri.Builder()
                .scheme("http")
                .authority(Utility.urlserveurimage.replaceFirst("http://",""))
                .path(urlPhotoprofile).build();

        Picasso.with(MainActivity.this).load(builtUri.toString())
                .placeholder(R.drawable.nophoto)
                .error(R.drawable.nophoto)
                .into(photoProfil);

        //Listener sur l'image,
        photoProfil.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //On regle les animations
                Animation animFadein = AnimationUtils.loadAnimation(MainActivity.this.getApplicationContext(),
                        R.animator.fade_in);
                v.startAnimation(animFadein);

                // The intent is built from the application context and has no extras;
                // ProfilActivity shows the profile from the preferences written above.
                Intent intent = new Intent(MainActivity.this.getApplicationContext(), ProfilActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });


        // The header shows the stored name followed by the first name in both branches; only the
        // phone line differs.
        nomProfil=(TextView)findViewById(R.id.nom_navigateview);
        telephoneProfil=(TextView)findViewById(R.id.telephone_navigateview);

        String prenom=Utility.getPreferredPrenom(MainActivity.this);
        // "InfosFlash" is the first name that logout stores, so a guest sees a blank phone line
        // instead of the fixed guest number.
        if (prenom.equals("InfosFlash")){
            nomProfil.setText(Utility.getPreferredNom(MainActivity.this)+" "+ Utility.getPreferredPrenom(MainActivity.this));
            telephoneProfil.setText(" ");
        }else {
            nomProfil.setText(Utility.getPreferredNom(MainActivity.this)+" "+ Utility.getPreferredPrenom(MainActivity.this));
            telephoneProfil.setText(Utility.getPreferredTelephone(MainActivity.this));
        }

        // Layout resources that include the detail container are what switch the activity into
        // two-pane mode; nothing else sets mTwoPane.
        if (findViewById(R.id.doodle_detail_container) != null) {
            // The detail container view is present only in the two-pane layouts.
            // If this view is present, then the activity should be in two-pane mode.
            mTwoPane = true;
            // After a recreation the fragment manager restores the tagged DetailFragment by
            // itself, so adding a new one only on a first creation avoids stacking a second copy.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.doodle_detail_container, new DetailFragment(),DETAILFRAGMENT_TAG)
                        .commit();
            }
        } else {
            // In single-pane mode the action bar elevation is set to zero.
            mTwoPane = false;
            getSupportActionBar().setElevation(0f);
        }

        // Abonnement au canal notification
        FirebaseMessaging.getInstance().subscribeToTopic("minjec");
        // Subscribes to the "minjec" topic for pushed notifications; the token returned by
        // getToken is not kept.
        FirebaseInstanceId.getInstance().getToken();
    }

    /**
     * Builds a toggle bound to the toolbar, so the drawer icon and the open and close string
     * resources are tied to this activity's drawer.
     */
    private ActionBarDrawerToggle setupDrawerToggle(){
        return new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Handles every drawer choice: the tapped item is checked, the drawer closes, then the item id
     * picks a target. Most targets start only when isOnline reports a connection and show the
     * internet warning toast otherwise; informations, profil, setting and logout start without
     * that check.
     */
    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                         //On mets la case à cocher sur le menu
                        menuItem.setChecked(true);

                        // Fermer le tiroir
                        mDrawerLayout.closeDrawers();

                        Intent intent;
                        // Each case assigns intent just before use, and the default case leaves it
                        // unassigned and starts nothing.
                        switch(menuItem.getItemId()) {
                            case R.id.navigation_item_informations:
                                intent = new Intent(MainActivity.this.getApplicationContext(), MainActivity.class);
                                startActivity(intent);
                                break;

                            case R.id.navigation_item_send:
                                // The stored delegate flag is read again here because the menu
                                // item may still be visible from the layout even when the flag is
                                // not "true".
                                if (Utility.getPreferredIsDelegue(MainActivity.this.getApplicationContext()).equals("true")) {
                                    intent = new Intent(MainActivity.this.getApplicationContext(), SendActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(MainActivity.this.getApplicationContext(), MainActivity.this.getResources().getString(R.string.main_activity_message1), Toast.LENGTH_SHORT).show();
                                }
                                break;

                            case R.id.navigation_item_login:
                                if (isOnline()) {
                                    try {
                                        // An immediate sync is requested before the login screen
                                        // opens; any exception is printed and ignored so the login
                                        // screen still opens.
                                        DoodlesArchiveSyncAdapter.syncImmediately(MainActivity.this.getApplicationContext());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    intent = new Intent(MainActivity.this.getApplicationContext(), LoginTelActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(MainActivity.this.getApplicationContext(), getResources().getString(R.string.system_message_internet2), Toast.LENGTH_SHORT).show();
                                }
                                break;

                            case R.id.navigation_item_compte:
                                if (isOnline()) {
                                    intent = new Intent(MainActivity.this.getApplicationContext(), InscriptionActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(MainActivity.this.getApplicationContext(), getResources().getString(R.string.system_message_internet2), Toast.LENGTH_SHORT).show();
                                }
                                break;

                            case R.id.navigation_item_abonnements:
                                if (isOnline()) {
                                    intent = new Intent(MainActivity.this.getApplicationContext(), AbonnementsActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(MainActivity.this.getApplicationContext(), getResources().getString(R.string.system_message_internet2), Toast.LENGTH_SHORT).show();
                                }
                                break;

                            case R.id.navigation_item_abonnes:
                                if (isOnline()) {
                                    intent = new Intent(MainActivity.this.getApplicationContext(), DiffusionActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(MainActivity.this.getApplicationContext(), getResources().getString(R.string.system_message_internet2), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.navigation_item_sabonner:
                                if (isOnline()) {
                                    intent = new Intent(MainActivity.this.getApplicationContext(), SabonnerActivity.class);
                                    startActivity(intent);
                                }else{
                                    Toast.makeText(MainActivity.this.getApplicationContext(), getResources().getString(R.string.system_message_internet2), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.navigation_item_desabonner:
                                if (isOnline()) {
                                    intent = new Intent(MainActivity.this.getApplicationContext(), DesabonnerActivity.class);
                                    startActivity(intent);
                                }else{
                                    Toast.makeText(MainActivity.this.getApplicationContext(), getResources().getString(R.string.system_message_internet2), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.navigation_item_siteweb:
                                if (isOnline()) {
                                    intent = new Intent(MainActivity.this.getApplicationContext(), SiteWebActivity.class);
                                    startActivity(intent);
                                }else{
                                    Toast.makeText(MainActivity.this.getApplicationContext(), getResources().getString(R.string.system_message_internet2), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.navigation_item_youtube:
                                if (isOnline()) {
                                    intent = new Intent(MainActivity.this.getApplicationContext(), YoutubeActivity.class);
                                    startActivity(intent);
                                }else{
                                    Toast.makeText(MainActivity.this.getApplicationContext(), getResources().getString(R.string.system_message_internet2), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.navigation_item_video:
                                if (isOnline()) {
                                    intent = new Intent(MainActivity.this.getApplicationContext(), VideoActivity.class);
                                    startActivity(intent);
                                }else{
                                    Toast.makeText(MainActivity.this.getApplicationContext(), getResources().getString(R.string.system_message_internet2), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.navigation_item_facebook:
                                if (isOnline()) {
                                    intent = new Intent(MainActivity.this.getApplicationContext(), FacebookActivity.class);
                                    startActivity(intent);
                                }else{
                                    Toast.makeText(MainActivity.this.getApplicationContext(), getResources().getString(R.string.system_message_internet2), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.navigation_item_twitter:
                                if (isOnline()) {
                                    intent = new Intent(MainActivity.this.getApplicationContext(), TwitterActivity.class);
                                    startActivity(intent);
                                }else{
                                    Toast.makeText(MainActivity.this.getApplicationContext(), getResources().getString(R.string.system_message_internet2), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.navigation_item_profil:
                                intent = new Intent(MainActivity.this.getApplicationContext(), ProfilActivity.class);
                                startActivity(intent);
                                break;
                            case R.id.navigation_item_setting:
                                intent = new Intent(MainActivity.this.getApplicationContext(), SettingsActivity.class);
                                startActivity(intent);
                                break;
                            case R.id.navigation_item_deletecompte:
                                if (isOnline()) {
                                    // Account deletion always goes through the confirmation dialog
                                    // built by AskOption; the network request is only sent when
                                    // its positive button is pressed.
                                    AlertDialog diaBox = AskOption();
                                    diaBox.show();
                                } else
                                    Toast.makeText(MainActivity.this.getApplicationContext(), getResources().getString(R.string.system_message_internet2), Toast.LENGTH_SHORT).show();
                                break;
                            case R.id.navigation_item_help:
                                if (isOnline()) {
                                    intent = new Intent(MainActivity.this.getApplicationContext(), AideActivity.class);
                                    startActivity(intent);
                                }else{
                                    Toast.makeText(MainActivity.this.getApplicationContext(), getResources().getString(R.string.system_message_internet2), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.navigation_item_logout:
                                // Logout writes the guest defaults: name, first name, the fixed
                                // guest phone, delegate "false", plus fixed email and matricule
                                // values. Operator, sex, age and SMS credit are left as they were.
                                // On the next creation these values make onCreate pick the guest
                                // menu and blank the phone line.
                                Utility.setPreferredNom(MainActivity.this.getApplicationContext(), "MinJec");
                                Utility.setPreferredPrenom(MainActivity.this.getApplicationContext(), "InfosFlash");
                                Utility.setPreferredTelephone(MainActivity.this.getApplicationContext(), "2000000000");
                                Utility.setPreferredIsDelegue(MainActivity.this.getApplicationContext(), "false");
                                Utility.setPreferredEmail(MainActivity.this.getApplicationContext(), "support@mail.example");
                                Utility.setPreferredMatricule(MainActivity.this.getApplicationContext(), "Cameroun");
                                // The "deconnecter" extra tells LoginTelActivity that it was
                                // reached through logout.
                                intent = new Intent(MainActivity.this.getApplicationContext(), LoginTelActivity.class);
                                intent.putExtra("deconnecter", "succes");
                                startActivity(intent);
                                break;
                            default:
                                break;

                        }

                        // Returning true for every id, the default one included, keeps the tapped
                        // item shown as selected.
                        return true;
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Starts true so that the home button and any item consumed by the toggle or the refresh
        // branch report the event as handled; only the final fallback takes its value from the
        // superclass.
        boolean resultat=true;
        // Activer l'ouverture du menu par icone
        int id = item.getItemId();
        // The home id is handled before the toggle gets the item, so the drawer is opened directly
        // here and the toggle is not consulted for this id.
        if (id == android.R.id.home)
        {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }else if (!drawerToggle.onOptionsItemSelected(item)) {


            // The refresh action opens the about dialog from showDialog.
            if (id == R.id.action_actualiser) {
                showDialog();
            } else {
                resultat = super.onOptionsItemSelected(item);
            }
        }
        return resultat;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume so that a year or month stored while this activity was in the
        // background is picked up.
        String year = Utility.getPreferredYear(this);
        String month= Utility.getPreferredMonth(this);

        // A null stored value never counts as a change, and nothing reloads unless at least one
        // value differs from the cached one.
        if ((year != null && !year.equals(mYear)) || (month != null && !month.equals(mMonth))) {

            DoodleFragment ff = (DoodleFragment)getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_doodle);
            if ( null != ff ) {
                ff.onYearMonthChanged();
            }

            // The detail fragment is found by the tag used when it was added; in single-pane
            // layouts it is absent and this step is skipped.
            DetailFragment df = (DetailFragment) getSupportFragmentManager().findFragmentByTag(DETAILFRAGMENT_TAG);
            if ( null != df ) {
                df.onYearMonthChanged(year,month);
            }
            mYear = year;
            mMonth = month;
        }
    }


    /**
     * Called by DoodleFragment with the content URI and information id of the chosen item. In
     * two-pane mode both go into a new DetailFragment under the keys "URI" and "IDINFORMATION",
     * replacing the tagged one; otherwise the URI becomes the data of a DetailActivity intent and
     * the id goes in as an extra.
     */
    @Override
    public void onItemSelected(Uri contentUri, String idInformation) {
        if (mTwoPane) {
            Bundle args = new Bundle();
            args.putParcelable("URI", contentUri);
            args.putString("IDINFORMATION",idInformation);
            DetailFragment fragment = new DetailFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.doodle_detail_container, fragment, DETAILFRAGMENT_TAG)
                    .commit();
        }else{
            //Initialisation de la nouvelle intention (Nouvelle activity des details de l'information
            Intent intent = new Intent(this, DetailActivity.class)
                    .setData(contentUri);
            intent.putExtra("IDINFORMATION",idInformation);
            startActivity(intent);
        }
        // After every selection, in either mode, the notification with id 3004 is cancelled.
        deleteNotification(3004);
    }

    /**
     * Cancels the posted notification with the given id through the system NotificationManager;
     * cancelling an id that is not shown has no effect.
     */
    private void deleteNotification(int notificationId){
        if (Context.NOTIFICATION_SERVICE!=null){
            NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nMgr.cancel(notificationId);
        }
    }

    /**
     * The device counts as online only if the mobile or Wi-Fi network is CONNECTED. Any exception
     * counts as offline.
     */
    public boolean isOnline() {
        // Only mobile and Wi-Fi are queried, so a connection of any other type leaves status
        // false.
        boolean status=false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null && netInfo.getState()== NetworkInfo.State.CONNECTED) {
                status= true;
            }else {
                // Wi-Fi is queried only when mobile is missing or not CONNECTED; a connected
                // mobile network short-circuits the check.
                netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if(netInfo!=null && netInfo.getState()== NetworkInfo.State.CONNECTED)
                    status= true;
            }

        }catch(Exception e){
            e.printStackTrace();
            return false;
        }
        return status;
    }

    /**
     * Sends the delete request for the stored phone number through a Retrofit RestAdapter built on
     * urlApiInfosFlash; the result comes back asynchronously in the callback below.
     */
    public void deleteAccound(){

        String urlLocation = Utility.urlApiInfosFlash;
        // When the API URL is still null no request is sent; the URL is initialised instead, and
        // the user has to confirm deletion again to send it.
        if (null != urlLocation) {
            RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(urlLocation).build();
            InstantInterface instantInterface = restAdapter.create(InstantInterface.class);

            // Retrofit 1 runs the request off the main thread and, on Android, delivers success
            // and failure back on the main thread, so the callbacks may start activities and show
            // toasts.
            instantInterface.removeEtudiantByTelephone(Utility.getPreferredTelephone(getApplicationContext()), new retrofit.Callback<EtudiantDTO>() {
                @Override
                public void success(EtudiantDTO etudiantDTO, Response response) {
                    // An empty body counts as success at the transport level yet changes nothing.
                    // With a body, only the phone is reset to the guest number and the login
                    // screen opens with the "supprimer" extra. The other profile preferences keep
                    // their values.
                    if(etudiantDTO != null){
                        Utility.setPreferredTelephone(MainActivity.this.getApplicationContext(),"2000000000");
                        Intent intent = new Intent(MainActivity.this.getApplicationContext(), LoginTelActivity.class);
                        intent.putExtra("supprimer","succes");
                        startActivity(intent);
                        Toast.makeText(MainActivity.this.getApplicationContext(), getResources().getString(R.string.main_activity_message2), Toast.LENGTH_SHORT).show();

                    }
                }

                // Any Retrofit error, whether network, HTTP status or conversion, lands here and
                // shows the same internet message.
                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(MainActivity.this.getApplicationContext(), getResources().getString(R.string.system_message_internet), Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            // Fills the Utility URLs so that a later attempt finds urlApiInfosFlash set.
            Utility.initialiseUrl(getApplicationContext());
        }
    }

    /**
     * Creates, without showing it, the confirmation dialog for deleting the account; the drawer
     * handler shows it.
     */
    public AlertDialog AskOption(){
        AlertDialog myQuittingDialogBox =new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.desabonner_activity_message3))
                .setMessage(R.string.supprimer_compte_confirmation)
                .setPositiveButton(getResources().getString(R.string.supprimer), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The dialog is dismissed right after the request is queued, so the
                        // outcome appears later as a toast and screen change from deleteAccound's
                        // callback.
                        deleteAccound();
                        dialog.dismiss();
                    }

                })
                .setNegativeButton(getResources().getString(R.string.inscription_activity_annuler), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        return myQuittingDialogBox;
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it, usually a browser.
     */
    void invokeBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Shows the about layout with a single positive button; pressing it opens the about URL in a
     * browser, or initialises the URLs when that one is still null, so a second press can succeed.
     */
    public void showDialog(){
        LayoutInflater inflater = getLayoutInflater();
        new AlertDialog.Builder(this)
                .setView(inflater.inflate(R.layout.dialog_apropros, null))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String urlLocation = Utility.urlaproposfreelancertech;
                        if (null != urlLocation) {
                            invokeBrowser(urlLocation);
                        } else {
                            Utility.initialiseUrl(getApplicationContext());
                        }
                    }
                }).show();
    }

    //Disable sur la fleche de retour
    @Override
    public void onBackPressed() {
    }


    /**
     * Looks up the navigation view itself because onCreate calls it before the navigationView
     * field is assigned.
     */
    private void menuSend() {
        // Afficher le bouton d'envoi de sms
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.getMenu().findItem(R.id.navigation_item_send).setVisible(true);
    }

    /**
     * Guest menu: login and account creation are shown, and the send item plus every account-only
     * entry are hidden.
     */
    private void menuLoginInit() {
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        Menu navMenu = navigationView.getMenu();

        //Cacher le bouton d'envoie de sms
        navMenu.findItem(R.id.navigation_item_send).setVisible(false);

        // Modification dynamique du menu de la navigation View
        navMenu.findItem(R.id.navigation_item_login).setVisible(true);
        navMenu.findItem(R.id.navigation_item_compte).setVisible(true);
        navMenu.findItem(R.id.navigation_item_abonnements).setVisible(false);
        navMenu.findItem(R.id.navigation_item_abonnes).setVisible(false);
        navMenu.findItem(R.id.navigation_item_sabonner).setVisible(false);
        navMenu.findItem(R.id.navigation_item_desabonner).setVisible(false);
        navMenu.findItem(R.id.navigation_item_profil).setVisible(false);
        navMenu.findItem(R.id.navigation_item_deletecompte).setVisible(false);
        navMenu.findItem(R.id.navigation_item_logout).setVisible(false);
    }

    /**
     * Signed-in menu: the exact inverse of the guest set, except that the send item is left
     * untouched and is controlled only by menuSend.
     */
    private void menuLoginLogin() {
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        Menu navMenu = navigationView.getMenu();

        // Modification dynamique du menu de la navigation View
        navMenu.findItem(R.id.navigation_item_login).setVisible(false);
        navMenu.findItem(R.id.navigation_item_compte).setVisible(false);
        navMenu.findItem(R.id.navigation_item_abonnements).setVisible(true);
        navMenu.findItem(R.id.navigation_item_abonnes).setVisible(true);
        navMenu.findItem(R.id.navigation_item_sabonner).setVisible(true);
        navMenu.findItem(R.id.navigation_item_desabonner).setVisible(true);
        navMenu.findItem(R.id.navigation_item_profil).setVisible(true);
        navMenu.findItem(R.id.navigation_item_deletecompte).setVisible(true);
        navMenu.findItem(R.id.navigation_item_logout).setVisible(true);
    }

}
