/*
 * Defines an abstract fluent builder whose setters return the builder and whose build yields a
 * TokenResponse.
 */
package uz.myid.android.sdk;

public abstract class Builder {
    public abstract TokenResponse build();

    public abstract Builder setDialog(IntegrityDialogWrapper integrityDialogWrapper);

    public abstract Builder setName(String str);
}
