/*
 * Holds the set of web addresses the server gives in one answer. Utility.initialiseUrl copies each
 * getter into its matching static field, so a field missing from the answer overwrites that
 * Utility field with null.
 */
package net.galrarex.minjec.infosflash.app.model;

import java.io.Serializable;

public class UrlDTO implements Serializable {

    private static final long serialVersionUID = -6237000517345221306L;

    /**
     * Any of these may be null; SiteWebActivity and its subclasses load nothing when their URL is
     * null.
     */
    private String urlAproposFreelancerTech;
    private String urlSiteWeb;
    private String urlYoutube;
    private String urlVideo;
    private String urlFacebook;
    private String urlTwitter;
    private String urlAide;

    public String getUrlAproposFreelancerTech() {
        return urlAproposFreelancerTech;
    }

    public String getUrlSiteWeb() {
        return urlSiteWeb;
    }

    public String getUrlYoutube() {
        return urlYoutube;
    }

    public String getUrlVideo() {
        return urlVideo;
    }

    public String getUrlFacebook() {
        return urlFacebook;
    }

    public String getUrlTwitter() {
        return urlTwitter;
    }

    public String getUrlAide() {
        return urlAide;
    }
}
