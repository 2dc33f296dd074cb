/*
 * Holds the old and new telephone numbers for one change request, sent as the body of
 * updateEtudiantByTelephone. It has no constructor with arguments, so callers fill both fields
 * through the setters.
 */
package net.galrarex.minjec.infosflash.app.model;

import java.io.Serializable;

public class TelephoneDTO implements Serializable {

    private static final long serialVersionUID = -6237000517345221316L;

    /**
     * The name stays newTelepone as written, because field-based serialization uses field names,
     * so renaming it would change the serialized key.
     */
    private String newTelepone;
    private String oldTelephone;

    public String getOldTelephone() {
        return oldTelephone;
    }

    public void setOldTelephone(String oldTelephone) {
        this.oldTelephone = oldTelephone;
    }

    public String getNewTelepone() {
        return newTelepone;
    }

    public void setNewTelepone(String newTelepone) {
        this.newTelepone = newTelepone;
    }
}
