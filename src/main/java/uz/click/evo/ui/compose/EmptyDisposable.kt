/*
 * Disposal hook whose dispose does nothing, so there is nothing to release.
 */
package uz.click.evo.ui.compose

import uz.myid.android.sdk.Disposable2

internal class EmptyDisposable : Disposable2 {
  public override fun dispose() {
  }
}
