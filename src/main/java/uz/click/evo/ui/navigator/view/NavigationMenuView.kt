/*
 * Shows a five-section navigation bar and reports taps to an optional listener. A tap only reports
 * the section; it does not highlight it. The caller must call selectSection to move the selected
 * state and switch the active and inactive icons. A numeric badge for the transfer section and a
 * separate title view can be shown or hidden on their own, apart from the selection.
 */
package uz.click.evo.ui.navigator.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import uz.myid.android.sdk.MainMenuBinding
import uz.myid.android.sdk.ResourceIds13
import uz.myid.android.sdk.SupportSection
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class NavigationMenuView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    
    /**
     * Inflating with attachToRoot set to true makes the menu layout a child of this FrameLayout,
     * so its views exist before init wires their click listeners.
     */
    private val binding = MainMenuBinding.inflate(LayoutInflater.from(context), this, true)
    
    interface SectionListener {
        fun onSectionSelected(section: SupportSection)
    }
    
    /**
     * The safe calls in the click handlers drop any tap made while this is null, with no error.
     */
    var listener: SectionListener? = null
    
    /**
     * The numbered layouts do not follow the section order: layoutTwo is MORE, layoutThree is
     * PAYMENT, layoutFour is REPORTS and layoutFive is TRANSFER.
     */
    init {
        binding.layoutOne.setOnClickListener(this::onMainClick)
        binding.layoutThree.setOnClickListener(this::onPaymentClick)
        binding.layoutFour.setOnClickListener(this::onReportsClick)
        binding.layoutFive.setOnClickListener(this::onTransferClick)
        binding.layoutTwo.setOnClickListener(this::onMoreClick)
    }
    
    /**
     * Each of the five layouts and icons is set on every call, so the old selection is cleared
     * with no need to know it. For example, PAYMENT selects layoutThree with ic_nav_payments, and
     * the other four get isSelected false and their inactive icons. This does not notify the
     * listener.
     */
    fun selectSection(pickedSection: SupportSection) {
        binding.layoutOne.isSelected = SupportSection.MAIN == pickedSection
        binding.imageOne.setImageResource(iconResFor(SupportSection.MAIN, SupportSection.MAIN == pickedSection))
        
        binding.layoutThree.isSelected = SupportSection.PAYMENT == pickedSection
        binding.imageThree.setImageResource(iconResFor(SupportSection.PAYMENT, SupportSection.PAYMENT == pickedSection))
        
        binding.layoutFour.isSelected = SupportSection.REPORTS == pickedSection
        binding.imageFour.setImageResource(iconResFor(SupportSection.REPORTS, SupportSection.REPORTS == pickedSection))
        
        binding.layoutFive.isSelected = SupportSection.TRANSFER == pickedSection
        binding.imageFive.setImageResource(iconResFor(SupportSection.TRANSFER, SupportSection.TRANSFER == pickedSection))
        
        binding.layoutTwo.isSelected = SupportSection.MORE == pickedSection
        binding.imageTwo.setImageResource(iconResFor(SupportSection.MORE, SupportSection.MORE == pickedSection))
    }
    
    /**
     * A positive count shows the badge with its decimal text, so 3 shows "3". Zero or a negative
     * count hides the badge.
     */
    fun setTransferCount(count: Int) {
        if (count > 0) {
            binding.countBadge.setCountText(count.toString())
            binding.countBadge.show()
        } else binding.countBadge.hide()
    }
    
    /**
     * Maps a section and its selection state to the active or inactive drawable. selectSection
     * uses this for every section on each call.
     */
    private fun iconResFor(value: SupportSection, isSelected: Boolean): Int {
        return when (value) {
            SupportSection.MAIN -> if (isSelected) ResourceIds13.ic_nav_main else ResourceIds13.ic_nav_main_inactive
            SupportSection.PAYMENT -> if (isSelected) ResourceIds13.ic_nav_payments else ResourceIds13.ic_nav_payments_inactive
            SupportSection.TRANSFER -> if (isSelected) ResourceIds13.ic_nav_transfers else ResourceIds13.ic_nav_transfers_inactive
            SupportSection.MORE -> if (isSelected) ResourceIds13.ic_nav_more else ResourceIds13.ic_nav_more_inactive
            SupportSection.REPORTS -> if (isSelected) ResourceIds13.ic_nav_reports else ResourceIds13.ic_nav_reports_inactive
        }
    }
    
    /**
     * This toggles titleText, not countBadge. It is therefore separate from the visibility that
     * setTransferCount manages.
     */
    fun showBadge() {
        binding.titleText.show()
    }
    
    fun hideBadge() {
        binding.titleText.hide()
    }
    
    /**
     * The View argument is unused. It is there so the method reference matches
     * View.OnClickListener in init.
     */
    private fun onMainClick(view: View) {
        listener?.onSectionSelected(SupportSection.MAIN)
    }
    
    private fun onPaymentClick(view: View) {
        listener?.onSectionSelected(SupportSection.PAYMENT)
    }
    
    private fun onTransferClick(view: View) {
        listener?.onSectionSelected(SupportSection.TRANSFER)
    }
    
    private fun onMoreClick(view: View) {
        listener?.onSectionSelected(SupportSection.MORE)
    }
    
    private fun onReportsClick(view: View) {
        listener?.onSectionSelected(SupportSection.REPORTS)
    }

}
