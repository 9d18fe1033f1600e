/*
 * Wraps an Android Context in a new AppContext, taken either directly or from the value a stored
 * u5k returns from get(); each get() call builds a new AppContext.
 */
package cardwallet;

import android.content.Context;

import uz.myid.android.sdk.mw9;
import uz.myid.android.sdk.u5k;

public final class ContextFactory implements mw9 {
  private final u5k contextProvider;

  public ContextFactory(u5k contextProvider) {

    this.contextProvider = contextProvider;
  }

  public static AppContext provideContext(u5k contextProvider) {

    return new AppContext((Context) contextProvider.get());
  }

  @Override
  public AppContext get() {
    return provideContext(contextProvider);
  }

  public static ContextFactory create(u5k contextProvider) {

    return new ContextFactory(contextProvider);
  }

  public static AppContext provideContext(Context context) {

    return new AppContext(context);
  }
}
