/*
 * Lets the user type or pick a phone number, send an invitation through
 * Promo5KInvitationViewModel, and see the list of past invitations. The activity keeps almost no
 * state of its own. Typing, validity changes, button taps, list clicks and incoming FCM messages
 * are passed to the view model. Its LiveData streams drive the button state, the progress
 * indicators, the empty text, the list contents, the share sheet and the error dialogs. The
 * contacts permission is requested at startup, and a picked contact comes back through
 * onActivityResult into the number field.
 */
package uz.click.evo.ui.promo.promo5k.invitation

import android.Manifest
import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.mainThread
import com.app.basemodule.extensions.show
import uz.click.evo.utils.views.PhoneNumberEditTextView
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.activity_promo_five_k_invitation.*

import uz.click.evo.R
import uz.click.evo.core.base.BaseActivity
import uz.click.evo.data.local.entity.InvitedPromo5KEntity
import uz.click.evo.ui.EvoApplication
import uz.click.evo.ui.promo.promo5k.invitation.adapter.InvitationAdapter
import uz.click.evo.utils.views.StartSnapHelper

class Promo5KInvitationActivity : BaseActivity() {
    lateinit var invitationViewModel: Promo5KInvitationViewModel
    lateinit var adapter: InvitationAdapter

    companion object {
        /**
         * Request code that onActivityResult checks to recognise the result of the contact picker
         * opened from ivContact.
         */
        const val PICK_CONTACT: Int = 997
    }

    override fun getLayout() = R.layout.activity_promo_five_k_invitation

    override fun init(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.colorBackground)
        // ViewModelProvider scoped to this activity returns the same instance across configuration
        // changes, so the observers registered below reattach to data that already exists.
        invitationViewModel =
            ViewModelProvider(this).get(Promo5KInvitationViewModel::class.java)

        // requestEach emits one Permission result per requested permission, so with only
        // READ_CONTACTS the lambda runs once for each request.
        RxPermissions(this).requestEach(Manifest.permission.READ_CONTACTS)
            .mainThread()
            .subscribe({ permission ->
                if (permission.granted) {
                    invitationViewModel.getContacts(this)
                } else {
                    invitationViewModel.disableGettingContacts()
                    // After a denial, a false rationale flag means the system will not show the
                    // dialog again, and only in that case is the view model's first-time flag
                    // cleared.
                    if (permission.shouldShowRequestPermissionRationale.not()) {
                        invitationViewModel.isFirstTimePermissionDenied = false
                    }
                }
            }, {
                // A failure in the permission stream is only printed, and neither getContacts nor
                // disableGettingContacts is called.
                it.printStackTrace()
            })

        invitationViewModel.isValid.observe(this, Observer {
            if (it == null)
                return@Observer
            // Button state is not updated once the activity is closing.
            if (isFinishing)
                return@Observer
            if (it) {
                btnInvite.enable()
            } else {
                btnInvite.disable()
            }
        })

        invitationViewModel.loading.observe(this, Observer {
            if (it == null) {
                return@Observer
            }
            if (it) {
                progress.show()
            } else {
                progress.gone()
            }
        })

        invitationViewModel.inviteLoading.observe(this, Observer {
            if (it) {
                btnInvite.showLoading()
            } else {
                btnInvite.hideLoading()
            }
        })

        invitationViewModel.showEmptyText.observe(this, Observer {
            if (it == null) {
                return@Observer
            }
            // The header and the list use invisible rather than gone, so they keep their space in
            // the layout while the empty text is shown.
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

        etNumber.listener = object : PhoneNumberEditTextView.Listener {
            override fun onTextChanged(
                maskFilled: Boolean,
                extractedValue: String,
                formattedValue: String
            ) {
                // Only the extracted digits are passed on, and the mask state and the formatted
                // text are ignored.
                invitationViewModel.textChanged(extractedValue)
            }

            override fun onValidChanged(isValid: Boolean) {
                // Validity goes to the view model rather than straight to the button, and
                // btnInvite reacts only through the isValid observer above.
                invitationViewModel.onValidChanged(isValid)
            }

            override fun onShouldShowErrorChanged(shouldShow: Boolean) {

            }
        }

        // On focus of an empty field, reset the text and move the cursor to its end
        etNumber.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                if (etNumber.getText().isEmpty())
                    etNumber.setText("").apply {
                        // The selection change is posted so that it runs after setText has been
                        // applied, and the checks skip it if the view or the activity is gone by
                        // then.
                        etNumber.post(object : Runnable {
                            override fun run() {
                                if (etNumber == null)
                                    return
                                if (this@Promo5KInvitationActivity.isFinishing)
                                    return
                                etNumber.setSelection(etNumber.getText().length)
                            }
                        })
                    }
            }
        }

        adapter = InvitationAdapter(object : InvitationAdapter.Listener {
            override fun onItemClick(item: InvitedPromo5KEntity) {
                invitationViewModel.itemClicked(item)
            }
        })
        rvInvitations.setLayoutManager(LinearLayoutManager(this))
        rvInvitations.setAdapter(adapter)
        StartSnapHelper().attachToRecyclerView(rvInvitations)

        invitationViewModel.invitations5K.observe(this, Observer {
            if (it == null)
                return@Observer
            // The list animates only when the adapter held no items before this update, such as
            // the first emission. For example, a first list of 3 items animates, but a later
            // change from 3 to 4 items does not.
            val needAnimation = adapter.items.isEmpty()
            adapter.items = it
            if (needAnimation) {
                // Together with the fixed 200 ms start delay inside animateOpenTransfers, a 200 ms
                // duration means the list finishes appearing about 400 ms after the data arrives.
                animateOpenTransfers(200L)
            }
        })

        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
        btnInvite.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                invitationViewModel.btnInviteClicked()
            }
        })

        // Empties the field and then puts the cursor at the end of the now-empty text.
        invitationViewModel.clearText.observe(this, Observer {
            etNumber.setText("")
            etNumber.setSelection(etNumber.getText().length)
        })

        ivContact.setOnClickListener {
            Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI).apply {
                // Setting the phone content type limits the picker to phone entries, so the
                // returned URI points at a phone data row whose DATA1 column holds the number.
                type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                startActivityForResult(this, PICK_CONTACT)
            }
        }

        invitationViewModel.acceptLink.observe(this, Observer {
            // Each emitted link opens the system share chooser with the link as plain text, and
            // the null title leaves the chooser's title to the system.
            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, it)
                type = "text/plain"
            }.also { shareIntent ->
                startActivity(
                    Intent.createChooser(shareIntent, null)
                )
            }
        })

        invitationViewModel.errorOther.observe(this, Observer<String?> {
            // A null message falls back to the default server error string.
            showErrorDialog(it ?: getString(R.string.default_server_error))
        })

        // FCM messages come from an application-wide LiveData, and observing with this activity as
        // owner stops delivery once the screen is destroyed.
        EvoApplication.fcmMessages.observe(this, Observer {
            invitationViewModel.onNotificationIncome(it)
        })
    }

    /**
     * Scales rvInvitations up from 95% and fades it in from zero alpha to full size and opacity.
     * The start delay is always 200 ms whatever the duration is, and show() is called at both the
     * start and the end of the animation.
     */
    private fun animateOpenTransfers(
        duration: Long = 150L
    ) {
        rvInvitations.scaleX = 0.95f
        rvInvitations.scaleY = 0.95f
        rvInvitations.alpha = 0.0f
        rvInvitations.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setStartDelay(200L)
            .setDuration(duration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    rvInvitations.show()
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationStart(animation: Animator?) {
                    rvInvitations.show()
                }
            }).start()
    }

    /**
     * Acts only on PICK_CONTACT with RESULT_OK and a non-null URI, so a cancelled pick or any
     * other request code does nothing beyond the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_CONTACT)
            if (resultCode == Activity.RESULT_OK) {
                val contactData: Uri? = data?.data
                if (contactData != null) {
                    val c = contentResolver.query(contactData, null, null, null, null)
                    if (c != null) {
                        // Each cursor row writes its DATA1 value into etNumber, so if several rows
                        // come back, the last one is the value that stays.
                        while (c.moveToNext()) {
                            val hasPhone =
                                c.getString(
                                    c.getColumnIndex(
                                        ContactsContract.Contacts.Data.DATA1
                                    )
                                )
                            // contactPicked receives the raw DATA1 string, and the cursor is then
                            // moved to the end of whatever text the field now shows.
                            etNumber.contactPicked(hasPhone)
                            if (!this.isFinishing)
                                etNumber.setSelection(etNumber.getText().length)
                        }
                        c.close()
                    }
                }
            }
    }
}
