package uz.click.evo.data.remote.request.myqrcode

import uz.myid.android.sdk.zaa

/**
 * accountId has no default, so every caller must supply it.
 */
data class QrCodeRequest(
  @zaa(name = "account_id") val accountId: Long
)
