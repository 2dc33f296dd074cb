package net.galrarex.minjec.infosflash.app.model;

import java.io.Serializable;

/**
 * Serializable type holding only its version number, with no data fields.
 */
public class CodeDTO implements Serializable {

    private static final long serialVersionUID = -6237000517345221318L;
}
