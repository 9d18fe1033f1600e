/*
 * Adapts an IntegrityTokenProvider to the Play Integrity IntegrityManager interface, passing each
 * token request straight to the provider and returning its Task unchanged.
 */
package uz.myid.android.sdk;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityTokenRequest;

public final class IntegrityManagerDelegate implements IntegrityManager {

  public final IntegrityTokenProvider delegate;

  public IntegrityManagerDelegate(IntegrityTokenProvider delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Task requestIntegrityToken(IntegrityTokenRequest request) {
    return delegate.requestToken(request);
  }
}
