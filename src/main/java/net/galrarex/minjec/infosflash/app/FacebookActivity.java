/*
 * A SiteWebActivity whose getUrl returns the address held in Utility.urlfacebook.
 */
package net.galrarex.minjec.infosflash.app;

import net.galrarex.minjec.infosflash.app.utils.Utility;

public class FacebookActivity extends SiteWebActivity {

    @Override
    protected String getUrl() {
        return Utility.urlfacebook;
    }
}
