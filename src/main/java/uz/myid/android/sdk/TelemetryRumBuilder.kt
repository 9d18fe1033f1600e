/*
 * Assembles a RUM telemetry SDK from an Editor of settings plus caller-supplied hooks, exporter
 * wrappers, configurers and instrumentations. Callers chain the with, wrap and add methods, then
 * call build(). build() turns settings into extra hooks, builds the metric, log and span providers
 * around exporter holders, runs the configurers and creates an SdkRumBuilder. The real exporters
 * are picked afterwards on a background thread by initDiskExporters. It uses disk-backed exporters
 * when disk buffering works and the default ones otherwise, hands them to the holders, then starts
 * or clears periodic work. Because configureFromSettings appends to the hook lists, every build()
 * call adds its settings hooks again.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import java.io.File
import java.io.IOException
import java.util.function.BiFunction
import java.util.function.Consumer
import java.util.function.Function

/**
 * Builder that assembles the RUM telemetry SDK for an Android application.
 *
 * @param context Android application context, for which the RUM system will be configured
 * @param settings settings that decide which optional components are enabled
 */
class TelemetryRumBuilder(private val context: Context, private val settings: Editor) {

    /**
     * When non-null, it replaces the fallback periodic-work handler in startPeriodicWork and is
     * cleared by the shutdown hook.
     */
    private var shutdownHandler: ClickListener? = null
    /**
     * One clock shared by the metric, log and span providers and by SdkRumBuilder. withSampler
     * replaces it.
     */
    private var sampler: Clock3 = SystemClock3()

    /**
     * Each provider builder runs its hooks in list order, after its built-in processors.
     * configureFromSettings may insert local-data hooks at index 0.
     */
    private val metricBuilderHooks: MutableList<BiFunction<MetricProviderBuilder, Context, MetricProviderBuilder>> =
        mutableListOf()
    private val spanBuilderHooks: MutableList<BiFunction<TraceBuilder, Context, TraceBuilder>> =
        mutableListOf()
    private val logBuilderHooks: MutableList<BiFunction<LogProviderBuilder, Context, LogProviderBuilder>> =
        mutableListOf()
    /**
     * Added to the SdkRumBuilder in list order during build().
     */
    private val instrumentations: MutableList<AndroidInstrumentation> = mutableListOf()

    /**
     * Each is given the built OpenTelemetrySdk before the SdkRumBuilder is created.
     */
    private val rumBuilderConfigurers: MutableList<Consumer<OpenTelemetrySdk>> = mutableListOf()

    // Defaults for Configurables
    private var meterFactory: (MetricExporter) -> MetricExporter = { e -> e }
    /**
     * The exporter factories start as identity functions. Each wrap call layers another function
     * on top.
     */
    private var configFactory: (SpanExporter) -> SpanExporter = { e -> e }
    private var tracerFactory: (SpanExporter2) -> SpanExporter2 = { e -> e }
    private var resourceFactory: (ResourceBuilder) -> ResourceBuilder = { e -> e }

    /**
     * Computed once at construction and used as the resource of all three providers unless
     * withDeviceInfo replaces it.
     */
    private var deviceInfo: Resource = DeviceInfoFactory.create(context)
    private var attributes: RumAttributes = RumAttributes.defaults()

    fun withDeviceInfo(resource: Resource): TelemetryRumBuilder {
        deviceInfo = resource
        return this
    }

    fun withAttributes(attributes: RumAttributes): TelemetryRumBuilder {
        this.attributes = attributes
        return this
    }

    /**
     * Apply custom processing of the [SpanExporter2] instance provided by this builder when it's created.
     *
     * @param wrapper A function that wraps the previously configured instance
     */
    fun wrapTracerFactory(wrapper: Function<SpanExporter2, SpanExporter2>): TelemetryRumBuilder {
        // The earlier chain runs first and the new wrapper last. Wrapping with A and then B yields
        // B(A(e)).
        val previous = tracerFactory
        tracerFactory = { e -> wrapper.apply(previous(e)) }
        return this
    }

    // Add custom processors after the standard ones.
    fun addLogBuilderHook(withHook: BiFunction<LogProviderBuilder, Context, LogProviderBuilder>): TelemetryRumBuilder {
        // Appended, so it runs after the log provider's built-in processors and after hooks added
        // earlier.
        logBuilderHooks.add(withHook)
        return this
    }

    /**
     * Apply custom initialization of the [MetricExporter] instance provided by this builder when it's created.
     * @param wrapper A function that wraps an existing exporter to modify its behavior
     * @return this [TelemetryRumBuilder] instance, for chaining
     */
    fun wrapMeterFactory(wrapper: Function<MetricExporter, MetricExporter>): TelemetryRumBuilder {
        // Same composition as the tracer factory. Later wrappers see the output of earlier ones.
        val previous = meterFactory
        meterFactory = { e -> wrapper.apply(previous(e)) }
        return this
    }

    /**
     * Apply custom initialization of the [SpanExporter] instance provided by this builder when it's created.
     * @param wrapper A function that wraps an existing exporter to modify its behavior
     * @return this [TelemetryRumBuilder] instance, for chaining
     */
    fun wrapConfigFactory(wrapper: Function<SpanExporter, SpanExporter>): TelemetryRumBuilder {
        // Used by createMeterProvider when the default exporter is made in initDiskExporters.
        val previous = configFactory
        configFactory = { e -> wrapper.apply(previous(e)) }
        return this
    }

    /**
     * Apply custom processing of the [MetricProviderBuilder] instance provided by this builder when it's created.
     *
     * @param withHook A hook to install processors on the metric provider
     */
    fun addMetricBuilderHook(withHook: BiFunction<MetricProviderBuilder, Context, MetricProviderBuilder>): TelemetryRumBuilder {
        metricBuilderHooks.add(withHook)
        return this
    }

    /**
     * Settings are reported and onStarted is signalled before any hooks are added. Hooks added
     * here sit in the same lists as caller hooks.
     */
    private fun configureFromSettings(container: SdkContainer, diskLoader: DiskLoader) {
        if (settings.shouldReportSettings()) {
            diskLoader.reportSettings(settings)
        }
        diskLoader.onStarted()

        if (settings.hasGlobalAttributes()) {
            // Global attributes become a processor on the metric provider only.
            val resourceAttributes = ResourceAttributes(settings.globalAttributes())
            addMetricBuilderHook { builder: MetricProviderBuilder, ctx: Context -> applyMetricResource(resourceAttributes, builder, ctx) }
        }

        if (settings.isNetworkMonitoringEnabled()) {
            // One connectivity source is shared by the metric hook and the log hook.
            val periodicConnectivity = container.connectivity
            addMetricBuilderHook { builder: MetricProviderBuilder, ctx: Context -> applyPeriodicMetrics(periodicConnectivity, builder, ctx) }
            addLogBuilderHook { builder: LogProviderBuilder, ctx: Context -> applyPeriodicLogging(periodicConnectivity, builder, ctx) }
            diskLoader.onNetworkProviderReady()
        }

        if (settings.isLocalDataEnabled()) {
            // Inserting at index 0 puts the local-data processors ahead of every other hook. For
            // example, a list of [user, global, network] becomes [disk, user, global, network].
            metricBuilderHooks.add(0, BiFunction { builder: MetricProviderBuilder, ctx: Context -> applyDiskMetrics(container, builder, ctx) })
            logBuilderHooks.add(0, BiFunction { builder: LogProviderBuilder, ctx: Context -> applyDiskLogs(container, builder, ctx) })
        }
    }

    fun build(): TelemetryRum {
        // A new container per build. The shutdown hook closes it, and disk setup uses it for
        // storage.
        val container = SdkContainer.create(context)
        val diskLoader = DiskLoader.get()
        // Must run before the providers are built, because each provider reads its hook list while
        // it is built.
        configureFromSettings(container, diskLoader)

        // The three holders are given to the providers empty. initDiskExporters gives them their
        // real exporters later on a background thread.
        val spanHolder = SpanExporterHolder()
        val logHolder = BatchLogExporter()
        val metricWrapper = MetricExporterWrapper()

        // Each provider gets the shared clock and one holder: the span holder goes to the metric
        // provider and the metric wrapper to the span provider.
        val openTelemetry = OpenTelemetrySdk.builder()
            .setMetricProvider(buildMetricProvider(attributes, context, spanHolder, sampler))
            .setLogProvider(buildLogProvider(attributes, context, logHolder, sampler))
            .setSpanProvider(buildSpanProcessor(context, metricWrapper, sampler))
            .setColorScheme(createResource())
            .build()
        // Configurers run in the order they were added, after the sdk is built.
        rumBuilderConfigurers.forEach { cfg: Consumer<OpenTelemetrySdk> ->
            applyConfigurer(openTelemetry, cfg)
        }

        // On shutdown, the handler's onClear runs when shutdownHandler is set, and then the
        // container is closed.
        val rumBuilder = SdkRumBuilder(context, openTelemetry, attributes, settings, sampler)
            .setShutdownHook { stopAndClose(this, container) }

        // Disk exporters are set up off the calling thread
        AsyncTask.THREAD_POOL_EXECUTOR.execute { runDiskInit(this, container, diskLoader, spanHolder, logHolder, metricWrapper) }

        // Instrumentations are attached before build(), which returns the finished TelemetryRum.
        instrumentations.forEach { instrumentation: AndroidInstrumentation ->
            rumBuilder.addInstrumentation(instrumentation)
        }
        return rumBuilder.build()
    }

    fun createResource(): ColorScheme2 {
        val resourceBuilder = ResourceBuilder.create(HostInfo.get(), ProcessInfo.get())
        // resourceFactory is applied to the host and process resource before it becomes the color
        // scheme.
        return ColorScheme2.create(resourceFactory(resourceBuilder))
    }

    fun buildLogProvider(
        attributes: RumAttributes,
        context: Context,
        logExporter: SpanExporter2,
        clock: Clock3
    ): LogProvider {
        // Processor order is RUM attributes, then setting attributes, then batch export, then
        // hooks.
        var builder = LogProvider.builder()
            .setResource(deviceInfo)
            .setClock(clock)
            .addProcessor(RumAttributesLogHook(attributes))
            .addProcessor(SettingsLogHook(settings.globalAttributes()))
        builder.addProcessor(BatchLogProcessor.builder(logExporter).build())

        // Finally apply the user additions
        for (hook in logBuilderHooks) {
            // Each hook returns the builder the next hook receives, so a hook may replace the
            // builder rather than only adding to it.
            builder = hook.apply(builder, context)
        }
        return builder.build()
    }

    private fun createTracerProvider(): SpanExporter2 {
        val exporter = TracerExporterFactory.create()
        // The default exporter is passed through every wrapper given to wrapTracerFactory. Its
        // result is used for logs.
        return tracerFactory(exporter)
    }

    fun buildSpanProcessor(
        context: Context,
        metricExporter: MetricExporter,
        clock: Clock3
    ): SpanProvider {
        // The span provider is given a listener built around the metric wrapper.
        val reader = SpanProcessorFactory.create(metricExporter)

        var builder = SpanProvider.builder()
            .addListener(reader)
            .setResource(deviceInfo)
            .setClock(clock)
        // Finally, apply the span builder hooks
        for (hook in spanBuilderHooks) {
            builder = hook.apply(builder, context)
        }
        return builder.build()
    }

    private fun createConfig(): MetricExporter {
        val exporter = MetricExporterFactory.create()
        // The default metric exporter goes through every wrapper given to wrapMeterFactory.
        return meterFactory(exporter)
    }

    private fun createMeterProvider(): SpanExporter {
        val exporter = DefaultSpanExporter.create()
        // The default span exporter goes through every wrapper given to wrapConfigFactory.
        return configFactory(exporter)
    }

    fun buildMetricProvider(
        attributes: RumAttributes,
        context: Context,
        spanExporter: SpanExporter,
        clock: Clock3
    ): MetricProvider {
        var builder = MetricProvider.builder()
            .setResource(deviceInfo)
            .setClock(clock)
            .addProcessor(PassiveNode(attributes))
        // The batch processor comes after the attributes processor and before the hooks.
        builder.addProcessor(BatchSpanProcessor.builder(spanExporter).build())
        for (hook in metricBuilderHooks) {
            builder = hook.apply(builder, context)
        }
        return builder.build()
    }

    /**
     * Creates the FileCache config based on the settings
     */
    private fun createExporterConfig(pathConfig: ExporterPathConfig): FileCacheConfig {
        // File size, total cache size and file age limits come from the disk-buffering settings,
        // and read and write directories from the path config.
        val diskConfig = settings.diskBufferingConfig()
        return FileCacheConfig.defaults()
            .setWriteDir(pathConfig.writeDir())
            .setReadDir(pathConfig.readDir())
            .setMaxFileSize(diskConfig.maxFileSize())
            .setMaxCacheSize(diskConfig.maxCacheSize())
            .setMaxFileAge(diskConfig.maxFileAge())
            .build()
    }

    /**
     * Sets up the disk exporters when enabled, hands the chosen exporters to the delegating holders
     * and starts the periodic exporting work.
     */
    fun initDiskExporters(
        container: SdkContainer,
        diskLoader: DiskLoader,
        spanHolder: SpanExporterHolder,
        logHolder: BatchLogExporter,
        metricWrapper: MetricExporterWrapper
    ) {
        val diskConfig = settings.diskBufferingConfig()
        // The defaults are always created first. They are the fallback when disk buffering is off
        // or fails, and the senders of stored data when it works.
        val defaultSpanExporter = createMeterProvider()
        val defaultLogExporter = createTracerProvider()
        val defaultMetricExporter = createConfig()
        var spanExporter: SpanExporter = defaultSpanExporter
        var logExporter: SpanExporter2 = defaultLogExporter
        var metricExporter: MetricExporter = defaultMetricExporter
        var diskExporters: DiskExporters? = null
        // When disk buffering is disabled, the defaults are handed on and diskExporters stays
        // null.
        if (diskConfig.isEnabled()) {
            try {
                val storage = container.storage
                val pathConfig = ExporterPathConfig(storage, diskConfig)
                val signalsDir = pathConfig.signalsDir()
                // Spans, metrics and logs each get their own subdirectory of the signals
                // directory.
                val spansDir = File(signalsDir, "spans")
                val metricsDir = File(signalsDir, "metrics")
                val logsDir = File(signalsDir, "logs")
                // The same limits config is passed to all three stores.
                val cacheConfig = createExporterConfig(pathConfig)
                val spanStore = SpanFileStore.create(spansDir, cacheConfig)
                val logStore = LogFileStore.create(logsDir, cacheConfig)
                val metricStore = FileBackedStore.create(metricsDir, cacheConfig)

                spanExporter = BatchingExporter.builder(spanStore).build()
                logExporter = LogDiskExporter.builder(logStore).build()
                metricExporter = MetricDiskExporter.builder(metricStore).build()
                // Stored signals go out through the exporters created before the disk ones
                diskExporters = DiskExporters(
                    spanStore, defaultSpanExporter, logStore, defaultLogExporter, metricStore, defaultMetricExporter
                )
            } catch (e: IOException) {
                Log.e("OpenTelemetryRum", "Could not initialize disk exporters.", e)
            }
        }
        // The disk loader is told about the chosen span exporter, then each holder is given its
        // exporter.
        diskLoader.onSpanExporterReady(spanExporter)
        logHolder.addExporter(logExporter)
        spanHolder.setDelegate(spanExporter)
        metricWrapper.setDelegate(metricExporter)
        // Called on every path, including failure, so periodic work is always either submitted or
        // cleared.
        startPeriodicWork(container, diskExporters)
    }

    private fun startPeriodicWork(container: SdkContainer, diskExporters: DiskExporters?) {
        // A set shutdownHandler wins. Otherwise a fallback handler is built around the container's
        // periodicWork.
        val handler: ClickListener = shutdownHandler ?: FallbackPeriodicWork(
            PrimaryPeriodicWork(container::periodicWork),
            container::periodicWork
        )

        // Without disk exporters there is nothing stored to send, so the work is cleared and no
        // global instance is set.
        if (diskExporters == null) {
            handler.onClear()
            return
        }
        // Registered globally before the periodic work is submitted.
        DiskExporters.setInstance(diskExporters)
        handler.onSubmit()
    }

    /**
     * Must be called before build(), which reads the clock when it builds the providers.
     */
    fun withSampler(clock: Clock3): TelemetryRumBuilder {
        this.sampler = clock
        return this
    }

    companion object {
        /**
         * The companion helpers each add one processor and return the builder. Their Context
         * argument is unused.
         */
        fun applyPeriodicLogging(
            connectivity: NetworkStateSource,
            builder: LogProviderBuilder,
            unused: Context
        ): LogProviderBuilder {
            return builder.addProcessor(NetworkStateLogger(connectivity))
        }

        /**
         * The disk metric hook reads localData from the container that belongs to this build.
         */
        fun applyDiskMetrics(
            container: SdkContainer,
            builder: MetricProviderBuilder,
            context: Context
        ): MetricProviderBuilder {
            return builder.addProcessor(LocalDataMetricHook(container.localData))
        }

        fun applyDiskLogs(
            container: SdkContainer,
            builder: LogProviderBuilder,
            context: Context
        ): LogProviderBuilder {
            return builder.addProcessor(LocalDataLogHook(container.localData))
        }

        fun applyMetricResource(
            resourceAttributes: ResourceAttributes,
            builder: MetricProviderBuilder,
            unused: Context
        ): MetricProviderBuilder {
            return builder.addProcessor(resourceAttributes)
        }

        fun applyPeriodicMetrics(
            connectivity: NetworkStateSource,
            builder: MetricProviderBuilder,
            unused: Context
        ): MetricProviderBuilder {
            return builder.addProcessor(ListEntry.create(connectivity))
        }

        /**
         * Equivalent to calling the constructor.
         */
        fun create(context: Context, initialSettings: Editor): TelemetryRumBuilder {
            return TelemetryRumBuilder(context, initialSettings)
        }

        private fun stopAndClose(builder: TelemetryRumBuilder, container: SdkContainer) {
            // Runs only when a shutdownHandler was set. The container is always closed.
            builder.shutdownHandler?.onClear()
            container.close()
        }

        private fun runDiskInit(
            builder: TelemetryRumBuilder,
            container: SdkContainer,
            diskLoader: DiskLoader,
            spanHolder: SpanExporterHolder,
            logHolder: BatchLogExporter,
            metricWrapper: MetricExporterWrapper
        ) {
            // Runs on the AsyncTask thread pool, so exporters reach the holders after build() may
            // have returned.
            builder.initDiskExporters(container, diskLoader, spanHolder, logHolder, metricWrapper)
        }

        private fun applyConfigurer(
            openTelemetry: OpenTelemetrySdk,
            cfg: Consumer<OpenTelemetrySdk>
        ) {
            // Gives the configurer the finished sdk instance.
            cfg.accept(openTelemetry)
        }
    }
}
