/*
 * Hosts a two-tab pager for transfers by phone and by card, and feeds card data from three sources
 * into OfflineTransfersViewModel: NFC tags, a camera scanner and gallery images run through text
 * recognition. The view model raises LiveData events that the activity answers by launching an
 * activity, requesting a permission, or showing or dismissing TipNFCDialog. NFC reader mode is
 * enabled in onResume and disabled in onPause, so onTagDiscovered only receives tags while the
 * activity is resumed. A gallery image ends in one of two results: a card number posted to
 * cardNumberLive, or a bitmap posted to galleryBitmap, which the activity shows as a read error.
 */
package uz.click.evo.ui.offline.transfers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.app.basemodule.extensions.getBitmapFromUri
import com.app.basemodule.extensions.hideKeyBoard
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_offline_transfers.*
import kotlinx.android.synthetic.main.item_tab.view.*

import uz.click.evo.R
import uz.click.evo.feature.cardscanner.CardScannerActivity
import uz.click.evo.ui.mycards.addcard.dialog.TipNFCDialog
import uz.click.evo.utils.AddCardUtils
import uz.myid.android.sdk.CardScanContract
import uz.click.evo.utils.cardscan.base.CreditCardUtils

class OfflineTransfersActivity : Hilt_OfflineTransfersActivity(), NfcAdapter.ReaderCallback {

    companion object {
        /**
         * Reader-mode flags passed to enableReaderMode in onResume. They poll NFC-A and NFC-B tags
         * and skip the NDEF check.
         */
        var READER_FLAGS = NfcAdapter.FLAG_READER_NFC_A or
                NfcAdapter.FLAG_READER_NFC_B or
                NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
        /**
         * Request codes that let onActivityResult tell the gallery pick apart from the card
         * scanner result.
         */
        const val GALLERY_REQUEST_CODE = 433
        const val SCAN_REQUEST_CODE = 434
    }

    lateinit var viewModel: OfflineTransfersViewModel
    private lateinit var tabAdapter: TransfersTabAdapter
    /**
     * The TipNFCDialog currently shown, if any. It is held so it can be dismissed before a new one
     * is shown, when a card read succeeds, or when NFC turns out to be off.
     */
    var dialog: TipNFCDialog? = null
    override fun shouldLockActivityWhenBackground(): Boolean = false
    override fun shouldCheckInternetConnection(): Boolean = false
    override fun shouldShowNotification(body: String, notifyItem: Any): Boolean = false
    override fun getLayout(): Int = R.layout.activity_offline_transfers

    /**
     * The view model is created first because every observer below depends on it. Tabs are built
     * after the pager has its adapter, since setupWithViewPager creates the tabs from that
     * adapter.
     */
    override fun init(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.colorBackground)
        viewModel = ViewModelProvider(this).get(OfflineTransfersViewModel::class.java)

        ivBack.setOnClickListener {
            onBackPressed()
        }

        tabAdapter = TransfersTabAdapter(supportFragmentManager, this)
        viewPager.adapter = tabAdapter
        viewPager.currentItem = 0
        tabLayout.setupWithViewPager(viewPager)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })

        // Each tab gets its unselected custom view, and the existing custom view is cleared before
        // the new one is assigned. selectTab then highlights the starting page, because
        // onPageSelected is not called for the initial item.
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            tab?.customView = null
            tab?.customView = tabAdapter.getTabView(i)
        }
        selectTab(viewPager.currentItem)

        viewModel.cameraEvent.observe(this, Observer {
            startActivityForResult(CardScannerActivity.createIntent(this), SCAN_REQUEST_CODE)
        })

        // If the storage permission is granted, the gallery picker opens. A denial or an error
        // from the request does nothing.
        viewModel.storagePermissionEvent.observe(this, Observer {
            val rxPermission = RxPermissions(this)

            rxPermission
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ granted ->
                    if (granted) {
                        getImageFromGallery()
                    }
                }, {

                })
        })

        // On a device with no NFC adapter this event has no effect. If NFC is enabled, the old tip
        // dialog is replaced with a new one; if it is disabled, the system NFC settings screen
        // opens instead.
        viewModel.nfcStateEvent.observe(this, Observer {
            NfcAdapter.getDefaultAdapter(this)?.let { nfc ->
                if (nfc.isEnabled) {
                    dialog?.dismiss()
                    dialog = TipNFCDialog(object : TipNFCDialog.Listener {
                        override fun onDismiss() {
                            viewModel.setNfcDialogShown(false)
                        }
                    })
                    dialog?.show(supportFragmentManager, TipNFCDialog::class.java.name)
                } else {
                    val intent = Intent(Settings.ACTION_NFC_SETTINGS)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
        })

        viewModel.readSuccessEvent.observe(this, Observer {
            dialog?.dismiss()
        })

        // The bitmap value itself is not used here. Any post to galleryBitmap means recognition
        // found no usable card, so only the error dialog is shown.
        viewModel.galleryBitmap.observe(this, Observer {
            hideKeyBoard()
            showErrorDialog(getString(R.string.error_read_card_from_image))
        })

    }

    /**
     * Rebuilds the custom view of every tab. The tab at position gets the highlighted view and all
     * others get the default view.
     */
    private fun selectTab(position: Int) {
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            if (position == i) {
                tab?.customView = null
                tab?.customView = tabAdapter.getSelectedTabView(i)
            } else {
                tab?.customView = null
                tab?.customView = tabAdapter.getTabView(i)
            }
        }
    }

    fun getImageFromGallery() {
        val photoPickerIntent = Intent(Intent.ACTION_PICK)
        photoPickerIntent.type = "image/*"
        startActivityForResult(photoPickerIntent, GALLERY_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A scan is only handled when the result is OK and data is present. The parsed number may
        // be null and is passed on as it is.
        if (requestCode == SCAN_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val scanResult = CardScanContract().parseResult(data)
            viewModel.postCardNumber(scanResult?.number)
        }
        // The gallery branch checks only that data carries a URI, and does not check resultCode.
        if (requestCode == GALLERY_REQUEST_CODE && data != null) {
            data.data?.let { uri ->
                convertImageToText(uri)
            }
        }
    }

    /**
     * Reader mode is turned on whenever the activity returns to the foreground. If the view model
     * still wants the NFC tip, it is shown when NFC is enabled; otherwise any dialog is dismissed
     * and the flag is reset to false.
     */
    override fun onResume() {
        super.onResume()
        var adapter: NfcAdapter? = null
        adapter = NfcAdapter.getDefaultAdapter(this)
        if (adapter != null) {
            adapter.enableReaderMode(this, this, READER_FLAGS, null)
        }

        if (viewModel.needsNfcTip()) {
            val nfc = NfcAdapter.getDefaultAdapter(this)
            if (nfc != null && nfc.isEnabled) {
                dialog?.dismiss()
                dialog = TipNFCDialog(object : TipNFCDialog.Listener {
                    override fun onDismiss() {
                        viewModel.setNfcDialogShown(false)
                    }
                })
                dialog?.show(supportFragmentManager, TipNFCDialog::class.java.name)
            } else {
                dialog?.dismiss()
                viewModel.setNfcDialogShown(false)
            }
        }
    }

    /**
     * Starts text recognition on the picked image and records its URI in the view model.
     */
    private fun convertImageToText(uri: Uri) {
        imageToTextNew(uri)
        viewModel.cardUri = uri
    }

    /**
     * If imageFromPath yields no image, nothing is posted. Recognized text is cleaned and searched
     * for a card number and an expiry date. The result is accepted only when at least one of the
     * two matches exists and the card number, with spaces removed, passes the Luhn check. For
     * example, a match of "4111 1111 1111 1111" is checked as 4111111111111111, passes Luhn, and
     * is posted with its spaces kept.
     */
    fun imageToTextNew(uri: Uri) {
        AddCardUtils.imageFromPath(this, uri)?.let { image ->
            AddCardUtils.recognizeText(image)
                    .subscribe({
                        if (it.isNullOrEmpty()) {
                            viewModel.galleryBitmap.postValue(getBitmapFromUri(this, uri))
                            return@subscribe
                        } else {
                            val cleanNumber = AddCardUtils.cleanCalculateData(it)
                            val cardNumMatch = AddCardUtils.getCardNumberMatch(cleanNumber)
                            val expireDateMatch = AddCardUtils.getCardExpireDateMatch(cleanNumber)
                            // When no card number matched, an empty string is what gets checked.
                            var cardNumber = cardNumMatch?.value ?: ""
                            if ((cardNumMatch != null || expireDateMatch != null) && CreditCardUtils.luhnCheck(
                                    cardNumber.replace(" ", "")
                                )
                            ) {
                                viewModel.cardNumberLive.postValue(cardNumber)
                                return@subscribe
                            } else {
                                viewModel.galleryBitmap.postValue(getBitmapFromUri(this, uri))
                                return@subscribe
                            }
                        }
                    }, { e ->
                        e.printStackTrace()
                        // A recognition error ends the same way as text that cannot be used: the
                        // image's bitmap is posted.
                        viewModel.galleryBitmap.postValue(getBitmapFromUri(this, uri))
                    })
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops reader mode so that tags are not delivered to this activity while it is paused.
        NfcAdapter.getDefaultAdapter(this)?.disableReaderMode(this)
    }

    override fun onTagDiscovered(tag: Tag?) {
        // Null tags are ignored. Any other tag goes to the view model to be read.
        tag?.let { viewModel.readCard(it) }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches the
     * resumed state.
     */
    inner class TransfersTabAdapter(
        fragmentManager: FragmentManager,
        val context: Context
    ) :
        FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Icons and titles are indexed by tab position. Their order must match getItem: phone
         * first, card second.
         */
        private var icons: ArrayList<Int> = arrayListOf(
            R.drawable.ic_contacts, R.drawable.ic_credit_card_transfer
        )

        private var titles: ArrayList<String> = arrayListOf(
            context.getString(R.string.by_phone), context.getString(R.string.by_card)
        )

        /**
         * Only positions 0 and 1 create a fragment. Any other position leaves fragment null, and
         * the !! then throws.
         */
        override fun getItem(position: Int): Fragment {
            var fragment: Fragment? = null
            when (position) {
                0 -> {
                    fragment = TransferByPhoneFragment()
                }
                1 -> {
                    fragment = TransferByCardFragment()
                }
            }
            return fragment!!
        }

        override fun getCount(): Int {
            return 2
        }

        /**
         * Inflates a new item_tab view on every call, with the icon and text tinted in the
         * disabled color.
         */
        fun getTabView(position: Int): View {
            val tab: View = LayoutInflater.from(context).inflate(R.layout.item_tab, null)
            tab.ivTabIcon.setImageDrawable(ContextCompat.getDrawable(context, icons[position]))
            tab.ivTabIcon.setColorFilter(ContextCompat.getColor(context, R.color.disabledColor))
            tab.tvTabText.setTextColor(ContextCompat.getColor(context, R.color.disabledColor))
            tab.tvTabText.text = titles[position]
            return tab
        }

        /**
         * Same layout as getTabView, but with the icon tinted blue and the text dark to mark the
         * selected tab.
         */
        fun getSelectedTabView(position: Int): View {
            val tab: View = LayoutInflater.from(context).inflate(R.layout.item_tab, null)
            tab.ivTabIcon.setImageDrawable(ContextCompat.getDrawable(context, icons[position]))
            tab.ivTabIcon.setColorFilter(ContextCompat.getColor(context, R.color.blue_51_100_3))
            tab.tvTabText.setTextColor(ContextCompat.getColor(context, R.color.black_3f3e_100))
            tab.tvTabText.text = titles[position]
            return tab
        }

    }
}
