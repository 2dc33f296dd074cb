/*
 * Holds one faculty as a serializable value: its name, its own abbreviation and the abbreviation
 * of the university it belongs to. getAllFromUniversite returns these objects, and their abrege is
 * the key for fetching departments.
 */
package net.galrarex.minjec.infosflash.app.model;

import java.io.Serializable;

public class FaculteDTO implements Serializable {

    private static final long serialVersionUID = -6237000517345221310L;

    private String nom;
    private String abrege;
    /**
     * The parent university is identified only by its abbreviation string.
     */
    private String universiteAbrege;

    public FaculteDTO() {
    }

    public FaculteDTO(String nom, String abrege, String universiteAbrege) {

        this.nom = nom;
        this.abrege = abrege;
        this.universiteAbrege = universiteAbrege;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getAbrege() {
        return abrege;
    }

    public void setAbrege(String abrege) {
        this.abrege = abrege;
    }

    public String getUniversiteAbrege() {
        return universiteAbrege;
    }

    public void setUniversiteAbrege(String universiteAbrege) {
        this.universiteAbrege = universiteAbrege;
    }



    /**
     * Returns the bare name, so list or spinner widgets that call toString show the faculty name,
     * or null when nom is unset.
     */
    @Override
    public String toString() {
        return nom;
    }
}
