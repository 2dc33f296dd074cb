/*
 * Gives the account framework the binder of a DoodlesAuthenticator created with the service.
 * Adding an account or confirming credentials returns no Bundle, and every other operation throws
 * UnsupportedOperationException.
 */
package net.galrarex.minjec.infosflash.app.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Serves the authenticator of the sync account. The account has no credentials, so every request
 * to the authenticator is refused.
 */
public class DoodlesAuthenticatorService extends Service {

    private DoodlesAuthenticator mAuthenticator;

    @Override
    public void onCreate() {
        // Built in onCreate, which runs before onBind, so getIBinder is never called on a null
        // field.
        mAuthenticator = new DoodlesAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mAuthenticator.getIBinder();
    }

    static class DoodlesAuthenticator extends AbstractAccountAuthenticator {

        DoodlesAuthenticator(Context context) {
            super(context);
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
            // The sync code creates its account with addAccountExplicitly, which does not pass
            // through this method.
            return null;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
            // No auth tokens exist for this account type; the sync calls the server without
            // credentials.
            throw new UnsupportedOperationException();
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            throw new UnsupportedOperationException();
        }
    }
}
