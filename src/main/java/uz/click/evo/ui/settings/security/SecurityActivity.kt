/*
 * Shows the security settings screen: the activity builds its view from a companion inflater, sets
 * up the toolbar, places a new SecurityFragment into its container, and sets the back button and
 * the title text.
 */
package uz.click.evo.ui.settings.security

import uz.click.evo.databinding.ActivityTechnicalSupportBinding
import resources.IdRes
import resources.StringIds
import resources.ToolbarRes
import uz.myid.android.sdk.FragmentHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

class SecurityActivity : BaseSecurityActivity({ inflateBinding(it) }) {
    override fun initialize(savedInstanceState: Bundle?) {
        setupToolbar(ToolbarRes.Y)

        FragmentHelper.replaceFragment(
            this,
            IdRes.f3,
            SecurityFragment(),
            SecurityFragment::class.java.name
        )

        binding?.backButton?.setOnClickListener { onBackClicked(it) }
        binding?.titleText?.text = getString(StringIds.l9)
    }

    private fun onBackClicked(view: View) {
        // Goes through the back-pressed dispatcher rather than calling finish, so any registered
        // back callbacks get a chance to handle the press first.
        onBackPressedDispatcher.onBackPressed()
    }

    companion object {
        private fun inflateBinding(inflater: LayoutInflater): ActivityTechnicalSupportBinding {
            return ActivityTechnicalSupportBinding.inflate(inflater)
        }
    }
}
