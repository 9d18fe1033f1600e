package uz.myid.android.sdk

import androidx.fragment.app.Fragment

/**
 * The home sheet the older My Home confirmation (MyHomePaymentConfirmActivity) places in its home
 * container; written from that one caller, which calls no member of it.
 */
class HomeDialogFragment : Fragment()
