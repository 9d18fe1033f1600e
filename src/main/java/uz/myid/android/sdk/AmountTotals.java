/*
 * Adds up the total amounts of the confirmation items whose selected card is allowed. It first
 * filters the matching items into a new list, then folds their amounts into a BigDecimal that
 * starts at zero.
 */
package uz.myid.android.sdk;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class AmountTotals {
    /**
     * Every element must be a ConfirmationItemState, or the cast throws. An empty iterable, or one
     * with no allowed items, gives BigDecimal.ZERO. Example: amounts 10.50 (allowed), 3 (not
     * allowed) and 2.25 (allowed) give 12.75.
     */
    public static final BigDecimal sumEnabledAmounts(Iterable iterable) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (((ConfirmationItemState) obj).isSelectedCardAllowed()) {
                arrayList.add(obj);
            }
        }
        BigDecimal bigDecimal = BigDecimal.ZERO;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            bigDecimal = bigDecimal.add(((ConfirmationItemState) it.next()).getTotalAmount());
        }
        return bigDecimal;
    }
}
