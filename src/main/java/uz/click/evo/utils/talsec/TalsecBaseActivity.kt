package uz.click.evo.utils.talsec

import uz.myid.android.sdk.BaseActivity4

/**
 * Base of the device-security alert screen: a plain AppCompat screen, outside BaseActivity2, so
 * the security checks that open the alert do not run on the alert itself.
 */
abstract class TalsecBaseActivity : BaseActivity4()
