package uz.myid.android.sdk

import androidx.lifecycle.ViewModel

/** The view-model base of the MyID SDK's screens. */
abstract class BaseViewModel4 : ViewModel()
