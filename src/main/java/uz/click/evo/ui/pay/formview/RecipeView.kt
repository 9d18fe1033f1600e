/*
 * Renders a form element's options as a three-column table: a bold header row, a thin divider,
 * then one row per item showing its name, count and amount. The constructor registers the view as
 * the element's update listener and builds the table once straight away. Every later update call
 * removes all children and rebuilds from the current options, because headers and rows are getters
 * that are re-read on each access. After each build the element is marked valid, and the hidden
 * listener is told to show or hide this view based on the options.
 */
package uz.click.evo.ui.pay.formview

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.app.basemodule.extensions.dpToPx
import uz.click.evo.R
import uz.click.evo.data.local.dto.pay.InfoRecipeConfigs
import uz.click.evo.data.local.dto.pay.InfoRecipeRowItem
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.UpdateListener

class RecipeView(context: Context, val formElement: FormElement, val hiddenListner: HiddenListener) :
    FrameLayout(context), UpdateListener {

    val label = InfoRecipeConfigs.getLabel(formElement.options)
    /**
     * Unlike label and textColor, which are fixed at construction, headers and rows are recomputed
     * from formElement.options on every read, so each rebuild sees the latest options.
     */
    val headers get() = InfoRecipeConfigs.getHeaders(formElement.options)
    val rows: List<InfoRecipeRowItem> get() = InfoRecipeConfigs.getRows(formElement.options)
    val textColor = ContextCompat.getColor(context, R.color.black_21_100)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Registering here lets the form element call update later, which rebuilds the whole
        // table.
        formElement.updateListener = this

        // This runs after the property initializers above, so textColor is already set
        // when the first build happens.
        this.update("")
    }
    /**
     * Full-width vertical stack that holds the header row, the divider and every item row in
     * order.
     */
    private fun createVerticalContainer(context: Context): ViewGroup {
        return LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
        }
    }

    private fun createHorizontalContainer(context: Context): ViewGroup {
        return LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // The 4dp top and bottom margins apply to the header row and to each item row.
                setMargins(0, context.dpToPx(4), 0, context.dpToPx(4))
            }
            orientation = LinearLayout.HORIZONTAL
        }

    }

    /**
     * The updateOptionKey argument is not read, so any update call causes a full rebuild.
     */
    override fun update(updateOptionKey: String) {

        // Clearing first keeps repeated update calls from stacking several tables inside this
        // view.
        removeAllViews()

        val mainContainer = createVerticalContainer(context).apply {
            this@RecipeView.addView(this)
        }

        val headerContainer = createHorizontalContainer(context).apply {
            mainContainer.addView(this)
        }

        // Headers are aligned by position: index 0 to the start, index 2 to the end, and every
        // other index centered. With three headers this matches the alignment of the three cells
        // in each row.
        headers.forEachIndexed { index, s ->

            val gravity = when (index) {
                0 -> Gravity.START
                2 -> Gravity.END
                else -> Gravity.CENTER
            }

            TextView(context).apply {
                this.gravity = gravity
                maxLines = 1
                text = s
                setPadding(
                    context.dpToPx(5),
                    context.dpToPx(5),
                    context.dpToPx(5),
                    context.dpToPx(5)
                )
                typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular_bold)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                setTextColor(textColor)
                // A width of 0 with weight 1 splits the header row evenly. For example, three
                // headers each get a third of the row, less their 5dp side margins.
                layoutParams =
                    LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F).apply {
                        marginStart = context.dpToPx(5)
                        marginEnd = context.dpToPx(5)
                    }
                headerContainer.addView(this)
            }
        }

        // Divider line between the header and the rows
        View(context).apply {
            // The color resource is used as the background drawable, and the height is 2 raw
            // pixels rather than dp.
            background = ContextCompat.getDrawable(context, R.color.black_21_100)
            layoutParams =
                LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2).apply {
                    marginStart = context.dpToPx(5)
                    marginEnd = context.dpToPx(5)
                }
            mainContainer.addView(this)
        }

        // Each item always produces exactly three cells, whatever the header count. Columns line
        // up with the headers only when there are three headers.
        rows.forEach { item ->

            val rowContainer = createHorizontalContainer(context).apply {
                mainContainer.addView(this)
                // The 5dp horizontal padding matches the 5dp side margins on the header cells, so
                // row text starts under the header text.
                setPadding(context.dpToPx(5), 0, context.dpToPx(5), 0)
            }

            TextView(context).apply {
                gravity = Gravity.START
                maxLines = 1
                text = item.name
                setPadding(
                    context.dpToPx(5),
                    context.dpToPx(5),
                    context.dpToPx(5),
                    context.dpToPx(5)
                )
                typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular)
                setTextColor(textColor)
                layoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F)
                rowContainer.addView(this)
            }
            TextView(context).apply {
                gravity = Gravity.CENTER
                maxLines = 1
                // The count is shown centered, as in the middle header column.
                text = item.count
                setPadding(
                    context.dpToPx(5),
                    context.dpToPx(5),
                    context.dpToPx(5),
                    context.dpToPx(5)
                )
                typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular)
                setTextColor(textColor)
                layoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F)
                rowContainer.addView(this)
            }
            TextView(context).apply {
                gravity = Gravity.END
                maxLines = 1
                // The amount is end-aligned, as in the third header column.
                text = item.amount
                setPadding(
                    context.dpToPx(5),
                    context.dpToPx(5),
                    context.dpToPx(5),
                    context.dpToPx(5)
                )
                typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular)
                setTextColor(textColor)
                layoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F)
                rowContainer.addView(this)
            }
        }

        // The element is reported valid after every build. postValue delivers the value to
        // observers on the main thread, not at once.
        formElement.valid.postValue(true)

        // Visibility is decided again after every rebuild, so option changes can show or hide the
        // view.
        if (!InfoRecipeConfigs.isHidden(formElement.options)) {
            hiddenListner.visible(this)
        } else {
            hiddenListner.gone(this)
        }
    }
}
