/*
 * Shows one loyalty card by id: initContent reads the id and an offline flag from the launch
 * intent, asks LoyaltyCardInfoViewModel to load the card, then observes its LiveData to fill the
 * title, card view and barcode. Offline mode hides edit and delete and also drives the navigation
 * and edge-to-edge overrides. Deleting goes through a confirmation dialog and then
 * viewModel.removeLoyaltyCard. While it runs, removeLoading swaps the content for a loading view,
 * and closeEvent then shows a dialog that finishes the activity. Tapping the barcode opens
 * LoyaltyCardBarcodeFragment in fragment_container.
 */
package uz.click.evo.ui.loyaltycard.loyaltyinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.fragment.app.FragmentTransaction
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import uz.click.evo.R
import uz.click.evo.data.local.entity.LoyaltyCardData
import uz.click.evo.databinding.ActivityLoyaltyCardInfoBinding
import uz.click.evo.ui.loyaltycard.addloyalty.AddLoyaltyCardActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.DialogCallback2
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class LoyaltyCardInfoActivity :
    Hilt_LoyaltyCardInfoActivity<ActivityLoyaltyCardInfoBinding>(ActivityLoyaltyCardInfoBinding::inflate) {

    companion object {
        /**
         * Builds the launch intent; both extra keys, including the trailing space in the offline
         * key, must stay identical to the strings initContent reads back.
         */
        fun createIntent(context: Context, cardId: String, isOffline: Boolean) =
            Intent(context, LoyaltyCardInfoActivity::class.java).apply {
                putExtra("LOYALTY_CARD", cardId)
                putExtra("IS_OFFLINE ", isOffline)
            }
    }

    /**
     * Stays false until initContent reads the extra, so the two overrides below report offline
     * mode only when they are called after that.
     */
    private var isOffline = false

    override fun isNavigationEnabled(): Boolean = isOffline

    override val viewModel: LoyaltyCardInfoViewModel by viewModels()

    override fun isEdgeToEdgeSupported(): Boolean = !isOffline

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.loyalty_card_info_status_bar)
        binding.loyaltyCardView.setBackgroundResource(R.drawable.bg_loyalty_card_info)

        // A missing or non-Boolean extra yields false, which means online, with edit and delete
        // shown.
        isOffline = intent?.extras?.get("IS_OFFLINE ") as? Boolean ?: false

        // Without a card id there is nothing to show
        viewModel.loadCard(intent?.extras?.get("LOYALTY_CARD") as? String ?: return)

        // Reached only when a card id was present; the early return above also skips every
        // observer and click listener set below, including the back button.
        if (isOffline) {
            binding.ivEdit.hide()
            binding.ivDelete.hide()
        } else {
            binding.ivEdit.show()
            binding.ivDelete.show()
        }

        viewModel.cardData.observe(this) { card ->
            bindLoyaltyCard(card)
        }

        viewModel.removeLoading.observe(this) { isLoading ->
            applyOfflineVisibility(isLoading)
        }

        // The event payload is ignored; whatever it carries, the deleted message is shown and its
        // OK button closes the screen.
        viewModel.closeEvent.observe(this) {
            showDeleteError(true)
        }

        binding.ivBarcode.setOnClickListener {
            openBarcode()
        }

        binding.ivBack.setOnClickListener {
            onBackClicked()
        }

        binding.ivDelete.setOnClickListener {
            onDeleteClicked()
        }

        binding.ivEdit.setOnClickListener {
            openEditCard()
        }
    }

    private fun onBackClicked() {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onDeleteClicked() {
        // Does nothing until the card has loaded with a non-null card number, which the
        // confirmation title includes.
        viewModel.cardData.value?.cardNumber?.let { cardNumber ->
            val dialog = EvoAlertDialog.newInstance(
                title = getString(R.string.loyalty_card_delete_confirmation, cardNumber),
                successButtonText = getString(R.string.dialog_positive),
                errorButtonText = getString(R.string.dialog_negative),
                titleTextSize = 20f
            )
            dialog.listener = (object : DialogCallback2 {
                override fun onCancel() {
                    dialog.dismiss()
                }

                override fun onSuccess() {
                    dialog.dismiss()
                    // The outcome comes back through the removeLoading and closeEvent observers
                    // set in initContent, not through a return value.
                    viewModel.removeLoyaltyCard()
                }
            })
            dialog.show(supportFragmentManager, "delete_confirm_dialog")
        }
    }

    private fun openEditCard() {
        viewModel.cardData.value?.let {
            startActivity(
                AddLoyaltyCardActivity.createEditIntent(
                    this,
                    it
                )
            )
        }
    }

    /**
     * The transaction is added to the back stack, so back pops the fragment before it leaves the
     * activity.
     */
    private fun openBarcode() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                LoyaltyCardBarcodeFragment.newInstance(),
                LoyaltyCardBarcodeFragment::class.java.name
            )
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .commit()
    }

    private fun bindLoyaltyCard(card: LoyaltyCardData?) {
        // A null emission keeps whatever the previous card bound.
        if (card == null) return

        binding.tvTitle.text = getString(R.string.loyalty_card_info_title, card.title)
        binding.loyaltyCardView.setLoyaltyCard(card)

        // Waits for layout so the barcode is drawn at the view's measured width and height. The
        // listener removes itself after the first layout pass, so it draws once per card.
        binding.ivBarcode.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.ivBarcode.viewTreeObserver.removeOnGlobalLayoutListener(this)
                renderBarcode(card)
            }
        })
    }

    private fun renderBarcode(card: LoyaltyCardData) {
        // ZXing rejects empty contents, so a null or empty code is encoded as a single space; the
        // matrix is sized to ivBarcode's measured width and height in pixels.
        val matrix = MultiFormatWriter().encode(
            (card.code ?: "").ifEmpty { " " },
            BarcodeFormat.CODE_128,
            binding.ivBarcode.width,
            binding.ivBarcode.height
        )

        BarcodeEncoder().createBitmap(matrix).also {
            binding.ivBarcode.setImageBitmap(it)
        }
    }

    private fun applyOfflineVisibility(isLoading: Boolean) {
        with(binding) {
            // True while removal runs: the content and info containers are hidden and only the
            // loading view is shown.
            if (isLoading) {
                contentContainer.hide()
                infoContainer.hide()
                loadingView.show()
            } else {
                contentContainer.show()
                infoContainer.show()
                loadingView.hide()
            }
        }
    }

    /**
     * A one-button inform dialog; only onSuccess acts, dismissing it and finishing the activity,
     * while onCancel leaves the screen open.
     */
    private fun showDeleteError(success: Boolean) {
        val dialog = EvoAlertDialog.newInstance(
            title = getString(R.string.loyalty_card_deleted_message),
            inform = true,
            successButtonText = getString(R.string.dialog_positive)
        )
        dialog.listener = (object : DialogCallback2 {
            override fun onCancel() {
                // do nothing
            }

            override fun onSuccess() {
                dialog.dismiss()
                finish()
            }
        })
        dialog.show(supportFragmentManager, "")
    }
}
