/*
 * Intercepts image requests. It fills in unset size, precision and scale from loader defaults and
 * the target view, and picks a delegate tied to a lifecycle. It also builds decode options and
 * decides whether hardware bitmaps may be used. When hardware isn't allowed, the bitmap config
 * falls back to ARGB_8888, both when the request's extras are built and when options are converted
 * later. The gate created at construction is shared state, read through allows(size) during decode
 * setup and through isOpen() when options are converted.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Job

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import coil3.request.LifecycleRequestDelegate
import coil3.request.ViewTargetRequestDelegate

internal class RequestService(
    private val imageLoader: Options4,
    private val requestHelper: RequestHelper,
    consentSource: ConsentSource,
) : RequestInterceptor {

    private val hardwareBitmapPolicy = ConsentGateFactory.create(null)

    /**
     * Cached values whose image isn't a HardwareImage are always accepted. Hardware ones pass only
     * if the request's rules allow the cached bitmap's config.
     */
    override fun shouldHandle(request: ImageRequest, request2: ImageCache.Value): Boolean {
        val image = request2.image as? HardwareImage ?: return true
        return isConfigAllowed(request, HardwareCheck.configOf(image.bitmap))
    }

    override fun createDelegate(
        request: ImageRequest,
        job: Job,
        errorGroup: Boolean
    ): Completable = when (val target = request.target) {
        is ViewTarget<*> -> ViewTargetRequestDelegate(
            imageLoader,
            request, target,
            OptionsUtils.lifecycle(request) ?: getLifecycle(request),
            job
        )

        else -> {
            // Other targets look up a lifecycle from the context only when errorGroup is true.
            // Without one they fall back to a base delegate wrapping the unwrapped job.
            val lifecycle = OptionsUtils.lifecycle(request) ?: if (errorGroup) getLifecycle(request) else null
            if (lifecycle != null) LifecycleRequestDelegate(lifecycle, job)
            else BaseRequestDelegate.create(BaseRequestDelegate.unwrapJob(job))
        }
    }

    override fun createOptions(
        request: ImageRequest,
        size: BalanceState2
    ): ImageRequestOptions = ImageRequestOptions(
        request.context,
        size,
        request.precision,
        request.scale,
        request.diskCacheKey,
        request.fileSystem,
        request.memoryCachePolicy,
        request.diskCachePolicy,
        request.networkCachePolicy,
        createDecodeOptions(request, size)
    )

    /**
     * Only fields the caller left undefined are filled in, so explicit values survive. The size
     * resolver is settled first because the scale step compares against it.
     */
    override fun withDefaults(request: ImageRequest): ImageRequest {
        val defined = request.newBuilder().defaults(imageLoader.defaults)
        // Holds either the request's own resolver or the computed one. In both cases getPrecision
        // receives the resolver that will actually apply.
        val sizeResolver = request.defined.sizeResolver ?: run {
            val calculated = getScale(request)
            defined.sizeResolver(calculated)
            calculated
        }
        if (request.defined.precision == null) defined.precision(getSizeResolver(request))
        if (request.defined.scale == null) defined.scale(getPrecision(request, sizeResolver))
        return defined.build()
    }

    override fun toSoftwareBitmap(op: ImageRequestOptions): ImageRequestOptions {
        // Example: options carrying a hardware config while the gate is not open are copied with
        // ARGB_8888 written into their extras.
        return if (isHardwareAllowed(op)) op else op.copy(
            extras = op.extras.newBuilder()
                .set(OptionsUtils.configKey(Extras.Key), Bitmap.Config.ARGB_8888)
                .build(),
        )
    }

    private fun getLifecycle(request: ImageRequest): Lifecycle = ContextUtils.findLifecycle(
        when (val target = request.target) {
            is ViewTarget<*> -> target.view.context
            else -> request.context
        }
    )

    private fun canUseHardware(request: ImageRequest, size: BalanceState2): Boolean {
        // Transformations block hardware unless the request config is listed in
        // configurationKey().
        val noTransformations = OptionsUtils.transformations(request).isEmpty() ||
                configurationKey().contains(OptionsUtils.requestConfig(request))
        // This reads as a || (b && c): a non-hardware config passes outright. A hardware config
        // needs both the request rules and the gate's allows(size).
        val isHardwareAllowed = !HardwareCheck.isHardware(OptionsUtils.requestConfig(request)) ||
                isConfigAllowed(request, OptionsUtils.requestConfig(request)) &&
                hardwareBitmapPolicy.allows(size)
        return noTransformations && isHardwareAllowed
    }

    private fun isHardwareAllowed(options: ImageRequestOptions): Boolean = when {
        !HardwareCheck.isHardware(OptionsUtils.optionsConfig(options)) -> true
        else -> hardwareBitmapPolicy.isOpen()
    }

    /**
     * Non-hardware configs always pass. A hardware config is refused when the request disallows
     * it. Non-view targets are then accepted, and a view target is refused only when its view is
     * attached but not hardware-accelerated, so detached views pass.
     */
    private fun isConfigAllowed(request: ImageRequest, config: Bitmap.Config): Boolean = when {
        !HardwareCheck.isHardware(config) -> true
        !OptionsUtils.isBitmapAllowed(request) -> false
        request.target !is ViewTarget<*> -> true
        else -> !(request.target.view.isAttachedToWindow && !request.target.view.isHardwareAccelerated)
    }

    private fun createDecodeOptions(
        request: ImageRequest,
        size: BalanceState2
    ): Extras {
        // Example: a hardware config on a request with a transformation not in configurationKey()
        // gets safeConfig ARGB_8888, which is then written into the extras.
        val config = OptionsUtils.requestConfig(request)
        val needsPremultiply = OptionsUtils.isPremultiplied(request)
        val safeConfig = if (canUseHardware(request, size)) config else Bitmap.Config.ARGB_8888
        // Premultiplied quality is kept only when it was requested, there are no transformations
        // and the config is not ALPHA_8.
        val preferQuality =
            needsPremultiply && OptionsUtils.transformations(request)
                .isEmpty() && safeConfig != Bitmap.Config.ALPHA_8
        // Defaults are merged first and request parameters second, so a parameter overrides a
        // default with the same key.
        val builder = Extras.Builder(request.defaults.extras.map + request.parameters.map)
        // Keys are written only when the chosen value differs from what the request already
        // resolves to.
        if (safeConfig != OptionsUtils.requestConfig(request)) {
            builder[OptionsUtils.configKey(Extras.Key)] = safeConfig
        }
        if (preferQuality != OptionsUtils.isPremultiplied(request)) builder[OptionsUtils.premultipliedKey(Extras.Key)] =
            preferQuality
        return builder.build()
    }

    private fun getPrecision(
        request: ImageRequest,
        nativeRequest: SizeResolver
    ): ScaleType = when {
        // The result is INEXACT only when the resolver is a ViewSizeResolver for the very
        // ImageView being targeted. Example: a FIT_CENTER ImageView with no explicit resolver gets
        // its own view resolver and so INEXACT. A plain View target gets EXACT.
        request.defined.sizeResolver != null || nativeRequest != SizeResolver.ORIGINAL -> when {
            request.target !is ViewTarget<*> || nativeRequest !is ViewSizeResolver<*> || request.target.view !is ImageView || request.target.view != nativeRequest.view -> ScaleType.EXACT
            else -> ScaleType.INEXACT
        }

        else -> ScaleType.INEXACT
    }

    /**
     * ImageViews with CENTER or MATRIX scale load at original size, and other views are sized from
     * the view. Non-view targets use ORIGINAL, which later makes getPrecision return INEXACT when
     * no resolver was set.
     */
    private fun getScale(request: ImageRequest): SizeResolver = when (val target = request.target) {
        is ViewTarget<*> -> when (val view = target.view) {
            is ImageView -> when (view.scaleType) {
                ImageView.ScaleType.CENTER,
                ImageView.ScaleType.MATRIX -> SizeResolver.ORIGINAL

                else -> ViewSizeResolverFactory.create(view)
            }

            else -> ViewSizeResolverFactory.create(view)
        }

        else -> SizeResolver.ORIGINAL
    }

    /**
     * Only ImageView targets derive the value from the view. Every other target keeps
     * request.precision.
     */
    private fun getSizeResolver(request: ImageRequest): Precision = when (val target = request.target) {
        is ViewTarget<*> -> when (val view: View = target.view) {
            is ImageView -> view.sizeResolverOf()
            else -> request.precision
        }

        else -> request.precision
    }
}
