/*
 * Combines a card state's approval flag with an optional override into a consent result; only
 * forMchip can yield UNKNOWN.
 */
package cardwallet;

/**
 * Indicates whether consent was given.
 */
public enum ConsentResult {
    YES,
    NO,
    UNKNOWN;

    /**
     * Yields YES when either the override or the state approves, else NO. For example, a state
     * that is not approved and an override that is neither approved nor declined falls through to
     * NO.
     */
    public static ConsentResult forMagstripe(MagstripeState mag, ConsentOverride prefs) {
        boolean preferred = mag.isApproved();
        if (prefs != null) {
            if (prefs.isApproved()) {
                return YES;
            } else if (preferred) {
                return YES;
            } else if (prefs.isDeclined()) {
                return NO;
            }
        }
        if (preferred) {
            return YES;
        }
        return NO;
    }

    /**
     * Returns the consent result for M/Chip.
     */
    public static ConsentResult forMchip(MchipState iRun, ConsentOverride prefs) {
        // With an override present the answer is always YES or NO; only a null override with an
        // unapproved state yields UNKNOWN.
        boolean defaultYes = iRun.isApproved();
        if (prefs != null) {
            boolean prefState = prefs.isApproved();
            if (prefState || defaultYes) {
                return YES;
            }
            if (!prefState) {
                return NO;
            }
        }

        if (defaultYes) {
            return YES;
        } else {
            return UNKNOWN;
        }
    }
}
