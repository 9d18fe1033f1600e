/*
 * Acts as a pass-through launcher. It reads the card id that createIntent stored under the same
 * key, and checks a feature flag. It then starts either the Compose card-info screen or
 * MyCardInfoActivity with that id, and finishes itself.
 */
package uz.click.evo.ui.mycards.cardinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.myid.android.sdk.ConfigProvider2
import uz.myid.android.sdk.FeatureFlag
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.runBlockingBoolean

@AndroidEntryPoint
class MyCardInfoWrapperActivity : Hilt_MyCardInfoWrapperActivity() {

    companion object {
        fun createIntent(context: Context, cardInfoId: Long): Intent {
            val intent = Intent(context, MyCardInfoWrapperActivity::class.java)
            intent.putExtra("CARD_INFO_ID", cardInfoId)
            return intent
        }
    }

    @Inject
    lateinit var devFeatureFlag: ConfigProvider2

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing, this yields 0, and that 0 is still forwarded to whichever
        // screen is chosen.
        val cardInfoId = intent.getLongExtra("CARD_INFO_ID", 0)
        val useCompose: Boolean = runBlockingBoolean(this@MyCardInfoWrapperActivity.devFeatureFlag, FeatureFlag.ENABLED_MY_CARDS_COMPOSE_MIGRATION)
        val launchIntent: Intent = if (useCompose) {
            ComposeNavigator.createMyCardInfoIntent(this@MyCardInfoWrapperActivity, cardInfoId)
        } else {
            MyCardInfoActivity.createIntent(this@MyCardInfoWrapperActivity, cardInfoId)
        }
        // Copies the caller's intent flags so the real screen starts with the same launch
        // behaviour.
        launchIntent.setFlags(intent.flags)
        startActivity(launchIntent)
        // Finishing right after the start keeps this launcher out of the back stack.
        finish()
    }
}
