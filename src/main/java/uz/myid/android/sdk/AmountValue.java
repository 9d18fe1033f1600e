/*
 * Exposes a changeable amount as a BigDecimal paired with a currency string.
 */
package uz.myid.android.sdk;

import java.math.BigDecimal;

public interface AmountValue {

    BigDecimal getAmount();

    String getCurrency();

    void setAmount(BigDecimal amount);

    void setCurrency(String currency);
}
