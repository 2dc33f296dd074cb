/*
 * Read-only holder of one comment: its id, text, saved date, and the author's telephone and first
 * name. Nothing in the class assigns the fields, so they keep their defaults unless filled by
 * field access, as a JSON reader does.
 */
package net.galrarex.minjec.infosflash.app.model;

import java.io.Serializable;

public class CommentaireDTO implements Serializable {

    private static final long serialVersionUID = -6237000517345221302L;

    private long commentaireId;
    private String commentaire;
    /**
     * The date stays the string as received; nothing here parses it.
     */
    private String dateEnregistrement;
    private String etudiantTelephone;
    private String etudiantPrenom;

    public long getCommentaireId() {
        return commentaireId;
    }

    public String getCommentaire() {
        return commentaire;
    }

    public String getDateEnregistrement() {
        return dateEnregistrement;
    }

    public String getEtudiantTelephone() {
        return etudiantTelephone;
    }

    public String getEtudiantPrenom() {
        return etudiantPrenom;
    }
}
