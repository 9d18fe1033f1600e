/*
 * Builds a segmented tab bar from a string array by stacking two rows of equal layout. The lower
 * row holds a sliding highlight view, empty weighted slots and dividers. The upper row puts
 * clickable TextViews on top of it. initAttributes runs from the constructor and builds both rows
 * once, so the string array must be available then. A click slides the highlight to the clicked
 * label's x, swaps its rounded shape through the companion helpers, notifies itemClickListener and
 * recolors the labels, while resetToFirstTab drives the highlight back to index 0.
 */
package uz.click.evo.utils.views

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LayoutAnimationController
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import uz.myid.android.sdk.DpConverter
import androidx.core.content.ContextCompat
import uz.myid.android.sdk.R

class TabCategoryView : FrameLayout {
    var stringArrayResId: Int = 0
    var containerBackground: Drawable? = null
    var selectBackground: Drawable? = null
    lateinit var stringArray: Array<String>
    private var cornerRadiusPx = 0f

    /**
     * Kotlin runs every property initializer before this body, so the drawables, the colors and
     * the 12 dp default radius already exist when initAttributes uses them.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(attrs)
    }

    var itemClickListener: OnItemClickListener? = null

    // Selected tab text color is resolved from the current theme
    private val selectedTextColor by lazy {
        // Being lazy, the theme is read on first use, which is while the labels are built in
        // initAttributes.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(com.google.android.material.R.attr.colorOnPrimary, typedValue, true)
        typedValue.data
    }
    private var unselectedTextColor = ContextCompat.getColor(context, R.color.tabUnselectedText)
    private var cornerRadiusDp = 12f
    private lateinit var llTop: LinearLayout
    private lateinit var selectView: View

    /**
     * This is a getter, not a stored value: each read builds a new zero-width view with weight 1,
     * so each call adds a separate slot of equal share.
     */
    private val bottomView: View
    get() {
        val linearLayoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT)
        linearLayoutParams.weight = 1f
        val view = View(context)
        view.layoutParams = linearLayoutParams
        return view
    }

    /**
     * Labels are matched by their Int tag, which is their index, rather than by child position,
     * because dividers sit between them in llTop; the TextView check skips the dividers.
     */
    private fun updateTextColors(selectedPosition: Int) {
        val childCount = llTop.childCount
        for (i in 0 until childCount) {
            val view = llTop.getChildAt(i)
            if (view is TextView) {
                if (view.tag == selectedPosition) {
                    view.setTextColor(selectedTextColor)
                } else {
                    view.setTextColor(unselectedTextColor)
                }
            }
        }
    }

    /**
     * Index 0 gets the first-tab shape and the last index gets the last-tab shape; with a single
     * tab, 0 hits the first branch, and every other index gets the middle shape.
     */
    private fun getPositionBackground(position: Int): Drawable? {
        return when (position) {
            0 -> {
                ContextCompat.getDrawable(context, R.drawable.tab_first_background)
            }
            stringArray.size -1 -> {
                ContextCompat.getDrawable(context, R.drawable.tab_last_background)
            }
            else -> {
                ContextCompat.getDrawable(context, R.drawable.tab_middle_background)
            }
        }
    }

    /**
     * The eight values are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
     * index 0 rounds the left side, the last index rounds the right side, and middle tabs stay
     * square.
     */
    private fun getCornerRadiiForPosition(position: Int): FloatArray {
        return when (position) {
            0 -> floatArrayOf(
                cornerRadiusPx, cornerRadiusPx,
                0f, 0f,
                0f, 0f,
                cornerRadiusPx, cornerRadiusPx
            )
            stringArray.size - 1 -> floatArrayOf(
                0f, 0f,
                cornerRadiusPx, cornerRadiusPx,
                cornerRadiusPx, cornerRadiusPx,
                0f, 0f
            )
            else -> floatArrayOf(
                0f, 0f,
                0f, 0f,
                0f, 0f,
                0f, 0f
            )
        }
    }

    private val pillDrawable = GradientDrawable()
    private val selectorDrawable = GradientDrawable()
    /**
     * Needs cornerRadiusPx to be read first, so initAttributes calls it only after converting the
     * radius; selectorDrawable takes the theme's colorPrimary and the same left-rounded corners as
     * the first tab.
     */
    private fun initBackgrounds() {
        pillDrawable.cornerRadii = floatArrayOf(
            cornerRadiusPx, cornerRadiusPx,
            cornerRadiusPx, cornerRadiusPx,
            cornerRadiusPx, cornerRadiusPx,
            cornerRadiusPx, cornerRadiusPx
        )

        pillDrawable.mutate()
        selectorDrawable.mutate()

        pillDrawable.setColor(
            ContextCompat.getColor(
                context,
                R.color.tabBackground
            )
        )

        val typedValue = TypedValue()
        context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, typedValue, true)
        selectorDrawable.color = ColorStateList.valueOf(typedValue.data)

        selectorDrawable.cornerRadii = floatArrayOf(
            cornerRadiusPx, cornerRadiusPx,
            0f, 0f,
            0f, 0f,
            cornerRadiusPx, cornerRadiusPx
        )
    }

    /**
     * Both rows put one between tabs so their widths line up; the upper row passes false to get an
     * invisible divider of the same 2 dp width, which keeps each label above its slot.
     */
    private fun createDivider(isColored: Boolean = true): View {
        val params = ViewGroup.LayoutParams(
            DpConverter.toPx(context, 2f),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val divider = View(context)
        if (isColored) divider.setBackgroundColor(ContextCompat.getColor(context, R.color.tabDivider))
        divider.layoutParams = params
        return divider
    }

    private fun initAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabCategoryView)
        stringArrayResId = typedArray.getResourceId(R.styleable.TabCategoryView_stringArray, -1)

        // This falls back to the current cornerRadiusDp, which is 12 unless the attribute is
        // given; without it, cornerRadiusPx becomes DpConverter.toPx(context, 12f).
        cornerRadiusDp = typedArray.getFloat(R.styleable.TabCategoryView_cornerRadius, cornerRadiusDp)

        cornerRadiusPx = DpConverter.toPx(context, cornerRadiusDp).toFloat()

        // stringArray is assigned only here, and the loops below read it.
        if (stringArrayResId != 0) stringArray = resources.getStringArray(stringArrayResId)

        this.layoutTransition = LayoutTransition()
        this.setPadding(
            DpConverter.toPx(context, 4f),
            DpConverter.toPx(context, 8f),
            DpConverter.toPx(context, 4f),
            DpConverter.toPx(context, 0f),
        )

        containerBackground = ContextCompat.getDrawable(context, R.drawable.tab_container_background)
        selectBackground = ContextCompat.getDrawable(context, R.drawable.tab_first_background)

        // The same params object goes to both rows, so they share the 40 dp height and overlap
        // exactly inside the frame.
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.layoutAnimationParameters = LayoutAnimationController.AnimationParameters()
        params.height = DpConverter.toPx(context, 40f)
        initBackgrounds()
        val llBottom = LinearLayout(context)
        llBottom.background = containerBackground
        llBottom.layoutParams = params
        llBottom.orientation = LinearLayout.HORIZONTAL

        // The highlight is the first slot of the lower row, so it starts under tab 0 with the
        // first-tab shape.
        selectView = bottomView
        selectView.background = selectBackground
        llBottom.addView(selectView)
        llBottom.addView(createDivider())
        // For n tabs this adds n-1 more slots with dividers only between them; for n=3 the row
        // reads select, divider, slot, divider, slot, matching the upper row's label, divider,
        // label, divider, label.
        for (i in 0 until stringArray.size - 1) {
            llBottom.addView(bottomView)
            if (i == stringArray.size - 2) continue
            llBottom.addView(createDivider())
        }
        this.addView(llBottom)


        // It is added after llBottom, so it draws on top and receives the clicks.
        llTop = LinearLayout(context)
        llTop.orientation = LinearLayout.HORIZONTAL
        llTop.isClickable = true
        llTop.isFocusable = true
        llTop.layoutParams = params
        // One params instance is shared by every label, so each label takes an equal weighted
        // share.
        val linearLayoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT)
        linearLayoutParams.weight = 1f
        linearLayoutParams.gravity = Gravity.CENTER_VERTICAL
        for (i in stringArray.indices) {
            val textView = TextView(context)
            textView.layoutParams = linearLayoutParams
            textView.gravity = Gravity.CENTER
            textView.text = stringArray[i]
            // The tag holds the index, which onTabClick and updateTextColors read back.
            textView.tag = i
            if (i == 0) {
                textView.setTextColor(selectedTextColor)
            } else {
                textView.setTextColor(unselectedTextColor)
            }
            textView.setOnClickListener(::onTabClick)
            llTop.addView(textView)
            if (i == stringArray.size - 1) continue
            llTop.addView(createDivider(false))
        }
        this.addView(llTop)
        typedArray.recycle()
    }

    companion object {
        /**
         * Because this is held in the companion object, setAnimationDuration changes the slide
         * duration for every TabCategoryView in the process.
         */
        private var animationDuration: Long = 150
        private var resetDuration: Long = 50

        // Edge tabs get their rounded background before the slide starts
        private fun updateSelectBackgroundStart(position: Int, view: TabCategoryView) {
            // Only the edge indexes swap shape before the slide; moving from tab 0 to tab 1 of
            // three keeps the first-tab shape while sliding and gets the middle shape from
            // updateSelectBackgroundEnd.
            when (position) {
                0, view.stringArray.size - 1 -> {
                    view.selectBackground = view.getPositionBackground(position)
                    view.selectView.background = view.selectBackground
                }
            }
        }

        private fun updateSelectBackgroundEnd(position: Int, view: TabCategoryView) {
            // This returns only when there is a single tab, since only then is index 0 also the
            // last; every other move applies the target's shape after the slide.
            if (position == 0 && position == view.stringArray.size - 1) return
            view.selectBackground = view.getPositionBackground(position)
            view.selectView.background = view.selectBackground
        }

        /**
         * The first-tab shape and selectorDrawable radii are set up front, before the short slide
         * back to index 0 begins.
         */
        private fun resetSelectView(view: TabCategoryView) {
            view.selectorDrawable.cornerRadii = view.getCornerRadiiForPosition(0)
            view.selectBackground = view.getPositionBackground(0)
            view.selectView.background = view.selectBackground
        }
    }

    /**
     * view.x is the label's offset inside llTop; both rows share this frame's padding, widths and
     * dividers, so the same x places selectView under that label. The listener and text colors
     * update at once, not when the animation ends.
     */
    private fun onTabClick(view: View) {
        val tag = view.tag as Int
        selectView.animate()
            .x(view.x)
            .setDuration(animationDuration)
            .setInterpolator(AccelerateInterpolator())
            .withStartAction { updateSelectBackgroundStart(tag, this) }
            .withEndAction { updateSelectBackgroundEnd(tag, this) }

        itemClickListener?.onTabSelected(tag)
        updateTextColors(tag)
    }

    fun resetToFirstTab() {
        // This guards the getChildAt(0) call below; the slide back uses resetDuration of 50 ms.
        if (llTop.childCount > 0) {
            selectView.animate()
                .x(llTop.getChildAt(0).x)
                .setDuration(resetDuration)
                .withStartAction { resetSelectView(this) }
            updateTextColors(0)
        }
    }

    fun setAnimationDuration(duration: Long) {
        animationDuration = duration
    }


    /**
     * As a fun interface it accepts a lambda; it receives the clicked index, with 0 for the first
     * tab.
     */
    fun interface OnItemClickListener {
        fun onTabSelected(tabIndex: Int)
    }
}
