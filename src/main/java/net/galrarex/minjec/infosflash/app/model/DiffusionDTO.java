/*
 * Read-only pair of a diffusion id and a name; nothing here sets them, so they stay 0 and null
 * unless filled by field access.
 */
package net.galrarex.minjec.infosflash.app.model;

import java.io.Serializable;

public class DiffusionDTO implements Serializable {

    private static final long serialVersionUID = -6237000517345221303L;

    private long diffusionId;
    private String nom;

    public long getDiffusionId() {
        return diffusionId;
    }

    public String getNom() {
        return nom;
    }
}
