/*
 * Resolves a ListRepository from the given source through ServiceLocator6 and returns it after
 * passing it through Checks3.requireProvided.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

public abstract class UserAuthResolver implements ProvisionFactory {
	public static ListRepository resolve(RepositorySource resolverProvider) {
		return Checks3.requireProvided(ServiceLocator6.INSTANCE.provideListRepository(resolverProvider));
	}
}
