package uz.myid.android.sdk

import uz.click.evo.ui.identification.identificationdata.passport.CitizenUzFragment

/** The fragment component injects CitizenUzFragment through this entry point (Hilt_CitizenUzFragment). */
interface CitizenUzInjector {
    fun injectFragment(fragment: CitizenUzFragment)
}
