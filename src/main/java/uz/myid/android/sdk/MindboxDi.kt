/*
 * Builds the SDK dependency graph once and keeps it in appModule. Components are created in
 * sequence because each factory takes the ones built before it, ending with the in-app component
 * and the app module.
 */
package uz.myid.android.sdk

import android.app.Application
import android.content.Context

object MindboxDi {

    lateinit var appModule: AppModule

    /**
     * Reading appModule before init has assigned it throws, because it is lateinit.
     */
    fun isInitialized() = ::appModule.isInitialized

    fun init(context: Context) {
        // Repeat calls return early and keep the graph from the first call.
        if (isInitialized()) {
            return
        }

        log(this, "MindboxDI init in ${Thread.currentThread().name}")

        val androidContext = context.applicationContext

        val appComponent = AppComponentBuilder.create(
            androidContext = androidContext as Application
        )

        val networkComponent = NetworkComponentFactory.create(appComponent)

        val gatewayManagerProvider = ServiceLocatorFactory.createServiceLocator(appComponent, networkComponent)
        val storageModule = StorageModuleFactory.create(gatewayManagerProvider, networkComponent)

        val repository = RepositoryFactory.create(appComponent, networkComponent, gatewayManagerProvider)

        appModule = AppModuleFactory.create(
            appComponent,
            storageModule,
            repository,
            InAppMessageModule.createInAppComponent(
                storageModule,
                repository,
                networkComponent,
                gatewayManagerProvider,
                appComponent
            ),
            gatewayManagerProvider,
            networkComponent
        )
    }
}
