/*
 * Shared BigDecimal constants for one thousand and one billion, exposed both as static fields and
 * through getters on a singleton.
 */
package uz.myid.android.sdk;

import java.math.BigDecimal;

public final class DecimalConstants {

    public static final DecimalConstants INSTANCE = new DecimalConstants();

    public static final BigDecimal THOUSAND = new BigDecimal("1000");

    public static final BigDecimal BILLION = new BigDecimal("1000000000");

    public final BigDecimal getBillion() {
        return BILLION;
    }

    public final BigDecimal getThousand() {
        return THOUSAND;
    }
}
