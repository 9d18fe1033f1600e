/*
 * Renders a horizontal row of BNPL plan cards, one per item in the UI state, using a Split card
 * that hosts a platform view or a Jit card built in Compose. A card is checked only when BNPL
 * selection is on and its checkoutId matches the selected plan. Taps and the split view's state
 * changes go back out through the callbacks given to BnplSection, so the caller owns the selection
 * and amount state.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import java.math.BigDecimal

@Composable
internal fun BnplSection(
    bnplState: BnplUiState,
    splitViewFactory: (Context) -> View?,
    onPlanSelected: (BnplDto) -> Unit,
    onSplitPlanSetupSuccess: (BigDecimal) -> Unit,
    onSplitPlanSetupEmpty: () -> Unit,
    onJitPlanSetupFail: () -> Unit,
    onFinishJitInitiation: () -> Unit,
) {
    // Children are spaced 12dp apart and top-aligned, so cards of different heights line up at
    // their top edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Items are drawn in list order; an item whose partner is None emits nothing, so it takes
        // no slot or spacing in the row.
        bnplState.bnplItems.forEach { item ->
            when (item.partner) {
                BnplPartner.Split -> BnplSplitItem(
                    item = item,
                    isChecked = bnplState.isBnplSelected &&
                            bnplState.selectedBnpl?.checkoutId == item.checkoutId,
                    splitViewFactory = splitViewFactory,
                    onPlanSelected = { onPlanSelected(item) },
                    onPlanSetupSuccessAction = onSplitPlanSetupSuccess,
                    onPlanSetupEmptyAction = onSplitPlanSetupEmpty,
                )

                BnplPartner.Jit -> BnplJitItem(
                    item = item,
                    isChecked = bnplState.isBnplSelected &&
                            bnplState.selectedBnpl?.checkoutId == item.checkoutId,
                    onBnplChecked = { onPlanSelected(item) },
                    onJitPlanSetupFailAction = onJitPlanSetupFail,
                    onFinishInitiation = onFinishJitInitiation,
                )

                BnplPartner.None -> Unit
            }
        }
    }
}

/**
 * Hosts the split plans view in Compose, forwards its state as amount or empty callbacks, and
 * reports selection only once that view reaches Success.
 */
@Composable
internal fun BnplSplitItem(
    item: BnplDto,
    isChecked: Boolean,
    splitViewFactory: (Context) -> View?,
    onPlanSelected: () -> Unit,
    onPlanSetupSuccessAction: (BigDecimal) -> Unit,
    onPlanSetupEmptyAction: () -> Unit,
) {
    val context = LocalContext.current
    // The view is created once; nothing is shown when the factory gives no split plans view
    val splitPlansView = remember {
        // A factory result of any other View type is treated the same as null.
        splitViewFactory(context) as? SplitPlansView
    } ?: return

    // Collection restarts whenever the view or either callback changes, so callers that pass new
    // lambdas on each recomposition restart it each time.
    LaunchedEffect(splitPlansView, onPlanSetupSuccessAction, onPlanSetupEmptyAction) {
        // A Success state sends its amount as a BigDecimal and Empty calls the clear callback; the
        // collector ignores every other state.
        splitPlansView.state.collect(
            BnplSplitAmountCollector(onPlanSetupSuccessAction, onPlanSetupEmptyAction)
        )
    }

    AndroidView(
        factory = {
            splitPlansView.apply {
                isClickable = true
                setOnClickListener {
                    // Taps in any state other than Success are ignored, so a plan can be selected
                    // only after the view holds a successful result.
                    if (splitPlansView.state.value is BnplState.Success) {
                        onPlanSelected()
                    }
                }

                // Plans reach the view once, when the factory runs; update only sets the checked
                // mark, so later changes to item are not pushed to the view.
                onPlansResult(item.checkoutId, item.splitFormatBnplPlans)
            }
        },
        update = { view ->
            view.setIsChecked(isChecked)
        },
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(appTheme().colors.surface)
    )
}

/**
 * Maps the item's first Jit plan onto a BnplJitCard, using zero amounts and the current time
 * wherever plan or payment data is missing.
 */
@Composable
internal fun BnplJitItem(
    item: BnplDto,
    isChecked: Boolean,
    onBnplChecked: () -> Unit,
    onJitPlanSetupFailAction: () -> Unit,
    onFinishInitiation: () -> Unit,
) {
    // Only the first plan is used; payment 0 is the initial payment, and payment 1 gives the
    // second sum and the next payment date.
    val jitPlan = item.jitFormatBnplPlans.bnplPlans.firstOrNull()
    val initPayment = jitPlan?.bnplPayments?.getOrNull(0)
    val secondPayment = jitPlan?.bnplPayments?.getOrNull(1)
    // Remembered once, so the fallback date stays the same across recompositions.
    val now = remember { System.currentTimeMillis() }

    // paymentsCount comes from lengthInDays, not from the size of the payment list; a plan with
    // only one payment shows 0 as the second sum and now as the next date.
    BnplJitCard(
        modifier = Modifier.fillMaxWidth(),
        paymentsCount = jitPlan?.bnplConstructorDetails?.lengthInDays ?: 0,
        isChecked = isChecked,
        isActive = item.isActive,
        activeText = item.statusDescription.orEmpty(),
        firstPaymentSum = initPayment?.amount?.let(::BigDecimal) ?: BigDecimal.ZERO,
        secondPaymentSum = secondPayment?.amount?.let(::BigDecimal) ?: BigDecimal.ZERO,
        commissionAmount = jitPlan?.fee?.let(::BigDecimal) ?: BigDecimal.ZERO,
        nextPaymentDate = secondPayment?.datetime?.let { parseDateTimeMillis(it) } ?: now,
        onBnplChecked = onBnplChecked,
        onSetupFail = onJitPlanSetupFailAction,
        onFinishInitiation = onFinishInitiation,
    )
}
