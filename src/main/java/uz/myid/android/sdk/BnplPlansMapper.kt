/*
 * Converts a network plans response into the SDK's plan model, keeping the order of plans and
 * payments and passing the default plan through unchanged.
 */
package uz.myid.android.sdk

internal val INACTIVE_CODES = setOf("2001", "2003")

internal fun mapBnplResponseToBnplSdkPlans(plansResponse: BnplPlans): BnplSdkPlans {
    val defaultPlan = plansResponse.defaultPlan

    // Each plan's currency string goes through Currency.valueOf, a null length in months becomes
    // 0, and each payment keeps only its amount and datetime.
    val bnplSdkPlans = plansResponse.bnplPlans.map { plan ->
        BnplSdkPlan(
            id = plan.id,
            sum = plan.sum,
            currency = Currency.valueOf(plan.currency),
            fee = plan.fee,
            productType = plan.productType,
            constructor = plan.constructor,
            bnplConstructorDetails = SplitConstructorDetails(
                lengthInMonths = plan.bnplConstructorDetails.lengthInMonths ?: 0,
                paymentInterval = PaymentInterval(
                    value = plan.bnplConstructorDetails.bnplPaymentsInterval.value,
                    type = plan.bnplConstructorDetails.bnplPaymentsInterval.type,
                ),
            ),
            bnplPayments = plan.bnplPayments.map { payment ->
                BnplPaymentItem(
                    amount = payment.amount,
                    datetime = payment.datetime
                )
            }
        )
    }

    return BnplSdkPlans(
        defaultPlan = defaultPlan,
        bnplPlans = bnplSdkPlans
    )
}
