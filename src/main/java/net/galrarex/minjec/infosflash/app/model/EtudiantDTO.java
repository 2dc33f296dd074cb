/*
 * Read-only profile of a student with eleven string fields and one getter each. Nothing in the
 * class assigns them, so they are null until filled by field access. The field names match the
 * keys of Utility's stored preferences.
 */
package net.galrarex.minjec.infosflash.app.model;

import java.io.Serializable;

public class EtudiantDTO implements Serializable {

    private static final long serialVersionUID = -6237000517345221301L;

    private String nom;
    private String prenom;
    private String telephone;
    private String matricule;
    private String email;
    private String operateur;
    /**
     * isdelegue is text, not a boolean, like the isdelegue preference, whose fallback is the
     * string false.
     */
    private String isdelegue;
    private String sexe;
    /**
     * age and creditsms are Strings too, so any numeric use must parse them first.
     */
    private String age;
    private String creditsms;
    private String pays;

    public String getNom() {
        return nom;
    }

    public String getPrenom() {
        return prenom;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getMatricule() {
        return matricule;
    }

    public String getEmail() {
        return email;
    }

    public String getOperateur() {
        return operateur;
    }

    public String getIsdelegue() {
        return isdelegue;
    }

    public String getSexe() {
        return sexe;
    }

    public String getAge() {
        return age;
    }

    public String getCreditsms() {
        return creditsms;
    }

    public String getPays() {
        return pays;
    }
}
