/*
 * Carries a report against a comment: the comment itself, the report's id, reason and date, the
 * accused student and the reporting student. signalerCommentraire sends one as its JSON body and
 * gets one back in its callback. Every field has a plain getter and setter, and the all-arguments
 * constructor fills them in the same order as the groups below.
 */
package net.galrarex.minjec.infosflash.app.model;

import java.io.Serializable;

public class SignalerDTO implements Serializable{

    private static final long serialVersionUID = -6237000517345224259L;

    /**
     * The two ids are primitive longs, so they default to 0 when the empty constructor is used and
     * no setter is called.
     */
    private long commentaireId;
    private String commentaire;
    /**
     * Dates are plain strings; this class never parses or checks their format.
     */
    private String dateEnregistrementCommentaire;

    /**
     * Fields describing the report itself, separate from the comment it targets.
     */
    private long signalerId;
    private String raison;
    private String dateEnregistrementSignaler;

    /**
     * Name and telephone of the student whose comment is reported.
     */
    private String nomEtudiantAccuse;
    private String telephoneEtudiantAccuse;

    /**
     * Name and telephone of the student who filed the report.
     */
    private String nomEtudiantSignaler;
    private String telephoneEtudiantSignaler;

    public SignalerDTO() {
    }

    /**
     * The arguments follow the field groups in order (comment, report, accused, reporter), so
     * swapping two same-typed String arguments compiles without error but stores values in the
     * wrong fields.
     */
    public SignalerDTO(long commentaireId, String commentaire, String dateEnregistrementCommentaire, long signalerId, String raison, String dateEnregistrementSignaler, String nomEtudiantAccuse, String telephoneEtudiantAccuse, String nomEtudiantSignaler, String telephoneEtudiantSignaler) {
        this.commentaireId = commentaireId;
        this.commentaire = commentaire;
        this.dateEnregistrementCommentaire = dateEnregistrementCommentaire;
        this.signalerId = signalerId;
        this.raison = raison;
        this.dateEnregistrementSignaler = dateEnregistrementSignaler;
        this.nomEtudiantAccuse = nomEtudiantAccuse;
        this.telephoneEtudiantAccuse = telephoneEtudiantAccuse;
        this.nomEtudiantSignaler = nomEtudiantSignaler;
        this.telephoneEtudiantSignaler = telephoneEtudiantSignaler;
    }

    public long getCommentaireId() {
        return commentaireId;
    }

    public void setCommentaireId(long commentaireId) {
        this.commentaireId = commentaireId;
    }

    public String getCommentaire() {
        return commentaire;
    }

    public void setCommentaire(String commentaire) {
        this.commentaire = commentaire;
    }

    public String getDateEnregistrementCommentaire() {
        return dateEnregistrementCommentaire;
    }

    public void setDateEnregistrementCommentaire(String dateEnregistrementCommentaire) {
        this.dateEnregistrementCommentaire = dateEnregistrementCommentaire;
    }

    public long getSignalerId() {
        return signalerId;
    }

    public void setSignalerId(long signalerId) {
        this.signalerId = signalerId;
    }

    public String getRaison() {
        return raison;
    }

    public void setRaison(String raison) {
        this.raison = raison;
    }

    public String getDateEnregistrementSignaler() {
        return dateEnregistrementSignaler;
    }

    public void setDateEnregistrementSignaler(String dateEnregistrementSignaler) {
        this.dateEnregistrementSignaler = dateEnregistrementSignaler;
    }

    public String getNomEtudiantAccuse() {
        return nomEtudiantAccuse;
    }

    public void setNomEtudiantAccuse(String nomEtudiantAccuse) {
        this.nomEtudiantAccuse = nomEtudiantAccuse;
    }

    public String getTelephoneEtudiantAccuse() {
        return telephoneEtudiantAccuse;
    }

    public void setTelephoneEtudiantAccuse(String telephoneEtudiantAccuse) {
        this.telephoneEtudiantAccuse = telephoneEtudiantAccuse;
    }

    public String getNomEtudiantSignaler() {
        return nomEtudiantSignaler;
    }

    public void setNomEtudiantSignaler(String nomEtudiantSignaler) {
        this.nomEtudiantSignaler = nomEtudiantSignaler;
    }

    public String getTelephoneEtudiantSignaler() {
        return telephoneEtudiantSignaler;
    }

    public void setTelephoneEtudiantSignaler(String telephoneEtudiantSignaler) {
        this.telephoneEtudiantSignaler = telephoneEtudiantSignaler;
    }
}
