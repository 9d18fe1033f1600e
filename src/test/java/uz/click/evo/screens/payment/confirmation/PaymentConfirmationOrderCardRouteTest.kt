package uz.click.evo.screens.payment.confirmation

import android.app.Activity
import java.io.File
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uz.click.evo.ui.confirmation.PaymentConfirmationActivity
import uz.click.evo.ui.confirmation.PaymentConfirmationNavigator
import uz.myid.android.sdk.AddCardApplicationRequest
import uz.myid.android.sdk.OrderCardInfo

/**
 * A card order's confirmation, opened as OrderCardActivity opens it (the navigator's full intent with
 * the application as addCardRequest): Pay orders the card from the user's card (card_apl.add with the
 * application and that card's account), as the older confirmation does, not a service payment.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentConfirmationOrderCardRouteTest {

    @After
    fun reset() = PaymentConfirmationHarness.reset()

    @Test
    fun payOrdersTheCardFromTheUsersCard() {
        val sent = PaymentConfirmationHarness.start(
            "card_apl.add" to """{"payment_id":78,"payment_status":2,"status_description":"Card ordered","datetime":1700000000}""")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The application's passport and residence photos, as the files it names.
        val passport = File.createTempFile("passport", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val residence = File.createTempFile("residence", ".jpg").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        val application = AddCardApplicationRequest(
            "UZCARD", null, false, null, 1, 2, "00444", 3,
            OrderCardInfo("Ali", "Valiev", "Karimovich", "01.01.1990", "998901234567", "AA1234567",
                "Tashkent", "Tashkent", "998901234567", "1234"),
            passport.path, residence.path,
        )
        val intent = PaymentConfirmationNavigator.createFullIntent(
            host, BigDecimal("50000"), emptyList(), hashMapOf<String, Any>(), "Card order", 5015L, "",
            PaymentConfirmationActivity.PaymentSource.PAYMENT_CONFIRM, additionalService = null, addCardRequest = application,
        )
        val texts = PaymentConfirmationHarness.pay(intent, "Card order", "Card ordered")
        val order = sent.firstOrNull { it.startsWith("card_apl.add ") }
        assertTrue(sent.toString(), order != null && "\"bank_code\":\"00444\"" in order && "\"account_id\":5" in order &&
            "AQID" in order && "BAUG" in order)
        assertTrue(sent.toString(), sent.none { it.startsWith("payment ") })
        assertTrue(texts.toString(), "Card ordered" in texts)
    }
}
