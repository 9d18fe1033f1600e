/*
 * Wraps one fragment as a function that returns that same instance on every call.
 */
package uz.click.evo.ui.transfer.history

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
