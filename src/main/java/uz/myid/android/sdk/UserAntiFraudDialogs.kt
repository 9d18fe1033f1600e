package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity

/** Shows the user anti-fraud sheet over this activity, once (see AntiFraudDialogs). */
fun FragmentActivity.showUserAntiFraudDialog() = AntiFraudDialogs.showAntiFraudDialogFromActivity(this)
