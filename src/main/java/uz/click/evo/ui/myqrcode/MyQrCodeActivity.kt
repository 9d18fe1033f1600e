/*
 * Shows a QR code built from the statement data of a chosen card's account, and lets the user
 * switch cards in a side drawer, share the code as an image, or download a file and open it.
 * initContent copies the launch extras into CardQrViewModel, starts loading cards and wires
 * LiveData observers. A selected card goes through bindCardInfo, which asks the view model for
 * that account's statement; whatever statementData then emits is drawn by showQrCode. Saving runs
 * in this order: permission request, prepareDownload, pdfDownloadEvent, downloadFile, then the
 * completion broadcast, downloadCompleteEvent, checkDownloadStatus and finally openDownloadedFile.
 */
package uz.click.evo.ui.myqrcode

import dagger.hilt.android.AndroidEntryPoint

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.view.GravityCompat
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import uz.click.evo.ui.cardpicker.CardPickerSheetFragment
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.data.enums.CardType
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.ActivityMyQrcodeBinding
import uz.myid.android.sdk.CancelableCallback
import uz.myid.android.sdk.CardDto
import uz.myid.android.sdk.CardQrViewModel
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.DrawableRes
import uz.myid.android.sdk.AppLogger
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.LifecycleBinder
import uz.myid.android.sdk.PermissionHelper
import uz.myid.android.sdk.QrBitmapGenerator
import uz.myid.android.sdk.ReceiverCompat
import uz.myid.android.sdk.ScreenCallbacks2
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.ViewIds
import com.app.basemodule.utils.formatCardNumber
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import uz.myid.android.sdk.loadImage
import uz.myid.android.sdk.safeGet
import com.app.basemodule.extensions.show
import uz.myid.android.sdk.showMessage
import uz.myid.android.sdk.tintIndeterminate

@AndroidEntryPoint
class MyQrCodeActivity :
    Hilt_MyQrCodeActivity<ActivityMyQrcodeBinding>(ActivityMyQrcodeBinding::inflate) {

    /**
     * Scoped to this activity through viewModels(), so the same instance survives configuration
     * changes and is shared by the observers, the receiver and the sheet listener below.
     */
    override val viewModel: CardQrViewModel by viewModels()

    companion object {

        // The extra keys must match the ones initContent reads; passing cardDetail as true locks
        // the screen to one card and swaps the info text.
        fun createIntent(activity: Activity, accountId: Long, cardDetail: Boolean): Intent {
            val intent = Intent(activity, MyQrCodeActivity::class.java)
            intent.putExtra("ACCOUNT_ID", accountId)
            intent.putExtra("CARD_DETAIL", cardDetail)
            return intent
        }
    }

    /**
     * Extras are pushed into the view model before the isProcessing check and before loadCards, so
     * the mode is known by the time cards arrive.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorRes.statusBar)

        tintIndeterminate(binding.progressBar, ColorRes.progressTint)

        if (intent.hasExtra("ACCOUNT_ID")) {
            // A missing or mistyped extra falls back to 0.
            viewModel.setAccountId(safeGet<Long>("ACCOUNT_ID").value ?: 0L)
        }

        if (intent.hasExtra("CARD_DETAIL")) {
            viewModel.setProcessing(safeGet<Boolean>("CARD_DETAIL").value ?: false)
        }

        // In card-detail mode the arrow is hidden, and the card row click at the listener below
        // does nothing.
        if (viewModel.isProcessing) {
            binding.infoText.text = getString(StringRes.cardDetailQrInfo)
            binding.cardInfo.arrowIcon.hide()
        }

        viewModel.loadCards()
        viewModel.selectedCard.observe(this) { cardItem ->
            cardItem ?: return@observe
            bindCardInfo(cardItem)
        }
        
        viewModel.noCardsEvent.observe(this) { showAddCardDialog() }
        
        viewModel.statementData.observe(this) { showQrCode(it) }
        
        // The emitted value is never read; any emission closes the drawer, including the true
        // values set by sheetListener.
        viewModel.loadingEvent.observe(this) { closeDrawer() }

        viewModel.loadingState.observe(this) { isLoading ->
            if (isLoading) {
                binding.loadingView.show()
            } else {
                binding.loadingView.hide()
            }
        }

        // True means a download is being prepared: the QR is swapped for a spinner and saving is
        // disabled so the save button can't be tapped again.
        viewModel.downloadReadyState.observe(this) { isReady ->
            if (isReady) {
                binding.qrContainer.hide()
                binding.progressBar.show()
            } else {
                binding.qrContainer.show()
                binding.progressBar.hide()
            }
            binding.saveButton.isEnabled = !isReady
        }
        
        viewModel.shareEvent.observe(this) { shareQrCode(it) }

        // The pair holds the URL first and the file name second, so the two are swapped to match
        // downloadFile's parameters.
        viewModel.pdfDownloadEvent.observe(this) { downloadFile(it.second, it.first) }

        viewModel.downloadCompleteEvent.observe(this) { checkDownloadStatus(this, it) }

        viewModel.errorEvent.observe(this) { showQrPlaceholder() }

        with(binding.shareButton) {
            setOnClickListener { viewModel.shareCard(this@MyQrCodeActivity) }
        }

        with(binding.saveButton) {
            setOnClickListener { requestStoragePermission() }
        }

        with(binding.cardInfo) {

            root.setOnClickListener {
                if (viewModel.isProcessing.not()) {
                    showCardPicker()
                }
            }

        }

        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // The receiver stays registered for the activity's lifetime and is removed in onDestroy.
        // It gets every download-complete broadcast, not only this screen's download.
        ReceiverCompat.registerReceiverCompat(
            this@MyQrCodeActivity,
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            true,
        )
    }

    /**
     * While the END drawer is open, back closes the drawer; otherwise back is handled normally.
     */
    override fun onInitialize() {
        LifecycleBinder.bindBackHandler(
            activity = this,
            canHandle = { binding.drawerLayout.isDrawerOpen(GravityCompat.END) },
            onBack = { closeDrawer() },
        )
    }

    private fun closeDrawer() {
        // Uses the nullable binding so a late loading event after the views are gone does nothing
        // instead of failing.
        bindingOrNull()?.drawerLayout?.closeDrawer(GravityCompat.END)
    }

    /**
     * Initialized during construction, so it already exists when initContent registers it. It only
     * forwards the intent; checking the download id is left to the view model.
     */
    private var downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            this@MyQrCodeActivity.viewModel.onDownloadComplete(intent)
        }
    }

    private fun requestStoragePermission() {
        // Below API 29 the legacy read and write storage permissions are requested; from 29 onward
        // only ACCESS_MEDIA_LOCATION is.
        val permissions = if (Build.VERSION.SDK_INT < 29) {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_MEDIA_LOCATION,
            )
        }

        // onShow opens the dialog that leads to app settings; onConfirm starts download
        // preparation in the view model.
        PermissionHelper.requestFromActivity(
            this@MyQrCodeActivity,
            permissions,
            object : ScreenCallbacks2 {
                override fun onShow() {
                    showPermissionDialog()
                }

                override fun onConfirm() {
                    viewModel.prepareDownload()
                }
            },
        )
    }

    /**
     * Saves into the public Downloads folder under fileName, never over roaming, with a
     * notification on completion. The id returned by enqueue (for example 42) is kept in the view
     * model so the completion broadcast can later be looked up with checkDownloadStatus.
     */
    fun downloadFile(fileName: String, url: String) {
        val uri = Uri.parse(url)
        val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(uri)
        request.setMimeType(viewModel.getMimeType(uri.toString()))
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        request.setAllowedOverRoaming(false)
        request.setTitle(fileName)
        request.setVisibleInDownloadsUi(true)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        viewModel.setDownloadId(downloadManager.enqueue(request))
    }

    fun showQrCode(content: String) {
        // The QR is square and sized to the image view's width, so drawing waits until the view
        // has been laid out.
        binding.qrImage.post {
            // The width is used for both sides, so the bitmap is a square matching the view's
            // width.
            val smallerDim = binding.qrImage.width
            val qrgEncoder = QrBitmapGenerator.generate(
                context = this,
                center = DrawableRes.qrCenterLogo,
                value = content,
                width = smallerDim,
                height = smallerDim,
            )

            binding.qrImage.setImageBitmap(qrgEncoder)

            // The buttons are enabled only once a bitmap is set, the reverse of showQrPlaceholder.
            binding.shareButton.setEnabled(true)

            binding.saveButton.setEnabled(true)
        }
    }

    /**
     * Each call overwrites the same qr/qr_code.jpg in the external cache at JPEG quality 100. It
     * returns a content URI whose FileProvider authority must match the provider declared for the
     * app, or null on IOException.
     */
    fun saveBitmapToUri(bmp: Bitmap?): Uri? {
        try {
            val qrDir = File(externalCacheDir, "qr")
            qrDir.mkdirs()
            val imageFile = File(qrDir, "qr_code.jpg");

            val outputStream = FileOutputStream(imageFile)
            bmp?.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.close()

            return FileProvider.getUriForFile(
                this,
                "air.com.ssdsoftwaresolutions.clickuz.provider",
                imageFile
            )
        } catch (_: IOException) {
            return null
        }
    }

    /**
     * The shared image is a fresh 1024 by 1024 code built from the current statementData, not from
     * content; content only becomes the accompanying text. runCatching swallows failures such as
     * no app handling the chooser.
     */
    fun shareQrCode(content: String) {
        val share = Intent()
        share.setAction(Intent.ACTION_SEND)
        val qrCode = QrBitmapGenerator.generate(
            context = this,
            center = DrawableRes.qrCenterLogo,
            value = viewModel.statementData.value.orEmpty(),
            width = 1024,
            height = 1024,
        )
        share.putExtra(
            Intent.EXTRA_STREAM,
            saveBitmapToUri(qrCode)
        )
        share.setType("image/jpeg")
        share.putExtra(
            Intent.EXTRA_TEXT,
            content
        )
        runCatching {
            startActivity(
                Intent.createChooser(
                    share,
                    null
                )
            )
        }
    }

    fun showAddCardDialog() {
        // Looks up any dialog with the same tag so that repeated no-card events don't stack
        // several visible dialogs.
        val fragment = supportFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name)

        if ((fragment != null) && fragment.isAdded && fragment.isVisible) return

        val newInstance = EvoAlertDialog.newInstance(
            title = "",
            subTitle = getString(StringRes.noCardsMessage),
            successButtonText = getString(StringRes.addCard),
            errorButtonText = "",
            titleTextSize = 18f,
            subTitleTextSize = 20f,
            isCancelable = false,
        )
        newInstance.show(
            supportFragmentManager,
            EvoAlertDialog::class.java.name
        )
        newInstance.listener =
            object : DialogCallback2 {
                override fun onCancel() {

                }

                // Leaving for the add-card flow finishes this screen, so returning from it doesn't
                // land on a screen with no card.
                override fun onSuccess() {
                    newInstance.dismiss()

                    startActivity(
                        Intent(
                            this@MyQrCodeActivity,
                            PickCardTypeActivity::class.java
                        )
                    )
                    finish()
                }
            }
    }

    /**
     * Used on error. It disables share and save so neither acts on a missing or stale code.
     */
    fun showQrPlaceholder() {
        binding.qrImage.setImageResource(DrawableRes.qrPlaceholder)
        binding.shareButton.isEnabled = false
        binding.saveButton.isEnabled = false
    }

    fun showCardPicker() {
        // Only these three card types are offered in the picker.
        val arrayList = arrayListOf(
            CardType.CLICK_WALLET.code,
            CardType.UZCARD.code,
            CardType.HUMO.code,
        )

        val fragment = CardPickerSheetFragment.newInstance(
            balanceVisible = true,
            availableCard = arrayList,
            shouldNotAvailableCards = false,
        )
        fragment.listener = sheetListener
        binding.drawerLayout.openDrawer(GravityCompat.END)
        // Replacing rather than adding keeps a single sheet in the container when the drawer is
        // opened again.
        FragmentHelper.replaceFragment(
            this,
            ViewIds.cardPickerContainer,
            fragment,
            CardPickerSheetFragment::class.java.name
        )
    }

    private val sheetListener = object : CancelableCallback {
        override fun onResult(card: CardDto) {
            // Setting selectedCard fires its observer, which rebinds the card and requests a new
            // statement. Both paths then post loadingEvent to close the drawer.
            viewModel.selectedCard.value = card
            viewModel.loadingEvent.value = true
        }

        override fun onCancel() {
            viewModel.loadingEvent.value = true
        }
    }

    /**
     * Looks up one download by id. A successful download with a known local URI and media type is
     * opened, a failed one shows a message, and any other status (pending, running or paused) is
     * ignored. The cursor is closed in every case.
     */
    fun checkDownloadStatus(context: Context, downloadId: Long) {
        val downloadManager = context.getSystemService(DOWNLOAD_SERVICE) as DownloadManager

        val query = DownloadManager.Query().setFilterById(downloadId)

        val cursor: Cursor = downloadManager.query(query)
        if (cursor.moveToFirst()) {
            val columnIndex: Int = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
            val status = cursor.getInt(columnIndex)
            val fileUri: String? = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
            val type: String? = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE))
            if (status == DownloadManager.STATUS_SUCCESSFUL && fileUri != null && type != null) {
                openDownloadedFile(context, Uri.parse(fileUri), type)
            } else if (status == DownloadManager.STATUS_FAILED) {
                showMessage(getString(StringRes.downloadFailed))
            }
        }
        cursor.close()
    }

    fun openDownloadedFile(
        context: Context,
        attachment: Uri?,
        attachmentMimeType: String
    ) {
        if (attachment == null) return
        var attachmentUri: Uri = attachment
        if (ContentResolver.SCHEME_FILE == attachmentUri.scheme) {
            try {
                val file = File(attachmentUri.path)
                attachmentUri = FileProvider.getUriForFile(
                    this,
                    "air.com.ssdsoftwaresolutions.clickuz.provider",
                    file
                )
            } catch (_: Exception) {
                Toast.makeText(
                    context,
                    "Unable to open file",
                    Toast.LENGTH_LONG
                ).show()
                return
            }
        }
        val openAttachmentIntent = Intent(Intent.ACTION_VIEW)
        openAttachmentIntent.setDataAndType(attachmentUri, attachmentMimeType)
        // Grants the viewing app read access to the content URI for this intent only.
        openAttachmentIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        try {
            context.startActivity(openAttachmentIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                "Unable to open file",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Success opens this app's system details page, where the user can grant the denied permission
     * by hand.
     */
    fun showPermissionDialog() {
        val newInstance = EvoAlertDialog.newInstance(
            title = getString(StringRes.storagePermissionTitle),
            successButtonText = getString(StringRes.openSettings),
            errorButtonText = getString(StringRes.cancel),
        )

        newInstance.listener =
            object : DialogCallback2 {
                override fun onCancel() {
                    newInstance.dismiss()
                }

                override fun onSuccess() {
                    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                    newInstance.dismiss()
                }
            }
        newInstance.show(supportFragmentManager, newInstance.tag)
    }

    fun bindCardInfo(cardItem: CardDto) {
        with(binding.cardInfo) {

            logo.loadImage(cardItem.miniLogoUrl)

            (if (cardItem.cardType == CardType.CLICK_WALLET.code) {
                cardNumber.text = cardItem.cardNumber.formatCardNumber()
            } else {
                cardNumber.text = cardItem.cardNumber
            })

            val name = cardItem.cardName

            // Falls back to the holder name when the card has no custom name.
            holderName.text = if (name.isEmpty()) {
                cardItem.cardHolder
            } else {
                name
            }

            val miniLogoUrl = cardItem.cardTypeMiniLogo

            // Wallets and cards without a type logo use invisible, which keeps the view's space,
            // and the image is cleared so a previous card's logo doesn't linger.
            if (miniLogoUrl.isNullOrEmpty() || (cardItem.cardType == CardType.CLICK_WALLET.code)) {
                miniLogo.invisible()
                miniLogo.setImageDrawable(null)
            } else {
                miniLogo.show()
                miniLogo.loadImage(cardItem.cardTypeMiniLogo)
            }
        }

        // This request drives statementData and therefore the QR drawn in showQrCode.
        viewModel.downloadStatement(cardItem.accountId)

        binding.cardInfo.root.show()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Paired with the registration at the end of initContent.
        ReceiverCompat.unregisterReceiverSafely(this, downloadReceiver)
    }

    override fun onStart() {
        super.onStart()
        try {
            val params = window.attributes
            // Brightness is forced to maximum while the screen is visible.
            params.screenBrightness = 1.0f
            window.attributes = params
        } catch (e: Exception) {
            AppLogger.getInstance().report(e)
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            val params = window.attributes
            // -1 removes the override so the window follows the system brightness again.
            params.screenBrightness = -1F
            window.attributes = params
        } catch (e: Exception) {
            AppLogger.getInstance().report(e)
        }
    }
}
