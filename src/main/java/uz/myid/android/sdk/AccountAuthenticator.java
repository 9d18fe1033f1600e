/*
 * Acts as the Android account authenticator. Adding an account is answered with an intent to
 * AuthenticatorActivity that carries the caller's response object, so AccountManager can start
 * that activity and the activity can report back through it. Token requests return only the
 * account name and a fixed account type. Feature checks report false, and the remaining operations
 * return null or throw.
 */
package uz.myid.android.sdk;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import uz.click.evo.core.contacts.authentication.AuthenticatorActivity;

public final class AccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * Kept so addAccount can build an explicit intent to the activity.
     */
    public final Context context;

    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        Intent addAccountIntent = new Intent(context, AuthenticatorActivity.class);
        // The response travels with the intent so the activity can deliver its result to the
        // caller that began the add.
        addAccountIntent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        final Bundle bundle = new Bundle();
        // A bundle holding KEY_INTENT tells AccountManager to launch that activity rather than
        // treat the bundle as a finished result.
        bundle.putParcelable(AccountManager.KEY_INTENT, addAccountIntent);
        return bundle;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        final Bundle bundle = new Bundle();
        // The reply holds only the account name and a constant account type, whatever token type
        // is asked for.
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, "air.com.ssdsoftwaresolutions.clickuz");
        return bundle;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        final Bundle result = new Bundle();
        // Every query answers false, whichever features are named.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        return null;
    }
}
