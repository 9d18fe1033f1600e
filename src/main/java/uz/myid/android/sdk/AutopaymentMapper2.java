/*
 * Converts a regular-payment issue response into the state for its issue sheet. Most fields are
 * copied as they are, blank logo, issue text and URL values become null, the card number is cut to
 * its last four digits, and the raw issue type text becomes an enum value.
 */
package uz.myid.android.sdk;

import java.util.Locale;

import kotlin.text.StringsKt;

public final class AutopaymentMapper2 {

    public final RegularPaymentIssueSheetState map(RegularPaymentIssueResponse response) {
        return new RegularPaymentIssueSheetState(
                response.getId(),
                response.getAutopaymentId(),
                response.getTitle(),
                response.getSubtitle(),
                response.getServiceTitle(),
                response.getAccount(),
                blankToNull(response.getServiceLogo()),
                blankToNull(response.getCardLogo()),
                response.getAmount(),
                response.getCardTitle(),
                StringsKt.takeLast(digitsOnly(response.getCardNumber()), 4),
                response.getDueDay(),
                parseIssueType(response.getIssueType()),
                blankToNull(response.getIssueText()),
                blankToNull(response.getUrl())
        );
    }

    // missing or blank text is passed on as null
    private static String blankToNull(String value) {
        if (value == null || StringsKt.isBlank(value)) {
            return null;
        }
        return value;
    }

    /**
     * Character.isDigit accepts any Unicode decimal digit, not only ASCII 0-9.
     */
    private static String digitsOnly(CharSequence value) {
        StringBuilder builder = new StringBuilder();
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char ch = value.charAt(i);
            if (Character.isDigit(ch)) {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    /**
     * Matching ignores case because the text is upper-cased with Locale.ROOT, so "card_blocked"
     * gives CardBlocked on any device locale; null or any unlisted text gives Unknown.
     */
    public final RegularPaymentIssueType parseIssueType(String rawIssueType) {
        String normalized = rawIssueType != null
                ? rawIssueType.toUpperCase(Locale.ROOT)
                : null;
        if (normalized == null) {
            return RegularPaymentIssueType.Unknown;
        }
        switch (normalized) {
            case "INSUFFICIENT_FUNDS":
                return RegularPaymentIssueType.InsufficientFunds;
            case "CARD_BLOCKED":
                return RegularPaymentIssueType.CardBlocked;
            case "TECHNICAL_ERROR":
                return RegularPaymentIssueType.TechnicalError;
            case "BANK_PAYMENT_ERROR":
                return RegularPaymentIssueType.BankPaymentError;
            default:
                return RegularPaymentIssueType.Unknown;
        }
    }
}
