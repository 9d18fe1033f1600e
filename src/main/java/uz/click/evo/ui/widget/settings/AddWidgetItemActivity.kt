/*
 * Offers two ways to fill a widget position: the service screen or the favourites picker. Both are
 * launched through one result launcher with the same position string. When either returns an
 * intent with IS_FINISH set, this screen finishes as well.
 */
package uz.click.evo.ui.widget.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import uz.click.evo.databinding.ActivityAddWidgetItemBinding
import uz.click.evo.ui.services.ServiceActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import uz.myid.android.sdk.InjectableAddWidgetItemActivity
import uz.myid.android.sdk.ResourceIds18

class AddWidgetItemActivity : InjectableAddWidgetItemActivity<ActivityAddWidgetItemBinding>(ActivityAddWidgetItemBinding::inflate) {
    companion object WidgetItemIntentFactory {
        fun createIntent(context: Context, widgetPosition: String): Intent {
            val intent = Intent(context, AddWidgetItemActivity::class.java)
            // The key widgetPosition must match the key read in initContent.
            intent.putExtra("widgetPosition", widgetPosition)
            return intent
        }

        fun newResultIntent(): Intent {
            val intent = Intent()
            intent.putExtra("IS_FINISH", true)
            return intent
        }
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as AndroidX
     * requires for registerForActivityResult.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onPickResult(result)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ResourceIds18.statusBarBackground)

        // A missing or non-String extra yields an empty string, which is still forwarded to both
        // child screens.
        val widgetPosition = lazy { intent?.extras?.get("widgetPosition") as? String }.value ?: ""

        with(binding) {
            cvAddService.setOnClickListener { openServiceScreen(widgetPosition, it) }
            cvAddFavorite.setOnClickListener { openFavoritesPicker(widgetPosition, it) }
            ivBack.setOnClickListener{ onCloseClick(it) }
        }
    }

    private fun openFavoritesPicker(widgetPosition: String, view: View) {
        resultLauncher.launch(AddFavoriteToWidgetActivity.createIntent(this, widgetPosition))
    }

    private fun openServiceScreen(widgetPosition: String, view: View) {
        resultLauncher.launch(ServiceActivity.createWidgetIntent(this, widgetPosition))
    }

    private fun onPickResult(result: ActivityResult) {
        // No data or no flag gives null or false and keeps this screen open, for example when
        // AddFavoriteToWidgetActivity is closed with its back button and sets no result.
        val isFinish = result.data?.getBooleanExtra("IS_FINISH", false)
        if (isFinish == true) return finish()
    }
}
