/*
 * Carries a telephone and a diffusion id that are set once by the constructor; no method reads or
 * changes them afterwards.
 */
package net.galrarex.minjec.infosflash.app.model;

import java.io.Serializable;

public class AbonnerRemove implements Serializable {

    private static final long serialVersionUID = -6237000517345221308L;

    private String telephone;
    private long diffusionId;

    public AbonnerRemove(String telephone, long diffusionId) {
        this.telephone = telephone;
        this.diffusionId = diffusionId;
    }
}
