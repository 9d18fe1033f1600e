/*
 * Combines the listed interfaces into one abstract type and adds no members of its own.
 */
package uz.myid.android.sdk;

public abstract class AppComponentApi implements EntryPointHost.EntryPoint, RetainedComponentManager.BuilderEntryPoint, ComponentSupplier.EntryPoint, ComponentMarker, AppComponent2, StateHolder4, SnapshotProvider, ApplicationInitializer2, ApplicationInjector, UserDataSource {
}
