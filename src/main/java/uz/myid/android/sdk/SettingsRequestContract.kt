package uz.myid.android.sdk

import androidx.activity.result.contract.ActivityResultContracts

/**
 * Shows the resolution of a failed location-settings check (an IntentSenderRequest) and hands back
 * its ActivityResult: the library's StartIntentSenderForResult.
 */
typealias SettingsRequestContract = ActivityResultContracts.StartIntentSenderForResult
