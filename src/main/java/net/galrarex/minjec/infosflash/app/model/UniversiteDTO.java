/*
 * Read-only university name with its abbreviation; nothing here sets them, so both are null unless
 * filled by field access.
 */
package net.galrarex.minjec.infosflash.app.model;

import java.io.Serializable;

public class UniversiteDTO implements Serializable {

    private static final long serialVersionUID = -6237000517345221304L;

    private String nom;
    private String abrege;

    public String getNom() {
        return nom;
    }

    public String getAbrege() {
        return abrege;
    }
}
