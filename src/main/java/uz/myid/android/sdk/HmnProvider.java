package uz.myid.android.sdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provider that creates a new RecommendationsMapper on each call.
 */
public final class HmnProvider implements Factory {
	/**
	 * Always returns the same provider. Each get() still builds a new mapper.
	 */
	public static HmnProvider create() {
		return SingletonHolder.INSTANCE;
	}

	public static RecommendationsMapper newInstance() {
		return new RecommendationsMapper();
	}

	/**
	 * Holder of the shared provider instance.
	 */
	public static final class SingletonHolder {
		static final HmnProvider INSTANCE = new HmnProvider();

		private SingletonHolder() {}
	}

	@Override
	public RecommendationsMapper get() {
		return newInstance();
	}
}
