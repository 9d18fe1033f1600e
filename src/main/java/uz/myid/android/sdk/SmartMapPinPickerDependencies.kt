package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineDispatcher

/**
 * What the address map's suggest source needs from outside: the dispatcher its MapKit calls start on.
 */
class SmartMapPinPickerDependencies(
    val dispatcher: CoroutineDispatcher,
)
