/*
 * Builds MainRouterViewModel on a legacy settings wrapper over a DataStore in a temporary file, a
 * proxy for UserDetailStorageLegacy that answers every call with null, and an interactor reporting
 * a fixed number of active cards. The tests write the PIN hash and the registration flag through
 * the same settings object, then read hasPin, isPinSet and the two LiveData outputs after
 * checkCards. Where checkCards goes on to count cards, the main looper is idled before the
 * asserts.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Single
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.data.local.pref.datastore.SettingsDataStoreImpl
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacyImpl
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.ui.mainrouter.MainRouterInteractor

/** The launcher's PIN decision, read from the stored PIN hash through the settings DataStore. */
@RunWith(RobolectricTestRunner::class)
class MainRouterPinTest {

    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * Backs the DataStores and is cancelled after each test.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @After
    fun stop() = scope.cancel()

    private fun router(activeCards: Int): Pair<MainRouterViewModel, SettingsStorageLegacyImpl> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The file name includes the card count, so the two routers built in one test get separate
        // stores.
        val settings = SettingsStorageLegacyImpl(SettingsDataStoreImpl(
            PreferenceDataStoreFactory.create(scope = scope) { tmp.newFile("settings$activeCards.preferences_pb").also { it.delete() } },
            LocaleConfiguration(context)
        ))
        // Answers every call with null; the view model needs the type, but no assertion here reads
        // from it.
        val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserDetailStorageLegacy::class.java)) { _, _, _ -> null }
        val interactor = object : MainRouterInteractor {
            override fun getActiveCardsCountWithoutWallet(): Single<Int> = Single.just(activeCards)
        }
        return MainRouterViewModel(settings, unused as UserDetailStorageLegacy, interactor) to settings
    }

    @Test
    fun noStoredPinAsksToCreateOneAndAStoredPinNeedsRegistrationToCountAsSet() {
        val (vm, settings) = router(activeCards = 2)
        assertFalse(vm.hasPin)
        assertFalse(vm.isPinSet)
        // Without a PIN, checkCards sets the create-PIN message with no looper idle, and no
        // verified value is set.
        vm.checkCards()
        assertEquals(R.string.create_pin_title, vm.messageLiveData.value)
        assertNull(vm.verifiedLiveData.value)

        // The view model sees the hash written through the same settings object without being
        // rebuilt.
        settings.cryptedPinHash = "9f86d081"
        assertTrue(vm.hasPin)
        assertTrue(vm.isPinSet)
        // isPinSet also needs the registered flag, so clearing the flag turns isPinSet off.
        settings.userRegistered = false
        assertFalse(vm.isPinSet)
        settings.cryptedPinHash = ""
        assertFalse(vm.hasPin)
    }

    @Test
    fun withAPinTheShortcutOpensOnlyWhenAnActiveCardExists() {
        val (withCards, settings) = router(activeCards = 2)
        settings.cryptedPinHash = "9f86d081"
        withCards.checkCards()
        shadowOf(Looper.getMainLooper()).idle()
        // With two active cards the result is verified false, and no message is set.
        assertEquals(false, withCards.verifiedLiveData.value)
        assertNull(withCards.messageLiveData.value)

        val (noCards, settings2) = router(activeCards = 0)
        settings2.cryptedPinHash = "9f86d081"
        noCards.checkCards()
        shadowOf(Looper.getMainLooper()).idle()
        // With no active cards the view model posts the no-active-cards message and leaves
        // verified unset.
        assertEquals(R.string.no_active_cards, noCards.messageLiveData.value)
        assertNull(noCards.verifiedLiveData.value)
    }
}
