/*
 * Disposal hook with an empty dispose, for places where nothing needs releasing.
 */
package uz.click.evo.ui.compose

import uz.myid.android.sdk.Disposable2

public class NoOpDisposable : Disposable2 {
  public override fun dispose() {
  }
}
