/*
 * Adapts a DisposableResource to Disposable2 by forwarding dispose with no added state.
 */
package uz.myid.android.sdk

/** [DisposableResource]ni [Disposable2] sifatida o'raydi. */
internal class DisposableHandle(private val disposable: DisposableResource) : Disposable2 {
    override fun dispose() = disposable.dispose()
}
