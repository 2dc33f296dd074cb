/*
 * Serializable type holding only its version number, with no data fields.
 */
package net.galrarex.minjec.infosflash.app.model;

import java.io.Serializable;

public class PasswordDTO implements Serializable {

    private static final long serialVersionUID = -6237000517345221321L;
}
