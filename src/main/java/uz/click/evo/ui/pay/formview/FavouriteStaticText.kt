/*
 * Shows a form element's option value as a read-only text row: bold, 14sp, vertically centred,
 * with 8dp side padding and filling its parent. On creation it marks the element valid and posts
 * the untrimmed option value as the element's value, while the displayed text is trimmed. It does
 * not register as an update listener, so later option changes do not reach this view.
 */
package uz.click.evo.ui.pay.formview

import android.content.Context
import android.view.ViewGroup
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.app.basemodule.extensions.dpToPx

import uz.click.evo.R
import uz.click.evo.data.local.dto.pay.FavouriteTextConfigs
import uz.click.evo.data.remote.response.services.form.FormElement

class FavouriteStaticText(context: Context, val formElement: FormElement): LinearLayout(context) {
    lateinit var valueTextView: TextView


    init {
        orientation = HORIZONTAL

        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setPadding(context.dpToPx(8), 0, context.dpToPx(8), 0)



        valueTextView = TextView(context)
        valueTextView.gravity = Gravity.CENTER_VERTICAL
        valueTextView.setTextColor(
            ResourcesCompat.getColor(
                context.getResources(),
                R.color.black_21_100,
                null
            )
        )
        valueTextView.setTypeface(
            ResourcesCompat.getFont(
                context,
                R.font.circe_rounded_regular_bold
            )
        )
        valueTextView.layoutParams =
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(valueTextView)
        valueTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            14f
        )


        // Always valid, since the user cannot edit this field.
        formElement.valid.postValue(true)
        formElement.value.postValue(FavouriteTextConfigs.getValue(formElement.options))
        valueTextView.setText(FavouriteTextConfigs.getValue(formElement.options).trim())

    }
}
