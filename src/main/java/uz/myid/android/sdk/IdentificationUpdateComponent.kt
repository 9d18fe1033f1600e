package uz.myid.android.sdk

import uz.click.evo.ui.settings.personalinfo.IdentificationUpdateOneTimePerWeekDialog

/**
 * The fragment component injects IdentificationUpdateOneTimePerWeekDialog through this entry point.
 */
interface IdentificationUpdateComponent {
    fun injectFragment(dialog: IdentificationUpdateOneTimePerWeekDialog)
}
