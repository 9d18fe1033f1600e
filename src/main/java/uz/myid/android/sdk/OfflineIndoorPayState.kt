package uz.myid.android.sdk

/** The state of the offline indoor payment screen; the screen reads nothing from it yet. */
class OfflineIndoorPayState
