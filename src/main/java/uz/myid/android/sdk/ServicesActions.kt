package uz.myid.android.sdk

/**
 * The confirm and cancel of a services screen, passed from its container to the visible child that
 * implements it (MenuServicesContainerFragment). Written from its callers.
 */
interface ServicesActions {
    fun onConfirm()

    fun onCancel()
}
