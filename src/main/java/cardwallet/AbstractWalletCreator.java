/*
 * Collects wallet-owner details through chained setters that each store one value and return this,
 * so calls can be strung together in any order. Subclasses in this package read the
 * package-private fields when they build the wallet. Only pin() checks its input.
 */
package cardwallet;

import com.quatalin.hce.wallet.WalletCreator;

public abstract class AbstractWalletCreator implements WalletCreator {
    /**
     * Defaults to MobileInfo.getFingerprintId(), computed once per instance; imei() replaces it.
     */
    String imei = MobileInfo.getFingerprintId();
    String firstName;
    String lastName;
    String middleName;
    String fatherName;
    String dateOfBirth;
    String companyName;
    String hostAppId;
    String passphrase;
    /**
     * Used when pin() is never called, and it passes the same four-digit check.
     */
    String pin = "1111";


    @Override
    public WalletCreator lastName(final String lastName) {
        this.lastName = lastName;
        return this;
    }

    @Override
    public WalletCreator middleName(final String middleName) {
        this.middleName = middleName;
        return this;
    }

    @Override
    public WalletCreator fatherName(final String fatherName) {
        this.fatherName = fatherName;
        return this;
    }

    @Override
    public WalletCreator firstName(final String firstName) {
        this.firstName = firstName;
        return this;
    }

    @Override
    public WalletCreator dateOfBirth(final String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
        return this;
    }

    @Override
    public WalletCreator company(final String company) {
        this.companyName = company;
        return this;
    }

    @Override
    public WalletCreator imei(final String imei) {
        this.imei = imei;
        return this;
    }

    @Override
    public WalletCreator hostAppId(final String hostAppId) {
        this.hostAppId = hostAppId;
        return this;
    }

    @Override
    public WalletCreator passphrase(final String passphrase) {
        this.passphrase = passphrase;
        return this;
    }

    @Override
    public WalletCreator pin(final String pin) {
        // String.matches must cover the whole string, so "0123" passes while "123", "12345" and
        // "12a4" throw. A rejected value leaves the current PIN unchanged, and a null input
        // appears as "null" in the message.
        if (null == pin || !pin.matches("\\d{4}")) {
            throw new IllegalArgumentException(String.format("Incorrect PIN '%s' should be 4 digits value",
                    null == pin ? "null" : pin));
        }
        this.pin = pin;
        return this;
    }

}
