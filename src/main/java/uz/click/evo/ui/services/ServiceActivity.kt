/*
 * Hosts the services screen as a single ServiceContainerFragment. That fragment receives the
 * launching intent's extras unchanged, so whatever the companion factories put becomes its
 * arguments. Back presses go through two callbacks registered in onInitialize: one hands the press
 * to the fragment when it can go back, and the other finishes the activity when the isFinish extra
 * is true. The screenMode extra decides whether edge-to-edge layout and onboarding apply.
 */
package uz.click.evo.ui.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.designsystem.navigation.ScreenMode
import uz.myid.android.sdk.ActivityServiceBinding
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.LifecycleBinder
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds19

@AndroidEntryPoint
class ServiceActivity :
    Hilt_ServiceActivity<ActivityServiceBinding>(ActivityServiceBinding::inflate) {

    /**
     * This is recomputed on every read and is false when no visible fragment exists or it is not a
     * ServiceContainerFragment.
     */
    private val canFragmentGoBack: Boolean
        get() {
            val fragment = FragmentHelper.findVisibleFragment(this) as? ServiceContainerFragment
            return fragment?.canGoBack() ?: false
        }
    /**
     * This is true only for a Boolean true extra. Of the factories below, only
     * createCategoryIntent and createCategoryAccountIntent set it.
     */
    private val isFinishRequested: Boolean
        get() = intent?.extras?.get("isFinish") as? Boolean ?: false

    override fun shouldOpenOnboarding(): Boolean {
        val mode = intent?.extras?.get("screenMode") as? ScreenMode
        // Both conditions must hold. For example, createWidgetIntent sets widget=true and no
        // screenMode, so mode is null, which is not OFFLINE, and the result is true.
        return mode != ScreenMode.OFFLINE && (intent?.extras?.get("widget") as? Boolean ?: false)
    }

    override fun isEdgeToEdgeSupported(): Boolean {
        val mode = intent?.extras?.get("screenMode") as? ScreenMode
        // A missing or non-ScreenMode extra gives null, which counts as supported.
        return mode != ScreenMode.OFFLINE
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ResourceIds18.white)
        // If the intent has no extras, the fragment gets null arguments.
        val fragment = ServiceContainerFragment.newInstance(intent.extras)
        FragmentHelper.addFragment(
            this,
            containerId = ResourceIds19.fragmentContainer, fragment = fragment,
            tag = ServiceContainerFragment::class.java.simpleName
        )
    }

    override fun onInitialize() {
        // The conditions are passed as lambdas, so visibility and extras are read when a back
        // press is dispatched, not at registration.
        LifecycleBinder.addBackPressedCallback(this, { canFragmentGoBack }, { goBackInFragment() })
        LifecycleBinder.addBackPressedCallback(this, { isFinishRequested }, { onFinishRequested() })
    }

    private fun goBackInFragment() {
        val fragment = FragmentHelper.findVisibleFragment(this) as? ServiceContainerFragment
        fragment?.goBack()
    }

    private fun onFinishRequested() {
        finish()
    }


    companion object {
        /**
         * Each factory sets only its own extras, and none of them sets screenMode, so these
         * launches use the non-offline branch in the fragment.
         */
        fun createFavoriteIntent(activity: Activity): Intent {
            return Intent(activity, ServiceActivity::class.java).apply {
                putExtra("isFavoriteMode", true)
            }
        }

        fun createAutoPayIntent(activity: Activity): Intent {
            return Intent(activity, ServiceActivity::class.java).apply {
                putExtra("autoPaySchedule", true)
            }
        }

        fun createCategoryIntent(
            activity: Activity,
            categoryId: Int,
            isFinish: Boolean,
        ): Intent {
            return Intent(activity, ServiceActivity::class.java).apply {
                putExtra("categoryId", categoryId)
                putExtra("isFinish", isFinish)
            }
        }

        fun createAccountIntent(activity: Activity, accountId: Long): Intent {
            return Intent(activity, ServiceActivity::class.java).apply {
                putExtra("accountId", accountId)
            }
        }

        fun createCategoryAccountIntent(
            activity: Activity, categoryId: Int, accountId: Long,
            isFinish: Boolean,
        ): Intent {
            return Intent(activity, ServiceActivity::class.java).apply {
                putExtra("categoryId", categoryId)
                putExtra("accountId", accountId)
                putExtra("isFinish", isFinish)
            }
        }

        fun createHomeIntent(activity: Activity, homeId: Long): Intent {
            return Intent(activity, ServiceActivity::class.java).apply {
                putExtra("myHome", homeId)
            }
        }

        /**
         * This takes a Context rather than an Activity, so it can be built from a non-activity
         * caller; widgetPosition is passed on as a plain string.
         */
        fun createWidgetIntent(context: Context, widgetPosition: String): Intent {
            return Intent(context, ServiceActivity::class.java).apply {
                putExtra("widget", true)
                putExtra("widgetPosition", widgetPosition)
            }
        }

        fun createWidgetServiceIntent(context: Context, widgetService: String): Intent {
            return Intent(context, ServiceActivity::class.java).apply {
                putExtra("widgetService", widgetService)
            }
        }
    }
}
