/*
 * Shows a payment outcome as a dialog fragment. newInstance packs every setting into the arguments
 * Bundle, and onViewCreated reads them back into fields through the per-key argument readers
 * before building the view. The binding steps run in a fixed order because each later step reads
 * fields or the adapter that an earlier step set. User actions reach the host through listener and
 * set actionTaken, which stops onDismiss from also reporting a plain dismissal. After creation the
 * host can toggle single action buttons and show a two-coloured status message, and in SUCCESS
 * mode the screen share helper runs between onStart and onStop.
 */
package uz.click.evo.utils.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.media.MediaPlayer
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.myid.android.sdk.AdvertisementView
import uz.myid.android.sdk.AnalyticsEvent
import uz.myid.android.sdk.AnalyticsEvents
import uz.myid.android.sdk.AudioUtils
import uz.myid.android.sdk.BannerAdvertisementEntity
import uz.myid.android.sdk.BaseActivity2
import uz.myid.android.sdk.ButtonsAdapter
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DialogPaymentStatusBinding
import uz.myid.android.sdk.FontLoader
import uz.myid.android.sdk.FormatUtils
import uz.myid.android.sdk.PageSnapHelper
import uz.myid.android.sdk.PaymentButton
import uz.myid.android.sdk.PaymentButton2
import uz.myid.android.sdk.PaymentButton3
import uz.myid.android.sdk.RawRes
import uz.myid.android.sdk.ResourceIds13
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds7
import uz.myid.android.sdk.ScreenShareHelper
import uz.myid.android.sdk.ServiceNameMapper
import uz.myid.android.sdk.ShareImageManager
import uz.myid.android.sdk.StyleIds
import uz.myid.android.sdk.UiState
import uz.myid.android.sdk.ClickEvent
import uz.myid.android.sdk.animateIconIn
import uz.myid.android.sdk.animateTextIn
import uz.myid.android.sdk.fadeIn
import uz.myid.android.sdk.hideAndReturn
import com.app.basemodule.extensions.show

/**
 * The base class receives the binding inflater that creates binding, and Hilt injects
 * shareScreenImageManager, so the host must support Hilt injection.
 */
@AndroidEntryPoint
class PaymentStatusDialog :
    Hilt_PaymentStatusDialog<DialogPaymentStatusBinding>(DialogPaymentStatusBinding::inflate) {
    companion object {

        /**
         * Builds the dialog with its arguments; mode and buttons are required. title, btnText,
         * doneButtonText, dateTimeSeconds, bannerAds and chatId are stored only when given, so
         * their keys are absent otherwise, while all other values are always stored, even as empty
         * strings or null.
         */
        fun newInstance(
            mode: UiState,
            subText: String = "",
            subAmountText: String = "",
            subAmountAbbrText: String = "",
            buttons: ArrayList<PaymentButton2>,
            returnUrlHas: Boolean = false,
            title: String? = null,
            btnText: String? = null,
            alwaysGoneIcon: Boolean = false,
            alwaysGoneBackToBtn: Boolean = false,
            doneButtonText: String? = null,
            shouldShowAmount: Boolean = true,
            expireAtText: String? = null,

            serviceName: String? = null,
            serviceLogo: String? = null,
            serviceParams: String? = null,
            dateTimeSeconds: Long? = null,
            bannerAds: BannerAdvertisementEntity? = null,
            cancelable: Boolean = true,
            chatId: Long? = null,
            visibleShareButton: Boolean = true
        ): PaymentStatusDialog {
            val myDialogFragment = PaymentStatusDialog()
            val args = Bundle()
            // MODE is the key onViewCreated checks; without it the dialog dismisses itself instead
            // of binding anything.
            args.putSerializable("MODE", mode)
            title?.let { args.putString("TITLE", it) }
            btnText?.let { args.putString("BTN_TEXT", it) }
            doneButtonText?.let { args.putString("BTN_DONE_TEXT", it) }
            args.putString("SUB_TEXT", subText)
            args.putString("SUB_AMOUNT_TEXT", subAmountText)
            args.putParcelableArrayList("BUTTONS", buttons)
            args.putBoolean("RETURN_URL_HAS", returnUrlHas)
            args.putBoolean("ALWAYS_GONE_ICON", alwaysGoneIcon)
            args.putBoolean("ALWAYS_GONE_BACK_TO_BTN", alwaysGoneBackToBtn)
            args.putBoolean("SHOULD_SHOW_AMOUNT", shouldShowAmount)
            args.putString("EXPIRE_AT_TEXT", expireAtText)
            args.putString("SERVICE_NAME", serviceName)
            args.putString("SERVICE_LOGO", serviceLogo)
            args.putString("SERVICE_PARAMS", serviceParams)
            args.putString("SUB_AMOUNT_ABBR_TEXT", subAmountAbbrText)
            args.putBoolean("CANCELABLE", cancelable)
            args.putBoolean("VISIBLE_SHARE_BUTTON", visibleShareButton)
            dateTimeSeconds?.let { args.putLong("DATE_TIME", it) }
            bannerAds?.let { args.putParcelable("BANNER_ADS", it) }
            chatId?.let { args.putLong("CHAT_ID", it) }
            myDialogFragment.arguments = args
            return myDialogFragment
        }
    }

    /**
     * Callbacks from the dialog to its host; only onDismiss and onCancel must be implemented, the
     * rest default to doing nothing.
     */
    interface PaymentStatusDialogListener {
        fun onDismiss()
        fun onCancel()
        fun onAdClick(url: String) {}
        fun onChatOpen(chatId: Long) {}
        fun onPaymentResult(paymentEvent: PaymentButton) {}
    }

    /** A host's listener in the confirmation's terms; setListener adapts it to the one above. */
    interface Listener {
        fun onButtonClick(event: ClickEvent) {}
        fun onCancel()
        fun onDismiss()
        fun onAdClick(url: String) {}
    }

    /**
     * Set by readArguments; as a lateinit property it throws if read before then.
     */
    lateinit var mode: UiState

    var subText: String = ""

    private var titleArgument: String? = null

    private var btnDoneText: String? = null

    /**
     * Shown as the amount, and trackButtonClick also sends it, with spaces removed, as the event
     * amount.
     */
    var subAmountText: String = ""

    var buttons: ArrayList<PaymentButton2> = ArrayList<PaymentButton2>()

    /**
     * Starts as true, but readArguments overwrites it and uses false when the key is missing; true
     * empties the action button list and relabels the done button.
     */
    var returnUrlHas = true

    var alwaysGoneIcon = false

    var alwaysGoneBackToBtn = false

    var shouldShowAmount = true

    private var expireAtText: String? = null

    /**
     * These three are applied only by bindServiceInfo; a null or empty serviceName hides the whole
     * service block.
     */
    private var serviceName: String? = null
    private var serviceLogo: String? = null
    private var serviceParams: String? = null
    /**
     * Held in seconds; bindContent multiplies it by 1000 before formatting.
     */
    private var dateTimeSeconds: Long? = null

    private var chatId: Long? = null

    /**
     * Set in readArguments and used by bindContent as the share button's visibility.
     */
    var shareButtonVisible = false

    /**
     * Replaces the abbreviation text in bindContent only when it is non-empty.
     */
    var subAmountAbbr: String? = null

    private var bannerAds: BannerAdvertisementEntity? = null

    /**
     * Created by playSound at the end of onViewCreated; onDestroyView and playStatusSoundEffect
     * check isInitialized because a dialog without MODE never creates it.
     */
    lateinit var mediaPlayer: MediaPlayer

    /**
     * Listing of assets/service kept after the first non-null result, so loadServiceLogo does not
     * list the folder again.
     */
    private var serviceAssets: Array<String>? = null

    /**
     * Started and stopped in onStart and onStop in SUCCESS mode only; its callback hands the
     * sharing to shareScreenImageManager and logs ScreenshotTaken.
     */
    private val screenShareHelper = ScreenShareHelper(object : ScreenShareHelper.Callback {
        override fun onShareResult(result: String) {

            // The lambda passed here prepares the window and logs the download event only while
            // the dialog still has a window.
            shareScreenImageManager.shareImage(childFragmentManager) {
                dialog?.window?.let {
                    shareScreenImageManager.prepareWindow(it)
                    sendAnalyticsEvent(AnalyticsEvents.ChatViewScreenshotDownloadButton)
                }
            }
            sendAnalyticsEvent(AnalyticsEvents.ScreenshotTaken)
        }
    })

    /**
     * Receives every outcome; with no listener set, button presses only log analytics.
     */
    var listener: PaymentStatusDialogListener? = null

    /**
     * Set by the done, action, option, chat and share buttons and by ad clicks with a URL;
     * onDismiss calls listener.onDismiss only while it is still false.
     */
    var actionTaken = false

    @Inject
    lateinit var shareScreenImageManager: ShareImageManager

    /**
     * Opens a child bottom sheet with a save button's inner options and passes the chosen option
     * on to the listener.
     */
    private fun forwardInnerButtons(buttons: List<PaymentButton3>) {
        val dialog = PaymentOptionsBottomDialog.createInstance(buttons)
        dialog.setOptionSelectedListener(object : PaymentOptionsBottomDialog.OptionSelectedListener {
            override fun onOptionSelected(item: PaymentButton3) {
                actionTaken = true

                // A favourite option reports a payment result only in SUCCESS or UNKNOWN_STATUS
                // mode; in any other mode it asks the host to dismiss instead.
                if (item is PaymentButton3.FavoriteButton) {
                    if (mode == UiState.SUCCESS || mode == UiState.UNKNOWN_STATUS) {
                        trackButtonClick(ServiceNameMapper.nameOf(item.clickEvent))
                        listener?.onPaymentResult(item.clickEvent)
                    } else {
                        listener?.onDismiss()
                    }
                } else {
                    trackButtonClick(ServiceNameMapper.nameOf(item.clickEvent))
                    listener?.onPaymentResult(item.clickEvent)
                }

                // The sheet closes after every selection, whichever branch ran.
                dialog.dismiss()
            }
        })
        dialog.show(childFragmentManager, PaymentOptionsBottomDialog::class.java.name)
    }

    /**
     * Logs a button click together with the amount text stripped of spaces, so "10 000" is sent as
     * "10000", and an empty amount is sent as "0".
     */
    private fun trackButtonClick(
        buttonText: String, ) {
        val amount = subAmountText.replace(" ", "")
        sendAnalyticsEvent(
            AnalyticsEvents.PaymentStatusButtonClick(
                buttonText,
                amount.ifEmpty { "0" })
        )
    }

    /**
     * Copies each Bundle entry into its field through a typed reader that returns null when the
     * key is missing or holds another type. onViewCreated calls it only when MODE is present.
     */
    fun readArguments() {
        mode = lazy(ModeArgument(this, "MODE", null)).value as UiState
        val subText1 by lazy(SubTextArgument(this, "SUB_TEXT", null))

        val value = subText1 as String?
        subText = value ?: ""

        val title1 by lazy(TitleArgument(this, "TITLE", null))
        titleArgument = title1 as String?

        val btnDoneText1 by lazy(DoneButtonTextArgument(this, "BTN_DONE_TEXT", null))
        btnDoneText = btnDoneText1 as String?

        val subAmountText1 by lazy(SubAmountTextArgument(this, "SUB_AMOUNT_TEXT", null))

        val value2 = subAmountText1 as String?
        subAmountText = value2 ?: ""

        val buttons1 by lazy(ButtonsArgument(this, "BUTTONS", null))
        // A missing or wrongly typed list ends the method here, so every later field keeps its
        // initial value; returnUrlHas, for example, then stays true.
        val value3 = buttons1 as ArrayList<PaymentButton2>? ?: return
        buttons = value3

        val returnUrlHas1 by lazy(ReturnUrlHasArgument(this, "RETURN_URL_HAS", null))

        val value4 = returnUrlHas1 as? Boolean
        // A missing key means false here, unlike the field's initial true.
        returnUrlHas = value4 ?: false

        val alwaysGoneIcon1 by lazy(AlwaysGoneIconArgument(this, "ALWAYS_GONE_ICON", null))

        val value5 = alwaysGoneIcon1 as? Boolean
        alwaysGoneIcon = value5 ?: false

        val alwaysGoneBack by lazy(AlwaysGoneBackToBtnArgument(this, "ALWAYS_GONE_BACK_TO_BTN", null))

        alwaysGoneBackToBtn = (alwaysGoneBack as? Boolean) ?: false

        val showAmount by lazy(ShouldShowAmountArgument(this, "SHOULD_SHOW_AMOUNT", null))
        // The amount is shown by default, and only an explicit false hides it.
        shouldShowAmount = (showAmount as? Boolean) ?: true

        val expireAtText1 by lazy(ExpireAtTextArgument(this, "EXPIRE_AT_TEXT", null))

        // Optional strings and the date overwrite their fields only when present, so a missing
        // value leaves the earlier value in place.
        val value6 = expireAtText1 as? String
        if (value6 != null) {
            expireAtText = value6
        }

        val serviceName1 by lazy(ServiceNameArgument(this, "SERVICE_NAME", null))

        val value7 = serviceName1 as? String
        if (value7 != null) {
            serviceName = value7
        }

        val serviceLogo1 by lazy(ServiceLogoArgument(this, "SERVICE_LOGO", null))

        val value8 = serviceLogo1 as? String
        if (value8 != null) {
            serviceLogo = value8
        }

        val serviceParams1 by lazy(ServiceParamsArgument(this, "SERVICE_PARAMS", null))

        val value9 = serviceParams1 as? String
        if (value9 != null) {
            serviceParams = value9
        }

        val dateTime by lazy(DateTimeArgument(this, "DATE_TIME", null))

        val value10 = dateTime as? Long
        if (value10 != null) {
            dateTimeSeconds = value10
        }

        // These last four are assigned directly, so a missing key resets them to null, or to false
        // for the share button.
        subAmountAbbr = lazy(SubAmountAbbrArgument(this, "SUB_AMOUNT_ABBR_TEXT", null)).value as String?
        bannerAds = lazy(BannerAdsArgument(this, "BANNER_ADS", null)).value as BannerAdvertisementEntity?
        chatId = lazy(ChatIdArgument(this, "CHAT_ID", null)).value as Long?
        shareButtonVisible = lazy(ShareButtonVisibleArgument(this, "VISIBLE_SHARE_BUTTON", false)).value as Boolean? ?: false
    }

    /**
     * Events go through the host activity and are dropped when it is not a BaseActivity2;
     * requireActivity throws if the fragment is not attached.
     */
    private fun sendAnalyticsEvent(event: AnalyticsEvent) {
        val baseActivity = requireActivity() as? BaseActivity2<*> ?: return
        baseActivity.sendEvent(event)
    }

    /**
     * The done button reports onCancel, not onDismiss, and sets actionTaken so that a dismissal
     * after it is not reported again.
     */
    fun setupDoneButton() {
        binding.btnDone.setOnClickListener {
            actionTaken = true
            trackButtonClick("done")
            listener?.onCancel()
        }
        when {
            !btnDoneText.isNullOrEmpty() -> binding.btnDone.text = btnDoneText!!
            returnUrlHas -> binding.btnDone.setText(ResourceIds7.btnReturnText)
            else -> binding.btnDone.setText(ResourceIds7.doneText)
        }
    }

    /**
     * Only creates the player with the payment sound and passes it to
     * AudioUtils.adjustPlayerVolume; playback starts in showStatusMessage.
     */
    fun playSound() {
        mediaPlayer = MediaPlayer.create(requireContext(), RawRes.paymentSound).also {
            AudioUtils.adjustPlayerVolume(it, requireContext())
        }
    }

    /**
     * Created in setupButtons; every set...ButtonShown method reads it and so must run after that.
     */
    lateinit var buttonsAdapter: ButtonsAdapter

    fun setupButtons() {
        buttonsAdapter = ButtonsAdapter().apply {
            setClickListener(object : ButtonsAdapter.ClickListener {
                override fun onButtonClick(item: PaymentButton2, position: Int) {
                    trackButtonClick(ServiceNameMapper.nameOf(item.clickEvent))
                    listener?.onPaymentResult(item.clickEvent)
                    actionTaken = true
                    // A save button first reports its own result and then opens its inner options
                    // in a bottom sheet.
                    if (item is PaymentButton2.SavePaymentButton) {
                        forwardInnerButtons(item.innerButtons)
                    }
                }
            })
        }

        binding.rvButtons.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = buttonsAdapter
            // With change animations off, the notifyItemChanged calls from the set...ButtonShown
            // methods rebind a row without the default cross-fade.
            PageSnapHelper().attachToRecyclerView(this)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        // When a return URL is present the list is left empty, though buttons still holds the
        // items.
        if (returnUrlHas) {
            buttonsAdapter.setItems(emptyList())
        } else {
            buttonsAdapter.setItems(buttons)
        }
    }

    /**
     * Prefers a bundled asset over the network: the URI's last path segment, with .png replaced by
     * .webp, is looked up in assets/service. A URI ending in /logos/taxi.png loads
     * service/taxi.webp if that asset exists; otherwise the original URI is loaded. Null or empty
     * input leaves the image as it is.
     */
    fun loadServiceLogo(uriStr: String?) {
        val uri = uriStr ?: return
        if (uri.isEmpty()) {
            return@loadServiceLogo
        }

        // Bundled service logos are stored as .webp under assets/service
        val lastPathSegment = uri.toUri().lastPathSegment
        val webpOnly = lastPathSegment?.replace(".png", ".webp")
        val assets = serviceAssets ?: requireContext().resources.assets.list("service")?.also {
            serviceAssets = it
        }

        if (assets != null && assets.contains(webpOnly)) {
            val path = "file:///android_asset/service/$webpOnly".toUri()
            Glide.with(requireContext())
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.ivServiceLogo)
        } else {
            Glide.with(requireContext())
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.ivServiceLogo)
        }
    }

    fun bindContent() {

        // The abbreviation view keeps its layout text unless a non-empty value was passed.
        subAmountAbbr?.let {
            if (it.isNotEmpty()) {
                binding.tvAmountAbbr.text = it
            }
        }

        binding.tvAmount.text = subAmountText

        // The whole amount row is hidden when the amount is empty or shouldShowAmount is false.
        if (subAmountText.isNotEmpty() && shouldShowAmount) {
            binding.tvAmount.fadeIn(500)
            binding.tvAmountAbbr.fadeIn(500)
        } else binding.amountContainer.hideAndReturn()

        // Seconds become milliseconds for formatting, so 90 becomes 90000; zero counts as no value
        // and leaves the view as laid out.
        dateTimeSeconds?.let {
            if (it != 0L) {
                binding.tvDateTime.show()
                binding.tvDateTime.text = FormatUtils.formatDate(it*1000, "dd MMM HH:mm")
            }
        }

        // Each call adds another advert view to adContainer; onViewCreated calls this method once.
        bannerAds?.let { ad ->
            binding.adLayout.show()

            binding.adContainer.addView(
                AdvertisementView(
                    requireContext(),
                    ad,
                    paddingTop = 14,
                    paddingBottom = 14,
                    paddingHorizontal = 12,
                    onClick = { model -> handleAdClick(model) }
                )
            )
        }

        // The chat button shows only when CHAT_ID was given.
        binding.btnOpenChat.isVisible = chatId != null
        binding.btnOpenChat.setOnClickListener {
            handleOpenChatClick()
        }

        binding.btnShare.isVisible = shareButtonVisible
        binding.btnShare.setOnClickListener {
            handleShareClick()
        }
    }

    /**
     * Logs the click and then only asks shareScreenImageManager to prepare the dialog window;
     * nothing more happens when the dialog has no window.
     */
    private fun handleShareClick() {
        actionTaken = true
        trackButtonClick("share")

        shareScreenImageManager.apply {
            dialog?.window?.let { window -> prepareWindow(window) }
        }
    }

    private fun handleOpenChatClick() {
        actionTaken = true
        trackButtonClick("open_chat")

        chatId?.let {
            listener?.onChatOpen(it)
        }
    }

    /**
     * An ad with a null or empty URL is ignored and does not set actionTaken, so a later dismissal
     * is still reported.
     */
    private fun handleAdClick(model: BannerAdvertisementEntity) {
        if (model.advertisementUrl.isNullOrEmpty()) {
            return@handleAdClick
        }

        actionTaken = true

        val url = model.advertisementUrl ?: return@handleAdClick

        listener?.onAdClick(url)
    }

    /**
     * A null or empty name hides the service block and its divider and skips the logo; otherwise
     * the params line shows only when it is non-empty.
     */
    fun bindServiceInfo(
        name: String?,
        logoPngUrl: String?,
        paramsText: String?
    ) {
        if (name.isNullOrEmpty()) {
            binding.serviceContainer.hideAndReturn()
            binding.serviceDivider.hideAndReturn()
            return@bindServiceInfo
        }

        binding.serviceContainer.show()
        binding.serviceDivider.show()

        binding.tvServiceName.text = name
        binding.tvServiceParams.text = paramsText ?: ""
        binding.tvServiceParams.isVisible = !paramsText.isNullOrEmpty()

        loadServiceLogo(logoPngUrl)
    }

    /**
     * Toggles isEnabled on the first matching adapter item and redraws that row only when the
     * value changed; nothing happens when no such item exists. The other set...ButtonShown methods
     * work the same way.
     */
    fun setMyHomeButtonShown(shouldShow: Boolean) {
        val item = buttonsAdapter.items.firstOrNull { it is PaymentButton3.MyHomeButton }
        item?.let {
            val itemToUpdate = item as PaymentButton2
            val previousValue = itemToUpdate.isEnabled

            itemToUpdate.isEnabled = shouldShow

            // Skipping the notify when nothing changed avoids rebinding on repeated calls, such as
            // setLoading(false) twice.
            if (previousValue != shouldShow) {
                val position = buttonsAdapter.items.indexOf(itemToUpdate)
                buttonsAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Same toggle, for the check-payment button.
     */
    fun setCheckPaymentButtonShown(shouldShow: Boolean) {
        val item = buttonsAdapter.items.firstOrNull { it is PaymentButton2.CheckPaymentButton }
        item?.let {
            val itemToUpdate = item as PaymentButton2
            val previousValue = itemToUpdate.isEnabled

            itemToUpdate.isEnabled = shouldShow

            if (previousValue != shouldShow) {
                val position = buttonsAdapter.items.indexOf(itemToUpdate)
                buttonsAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Same toggle, for the fiscal receipt button; setLoading and showResult drive it.
     */
    fun setFiscalReceiptButtonShown(shouldShow: Boolean) {
        val item = buttonsAdapter.items.firstOrNull { it is PaymentButton2.FiscalReceiptButton }
        item?.let {
            val itemToUpdate = item as PaymentButton2
            val previousValue = itemToUpdate.isEnabled

            itemToUpdate.isEnabled = shouldShow

            if (previousValue != shouldShow) {
                val position = buttonsAdapter.items.indexOf(itemToUpdate)
                buttonsAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Fiscal receipt request: the button is withdrawn while the request runs and stands again after
     * a failure, so the user may retry; a received receipt takes it away.
     */
    fun setLoading(isLoading: Boolean) {
        setFiscalReceiptButtonShown(!isLoading)
    }

    fun showResult(isSuccess: Boolean) {
        if (isSuccess) {
            setFiscalReceiptButtonShown(false)
        }
    }

    /**
     * Same toggle, for the print button.
     */
    fun setPrintButtonShown(shouldShow: Boolean) {
        val item = buttonsAdapter.items.firstOrNull { it is PaymentButton2.PrintButton }
        item?.let {
            val itemToUpdate = item as PaymentButton2
            val previousValue = itemToUpdate.isEnabled

            itemToUpdate.isEnabled = shouldShow

            if (previousValue != shouldShow) {
                val position = buttonsAdapter.items.indexOf(itemToUpdate)
                buttonsAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Same toggle, for the payment details button.
     */
    fun setPaymentDetailsButtonShown(shouldShow: Boolean) {
        val item = buttonsAdapter.items.firstOrNull { it is PaymentButton2.PaymentDetailsButton }
        item?.let {
            val itemToUpdate = item as PaymentButton2
            val previousValue = itemToUpdate.isEnabled

            itemToUpdate.isEnabled = shouldShow

            if (previousValue != shouldShow) {
                val position = buttonsAdapter.items.indexOf(itemToUpdate)
                buttonsAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Same toggle, for the transfer details button.
     */
    fun setTransferDetailsButtonShown(shouldShow: Boolean) {
        val item = buttonsAdapter.items.firstOrNull { it is PaymentButton2.TransferDetailsButton }
        item?.let {
            val itemToUpdate = item as PaymentButton2
            val previousValue = itemToUpdate.isEnabled

            itemToUpdate.isEnabled = shouldShow

            if (previousValue != shouldShow) {
                val position = buttonsAdapter.items.indexOf(itemToUpdate)
                buttonsAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Sets title, subtitle, colour and icon from mode and then animates them in. The title falls
     * back to a string for the mode when TITLE is absent, except in PREMIUM_SUBSCRIBED, which
     * always uses its own title. In SUCCESS and ERROR the subtitle shows only when subText is
     * non-empty; the other modes always show one, either fixed text or subText with a default for
     * empty.
     */
    fun applyStatusStyle(): Unit = with(binding) {
        val animationSpeed = 200L
        var shouldShowSub = false

        when (mode) {
            UiState.SUCCESS -> {
                tvTitle.text = titleArgument ?: getString(ResourceIds7.successTitle)
                if (subText.isNotEmpty()) {
                    shouldShowSub = true
                }
                tvSubtitle.text = subText
                tvTitle.setTextColor(ContextColors.getColor(requireContext(), ResourceIds18.successColor))
                ivStatus.setImageResource(ResourceIds13.iconSuccess)
            }

            UiState.PREMIUM_SUBSCRIBED -> {
                tvTitle.text = getString(ResourceIds7.premiumSubscribedTitle)
                tvSubtitle.text = getString(ResourceIds7.premiumSubscribedMessage)
                tvTitle.setTextColor(ContextColors.getColor(requireContext(), ResourceIds18.successColor))
                ivStatus.setImageResource(ResourceIds13.iconSuccess)
                shouldShowSub = true
            }

            UiState.SUCCESS_FRIEND_REQUEST -> {
                tvTitle.text = titleArgument ?: getString(ResourceIds7.successTitle)
                tvSubtitle.text = getString(ResourceIds7.friendRequestSentMessage)
                tvTitle.setTextColor(ContextColors.getColor(requireContext(), ResourceIds18.successColor))
                ivStatus.setImageResource(ResourceIds13.iconSuccess)
                shouldShowSub = true
            }

            UiState.ERROR -> {
                tvTitle.text = titleArgument ?: getString(ResourceIds7.errorTitle)
                if (subText.isNotEmpty()) {
                    shouldShowSub = true
                }
                tvSubtitle.text = subText
                tvTitle.setTextColor(ContextColors.getColor(requireContext(), ResourceIds18.errorColor))
                ivStatus.setImageResource(ResourceIds13.iconError)
            }

            UiState.LOADING -> {
                tvTitle.text = titleArgument ?: getString(ResourceIds7.loadingTitle)
                tvTitle.setTextColor(ContextColors.getColor(requireContext(), ResourceIds18.pendingColor))
                tvSubtitle.text = subText.ifEmpty { getString(ResourceIds7.loadingMessage) }
                ivStatus.setImageResource(ResourceIds13.iconLoading)
                shouldShowSub = true
            }

            UiState.UNKNOWN_STATUS -> {
                tvTitle.text = titleArgument ?: getString(ResourceIds7.unknownStatusTitle)
                tvTitle.setTextColor(ContextColors.getColor(requireContext(), ResourceIds18.pendingColor))
                tvSubtitle.text = subText.ifEmpty { getString(ResourceIds7.unknownStatusMessage) }
                ivStatus.setImageResource(ResourceIds13.iconUnknown)
                shouldShowSub = true
            }
        }

        if (!alwaysGoneIcon) {
            animateIconIn(ivStatus, animationSpeed)
        } else {
            // Without the icon the title moves down to keep its place in the layout
            val params = tvTitle.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = ContextColors.dpToPx(requireContext(), 100)
            tvTitle.layoutParams = params
            ivStatus.hideAndReturn()
        }

        animateTextIn(tvTitle)

        if (shouldShowSub) {
            tvSubtitle.fadeIn(500)
        } else {
            tvSubtitle.hideAndReturn()
        }
    }

    /**
     * Reports a plain dismissal only when no action was taken, so a dismissal after a handled
     * click is not reported a second time.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!actionTaken) {
            listener?.onDismiss()
        }
    }

    /**
     * The share helper runs only while a SUCCESS dialog is started; onStop checks the same
     * condition, so start and stop stay paired.
     */
    override fun onStart() {
        super.onStart()
        if (mode == UiState.SUCCESS) {
            screenShareHelper.start()
        }
    }

    override fun onStop() {
        super.onStop()
        if (mode == UiState.SUCCESS) {
            screenShareHelper.stop()
        }
    }

    /**
     * The player exists only if playSound ran, so it is released only when initialized, before the
     * view is destroyed.
     */
    override fun onDestroyView() {
        if (this::mediaPlayer.isInitialized) mediaPlayer.release()
        super.onDestroyView()
    }

    /**
     * isCancelable defaults to true when CANCELABLE is missing. Without MODE nothing is bound and
     * the dialog dismisses itself; otherwise the steps run in this order because each one reads
     * fields or the adapter set by the steps before it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCancelable = lazy(CancelableArgument(this, "CANCELABLE", true)).value as Boolean
        if (arguments?.getSerializable("MODE") != null) {
            readArguments()
            setupButtons()

            setupDoneButton()

            bindContent()

            applyStatusStyle()

            bindServiceInfo(
                name = serviceName,
                logoPngUrl = serviceLogo,
                paramsText = serviceParams
            )

            playSound()
        } else {
            dismiss()
        }
    }

    override fun getTheme(): Int {
        return StyleIds.dialogTheme
    }

    /**
     * Both system bars get the same colour; nothing happens when there is no dialog or window.
     */
    override fun configureWindow(d: Dialog?) {
        d?.window?.apply {
            statusBarColor = FontLoader.getColor(resources, ResourceIds18.systemBarColor, null)
        }
        d?.window?.apply {
            navigationBarColor = FontLoader.getColor(resources, ResourceIds18.systemBarColor, null)
        }
    }

    /**
     * Replays the sound, sets the message and pops the status view in. With "Status: ok" the colon
     * is at 6, so "Status:" takes one colour, "ok" from index 8 the other, and the space at 7
     * keeps the default. A colon at index 0 or as the last character gives plain text.
     */
    fun showStatusMessage(newMessage: String): Unit = with(binding) {
        // takeIf turns a colon at index 0 into -1, the same result as no colon at all.
        val resolvedDividerIndex = newMessage.indexOf(':').takeIf { it > 0 } ?: -1
        playStatusSoundEffect()

        // Text up to and including the first ':' and the text after it are coloured differently
        if (resolvedDividerIndex > 0 && newMessage.length > resolvedDividerIndex + 1) {
            setupStyledMessage(resolvedDividerIndex, newMessage)
        } else {
            applyStatusMessage(newMessage)
        }

        revealStatusView()
    }

    /**
     * Restarts the sound from the beginning on each call; does nothing if playSound never ran.
     */
    private fun playStatusSoundEffect() {
        if (this::mediaPlayer.isInitialized) {
            mediaPlayer.seekTo(0)
            mediaPlayer.start()
        }
    }

    /**
     * showStatusMessage guarantees dividerIndex > 0 and at least one character after it, so both
     * span ranges stay inside the text.
     */
    private fun setupStyledMessage(dividerIndex: Int, message: String) {
        val styledSpan = SpannableStringBuilder(message).apply {
            setSpan(
                ForegroundColorSpan(
                    ContextColors.getColor(requireContext(), ResourceIds18.messagePrefixColor)
                ),
                StatusDefaults.MESSAGE_COLOR_START,
                dividerIndex + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(
                    ContextColors.getColor(requireContext(), ResourceIds18.messageTextColor)
                ),
                dividerIndex + 2,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvStatusMessage.text = styledSpan
    }

    private fun applyStatusMessage(message: String) {
        binding.tvStatusMessage.text = message
    }

    /**
     * Shows the layout at zero scale and alpha, then after 80 ms grows it to full size and opacity
     * over 250 ms with an overshoot of tension 1.
     */
    private fun revealStatusView() = with(binding) {
        statusMessageLayout.show()
        statusMessageLayout.apply {
            scaleX = StatusDefaults.INITIAL_SCALE
            scaleY = StatusDefaults.INITIAL_SCALE
            alpha = StatusDefaults.INITIAL_ALPHA
            animate().scaleX(StatusDefaults.FINAL_SCALE).scaleY(StatusDefaults.FINAL_SCALE).alpha(
                StatusDefaults.FINAL_ALPHA
            ).setStartDelay(StatusDefaults.ANIM_DELAY).setDuration(StatusDefaults.ANIM_DURATION)
                .setInterpolator(OvershootInterpolator(StatusDefaults.OVERSHOOT_TENSION)).start()
        }
    }

    /**
     * Values for the status message colouring and its reveal animation; scales and alphas run from
     * 0 to 1, and times are in milliseconds.
     */
    object StatusDefaults {
        const val MESSAGE_COLOR_START = 0
        const val ANIM_DELAY = 80L
        const val ANIM_DURATION = 250L
        const val OVERSHOOT_TENSION = 1f
        const val INITIAL_SCALE = 0f
        const val FINAL_SCALE = 1f
        const val INITIAL_ALPHA = 0f
        const val FINAL_ALPHA = 1f
    }
}
