/*
 * Shows one tutorial page: getInstance packs a title string id, a drawable id and a step number
 * into the arguments Bundle, and onViewCreated binds them to the image, title and step label.
 * Keeping them in arguments rather than fields lets them survive when the pager's state adapter
 * re-creates the fragment.
 */
package uz.click.evo.ui.auth.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.fragment_tutorial.*
import uz.click.evo.R

class TutorialFragment : Fragment() {

    companion object {

        const val RES_ID = "RES_ID"
        const val TITLE_ID = "TITLE_ID"
        const val STEP = "STEP"

        fun getInstance(@StringRes titleId: Int, @DrawableRes resId: Int, step: Int): Fragment {
            val fragment = TutorialFragment()

            val bundle = Bundle()
            bundle.putInt(TITLE_ID, titleId)
            bundle.putInt(RES_ID, resId)
            bundle.putInt(STEP, step)

            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_tutorial, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, the views keep whatever the layout gives them.
        arguments?.let {
            ivStep.setImageResource(it.getInt(RES_ID))
            tvTitle.text = getString(it.getInt(TITLE_ID))
            // The label is the step_tutorial string, a space and the number. For step 3 it ends in
            // " 3".
            tvStep.text = "${getString(R.string.step_tutorial)} ${it.getInt(STEP)}"
        }
    }
}
