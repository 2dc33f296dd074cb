/*
 * Bundles the values of a student sign-up, all set once by the constructor; no getters read them
 * back.
 */
package net.galrarex.minjec.infosflash.app.model;

import java.io.Serializable;

public class EtudiantCreate implements Serializable {

    private static final long serialVersionUID = -6237000517345221307L;

    private String nom;
    private String prenom;
    private String telephone;
    private String password;
    private String email;
    private String universiteAbrege;

    /**
     * All six arguments are Strings, so swapping two of them, such as nom and prenom, still
     * compiles; the order must follow the parameter list.
     */
    public EtudiantCreate(String nom, String prenom, String telephone, String password, String email, String universiteAbrege) {
        this.nom = nom;
        this.prenom = prenom;
        this.telephone = telephone;
        this.password = password;
        this.email = email;
        this.universiteAbrege = universiteAbrege;
    }
}
