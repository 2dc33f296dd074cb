/*
 * Holds one level of a filiere: a numeric id, a level number kept as text, a designation and the
 * parent filiere abbreviation. It is the last step of the structures chain and comes back as a
 * list from getAllFromFiliere.
 */
package net.galrarex.minjec.infosflash.app.model;

import java.io.Serializable;

public class NiveauDTO implements Serializable {

    private static final long serialVersionUID = -6237000517345221310L;

    /**
     * Kept as a String, so values are compared and sorted as text, not as numbers.
     */
    private String numeroNiveau;
    private String designation;
    private String filiereAbrege;
    /**
     * Primitive long, so an object built with the empty constructor has id 0, not null.
     */
    private long niveauId;

    public NiveauDTO() {
    }

    /**
     * The id comes first here even though it is the last field declared; calling new NiveauDTO(3,
     * "1", "Licence 1", "INFO") sets niveauId to 3.
     */
    public NiveauDTO(long niveauId,String numeroNiveau, String designation, String filiereAbrege) {
        this.numeroNiveau = numeroNiveau;
        this.designation = designation;
        this.filiereAbrege = filiereAbrege;
        this.niveauId = niveauId;
    }

    public String getNumeroNiveau() {
        return numeroNiveau;
    }

    public void setNumeroNiveau(String numeroNiveau) {
        this.numeroNiveau = numeroNiveau;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getFiliereAbrege() {
        return filiereAbrege;
    }

    public void setFiliereAbrege(String filiereAbrege) {
        this.filiereAbrege = filiereAbrege;
    }

    public long getNiveauId() {
        return niveauId;
    }

    public void setNiveauId(long niveauId) {
        this.niveauId = niveauId;
    }

    /**
     * Shows the designation, not the number, wherever the object is rendered through toString.
     */
    @Override
    public String toString() {
        return designation;
    }
}
