/*
 * Keeps the server URLs in static fields and wraps string reads and writes of the user's profile
 * values. initialiseUrl sets the image and API URLs at once and fills the seven page URLs later
 * from the server's answer. Each getPreferred method reads one key with a fixed fallback, and each
 * setPreferred method writes it with apply.
 */
package net.galrarex.minjec.infosflash.app.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import net.galrarex.minjec.infosflash.app.R;
import net.galrarex.minjec.infosflash.app.api.InstantInterface;
import net.galrarex.minjec.infosflash.app.model.UrlDTO;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Server URLs and the user's stored values. The preferences live in the default SharedPreferences,
 * where SettingsActivity writes the year, the month and the server address.
 */
public class Utility {

    /**
     * Shared by every caller in the process and lost when the process ends, so a new process
     * starts with all of them null until initialiseUrl runs.
     */
    public static String urlserveurimage;
    public static String urlApiInfosFlash;
    public static String urlaproposfreelancertech;
    public static String urlsiteweb;
    public static String urlyoutube;
    public static String urlvideo;
    public static String urlfacebook;
    public static String urltwitter;
    public static String urlaide;

    /**
     * Sets the server URLs from the server-address setting, then asks the server for the other
     * URLs; those stay as they are until its answer comes.
     */
    public static void initialiseUrl(Context context) {
        String serveur = get(context, context.getString(R.string.pref_serveur_key), context.getString(R.string.pref_serveur_default));
        // The image server and the API share one base address taken from the setting.
        urlserveurimage = serveur;
        urlApiInfosFlash = serveur;
        // A Retrofit Callback makes this call asynchronous, so the method returns before any page
        // URL below is set.
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(serveur).build();
        restAdapter.create(InstantInterface.class).getAllUrlMinJec(new retrofit.Callback<UrlDTO>() {
            @Override
            public void success(UrlDTO urlDTO, Response response) {
                // A null answer keeps the old URLs; a non-null one replaces all seven, setting to
                // null any that the answer leaves out.
                if (urlDTO != null) {
                    urlaproposfreelancertech = urlDTO.getUrlAproposFreelancerTech();
                    urlsiteweb = urlDTO.getUrlSiteWeb();
                    urlyoutube = urlDTO.getUrlYoutube();
                    urlvideo = urlDTO.getUrlVideo();
                    urlfacebook = urlDTO.getUrlFacebook();
                    urltwitter = urlDTO.getUrlTwitter();
                    urlaide = urlDTO.getUrlAide();
                }
            }

            // On failure nothing changes, so the page URLs keep their old values, null in a new
            // process, and SiteWebActivity calls this again the next time it opens with a null
            // URL.
            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * The fallback applies only when the key has never been written.
     */
    private static String get(Context context, String key, String defaut) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaut);
    }

    private static void set(Context context, String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a get right after a set already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * This is also the telephone the sync fetches informations for, so with none stored, the sync
     * asks the server for this fixed fallback.
     */
    public static String getPreferredTelephone(Context context) { return get(context, "telephone", "2000000000"); }
    public static void setPreferredTelephone(Context context, String value) { set(context, "telephone", value); }
    public static String getPreferredNom(Context context) { return get(context, "nom", "MinJec"); }
    public static void setPreferredNom(Context context, String value) { set(context, "nom", value); }
    public static String getPreferredPrenom(Context context) { return get(context, "prenom", "InfosFlash"); }
    public static void setPreferredPrenom(Context context, String value) { set(context, "prenom", value); }
    public static String getPreferredMatricule(Context context) { return get(context, "matricule", ""); }
    public static void setPreferredMatricule(Context context, String value) { set(context, "matricule", value); }
    public static String getPreferredEmail(Context context) { return get(context, "email", ""); }
    public static void setPreferredEmail(Context context, String value) { set(context, "email", value); }
    public static String getPreferredOperateur(Context context) { return get(context, "operateur", ""); }
    public static void setPreferredOperateur(Context context, String value) { set(context, "operateur", value); }
    /**
     * Stored as text; the fallback is the string false, not a boolean.
     */
    public static String getPreferredIsDelegue(Context context) { return get(context, "isdelegue", "false"); }
    public static void setPreferredIsDelegue(Context context, String value) { set(context, "isdelegue", value); }
    public static String getPreferredSexe(Context context) { return get(context, "sexe", ""); }
    public static void setPreferredSexe(Context context, String value) { set(context, "sexe", value); }
    public static String getPreferredAge(Context context) { return get(context, "age", ""); }
    public static void setPreferredAge(Context context, String value) { set(context, "age", value); }
    public static String getPreferredCreditSMS(Context context) { return get(context, "creditsms", ""); }
    public static void setPreferredCreditSMS(Context context, String value) { set(context, "creditsms", value); }
    /**
     * Year and month use resource keys and fall back to null, so callers must handle a missing
     * setting.
     */
    public static String getPreferredYear(Context context) { return get(context, context.getString(R.string.pref_year_key), null); }
    public static void setPreferredYear(Context context, String value) { set(context, context.getString(R.string.pref_year_key), value); }
    public static String getPreferredMonth(Context context) { return get(context, context.getString(R.string.pref_month_key), null); }
    public static void setPreferredMonth(Context context, String value) { set(context, context.getString(R.string.pref_month_key), value); }
}
