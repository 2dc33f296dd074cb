/*
 * Carries a report against a broadcast information: the information, the report's id, reason and
 * date, the delegate who posted it and the student reporting it. signalerInformation sends one as
 * its JSON body and receives one in its callback. It mirrors SignalerDTO, but it targets an
 * information instead of a comment and names a delegate as the accused party.
 */
package net.galrarex.minjec.infosflash.app.model;

import java.io.Serializable;

public class SignalerInfoDTO implements Serializable{

    private static final long serialVersionUID = -6237000517345224215L;

    /**
     * Both ids are primitive longs, so they are 0 until they are set.
     */
    private long informationId;
    private String information;
    /**
     * Dates are kept as unparsed strings.
     */
    private String dateEnregistrementInformation;

    /**
     * Fields describing the report, separate from the information it refers to.
     */
    private long signalerInfoId;
    private String raison;
    private String dateEnregistrementSignalerInfo;

    /**
     * Name and telephone of the delegate whose information is reported.
     */
    private String nomDelegueAccuse;
    private String telephoneDelegueAccuse;

    /**
     * Name and telephone of the reporting student.
     */
    private String nomEtudiantSignaler;
    private String telephoneEtudiantSignaler;

    public SignalerInfoDTO() {
    }

    /**
     * The ten arguments follow the field groups in order, and the many adjacent String parameters
     * mean a misordered call still compiles.
     */
    public SignalerInfoDTO(long informationId, String information, String dateEnregistrementInformation, long signalerInfoId, String raison, String dateEnregistrementSignalerInfo, String nomDelegueAccuse, String telephoneDelegueAccuse, String nomEtudiantSignaler, String telephoneEtudiantSignaler) {
        this.informationId = informationId;
        this.information = information;
        this.dateEnregistrementInformation = dateEnregistrementInformation;
        this.signalerInfoId = signalerInfoId;
        this.raison = raison;
        this.dateEnregistrementSignalerInfo = dateEnregistrementSignalerInfo;
        this.nomDelegueAccuse = nomDelegueAccuse;
        this.telephoneDelegueAccuse = telephoneDelegueAccuse;
        this.nomEtudiantSignaler = nomEtudiantSignaler;
        this.telephoneEtudiantSignaler = telephoneEtudiantSignaler;
    }

    public long getInformationId() {
        return informationId;
    }

    public void setInformationId(long informationId) {
        this.informationId = informationId;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getDateEnregistrementInformation() {
        return dateEnregistrementInformation;
    }

    public void setDateEnregistrementInformation(String dateEnregistrementInformation) {
        this.dateEnregistrementInformation = dateEnregistrementInformation;
    }

    public long getSignalerInfoId() {
        return signalerInfoId;
    }

    public void setSignalerInfoId(long signalerInfoId) {
        this.signalerInfoId = signalerInfoId;
    }

    public String getRaison() {
        return raison;
    }

    public void setRaison(String raison) {
        this.raison = raison;
    }

    public String getDateEnregistrementSignalerInfo() {
        return dateEnregistrementSignalerInfo;
    }

    public void setDateEnregistrementSignalerInfo(String dateEnregistrementSignalerInfo) {
        this.dateEnregistrementSignalerInfo = dateEnregistrementSignalerInfo;
    }

    public String getNomDelegueAccuse() {
        return nomDelegueAccuse;
    }

    public void setNomDelegueAccuse(String nomDelegueAccuse) {
        this.nomDelegueAccuse = nomDelegueAccuse;
    }

    public String getTelephoneDelegueAccuse() {
        return telephoneDelegueAccuse;
    }

    public void setTelephoneDelegueAccuse(String telephoneDelegueAccuse) {
        this.telephoneDelegueAccuse = telephoneDelegueAccuse;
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
