/*
 * Hosts the offline transfer screen: two tabs, phone and card, in a ViewPager, plus the card input
 * channels that feed the activity-scoped view model. View-model events start the camera card scan,
 * the gallery flow and the NFC tip dialog. Picked images go through ImageProcessor: QR text goes
 * straight into textInput, and scanned bitmaps go into galleryBitmap, whose observer opens a
 * dialog that also writes to textInput. NFC tags arrive through reader mode, which is enabled in
 * onResume and disabled in onPause. tipDialog and viewModel.cardUri are the state shared between
 * these paths.
 */
package uz.click.evo.ui.offline.transfers

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.databinding.FragmentOfflineTransfersBinding
import uz.click.evo.ui.mycards.addcard.addcardform.dialog.TipNFCDialog
import uz.click.evo.ui.transfer.history.dialog.GalleryHandTypeTransferDialog
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.CardScanContract
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.ImageProcessor
import uz.myid.android.sdk.PermissionHelper
import uz.myid.android.sdk.ScreenCallbacks2
import uz.myid.android.sdk.StatusBadgeBinding
import uz.myid.android.sdk.LifecycleBinder

class OfflineTransfersFragment : Hilt_OfflineTransfersFragment<FragmentOfflineTransfersBinding>(
    FragmentOfflineTransfersBinding::inflate
), NfcAdapter.ReaderCallback {

    /**
     * Assigned in onViewCreated, so selectTab and the tab loop must not run before it.
     */
    private lateinit var tabAdapter: TabAdapter
    /**
     * Scoped to the host activity, so its state outlives this fragment's view and is shared with
     * anything else using the same activity.
     */
    override val viewModel: OfflineTransfersViewModel by activityViewModels()

    /**
     * Holds the tip dialog currently shown, so it can be dismissed before a new one replaces it
     * and when a read succeeds.
     */
    private var tipDialog: TipNFCDialog? = null

    /**
     * A cancelled or failed scan gives a null cardInfo, so postCardNumber receives null.
     */
    private val imageResultLauncher = registerForActivityResult(CardScanContract()) { cardInfo ->
        viewModel.postCardNumber(cardInfo?.number)
    }

    /**
     * Results without data, such as a cancelled chooser, are skipped by the safe calls.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.data?.let { uri -> handlePickedUri(uri) }
    }

    // Вкладка 0: Телефон, Вкладка 1: Карта
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tabAdapter = TabAdapter(childFragmentManager, requireContext())

        // Инициализируем ViewPager
        binding.viewPager.apply {
            adapter = tabAdapter
            currentItem = 0 // По умолчанию открываем первую вкладку
        }

        binding.tabLayout.apply {
            // Устанавливаем вкладки
            setupWithViewPager(binding.viewPager)
            // Keeps the custom tab views styled correctly when the user swipes between pages.
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    this@OfflineTransfersFragment.selectTab(position)
                }
            })
            // Every tab first gets the selected style; the selectTab call below then restyles all
            // tabs except the current one.
            repeat(tabCount) { position ->
                val tab = this.getTabAt(position)
                tab?.customView = null
                tab?.customView = tabAdapter.createSelectedTab(position)
            }
        }

        // With currentItem 0, tab 0 keeps the selected view and tab 1 is switched to the
        // unselected one.
        selectTab(binding.viewPager.currentItem)

        viewModel.cameraEvent.observe(viewLifecycleOwner) {
            // Uses the no-argument launch extension because the contract's input is Unit.
            imageResultLauncher.launch()
        }


        // Для открытия галереи запрашиваем разрешение
        viewModel.storagePermissionEvent.observe(viewLifecycleOwner) {
            requestStoragePermission()
        }

        // The emitted value is not read; the branch depends only on the adapter's live isEnabled
        // state, and devices without NFC hardware do nothing.
        viewModel.nfcStateEvent.observe(viewLifecycleOwner) { enabled ->
            val nfcAdapter = NfcAdapter.getDefaultAdapter(requireContext())
            nfcAdapter?.let {
                if (it.isEnabled) {
                    tipDialog?.dismiss()
                    val callback = object : TipNFCDialog.DismissListener {
                        override fun onDismiss() {
                            // Tells the view model the tip is gone once the user closes it.
                            viewModel.setNfcDialogShown(isShown = false)
                        }
                    }
                    tipDialog = TipNFCDialog(callback)
                    tipDialog?.show(childFragmentManager, TipNFCDialog::class.java.name)
                } else {
                    // With NFC switched off, the system NFC settings screen opens instead of the
                    // tip.
                    startActivity(
                        Intent(Settings.ACTION_NFC_SETTINGS).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        })
                }
            }
        }

        // Закрытие диалога по сигналу ViewModel
        viewModel.readSuccessEvent.observe(viewLifecycleOwner) {
            tipDialog?.dismiss()
        }

        // Fires for each bitmap posted by sendBitmap, including null, which leads to the error
        // dialog.
        viewModel.galleryBitmap.observe(viewLifecycleOwner) { bitmap ->
            showGalleryDialog(bitmap)
        }

    }

    /**
     * Hides the keyboard first; a null bitmap means the image could not be used, so an error is
     * shown instead of the input dialog.
     */
    private fun showGalleryDialog(bitmap: Bitmap?) {
        activity?.let { LifecycleBinder.hideKeyboard(it) }
        if (bitmap != null) {
            val dialog = GalleryHandTypeTransferDialog()
            // cardUri was stored by handlePickedUri for the image the user picked.
            dialog.setImageUri(viewModel.cardUri)
            dialog.show(childFragmentManager, GalleryHandTypeTransferDialog::class.java.name)
            // Text typed in the dialog follows the same path as a decoded QR code.
            val callback = object : GalleryHandTypeTransferDialog.TextSubmitListener {
                override fun onTextSubmitted(text: String) {
                    onInputSubmitted(text)
                }
            }
            dialog.setListener(callback)
        } else {
            showErrorDialog(getString(R.string.gallery_image_error))
        }
    }

    private fun requestStoragePermission() {
        // Picks the permission and the picker by API level: API 28 asks for READ_EXTERNAL_STORAGE
        // and opens the gallery picker, while API 29 and above asks for ACCESS_MEDIA_LOCATION and
        // opens the content chooser.
        val needsReadExternal = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        val permission = if (needsReadExternal)
            Manifest.permission.READ_EXTERNAL_STORAGE
        else
            Manifest.permission.ACCESS_MEDIA_LOCATION

        // onShow is wired to the settings dialog and onConfirm to the picker that matches the
        // permission chosen above.
        val callbacks = object : ScreenCallbacks2 {
            override fun onShow() {
                showSettingsDialog()
            }

            override fun onConfirm() {
                if (needsReadExternal) openGalleryChooser() else openDocumentChooser()
            }
        }

        PermissionHelper.requestFromFragment(this, arrayOf(permission), callbacks)
    }

    override fun onPause() {
        super.onPause()
        // Reader mode is bound to the activity, so it is turned off here to pair with the enable
        // in onResume.
        NfcAdapter.getDefaultAdapter(requireContext())?.disableReaderMode(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // Registers this fragment as the ReaderCallback with the shared flags; no extras bundle is
        // passed.
        NfcAdapter.getDefaultAdapter(requireContext())?.enableReaderMode(
            requireActivity(),
            this,
            readerFlags,
            null)
        // Repeats the tip logic from nfcStateEvent, but with NFC off it only drops the tip and
        // clears the shown flag instead of opening settings.
        if (viewModel.needsNfcTip()) {
            val nfcAdapter = NfcAdapter.getDefaultAdapter(requireContext())
            if (nfcAdapter != null && nfcAdapter.isEnabled) {
                tipDialog?.dismiss()
                val callback = object : TipNFCDialog.DismissListener {
                    override fun onDismiss() {
                        viewModel.setNfcDialogShown(isShown = false)
                    }
                }
                tipDialog = TipNFCDialog(callback)
                tipDialog?.show(childFragmentManager, TipNFCDialog::class.java.name)
            } else {
                tipDialog?.dismiss()
                viewModel.setNfcDialogShown(isShown = false)
            }
        }

    }

    private fun onInputSubmitted(integration: String) {
        viewModel.textInput.value = integration
    }

    /**
     * Reader mode delivers this callback on a binder thread, not the main thread; a null tag is
     * ignored.
     */
    override fun onTagDiscovered(tag: Tag?) {
        tag?.let { viewModel.readCard(it) }
    }

    private fun handlePickedUri(uri: Uri) {
        // QR results are submitted as text, and scanned images are posted as bitmaps for the
        // dialog.
        ImageProcessor.process(
            fragment = this,
            uri = uri,
            onQrProcessed = { code ->
                onInputSubmitted(code)
            },
            onImageScanned = { bitmap ->
                sendBitmap(bitmap)
            })
        // Stored after process returns; showGalleryDialog reads it when the bitmap observer fires.
        viewModel.cardUri = uri
    }

    private fun sendBitmap(bitmap: Bitmap?) {
        // Assigning value on a MutableLiveData must happen on the main thread.
        viewModel.galleryBitmap.value = bitmap
    }

    fun openGalleryChooser() {
        // ACTION_PICK on the MediaStore images collection, wrapped in a chooser with an empty
        // title.
        val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val chooserIntent = Intent.createChooser(pickIntent, "")
        pickImageLauncher.launch(chooserIntent)
    }

    fun openDocumentChooser() {
        val documentIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            action = Intent.ACTION_GET_CONTENT
        }
        val chooserIntent = Intent.createChooser(documentIntent, "")
        pickImageLauncher.launch(chooserIntent)
    }

    fun showSettingsDialog() {
        val dialog = EvoAlertDialog.newInstance(
            title = getString(R.string.storage_permission_required),
            successButtonText = getString(R.string.go_to_settings),
            errorButtonText = getString(R.string.cancel)
        )
        dialog.listener = (object : DialogCallback2 {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onSuccess() {
                // Opens this app's details page through a package URI built from the package name,
                // then closes the dialog.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", requireContext().packageName, null)
                intent.data = uri
                startActivity(intent)
                dialog.dismiss()
            }
        })
        dialog.show(childFragmentManager, dialog.tag)
    }

    /**
     * Only the visible tab's fragment reaches RESUMED. Being an inner class, it inflates tab views
     * with the fragment's layoutInflater.
     */
    inner class TabAdapter(fm: FragmentManager, val context: Context) : FragmentStatePagerAdapter(
        fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT // в RESUMED переходит только текущая вкладка
    ) {

        /**
         * Indexed by tab position, so both lists must keep as many entries as getCount returns.
         */
        var iconIds: ArrayList<Int> = arrayListOf(
            R.drawable.tab_icon_phone,
            R.drawable.tab_icon_card
        )

        var titles = arrayListOf(
            context.getString(R.string.transfer_by_phone),
            context.getString(R.string.transfer_by_card)
        )

        override fun getCount(): Int = 2

        /**
         * Any position other than 0 or 1 leaves fragment null, and the !! throws a
         * NullPointerException.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = when (position) {
                0 -> TransferByPhoneFragment()
                1 -> TransferByCardFragment()
                else -> null
            }
            return fragment!!
        }

        fun createUnselectedTab(pos: Int): View {
            // Resolves the theme's colorBackground attribute; if the theme is null,
            // typedValue.data keeps its default of 0.
            val typedValue = TypedValue()
            val theme: Resources.Theme? = context.theme
            theme?.resolveAttribute(R.attr.colorBackground, typedValue, true)
            val color: Int = typedValue.data

            val binding = StatusBadgeBinding.inflate(layoutInflater)
            binding.icon.setImageDrawable(ContextCompat.getDrawable(context, iconIds[pos]))
            binding.icon.setColorFilter(color)
            binding.label.setTextColor(ContextCompat.getColor(context, R.color.tab_title))
            binding.label.text = titles[pos]
            return binding.root
        }

        /**
         * The icon and the label both use the tab_tint color to mark the active tab.
         */
        fun createSelectedTab(pos: Int): View {
            val binding = StatusBadgeBinding.inflate(layoutInflater)
            binding.icon.setImageDrawable(ContextCompat.getDrawable(context, iconIds[pos]))
            binding.icon.setColorFilter(ContextCompat.getColor(context, R.color.tab_tint))
            binding.label.setTextColor(ContextCompat.getColor(context, R.color.tab_tint))
            binding.label.text = titles[pos]
            return binding.root
        }

    }

    /**
     * Rebuilds every tab's view; for position 1, tab 0 gets the unselected view and tab 1 the
     * selected one.
     */
    fun selectTab(position: Int) {
        repeat(binding.tabLayout.tabCount) { pos ->
            val tab = binding.tabLayout.getTabAt(pos)
            if (position == pos) {
                tab?.customView = null
                tab?.customView = tabAdapter.createSelectedTab(pos)
            } else {
                tab?.customView = null
                tab?.customView = tabAdapter.createUnselectedTab(pos)
            }
        }
    }


    companion object {
        /**
         * Shared by all instances and read at each onResume. It polls NFC-A and NFC-B tags and
         * skips the NDEF check, so tags reach onTagDiscovered without NDEF probing.
         */
        var readerFlags: Int =
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
    }

}
