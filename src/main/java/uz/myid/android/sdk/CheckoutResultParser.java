/*
 * Maps the result query parameter of a redirect Uri to a ParsedResult: commited or approved give
 * Success with checkoutId, canceled gives Canceled, refunded, partially_refunded or failed give
 * Error, and anything else, including no parameter, gives Unknown.
 */
package uz.myid.android.sdk;

import android.net.Uri;

/**
 * Parses checkout redirect URIs.
 */
public final class CheckoutResultParser {
    public static final CheckoutResultParser INSTANCE = new CheckoutResultParser();

    public final ParsedResult parseCheckoutResult(Uri uri) {
        String queryParameter = uri.getQueryParameter("result");
        if (queryParameter == null) {
            return ParsedResult.Unknown.INSTANCE;
        }
        switch (queryParameter) {
            case "commited":
            case "approved":
                String queryParameter2 = uri.getQueryParameter("checkoutId");
                // A success result without checkoutId still counts as Unknown.
                return queryParameter2 != null ? new ParsedResult.Success(queryParameter2) : ParsedResult.Unknown.INSTANCE;
            case "canceled":
                return ParsedResult.Canceled.INSTANCE;
            case "partially_refunded":
            case "refunded":
            case "failed":
                return ParsedResult.Error.INSTANCE;
            default:
                return ParsedResult.Unknown.INSTANCE;
        }
    }
}
