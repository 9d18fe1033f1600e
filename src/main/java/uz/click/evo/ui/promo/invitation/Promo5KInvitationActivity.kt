/*
 * Runs the screen for inviting people by phone number: the user types or picks a number, sends an
 * invite, sees past invitations and can share an accept link. `init` connects view-model LiveData
 * to the views and forwards view events back to the view model. READ_CONTACTS is requested once on
 * open, to load contacts, and again on each tap of the contact icon, to launch a phone picker
 * whose result reaches the field through `onActivityResult`. Both permission flows read and clear
 * `isFirstTimePermissionDenied` in the view model, and that flag decides when the settings dialog
 * may appear.
 */
package uz.click.evo.ui.promo.invitation

import android.Manifest
import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.mainThread
import com.app.basemodule.extensions.show
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_promo_five_k_invitation.*
import uz.click.evo.R
import uz.click.evo.core.base.BaseActivity
import uz.click.evo.data.local.entity.InvitedPromo5KEntity
import uz.click.evo.ui.EvoApplication
import uz.click.evo.ui.promo.invitation.adapter.InvitationAdapter
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback
import uz.click.evo.utils.views.PhoneNumberEditTextView
import uz.click.evo.utils.views.StartSnapHelper

class Promo5KInvitationActivity : BaseActivity() {

    lateinit var invitationViewModel: Promo5KInvitationViewModel

    companion object {
        /**
         * Request code passed to `startActivityForResult` for the picker; `onActivityResult`
         * checks it to tell the picker's result apart from others.
         */
        const val PICK_CONTACT = 997
    }

    override fun init(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.colorBackground)
        invitationViewModel = ViewModelProviders.of(this).get(Promo5KInvitationViewModel::class.java)

        // `requestEach` emits one result for this single permission. If it is granted, contacts
        // are loaded. If it is denied, contact loading is turned off, and a false rationale flag,
        // which after a denial means the system will not prompt again, clears the first-denial
        // flag.
        RxPermissions(this).requestEach(Manifest.permission.READ_CONTACTS)
            .mainThread()
            .subscribe({
                if (it.granted) {
                    invitationViewModel.getContacts(this)
                } else {
                    invitationViewModel.disableGettingContacts()
                    if (!it.shouldShowRequestPermissionRationale)
                        invitationViewModel.isFirstTimePermissionDenied = false
                }
            }, {
                it.printStackTrace()
            })

        // Null values are ignored, and the `isFinishing` check keeps the button from being changed
        // while the screen closes.
        invitationViewModel.isValid.observe(this, Observer {
            if (it != null) {
                if (!isFinishing) {
                    if (it)
                        btnInvite.enable()
                    else btnInvite.disable()
                }
            }
        })
        invitationViewModel.loading.observe(this, Observer {
            if (it != null) {
                if (it)
                    progress.show()
                else progress.gone()
            }
        })
        // Shows or hides the loading state on the invite button for the duration of an invite
        // request.
        invitationViewModel.inviteLoading.observe(this, Observer {
            if (it)
                btnInvite.showLoading()
            else btnInvite.hideLoading()
        })
        // When the list is empty, the empty text takes the place of both the header and the list.
        invitationViewModel.showEmptyText.observe(this, Observer {
            if (it == null)
                return@Observer
            if (it) {
                tvEmptyText.show()
                tvHeader.invisible()
                rvInvitations.invisible()
            } else {
                tvEmptyText.gone()
                tvHeader.show()
                rvInvitations.show()
            }
        })

        // Only the extracted value from the masked phone field goes to the view model;
        // error-display changes are ignored.
        etNumber.setListener(object : PhoneNumberEditTextView.Listener {
            override fun onValidChanged(isValid: Boolean) {
                invitationViewModel.onValidChanged(isValid)
            }

            override fun onTextChanged(
                maskFilled: Boolean,
                extractedValue: String,
                formattedValue: String
            ) {
                invitationViewModel.textChanged(extractedValue)
            }

            override fun onShouldShowErrorChanged(shouldShowError: Boolean) {
            }
        })

        // When the empty field gains focus, its text is set again and the cursor is moved to the
        // end on a later message-loop pass. `isFinishing` guards that deferred call.
        etNumber.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus && etNumber.text.isEmpty()) {
                etNumber.setText("")
                etNumber.post {
                    if (!isFinishing) {
                        etNumber.setSelection(etNumber.text.length)
                    }
                }
            }
        }

        // Assigns the `lateinit` adapter, which must happen before the `invitations5K` observer
        // reads `adapter.items`.
        adapter = InvitationAdapter(object : InvitationAdapter.Listener {
            override fun onItemClick(item: InvitedPromo5KEntity) {
                invitationViewModel.itemClicked(item)
            }
        })

        rvInvitations.layoutManager = LinearLayoutManager(this)
        rvInvitations.adapter = adapter
        StartSnapHelper().attachToRecyclerView(rvInvitations)

        invitationViewModel.invitations5K.observe(this, Observer {
            if (it == null)
                return@Observer

            // Checked before the items are replaced, so the entrance animation runs only when the
            // adapter held nothing before this update, such as on the first delivery.
            val empty = adapter.items.isEmpty()

            adapter.items = it

            if (empty)
                animateOpenTransfers(200)
        })

        ivBack.setOnClickListener {
            onBackPressed()
        }
        btnInvite.setOnClickListener {
            invitationViewModel.btnInviteClicked()
        }

        // Empties the number field and puts the cursor at its end whenever the view model emits
        // `clearText`.
        invitationViewModel.clearText.observe(this, Observer {
            etNumber.setText("")
            etNumber.setSelection(etNumber.text.length)
        })

        // Permission is requested again on every tap, so the picker opens only while READ_CONTACTS
        // is granted.
        ivContact.setOnClickListener {
            RxPermissions(this)
                .requestEach(Manifest.permission.READ_CONTACTS)
                .mainThread()
                .subscribe({
                    if (it.granted) {
                        val contactPickerIntent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                        // Setting the type to the phone content type limits the picker to phone
                        // entries, so the returned URI has the NUMBER column that
                        // `onActivityResult` reads.
                        contactPickerIntent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                        startActivityForResult(contactPickerIntent, PICK_CONTACT)
                    } else {
                        // The settings dialog appears only when the system will not prompt and an
                        // earlier permanent denial has already cleared the flag. For example, on
                        // the first such tap the else branch clears the flag, and on the second
                        // tap the dialog shows.
                        if (!it.shouldShowRequestPermissionRationale && !invitationViewModel.isFirstTimePermissionDenied) {
                            val dialog =
                                EvoAlertDialog.newInstance(
                                    getString(R.string.open_settings_for_permission),
                                    rightBtnLabel = getString(R.string.ok),
                                    leftBtnLabel = getString(R.string.settings_title_settings)
                                )
                            dialog.callback = object : OnDialogCallback {
                                override fun onSuccess() {
                                    dialog.dismiss()
                                }

                                // The left button, labelled as settings, reaches this callback and
                                // opens this app's details page in system settings so the
                                // permission can be granted by hand.
                                override fun onCancel() {
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    val uri = Uri.fromParts(
                                        "package",
                                        this@Promo5KInvitationActivity.packageName, null
                                    )
                                    intent.data = uri
                                    startActivity(intent)

                                    dialog.dismiss()
                                }

                            }
                            dialog.show(supportFragmentManager, dialog.tag)
                        } else {
                            if (!it.shouldShowRequestPermissionRationale) {
                                invitationViewModel.isFirstTimePermissionDenied = false
                            }
                        }
                    }
                }, {
                    it.printStackTrace()
                })
        }

        // Shares the emitted link as plain text through a system chooser.
        invitationViewModel.acceptLink.observe(this, Observer {
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, it)
                type = "text/plain"
            }

            startActivity(Intent.createChooser(intent, null))
        })

        invitationViewModel.errorOther.observe(this, Observer {
            showErrorDialog(it)
        })

        // Forwards application-wide push messages to the view model, but only while this screen's
        // lifecycle is active.
        EvoApplication.fcmMessages.observe(this, Observer {
            invitationViewModel.onNotificationIncome(it)
        })
    }

    lateinit var adapter: InvitationAdapter


    /**
     * The list starts at 95% scale and fully transparent, then returns to full size and opacity.
     * With the 200 passed from `init`, it waits 200 ms and then animates for 200 ms.
     */
    private fun animateOpenTransfers(duration: Long = 150) {
        rvInvitations.scaleX = 0.95f
        rvInvitations.scaleY = 0.95f
        rvInvitations.alpha = 0f

        rvInvitations.animate()
            .scaleY(1f)
            .scaleX(1f)
            .alpha(1f)
            .setStartDelay(200)
            .setDuration(duration)
            .setListener(object : Animator.AnimatorListener {
                // The list is shown at both the start and the end of the animation, so it ends up
                // visible once the animation has played.
                override fun onAnimationEnd(p0: Animator?) {
                    rvInvitations.show()
                }

                override fun onAnimationRepeat(p0: Animator?) {
                }

                override fun onAnimationCancel(p0: Animator?) {
                }

                override fun onAnimationStart(p0: Animator?) {
                    rvInvitations.show()
                }

            })
            .start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and a cancelled pick are ignored, as is a result with no data URI.
        if (requestCode == PICK_CONTACT && resultCode == Activity.RESULT_OK) {
            if (data?.data != null) {
                val contactUri: Uri = data.data!!
                // A null cursor skips reading entirely; a non-null one is closed after the loop.
                val cursor = contentResolver.query(contactUri, null, null, null, null)
                cursor?.apply {
                    // Each row's number goes to `etNumber.contactPicked`, so if the URI returned
                    // several rows, the last one would stay in the field.
                    while (moveToNext()) {
                        // Retrieve the phone number from the NUMBER column
                        val column = getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        val number = getString(column)
                        etNumber.contactPicked(number)
                        if (!isFinishing) {
                            etNumber.setSelection(etNumber.text.length)
                        }
                    }
                    close()
                }
            }
        }

    }

    /**
     * Supplies the layout resource that `BaseActivity` inflates for this screen.
     */
    override fun getLayout(): Int {
        return R.layout.activity_promo_five_k_invitation
    }
}
