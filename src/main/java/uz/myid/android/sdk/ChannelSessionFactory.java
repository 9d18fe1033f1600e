/*
 * Builds a new ChannelSession on each get() call. It takes a Context, ProfilePreferences and a
 * ChannelState from its providers and adds a new default SessionOptions.
 */
package uz.myid.android.sdk;

import android.content.Context;

public final class ChannelSessionFactory implements PairFactory {

  public final ChannelHandle contextProvider;
  public final ChannelHandle preferencesProvider;
  public final ChannelHandle factoryProvider;

  public ChannelSessionFactory(
      ChannelHandle contextProvider,
      ChannelHandle preferencesProvider,
      ChannelHandle subjectProvider,
      ChannelHandle outputStreamProvider
  ) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.factoryProvider = subjectProvider;
  }

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    ProfilePreferences profilePreferences = (ProfilePreferences) preferencesProvider.get();
    // The third provider is not asked for a value; the handle itself is cast to ChannelPair, and
    // that pair's get() supplies the ChannelState.
    ChannelPair pair = (ChannelPair) factoryProvider;
    ChannelState stream = (ChannelState) pair.get();

    return new ChannelSession(
        context,
        profilePreferences,
        stream,
        new SessionOptions()
    );
  }
}
