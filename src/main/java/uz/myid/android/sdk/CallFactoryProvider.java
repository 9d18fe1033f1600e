package uz.myid.android.sdk;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Provides the {@link Call.Factory} used for a given client.
 */
public interface CallFactoryProvider {

  /** Returns a {@link Call.Factory} for the provided client. */
  Call.Factory newCallFactory(OkHttpClient client);
}
