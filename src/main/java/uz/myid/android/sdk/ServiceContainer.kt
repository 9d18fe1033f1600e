/*
 * Groups a context with four data sources. Unless passed in, each is built from the application
 * context and the given config, which is not itself kept as a property.
 */
package uz.myid.android.sdk

import android.content.Context

class ServiceContainer(
    val context: Context,
    config: ServiceConfig,
    val network: ConstraintSource = NetworkSource(context.applicationContext, config),
    val cache: CacheSource = CacheSource(context.applicationContext, config),
    val repository: ConstraintSource = RepositorySources.create(context.applicationContext, config),
    val tracker: ConstraintSource = TrackerSource(context.applicationContext, config)
)
