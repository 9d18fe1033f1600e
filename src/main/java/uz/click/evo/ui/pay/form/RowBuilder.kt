/*
 * Builds one form row as a vertical stack of views from a list of form elements. It holds an
 * optional label, a horizontal container with one widget per element, commission and result lines
 * for amount elements, and then the error and hint lines. Each element view gets callbacks that
 * are closures over the row's own shared hint, error and container views. Through these callbacks
 * a widget can show or hide itself, and the whole row hides once none of its widgets is visible.
 * Dropdown elements instead grow a vertical chain of nested spinners that is rebuilt below
 * whichever level changes.
 */
package uz.click.evo.ui.pay.form

import android.content.Context
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.app.basemodule.extensions.ViewExt
import com.app.basemodule.extensions.dpToPx
import uz.click.evo.R
import uz.click.evo.data.local.dto.pay.CommisionsListener
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.dto.pay.ItemDropDown
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.ui.pay.OnRowUpdateListener
import uz.click.evo.ui.pay.formview.DropDownPrefixView
import uz.click.evo.ui.pay.formview.DropDownView
import uz.click.evo.ui.pay.formview.FavouriteStaticText
import uz.click.evo.ui.pay.formview.FormButton
import uz.click.evo.ui.pay.formview.HiddenListener
import uz.click.evo.ui.pay.formview.InfoAmountPairView
import uz.click.evo.ui.pay.formview.InfoTextPairView
import uz.click.evo.ui.pay.formview.InputAmountView
import uz.click.evo.ui.pay.formview.InputDateView
import uz.click.evo.ui.pay.formview.InputTextView
import uz.click.evo.ui.pay.formview.LinkButtonView
import uz.click.evo.ui.pay.formview.RecipeView
import uz.click.evo.ui.pay.formview.StaticAmount
import uz.click.evo.ui.pay.formview.StaticTextView

/**
 * Stateless builder: every view it creates is local to one buildRow call, so rows built from
 * different element lists share nothing.
 */
object RowBuilder {
    /**
     * Returns the outer vertical container; all elements of the row share one horizontal
     * container, one hint view and one error view. The isOffline flag is passed only to the two
     * dropdown-based widgets.
     */
    fun buildRow(row: ArrayList<FormElement>, context: Context, isOffline: Boolean): View {
        val layoutMain = createMainContainer(context)
        val layout = createHorizontalContainer(context)

        val hint = createHintView(context)

        val error = createErrorView(context)

        // One qualifying element is enough to give the whole horizontal container the edit-text
        // background, not just that element's view.
        val withBlackBackgroundElement = row.firstOrNull { ElementType.withBlackBackground(it.type) }
        withBlackBackgroundElement?.let {
            layout.background = ContextCompat.getDrawable(context, R.drawable.shape_edit_text)
        }
        // The label is created only when some element asks for one. Its text comes from the first
        // element with a non-empty "label" option, which need not be the element that asked. If no
        // element has such a label, nothing is added.
        val shouldShowLabelElement = row.firstOrNull { ElementType.shouldShowLabel(it.type)}
        shouldShowLabelElement?.let {
            val label = createLabelView(context)
            val title = row.firstOrNull {
                (it.options["label"] as? String)?.isNotEmpty() ?: false
            }
            title?.let {
                label.text = title.options["label"] as String
                layoutMain.addView(label)
            }
        }

        // The horizontal container is added after the optional label and before anything the loop
        // appends to layoutMain. For example, an amount row ends up ordered as label, row,
        // commission line, result line, error, hint.
        layoutMain.addView(layout)


        // Elements are added to the horizontal container in list order; each branch creates the
        // widget, wires its callbacks and then adds it.
        for (index in row.indices) {
            val elem = row[index]

            when (elem.type) {
                ElementType.INPUT_TEXT -> {
                    // In this visibility callback, showing a widget also re-shows the whole row.
                    // Hiding it hides the row only when every child of the horizontal container is
                    // no longer VISIBLE.
                    val text = InputTextView(context, elem, object : HiddenListener {
                        override fun visible(v: View) {
                            ViewExt.show(v)
                            ViewExt.show(layoutMain)
                        }

                        override fun gone(v: View) {
                            ViewExt.gone(v)
                            goneIfAllChildsGone(layout, layoutMain)
                        }

                    })

                    // Hint and error updates from any widget in the row write into the same two
                    // text views, so the last widget to report wins.
                    text.onRowUpdateListener = (object : OnRowUpdateListener {
                        override fun onHintChanged(hintText: String) {
                            // An empty hint is ignored rather than clearing the view, so a hint
                            // shown earlier stays visible.
                            if (hintText.isNotEmpty()) {
                                hint.text = hintText
                                ViewExt.show(hint)
                            }
                        }

                        // A null error hides the error line; any non-null text, even an empty one,
                        // shows it.
                        override fun onErrorInput(errorText: String?) {
                            if (errorText != null) {
                                error.text = errorText
                                ViewExt.show(error)
                            } else {
                                ViewExt.gone(error)
                            }
                        }
                    })


                    layout.addView(text)

                }
                ElementType.INPUT_AMOUNT -> {
                        val text = InputAmountView(context, elem, object : HiddenListener {
                            override fun visible(v: View) {
                                ViewExt.show(v)
                                // Visibility is restored on layoutMain, like the other types.
                                ViewExt.show(layoutMain)
                            }

                            override fun gone(v: View) {
                                ViewExt.gone(v)
                                goneIfAllChildsGone(layout, layoutMain)
                            }

                        })

                        text.onRowUpdateListener = (object : OnRowUpdateListener {
                            override fun onHintChanged(hintText: String) {
                                if (hintText.isNotEmpty()) {
                                    hint.text = hintText
                                    ViewExt.show(hint)
                                }
                            }

                            override fun onErrorInput(errorText: String?) {
                                if (errorText != null) {
                                    error.text = errorText
                                    ViewExt.show(error)
                                } else {
                                    ViewExt.gone(error)
                                }
                            }
                        })

                        // Each amount element appends its own commission and result lines to
                        // layoutMain. Both start GONE, so a row with two amount elements gets two
                        // pairs.
                        val commisionText = createCommisionTextView(context)
                        layoutMain.addView(commisionText)
                        val resultText = createResultSumTextView(context)
                        layoutMain.addView(resultText)

                        // Both callbacks make their line visible on the first update and then only
                        // replace the text. For example, newAmount "1 500" gives the
                        // plus_commission string followed by " - 1 500".
                        text.commissionListener = (object : CommisionsListener {
                            override fun updateCommisionAmount(newAmount: String) {
                                if (commisionText.visibility == View.GONE) ViewExt.show(commisionText)
                                commisionText.text =
                                    "${context.getString(R.string.plus_commission)} - $newAmount"
                            }

                            override fun updateResultAmount(newAmount: String) {
                                if (resultText.visibility == View.GONE) ViewExt.show(resultText)
                                resultText.text = newAmount
                            }

                        })
                        // The listener must be assigned before this call so that an initial update
                        // reaches the two text views created above.
                        text.updateCommsions()
                        layout.addView(text)
                }

                ElementType.STATIC_AMOUNT -> {
                    // Same wiring as the amount input, minus the hint and error callbacks: only
                    // visibility and commission updates are connected.
                    val text = StaticAmount(context, elem, object : HiddenListener {
                        override fun visible(v: View) {
                            ViewExt.show(v)
                            ViewExt.show(layoutMain)
                        }

                        override fun gone(v: View) {
                            ViewExt.gone(v)
                            goneIfAllChildsGone(layout, layoutMain)
                        }

                    })

                    val commisionText = createCommisionTextView(context)
                    layoutMain.addView(commisionText)
                    val resultText = createResultSumTextView(context)
                    layoutMain.addView(resultText)

                    text.commissionListener = (object : CommisionsListener {
                        override fun updateCommisionAmount(newAmount: String) {
                            if (commisionText.visibility == View.GONE) ViewExt.show(commisionText)
                            commisionText.text =
                                "${context.getString(R.string.plus_commission)} - $newAmount"
                        }

                        override fun updateResultAmount(newAmount: String) {
                            if (resultText.visibility == View.GONE) ViewExt.show(resultText)
                            resultText.text = newAmount
                        }

                    })
                    // Triggered after the listener is set, for the same reason as in the amount
                    // input branch.
                    text.updateCommision()
                    layout.addView(text)
                }
                ElementType.FAVOURITE_STATIC_TEXT -> {
                    // Added with no visibility callback, so this widget never hides the row
                    // itself.
                    val text = FavouriteStaticText(context, elem)
                    layout.addView(text)
                }
                ElementType.DROPDOWN_COMBOBOX, ElementType.GETINFO_DROPDOWN -> {

                    // These edits apply to the shared horizontal container. They replace its fixed
                    // 50dp height with WRAP_CONTENT for the whole row, and the zero padding drops
                    // the 10dp side insets, so the spinner chain can grow vertically.
                    val params = layout.layoutParams
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    layout.setPadding(0, 0, 0, 0)

                    // The vertical container holds one frame per spinner level; the first frame is
                    // the root spinner and deeper levels follow in order.
                    val container = createVerticalContainer(context)

                    // The root frame gets a 4dp top margin; nested frames created in childElements
                    // pass true and get 8dp.
                    val frameLayout = createFramelayoutContainer(context, false)
                    frameLayout.background = ContextCompat.getDrawable(context, R.drawable.shape_edit_text)

                    // The root spinner is built with no preset options (listDropDown = null),
                    // unlike nested spinners, which receive the options handed to childElements.
                    val spinner = DropDownView(context, elem, isOffline, listDropDown = null, hiddenListner = object :
                        HiddenListener {
                        override fun visible(v: View) {
                            ViewExt.show(frameLayout)
                            ViewExt.show(v)
                            ViewExt.show(layoutMain)
                        }

                        override fun gone(v: View) {
                            // Hiding is posted to the calling thread's Looper, so it runs after
                            // the current call returns instead of inside the widget's own
                            // callback.
                            Handler().post {
                                ViewExt.gone(frameLayout)
                                ViewExt.gone(v)
                                // Visibility is checked on the spinner chain's container, not the
                                // horizontal row, because the spinner frames live there.
                                goneIfAllChildsGone(container, layoutMain)
                            }
                        }
                    })
                    // Sets the minimum height to 50dp, the same as the default row height that
                    // this branch removed.
                    spinner.minimumHeight = dpToPx(context, 50)

                    spinner.listener = object : DropDownView.Listener {
                        // Rebuilds the chain below the spinner that changed. For example, with
                        // frames at indices 0, 1 and 2, a change in the spinner at index 0 removes
                        // frames 2 and 1, and then appends a new frame at index 1 if options are
                        // given.
                        override fun childElements(
                            newOptions: List<ItemDropDown>?,
                            view: DropDownView
                        ) {
                            // drop every nested spinner below the one that changed
                            val myIndex = container.indexOfChild(view.parent as View)
                            // Removal runs from the last index down to myIndex + 1, so each
                            // removal leaves the remaining lower indices unchanged.
                            for (index in container.childCount - 1 downTo myIndex + 1) {
                                container.removeViewAt(index)
                            }

                            // With null options the chain simply ends at the spinner that changed.
                            if (newOptions != null) {
                                val frameLayout = createFramelayoutContainer(context, true)
                                frameLayout.background = ContextCompat.getDrawable(context, R.drawable.shape_edit_text)

                                // Nested spinners are created without a visibility callback, so
                                // only the root spinner can hide the frame and the row.
                                val spinner = DropDownView(
                                    context,
                                    elem,
                                    isOffline,
                                    listDropDown = newOptions
                                )
                                // Reusing the same listener means a change in any nested spinner
                                // runs this same truncate-and-append logic at its own level, so
                                // the chain can deepen one level at a time.
                                spinner.listener = view.listener
                                frameLayout.addView(spinner)
                                container.addView(frameLayout)
                            }
                        }
                    }

                    frameLayout.addView(spinner)


                    container.addView(frameLayout)


                    // Only the vertical container is added to the row; the spinner frames are
                    // reached through it.
                    layout.addView(container)
                }
                ElementType.DROPDOWN_PREFIX -> {
                    val text = DropDownPrefixView(context, elem, isOffline, object : HiddenListener {
                        override fun visible(v: View) {
                            ViewExt.show(v)
                            ViewExt.show(layoutMain)
                        }

                        override fun gone(v: View) {
                            ViewExt.gone(v)
                            goneIfAllChildsGone(layout, layoutMain)
                        }

                    })
                    layout.addView(text)
                }
                ElementType.INFO_PAIR_TEXT -> {
                    // Widens the shared row to MATCH_PARENT and WRAP_CONTENT height so the pair
                    // view is not clipped to the fixed 50dp. Unlike the dropdown and link
                    // branches, the side padding is kept.
                    val params = layout.layoutParams
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    val text = InfoTextPairView(context, elem, object : HiddenListener {
                        override fun visible(v: View) {
                            ViewExt.show(v)
                            ViewExt.show(layoutMain)
                        }

                        override fun gone(v: View) {
                            ViewExt.gone(v)
                            goneIfAllChildsGone(layout, layoutMain)
                        }
                    })

                    layout.addView(text)
                }
                ElementType.INFO_PAIR_AMOUNT -> {
                    // Same resizing as the text pair branch, for the amount pair view.
                    val params = layout.layoutParams
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    val text = InfoAmountPairView(context, elem, object : HiddenListener {
                        override fun visible(v: View) {
                            ViewExt.show(v)
                            ViewExt.show(layoutMain)
                        }

                        override fun gone(v: View) {
                            ViewExt.gone(v)
                            goneIfAllChildsGone(layout, layoutMain)
                        }
                    })
                    layout.addView(text)
                }
                ElementType.INPUT_DATE -> {
                    // Date input is wired like text input: visibility callbacks plus the shared
                    // hint and error lines, with no commission lines.
                    val text = InputDateView(context, elem, object : HiddenListener {
                        override fun visible(v: View) {
                            ViewExt.show(v)
                            ViewExt.show(layoutMain)
                        }

                        override fun gone(v: View) {
                            ViewExt.gone(v)
                            goneIfAllChildsGone(layout, layoutMain)
                        }

                    })

                    text.onRowUpdateListener = (object : OnRowUpdateListener {
                        override fun onHintChanged(hintText: String) {
                            if (hintText.isNotEmpty()) {
                                hint.text = hintText
                                ViewExt.show(hint)
                            }
                        }

                        override fun onErrorInput(errorText: String?) {
                            if (errorText != null) {
                                error.text = errorText
                                ViewExt.show(error)
                            } else {
                                ViewExt.gone(error)
                            }
                        }

                    })
                    layout.addView(text)
                }
                ElementType.STATIC_TEXT -> {
                    // The row switches to wrap-content height; the static text gets no visibility
                    // callback, so it never hides the row.
                    val params = layout.layoutParams
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    val text = StaticTextView(context, elem)

                    layout.addView(text)
                }
                ElementType.BUTTON -> {
                    // The button keeps the row's default 50dp height and 10dp side padding, since
                    // this branch changes neither.
                    val text = FormButton(context, elem, object : HiddenListener {
                        override fun visible(v: View) {
                            ViewExt.show(v)
                            ViewExt.show(layoutMain)
                        }

                        override fun gone(v: View) {
                            ViewExt.gone(v)
                            goneIfAllChildsGone(layout, layoutMain)
                        }

                    })
                    layout.addView(text)
                }
                ElementType.INFO_RECIPE -> {
                    // The receipt view may be taller than 50dp, so the shared row switches to
                    // wrap-content height before it is added.
                    val params = layout.layoutParams
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    val recipe = RecipeView(context, elem, object : HiddenListener {
                        override fun visible(v: View) {
                            ViewExt.show(v)
                            ViewExt.show(layoutMain)
                        }

                        override fun gone(v: View) {
                            ViewExt.gone(v)
                            goneIfAllChildsGone(layout, layoutMain)
                        }

                    })
                    layout.addView(recipe)
                }
                ElementType.LINK_BUTTON -> {
                    // Wrap-content height and zero padding, the same two changes the dropdown
                    // branch makes.
                    val params = layout.layoutParams
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    layout.setPadding(0, 0, 0, 0)
                    val link = LinkButtonView(context, elem, object : HiddenListener {
                        override fun visible(v: View) {
                            ViewExt.show(v)
                            ViewExt.show(layoutMain)
                        }

                        override fun gone(v: View) {
                            ViewExt.gone(v)
                            goneIfAllChildsGone(layout, layoutMain)
                        }

                    })
                    layout.addView(link)
                }
                else -> {
                }
            }
        }

        // Error and hint are appended after the loop, so they sit below every commission and
        // result line that the loop added.
        layoutMain.addView(error)
        layoutMain.addView(hint)

        // Only the first element with a "hint" key counts. If its hint is empty, the hint line is
        // hidden even when a later element has a non-empty one.
        val findHint = row.firstOrNull { it.options.containsKey("hint") }

        findHint?.let {
            // The option value is cast to String directly; the empty check below decides between
            // showing and hiding.
            val hintText = it.options["hint"] as String
            if (hintText.isNotEmpty()) {
                hint.text = hintText
                // The hint view is always attached. When no element has a non-empty hint
                // option, it stays gone until onHintChanged delivers text.
                ViewExt.show(hint)
            } else ViewExt.gone(hint)
        } ?: ViewExt.gone(hint)

        return layoutMain
    }

    /**
     * Full-width, wrap-content vertical LinearLayout used to stack the dropdown chain.
     */
    private fun createVerticalContainer(context: Context): ViewGroup {
        val container = LinearLayout(context)
        val lParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        container.layoutParams = lParams
        container.orientation = LinearLayout.VERTICAL
        container.weightSum = 100.0f

        return container
    }

    /**
     * Row container: full width, fixed 50dp height, 4dp top and bottom margins, 10dp left and
     * right padding. Several branches in buildRow override the height and padding.
     */
    private fun createHorizontalContainer(context: Context): ViewGroup {
        val layout = LinearLayout(context)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(
                context,
                50
            )
        )
        params.setMargins(0, dpToPx(context, 4), 0, dpToPx(context, 4))
        layout.layoutParams = params
        layout.orientation = LinearLayout.HORIZONTAL
        layout.weightSum = 100.0f
        layout.setPadding(
            dpToPx(context, 10),
            dpToPx(context, 0),
            dpToPx(context, 10),
            dpToPx(context, 0)
        )
        return layout
    }

    /**
     * Frame wrapping one spinner level, with a 4dp bottom margin and a top margin of 8dp when
     * shouldMarginTop is true or 4dp when it is false.
     */
    internal fun createFramelayoutContainer(context: Context, shouldMarginTop: Boolean): ViewGroup {
        val frameLayout = FrameLayout(context)
        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, (if (shouldMarginTop) dpToPx(context, 8) else dpToPx(context, 4)), 0, dpToPx(context, 4))
        frameLayout.layoutParams = params
        return frameLayout
    }



    /**
     * Outer vertical container with 16dp side margins and 6dp top and bottom margins; buildRow
     * returns it.
     */
    private fun createMainContainer(context: Context): ViewGroup {
        val layoutMain = LinearLayout(context)
        val paramsMain = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        paramsMain.setMargins(
            dpToPx(context, 16), dpToPx(
                context,
                6
            ), dpToPx(context, 16), dpToPx(context, 6)
        )
        layoutMain.layoutParams = paramsMain
        layoutMain.orientation = LinearLayout.VERTICAL
        layoutMain.weightSum = 100.0f

        return layoutMain
    }

    /**
     * Hint line indented 24dp on the left with 12dp text. Unlike the error line it is not set GONE
     * here; buildRow decides its final visibility.
     */
    private fun createHintView(context: Context): TextView {
        val hint = TextView(context)
        val hintParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        hintParams.setMargins(dpToPx(context, 24), 0, 0, 0)
        hint.typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular)
        hint.layoutParams = hintParams
        hint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        hint.gravity = Gravity.START or Gravity.CENTER
        hint.tag = "Hint"
        hint.background = null
        hint.setTextColor(ContextCompat.getColor(context, R.color.white_fff_80))

        return hint
    }

    /**
     * Label line styled like the hint, but with a 2dp bottom margin and the grey text color.
     */
    private fun createLabelView(context: Context): TextView {
        val label = TextView(context)
        val hintParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        hintParams.setMargins(dpToPx(context, 24), 0, 0, dpToPx(context, 2))
        label.typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular)
        label.layoutParams = hintParams
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        label.gravity = Gravity.START or Gravity.CENTER
        label.tag = "Label"
        label.background = null
        label.setTextColor(ContextCompat.getColor(context, R.color.grey_53_100_2))

        return label
    }

    /**
     * Error line uses the same indent and size as the hint, in the red text color. It starts GONE
     * and is shown only through onErrorInput.
     */
    private fun createErrorView(context: Context): TextView {
        val error = TextView(context)
        val hintParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        hintParams.setMargins(dpToPx(context, 24), 0, 0, 0)
        error.typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular)
        error.layoutParams = hintParams
        error.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        error.gravity = Gravity.START or Gravity.CENTER
        error.tag = "Error"
        error.visibility = View.GONE
        error.background = null
        error.setTextColor(ContextCompat.getColor(context, R.color.red_ff7170_100))

        return error
    }

    /**
     * Commission line with 24dp indent and regular font. It starts GONE and becomes visible on its
     * first commission update.
     */
    private fun createCommisionTextView(context: Context): TextView {
        val commisionTv = TextView(context)
        val hintParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        hintParams.setMargins(dpToPx(context, 24), 0, 0, 0)
        commisionTv.layoutParams = hintParams
        commisionTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        commisionTv.gravity = Gravity.START
        commisionTv.typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular)
        commisionTv.setTextColor(ResourcesCompat.getColor(context.resources, R.color.black_21_100, null))
        commisionTv.visibility = View.GONE
        return commisionTv
    }

    /**
     * Result sum line, identical to the commission line except for the bold font.
     */
    private fun createResultSumTextView(context: Context): TextView {
        val commisionTv = TextView(context)
        val hintParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        hintParams.setMargins(dpToPx(context, 24), 0, 0, 0)
        commisionTv.layoutParams = hintParams
        commisionTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        commisionTv.gravity = Gravity.START
        commisionTv.typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular_bold)
        commisionTv.setTextColor(ResourcesCompat.getColor(context.resources, R.color.black_21_100, null))
        commisionTv.visibility = View.GONE
        return commisionTv
    }

    /**
     * Hides view unless at least one direct child of container is VISIBLE; INVISIBLE and GONE
     * children both count as hidden. An empty container hides the view, and the first visible
     * child stops the check early.
     */
    fun goneIfAllChildsGone(container: ViewGroup, view: View) {
        ViewExt.views(container).forEach {
            if (it.visibility == View.VISIBLE) {
                return
            }
        }
        ViewExt.gone(view)
    }
}
