/*
 * Declares payment and profile calls in Java's view of Kotlin suspend functions: each call takes a
 * Continuation as its last argument and returns Object, except getRemoteConfig, which returns a
 * SuspendCollector directly. The static getPaymentsListWithDefaults fills in default arguments for
 * getPaymentsListClick according to a bit mask.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface PaymentsListApi {
    /**
     * Exposes the singleton Defaults instance; Defaults declares nothing besides that instance.
     */
    Defaults DEFAULTS = Defaults.INSTANCE;


    Object fetchProfile(Continuation continuation);

    Object fetchSettings(Continuation continuation);

    Object fetchPaymentsPage(Long serviceId, String paymentType, Long fromAmount, Long toAmount, Continuation continuation);

    Object fetchTransfers(long fromAmount, long toAmount, Long serviceId, Continuation continuation);

    Object refreshPayments(Continuation continuation);

    Object loadPaymentsList(Continuation continuation);

    SuspendCollector getRemoteConfig();

    Object fetchBalance(Continuation continuation);

    Object getPaymentsListClick(int page, int pageSize, long fromDate, long toDate, Long categoryId, Long paymentType, Long responseType, Continuation continuation);

    Object searchPayments(int page, int pageSize, Long type, Long minAmount, Long maxAmount, String searchQuery, Boolean isPercentage, Long periodId, String sortedType, Continuation continuation);

    final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
    }

    // Fills in the default page size and null filters for the arguments flagged in the mask.
    static Object getPaymentsListWithDefaults(PaymentsListApi paymentsListApi, int i, int pageSize, long fromAmount, long toAmount, Long typeId, Long statusId, Long paymentTypeId, Continuation continuation, int mask, Object obj) {
        // A non-null obj marks an unsupported super call. In that case the message is reported and
        // null is returned without calling the API.
        if (obj == null) {
            // Bit 2 selects a page size of 20, and bits 16, 32 and 64 replace typeId, statusId and
            // paymentTypeId with null. For example, mask 18 gives a page size of 20 and a null
            // typeId, while the other filters pass through. No bit affects i, fromAmount or
            // toAmount.
            return paymentsListApi.getPaymentsListClick(
                    i,
                    (mask & 2) != 0 ? 20 : pageSize,
                    fromAmount,
                    toAmount,
                    (mask & 16) != 0 ? null : typeId,
                    (mask & 32) != 0 ? null : statusId,
                    (mask & 64) != 0 ? null : paymentTypeId,
                    continuation);
        }
        Logger6.report("Super calls with default arguments not supported in this target, function: getPaymentsListClick");
        return null;
    }
}
