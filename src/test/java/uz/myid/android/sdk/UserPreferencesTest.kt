/*
 * Builds the real settings chain over a preferences DataStore in a temporary file:
 * SettingsStorageLegacyImpl over SettingsDataStoreImpl, read by UserPreferencesImpl.
 * SettingsViewModel writes through that same storage. The repository and configs storage are
 * reflective proxies that allow only changeLanguage. After migrateSetting(RUSSIAN) and its
 * coroutines finish, the test expects one changeLanguage call and isAnalyticsEnabled to turn from
 * false to true.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Flowable
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.datastore.SettingsDataStoreImpl
import uz.click.evo.data.local.pref.legacy.ConfigsStorageLegacy
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacyImpl
import uz.click.evo.data.repository.SettingsRepository
import java.util.concurrent.CopyOnWriteArrayList

/** A value the settings flow stores (the language sent to the server) reads back through UserPreferences under its users' name. */
@RunWith(RobolectricTestRunner::class)
class UserPreferencesTest {

    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * This is the DataStore's scope. stop cancels it after each test so its IO work ends.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The new file is deleted at once, so the DataStore starts with no file and only the path
     * inside the per-test folder is used.
     */
    private val dataStore = SettingsDataStoreImpl(
        PreferenceDataStoreFactory.create(scope = scope) { tmp.newFile("settings.preferences_pb").also { it.delete() } },
        LocaleConfiguration(context),
    )
    private val settings = SettingsStorageLegacyImpl(dataStore)
    private val preferences: UserPreferences = UserPreferencesImpl(settings)

    @After
    fun stop() = scope.cancel()

    /**
     * Every method of the proxy hands its name to answer and ignores its arguments. A runtime
     * exception thrown by answer reaches the caller unchanged.
     */
    private inline fun <reified T> service(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun languageSentByTheSettingsReadsBackThroughUserPreferences() {
        val sent = CopyOnWriteArrayList<String>()
        // Any other repository call throws, so an unexpected call fails the test. The list is
        // thread-safe because the call may come on an IO thread.
        val repository: SettingsRepository = service { name ->
            if (name == "changeLanguage") Flowable.just(Response.success<Void>(null)).also { sent += name } else error(name)
        }
        val work = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val viewModel = SettingsViewModel(repository, LoggingManager, service<ConfigsStorageLegacy> { error(it) },
            settings, dataStore, work, AppSystemInteractor())
        assertFalse(preferences.isAnalyticsEnabled)

        viewModel.migrateSetting(Language.RUSSIAN)
        // Joins the children of work that exist at this moment, so the view model's launched jobs
        // finish before the asserts. A job started after this snapshot is not awaited.
        runBlocking { work.coroutineContext.job.children.forEach { it.join() } }

        assertEquals(listOf("changeLanguage"), sent)
        assertTrue(preferences.isAnalyticsEnabled)
        work.cancel()
    }
}
