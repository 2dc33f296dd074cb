/*
 * Holds one filiere as a serializable value: name, abbreviation and parent department
 * abbreviation. getAllFromDepartement returns these objects, and abrege is the key that
 * getAllFromFiliere uses to fetch levels.
 */
package net.galrarex.minjec.infosflash.app.model;

import java.io.Serializable;

public class FiliereDTO implements Serializable {

    private static final long serialVersionUID = -6237000517345221310L;

    private String nom;
    private String abrege;
    /**
     * Ties the filiere to its department through the department's abbreviation string.
     */
    private String departementAbrege;

    public FiliereDTO() {
    }

    public FiliereDTO(String nom, String abrege, String departementAbrege) {

        this.nom = nom;
        this.abrege = abrege;
        this.departementAbrege = departementAbrege;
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

    public String getDepartementAbrege() {
        return departementAbrege;
    }

    public void setDepartementAbrege(String departementAbrege) {
        this.departementAbrege = departementAbrege;
    }





    /**
     * Returns only nom, so any display based on toString shows the filiere's name, or null if nom
     * is unset.
     */
    @Override
    public String toString() {
        return nom;
    }
}
