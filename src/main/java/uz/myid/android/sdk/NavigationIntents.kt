/*
 * Builds the intents that open the app's root navigation. On each call it reads the
 * ENABLED_NAVIGATOR_ROOT_COMPOSE flag and either calls ComposeNavigator.createRootIntent or builds
 * an explicit NavigatorActivity intent. The Compose path passes the target as named arguments,
 * while the NavigatorActivity path passes it as string extras. appContext must be assigned first,
 * because the Hilt entry point and the config provider are resolved lazily from it on the first
 * flag read and then kept by this singleton.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import dagger.hilt.android.EntryPointAccessors
import uz.click.evo.ui.compose.root.ClickTopLevelDestination
import uz.click.evo.ui.navigator.NavigatorActivity

object NavigationIntents {

    /**
     * Read only once, when componentLazy first resolves. Reading it before assignment throws
     * UninitializedPropertyAccessException, and assigning it again later does not change the
     * cached component.
     */
    lateinit var appContext: Context
    private val componentLazy: Lazy<AppComponent2> = lazy { getAppComponent() }
    /**
     * Depends on componentLazy, so the first flag read also triggers the entry point lookup.
     */
    private val featureFlagsLazy: Lazy<ConfigProvider2> = lazy { getComponentFeatureFlags() }

    private val component: AppComponent2
        get() = componentLazy.value

    private val featureFlags: ConfigProvider2
        get() = featureFlagsLazy.value

    private fun getAppComponent(): AppComponent2 = EntryPointAccessors.fromApplication(appContext, AppComponent2::class.java)

    private fun getComponentFeatureFlags() = component.configProvider()

    fun createCurrencyExchangeIntent(activity: Activity): Intent {
        val flags = featureFlags
        // The flag is read on every call and not cached here, so either branch can be taken as the
        // flag's value changes.
        val enabled = runBlockingBoolean(flags, FeatureFlag.ENABLED_NAVIGATOR_ROOT_COMPOSE)
        return if (enabled) {
            val intent: Intent = ComposeNavigator.createRootIntent(
                activity,
                openCurrencyExchange = true,
            )
            // NEW_TASK with CLEAR_TASK finishes every activity in the target task before the root
            // starts, so Back does not return to the caller.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent
        } else {
            val intent = Intent(activity, NavigatorActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("OPEN_CURRENCY_EXCHANGE", true)
            intent
        }
    }

    /**
     * Unlike createClearTaskIntent, this keeps the task: CLEAR_TOP finishes the activities above
     * an existing root instance, and SINGLE_TOP hands the intent to that instance through
     * onNewIntent instead of recreating it.
     */
    fun createNewRootIntent(activity: Activity): Intent {
        val intent = createRootIntent(activity)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        return intent
    }

    fun createMiniAppsIntent(activity: Activity, miniAppCategoryId: String? = null): Intent {
        val flags = featureFlags
        val enabled = runBlockingBoolean(flags, FeatureFlag.ENABLED_NAVIGATOR_ROOT_COMPOSE)
        return if (enabled) {
            val intent: Intent = ComposeNavigator.createRootIntent(
                activity,
                destination = ClickTopLevelDestination.MINI_APPS,
                miniAppCategoryId = miniAppCategoryId,
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent
        } else {
            val intent = Intent(activity, NavigatorActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // The NavigatorActivity path selects the MORE section and forwards the category id,
            // which stays null when the caller gave none.
            intent.putExtra("OPEN_PAGE_FIRSTLY", SupportSection.MORE)
            intent.putExtra("MINI_APP_CATEGORY_ID", miniAppCategoryId)
            intent
        }
    }

    /**
     * Delegates to createRootIntent, so it follows the same flag, and only adds the task-clearing
     * flags.
     */
    fun createClearTaskIntent(activity: Activity): Intent {
        val intent = createRootIntent(activity)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK
                or Intent.FLAG_ACTIVITY_NEW_TASK,
        )
        return intent
    }

    fun createAiChatIntent(
        activity: Activity,
        scenarioId: Int?,
        prefill: Boolean,
        autosend: Boolean,
    ): Intent {
        val flags = featureFlags
        val enabled = runBlockingBoolean(flags, FeatureFlag.ENABLED_NAVIGATOR_ROOT_COMPOSE)
        return if (enabled) {
            val intent: Intent = ComposeNavigator.createRootIntent(
                activity,
                openAiChatFullScreen = true,
                aiScenarioId = scenarioId,
                aiPrefill = prefill,
                aiAutosend = autosend,
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent
        } else {
            val intent = Intent(activity, NavigatorActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("OPEN_AI_CHAT_FULL_SCREEN", true)
            // These extras carry the caller's values under plain keys, while the Compose path
            // takes the same values as aiScenarioId, aiPrefill and aiAutosend.
            intent.putExtra("scenario_id", scenarioId)
            intent.putExtra("prefill", prefill)
            intent.putExtra("autosend", autosend)
            intent
        }
    }

    /**
     * Adds no task flags, so the root opens on top of the current task, unlike the currency
     * exchange, mini apps and AI chat intents.
     */
    fun createPaymentIntent(activity: Activity): Intent {
        val flags = featureFlags
        val enabled = runBlockingBoolean(flags, FeatureFlag.ENABLED_NAVIGATOR_ROOT_COMPOSE)
        return if (enabled) {
            ComposeNavigator.createRootIntent(
                activity,
                destination = ClickTopLevelDestination.PAYMENT,
            )
        } else {
            val intent = Intent(activity, NavigatorActivity::class.java)
            intent.putExtra("OPEN_PAGE_FIRSTLY", SupportSection.PAYMENT)
            intent
        }
    }

    fun createRootIntent(activity: Activity): Intent {
        val flags = featureFlags
        val enabled = runBlockingBoolean(flags, FeatureFlag.ENABLED_NAVIGATOR_ROOT_COMPOSE)
        return if (enabled) {
            ComposeNavigator.createRootIntent(
                activity,
            )
        } else {
            Intent(activity, NavigatorActivity::class.java)
        }
    }

    /**
     * Built like createPaymentIntent: only the destination or section differs, and no launch flags
     * are set.
     */
    fun createTransferIntent(activity: Activity): Intent {
        val flags = featureFlags
        val enabled = runBlockingBoolean(flags, FeatureFlag.ENABLED_NAVIGATOR_ROOT_COMPOSE)
        return if (enabled) {
            ComposeNavigator.createRootIntent(
                activity,
                destination = ClickTopLevelDestination.TRANSFER,
            )
        } else {
            val intent = Intent(activity, NavigatorActivity::class.java)
            intent.putExtra("OPEN_PAGE_FIRSTLY", SupportSection.TRANSFER)
            intent
        }
    }
}
