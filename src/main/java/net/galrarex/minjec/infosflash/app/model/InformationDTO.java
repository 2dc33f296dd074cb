/*
 * Holds one information as received: its server id, subject, message, date string, the sending
 * delegate's telephone and first name, and an optional file. The sync copies every field into a
 * row of the info table. Only objet and message can be changed after filling.
 */
package net.galrarex.minjec.infosflash.app.model;

import java.io.Serializable;

public class InformationDTO implements Serializable {

    private static final long serialVersionUID = -6237000517345221305L;

    private long informationId;
    private String objet;
    private String message;
    /**
     * The sync reads the year from characters 0 to 3 and the month from 5 to 6, so the date must
     * start yyyy-MM.
     */
    private String date;
    private String telephoneDelegue;
    private String prenomDelegue;
    /**
     * May be null; the sync stores an empty value in that case.
     */
    private String fichier;

    public long getInformationId() {
        return informationId;
    }

    public String getObjet() {
        return objet;
    }

    public void setObjet(String objet) {
        this.objet = objet;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public String getTelephoneDelegue() {
        return telephoneDelegue;
    }

    public String getPrenomDelegue() {
        return prenomDelegue;
    }

    public String getFichier() {
        return fichier;
    }
}
