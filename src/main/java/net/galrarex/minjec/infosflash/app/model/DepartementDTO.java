/*
 * Holds one department as a serializable value: its name, its own abbreviation and the
 * abbreviation of its parent faculty. Instances come back as a list from getAllFromFaculte, and
 * their abrege feeds the next level's request.
 */
package net.galrarex.minjec.infosflash.app.model;

import java.io.Serializable;

public class DepartementDTO implements Serializable {

    private static final long serialVersionUID = -6237000517345221310L;

    private String nom;
    private String abrege;
    /**
     * Links this department to its faculty by abbreviation, not by object reference.
     */
    private String faculteAbrege;

    public DepartementDTO() {
    }

    public DepartementDTO(String nom, String abrege, String faculteAbrege) {

        this.nom = nom;
        this.abrege = abrege;
        this.faculteAbrege = faculteAbrege;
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

    public String getFaculteAbrege() {
        return faculteAbrege;
    }

    public void setFaculteAbrege(String faculteAbrege) {
        this.faculteAbrege = faculteAbrege;
    }



    /**
     * Returns only the name, so any widget that shows the object through toString displays nom,
     * and shows null if nom was never set.
     */
    @Override
    public String toString() {
        return nom;
    }
}
