package uz.click.evo.ui.main.dialog

import androidx.fragment.app.DialogFragment

/**
 * Base of UpdateAppDialog in the place of a Hilt base: the dialog has no injected fields, so
 * there is nothing for the component to fill.
 */
abstract class Hilt_UpdateAppDialog : DialogFragment()
