/*
 * Integrity token response built from a ready token string and dialog metadata; token() returns
 * the stored string unchanged.
 */
package uz.myid.android.sdk;

import com.google.android.play.core.integrity.IntegrityTokenResponse;

public final class TokenResponse extends IntegrityTokenResponse {
    public final String token;
    public final IntegrityDialogWrapper metadata;

    public TokenResponse(final String token, final IntegrityDialogWrapper meta) {
        this.token = token;
        this.metadata = meta;
    }

    @Override
    public final String token() {
        return this.token;
    }
}
