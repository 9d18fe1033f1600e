/*
 * Exercises the app's local stores under Robolectric: DataStore-backed fines and user details, and
 * SharedPreferences-backed fines and card flags. Each DataStore test builds its own file in a
 * temporary folder and its own coroutine scope, which is cancelled in finally, so the DataStore
 * tests do not share files. The SharedPreferences tests all use the same named file from the
 * application context.
 */
package uz.click.evo.data.local.pref

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.click.evo.data.enums.Gender
import uz.click.evo.data.local.pref.datastore.FinesDataStoreImpl
import uz.click.evo.data.local.pref.datastore.UserDetailDataStoreImpl
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacyImpl
import uz.click.evo.data.local.pref.store.CardStorageImpl
import uz.click.evo.data.local.pref.store.FinesStorageImpl

/** The DataStore and SharedPreferences stores: a value written is read back as the app reads it. */
@RunWith(RobolectricTestRunner::class)
class FinesAndCardStoresTest {

    /**
     * Gives each test a fresh directory for its DataStore files.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * A getter, so each access asks the current application context for the preferences file
     * again.
     */
    private val prefs get() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("test_store", Context.MODE_PRIVATE)

    @Test
    fun finesDataStoreReadsBackTheExactAmountAndDefaultsToZero() = runBlocking {
        // DataStore needs a scope for its writes; SupervisorJob keeps one failed child from
        // cancelling the scope, and the finally block cancels it when the test ends.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        try {
            val store = FinesDataStoreImpl(PreferenceDataStoreFactory.create(scope = scope) {
                File(tmp.root, "fines.preferences_pb")
            })
            // Before any write, the amount flow yields zero rather than null.
            assertEquals(BigDecimal.ZERO, store.amount.first())
            // A twelve-digit value with a trailing fraction zero; BigDecimal equality also
            // compares scale, so reading back 123456789012.5 would fail the check below.
            store.setAmount(BigDecimal("123456789012.50"))
            store.setCardTypes("uzcard,humo")
            assertEquals(BigDecimal("123456789012.50"), store.amount.first())
            assertEquals("uzcard,humo", store.cardTypes.first())
        } finally {
            scope.cancel()
        }
    }

    @Test
    fun finesStorageKeepsBigAmountsWithoutLoss() {
        val storage = FinesStorageImpl(prefs)
        assertEquals(BigDecimal.ZERO, storage.amount)
        // 1E+3 is in scientific notation, yet the stored string must be the plain form 1000 under
        // the key fines_bigamount.
        storage.amount = BigDecimal("1E+3")
        assertEquals("1000", prefs.getString("fines_bigamount", null))
        assertEquals(BigDecimal("1000"), storage.amount)
    }

    @Test
    fun hidingOneCardsBalanceLeavesTheOthersVisible() {
        val storage = CardStorageImpl(prefs)
        // Card 42 is hidden and left out of the total; card 4 is never touched and must keep the
        // default of visible and counted.
        storage.hideCardBalance(42)
        storage.takeNotInSumBalance(42)
        assertFalse(storage.cardBalanceVisible(42))
        assertFalse(storage.cardTakeInSumBalance(42))
        assertTrue(storage.cardBalanceVisible(4))
        assertTrue(storage.cardTakeInSumBalance(4))
        // Showing the balance again reverses only the visibility flag; the sum flag is not checked
        // afterwards.
        storage.showCardBalance(42)
        assertTrue(storage.cardBalanceVisible(42))
    }

    @Test
    fun userDetailsKeepAmountsExactlyAndClearTextTheWayEachKeyDoes() {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        try {
            val user = UserDetailStorageLegacyImpl(UserDetailDataStoreImpl(PreferenceDataStoreFactory.create(scope = scope) {
                File(tmp.root, "user.preferences_pb")
            }))
            // Unset values read back as 0 and zero, not null.
            assertEquals(0L, user.identificationDate)
            assertEquals(BigDecimal.ZERO, user.premiumPrice)
            user.premiumPrice = BigDecimal("1E+3")
            assertEquals(BigDecimal("1000"), user.premiumPrice)

            user.premiumExpDate = "2027-01-01"
            user.firstName = "Aziz"
            // Clearing with null depends on the key: the expiry date reads back as null, while the
            // first name reads back as an empty string.
            user.premiumExpDate = null
            user.firstName = null
            assertNull(user.premiumExpDate)
            assertEquals("", user.firstName)
        } finally {
            scope.cancel()
        }
    }

    @Test
    fun aClearedGenderReadsBackAsNoGender() {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        try {
            val user = UserDetailStorageLegacyImpl(UserDetailDataStoreImpl(PreferenceDataStoreFactory.create(scope = scope) {
                File(tmp.root, "gender.preferences_pb")
            }))
            user.gender = Gender.FEMALE
            assertEquals(Gender.FEMALE, user.gender)
            // Setting null removes the gender, which then reads back as null rather than as a
            // default value.
            user.gender = null
            assertNull(user.gender)
        } finally {
            scope.cancel()
        }
    }
}
