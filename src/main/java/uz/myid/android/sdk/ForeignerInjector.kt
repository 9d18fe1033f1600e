package uz.myid.android.sdk

import uz.click.evo.ui.identification.identificationdata.passport.ForeignerFragment

/** The fragment component injects ForeignerFragment through this entry point (Hilt_ForeignerFragment). */
interface ForeignerInjector {
    fun injectFragment(fragment: ForeignerFragment)
}
