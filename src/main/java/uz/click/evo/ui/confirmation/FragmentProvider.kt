package uz.click.evo.ui.confirmation

import androidx.fragment.app.Fragment
import uz.myid.android.sdk.LambdaBase

/**
 * Always returns the same fragment instance it was built with.
 */
class FragmentProvider(
    val fragment: Fragment
) : LambdaBase(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
