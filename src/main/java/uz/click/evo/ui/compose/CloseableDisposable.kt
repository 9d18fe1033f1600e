/*
 * Disposal hook that closes the wrapped AutoCloseable through CloseHelper.close when it is
 * disposed.
 */
package uz.click.evo.ui.compose

import uz.myid.android.sdk.CloseHelper
import uz.myid.android.sdk.Disposable2

public class CloseableDisposable
public constructor(
  private val closeable: AutoCloseable,
) : Disposable2 {
  public override fun dispose() {
    CloseHelper.close(closeable)
  }
}
