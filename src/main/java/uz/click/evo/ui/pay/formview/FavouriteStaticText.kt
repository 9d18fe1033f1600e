package uz.click.evo.ui.pay.formview

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.app.basemodule.extensions.dpToPx

import uz.click.evo.R
import uz.click.evo.data.local.dto.pay.FavouriteTextConfigs
import uz.click.evo.data.remote.response.services.form.FormElement

/**
 * Read-only text row that is always valid and whose value comes straight from the options.
 */
class FavouriteStaticText(context: Context, val formElement: FormElement): LinearLayout(context) {


    init {
        orientation = HORIZONTAL

        layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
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
            LayoutParams(MATCH_PARENT, MATCH_PARENT)
        addView(valueTextView)
        valueTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            14f
        )


        formElement.valid.postValue(true)
        // The posted value is untrimmed; only the displayed text is trimmed.
        formElement.value.postValue(FavouriteTextConfigs.getValue(formElement.options))
        valueTextView.setText(FavouriteTextConfigs.getValue(formElement.options).trim())

    }

    /**
     * Declared after init without an initializer, so the assignment made in init is not
     * overwritten.
     */
    lateinit var valueTextView: TextView
}
