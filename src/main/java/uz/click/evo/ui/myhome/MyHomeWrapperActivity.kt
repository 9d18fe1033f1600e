/*
 * Routes an entry into the homes feature. It reads the result flag and the optional home id from
 * its intent, asks the feature flag checker which screen applies, starts that screen and finishes
 * at once. When the caller wants a result, the started screen gets FLAG_ACTIVITY_FORWARD_RESULT,
 * so its reply goes straight to this activity's caller.
 */
package uz.click.evo.ui.myhome

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import uz.click.evo.ui.myhome.add.MyHomeActivity
import uz.myid.android.sdk.FeatureFlagsChecker
import uz.myid.android.sdk.HomeNavigator

class MyHomeWrapperActivity : Hilt_MyHomeWrapperActivity() {

    @Inject
    lateinit var featureFlagChecker: FeatureFlagsChecker

    companion object {

        private const val KEY_EXTRA_RESULT = "RESULT"
        private const val KEY_EXTRA_MY_HOME_ID = "MY_HOME_ID"

        fun createIntent(
            activity: Activity,
            result: Boolean = false,
            homeId: Long? = null
        ): Intent {
            val intent = Intent(activity, MyHomeWrapperActivity::class.java)
            intent.putExtra(KEY_EXTRA_RESULT, result)
            // A null homeId is stored as a null extra, so getLongExtra in onCreate falls back to
            // -1L.
            intent.putExtra(KEY_EXTRA_MY_HOME_ID, homeId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val result = intent.getBooleanExtra(KEY_EXTRA_RESULT, false)
        val homeId = intent.getLongExtra(KEY_EXTRA_MY_HOME_ID, -1L)

        when (featureFlagChecker.isHomeScreenEnabled()) {
            true ->launchHomeScreen(result, homeId)
            // The add screen takes no home id, so homeId is dropped on this branch.
            false ->launchMyHomeAdd(result)
        }

        // Finishing right after startActivity keeps this activity off the back stack and lets a
        // forwarded result skip it.
        finish()
    }

    fun launchMyHomeAdd(result: Boolean){
        val it = MyHomeActivity.createIntent(this, result)
        it.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(it)
    }

    fun launchHomeScreen(result: Boolean, homeId: Long){
        when (result) {
            // No result is wanted here, so nothing is forwarded and homeId may be -1L when none
            // was given.
            false -> HomeNavigator.openHome(this, homeId)
            true -> {
                val intent = HomeNavigator.createHomeIntent(this)
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                startActivity(intent)
            }
        }

    }
}
