/*
 * Removes a destination listener from navController through K when disposed.
 * listenDestinationChanges builds it with the same listener object it registered.
 */
package uz.myid.android.sdk

class ListenerDisposable(
    private val navController: blg,
    private val listener: xig.c,
) : ir7 {

    override fun dispose() {
        navController.K(listener)
    }
}
