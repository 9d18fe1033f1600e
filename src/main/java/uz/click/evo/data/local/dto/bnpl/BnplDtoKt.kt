/*
 * Holds the status codes that mark a BNPL response inactive, and maps response plans to the iwi
 * structure that BnplDto builds lazily.
 */
@file:JvmName("BnplDtoKt")

package uz.click.evo.data.local.dto.bnpl

import uz.click.evo.data.remote.response.bnpl.BnplPlans
import uz.myid.android.sdk.bwi
import uz.myid.android.sdk.dwi
import uz.myid.android.sdk.em4
import uz.myid.android.sdk.ewi
import uz.myid.android.sdk.fwi
import uz.myid.android.sdk.iwi

/**
 * BnplDto.isActive is false for these codes, which are compared as exact strings.
 */
internal val INACTIVE_CODES = setOf("2001", "2003")

/**
 * Copies the default plan and converts each plan, its constructor details and its payments one to
 * one, keeping list order.
 */
fun mapBnplResponseToBnplSdkPlans(plansResponse: BnplPlans): iwi {
    // A null lengthInMonths is passed as 0, and an empty bnplPlans list gives an iwi with no
    // plans.
    return iwi(
        plansResponse.defaultPlan,
        plansResponse.bnplPlans.map { bnplPlan ->
            ewi(
                bnplPlan.id,
                bnplPlan.sum,
                em4.valueOf(bnplPlan.currency),
                bnplPlan.fee,
                bnplPlan.productType,
                bnplPlan.constructor,
                bwi(
                    bnplPlan.bnplConstructorDetails.lengthInMonths ?: 0,
                    dwi(
                        bnplPlan.bnplConstructorDetails.bnplPaymentsInterval.value,
                        bnplPlan.bnplConstructorDetails.bnplPaymentsInterval.type,
                    )
                ),
                bnplPlan.bnplPayments.map { bnplPayment ->
                    fwi(
                        bnplPayment.amount,
                        bnplPayment.datetime,
                    )
                }
            )
        },
    )
}
