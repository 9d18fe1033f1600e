/*
 * Shows a checkout's split payment plans in a widget that loads them, draws a shimmering skeleton
 * while loading, then shows the plans with an animated height change and reports analytics events
 * along the way. Callers set a checkout id, theme and locale, which land in state flows. Once the
 * view is attached, the checkout flow drives loadSplitPlans, and a combined flow of load state,
 * view state and a layout-ready flag drives rendering. Results come either from the repository
 * fetch or from onSplitPlansResponse, and both pass through handlePlans or handleError. Coroutines
 * are launched on the main dispatcher and their jobs are cancelled on detach.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.height

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.res.use
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import com.facebook.shimmer.Shimmer
import uz.myid.android.sdk.SplitColorScheme as ColorScheme

/**
 * XML attributes, when given, only pick the starting theme; everything else is driven by the
 * setters and the state flows below.
 */
public class SplitPlansView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : RelativeLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * Backs the public state: it moves to Loading on each fetch, then to Success carrying the
     * first plan's id, or to Idle when no plan can be shown.
     */
    private val mutableUiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Initial)
    /**
     * SupervisorJob keeps one failing child from cancelling the others, and detach cancels only
     * the children, so the same scope can launch again after a reattach.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The dimension in pixels, truncated by toInt, that onMeasure enforces as the smallest width.
     */
    private val minWidth = resources.getDimension(R.dimen.ypay_lite_widget_min_width).toInt()
    private val binding: YpayLiteWidgetSplitPlansRootsBinding = YpayLiteWidgetSplitPlansRootsBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Inflated into binding.splitInfoBlock; it holds the skeleton blocks, texts, check box and
     * info link that the loading and loaded renders switch between.
     */
    private val ypayLiteWidgetRootLoadingLoadedBinding: YpayLiteWidgetRootLoadingLoadedBinding = YpayLiteWidgetRootLoadingLoadedBinding.inflate(
        LayoutInflater.from(context),
        binding.splitInfoBlock,
    )
    /**
     * Starts with a null id, which the loading collector skips, so no fetch happens until
     * setCheckoutId supplies one.
     */
    private val mutableCheckoutState = MutableStateFlow(emptyCheckoutState())
    /**
     * Seeded from the SDK component's theme and locale at construction; setTheme and setLocale
     * replace single fields afterwards.
     */
    private val viewState = MutableStateFlow(buildViewState())
    /**
     * Empty renders nothing, Loading shows the skeleton, Loaded the plans; only loadSplitPlans and
     * handlePlans write it.
     */
    private val loadState = MutableStateFlow<LoadState>(LoadState.Empty)
    /**
     * Stays false until the first global layout and gates every render, so renderLoaded reads a
     * measured container width.
     */
    private val renderReadyState = MutableStateFlow(false)
    /**
     * The running fade and height animation, cancelled before the next render starts its own.
     */
    private var currentAnimator: Animator? = null
    private var pollJob: Job? = null
    private var loadJob: Job? = null
    /**
     * Set when a fetch starts; until then onVisibilityChanged neither starts nor stops polling.
     */
    private var isLoading = false
    /**
     * Lets SplitPlanFirstShownEvent go out once per load; a new fetch or an external response
     * clears it.
     */
    private var loadedEventSent = false

    /**
     * Read from SdkHolder on each access; when it is null, attaching starts no collectors.
     */
    private val component: SplitWidgetComponent?
        get() = SdkHolder.sdk

    /**
     * When null, sendEvent drops every event.
     */
    private val metricaReporter: ResultListener5?
        get() = component?.getAnalytics()

    /**
     * One-shot: the first global layout marks rendering as allowed and the listener unregisters
     * itself.
     */
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            PayLiteLogger.debug("PaySdkLite", "allowToRenderCallback")
            renderReadyState.value = true
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    public val state: StateFlow<UiState> = mutableUiState.asStateFlow()

    init {
        attributeSet?.let { readAttributes(it, defStyleAttr, defStyleRes) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PayLiteLogger.debug("PaySdkLite", "onAttachedToWindow")
        // Added again on each attach; if renderReadyState is already true, setting it again emits
        // nothing, because StateFlow skips equal values.
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Each attach launches a fresh pair of collectors, since detach cancelled the previous
        // pair.
        component?.let(::observeState)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PayLiteLogger.debug("PaySdkLite", "onDetachedFromWindow")
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        // Stops both collectors, any running fetch and the screen-time polling, all of which are
        // children of this scope.
        scope.coroutineContext.cancelChildren()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        PayLiteLogger.debug("PaySdkLite", "onLayout root")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)

        PayLiteLogger.debug("PaySdkLite", "onMeasure root = $measuredWidth, $widthMeasureSpec, $heightMeasureSpec")
        // Widths below minWidth are forced to it exactly. With minWidth 300 px, an offer of 250 px
        // measures at 300 px in EXACTLY mode, while 400 px passes through unchanged with its own
        // mode.
        super.onMeasure(
            if (measuredWidth < minWidth) {
                MeasureSpec.makeMeasureSpec(minWidth, MeasureSpec.EXACTLY)
            } else {
                widthMeasureSpec
            },
            heightMeasureSpec
        )
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Visibility only matters once a load has started.
        if (!isLoading) return
        var visible = this.visibility == VISIBLE
        var current: ViewParent? = parent
        // The widget counts as hidden when it or any ancestor is INVISIBLE or GONE, so hiding a
        // container several levels up also stops polling.
        while (current != null) {
            val parentView = current as? View
            val visibility = parentView?.visibility
            if (visibility == INVISIBLE || visibility == GONE) {
                visible = false
            }
            current = current.parent
        }
        if (visible) {
            // Polling resumes only if a checkout id is set; a null id leaves it stopped.
            mutableCheckoutState.value.checkoutId?.let(::startPolling)
        } else {
            clearPolling()
        }
    }

    @PublicWidgetApi
    public fun setCheckoutId(checkoutId: String?) {
        // The retry loop keeps a concurrent update from being lost. An id equal to the current one
        // emits nothing and causes no reload, a new id triggers loadSplitPlans through
        // observeState, and null starts no load.
        while (true) {
            val current = mutableCheckoutState.value
            if (mutableCheckoutState.compareAndSet(current, current.withCheckoutId(checkoutId))) {
                break
            }
        }
    }

    public fun setIsChecked(isChecked: Boolean) {
        val value = loadState.value
        // Before plans are loaded, the call is ignored entirely: the box keeps its state and no
        // event is sent.
        if (value is LoadState.Loaded) {
            ypayLiteWidgetRootLoadingLoadedBinding.checkBox.isChecked = isChecked
            sendEvent(SplitPlanCheckedEvent(checkoutId = value.checkoutId, isChecked = isChecked))
        }
    }

    public fun setLocale(locale: ConfigSettings?) {
        // Once rendering is allowed, a changed locale re-runs handleLoadState through the combined
        // flow, so loaded text is rebuilt in the new language.
        while (true) {
            val current = viewState.value
            if (viewState.compareAndSet(current, current.copy(locale = locale))) {
                break
            }
        }
    }

    public fun setTheme(theme: SdkTheme) {
        // A changed theme re-renders the current load state, for example recolouring the skeleton
        // or the loaded texts.
        while (true) {
            val current = viewState.value
            if (viewState.compareAndSet(current, current.copy(theme = theme))) {
                break
            }
        }
    }

    /**
     * Without an SDK component, the theme falls back to SYSTEM and the locale to null.
     */
    private fun buildViewState(
        theme: SdkTheme = component?.getTheme() ?: SdkTheme.SYSTEM,
        locale: ConfigSettings? = component?.getLocale(),
    ) = ViewState(theme = theme, locale = locale)

    private fun readAttributes(attributeSet: AttributeSet, defStyleAttr: Int, defStyleRes: Int) {
        context.obtainStyledAttributes(attributeSet, R.styleable.attrs, defStyleAttr, defStyleRes).use { typedArray ->
            val code = typedArray.getInt(
                R.styleable.ThreeDSHeaderView_myid_lvTextTitle,
                -1,
            )
            // Codes outside 0 to 2, including the -1 returned when the attribute is absent, leave
            // the theme as it is.
            themesByCode[code]?.let(::setTheme)
        }
    }

    private fun getColorById(@ColorRes id: Int) = resources.getColor(id, null)

    /**
     * The theme is resolved against the context to LIGHT or DARK, and each scheme maps to its own
     * colour resource, as in the two helpers below.
     */
    private fun getTextColor(theme: SdkTheme): Int = when (theme.resolve(context)) {
        ColorScheme.LIGHT -> getColorById(R.color.ypay_lite_widget_split_plans_title_color_light)
        ColorScheme.DARK -> getColorById(R.color.ypay_lite_widget_split_plans_title_color_dark)
    }

    private fun getSecondaryTextColor(theme: SdkTheme): Int = when (theme.resolve(context)) {
        ColorScheme.LIGHT -> getColorById(R.color.ypay_lite_widget_split_plans_warning_color_light)
        ColorScheme.DARK -> getColorById(R.color.ypay_lite_widget_split_plans_warning_color_dark)
    }

    private fun getBackgroundColor(theme: SdkTheme): Int = when (theme.resolve(context)) {
        ColorScheme.LIGHT -> getColorById(R.color.ypay_lite_widget_split_plans_loadable_background_color_light)
        ColorScheme.DARK -> getColorById(R.color.ypay_lite_widget_split_plans_loadable_background_color_dark)
    }

    @Suppress("MagicNumber")
    private fun createShimmerConfig(scheme: ColorScheme): Shimmer {
        val base = when (scheme) {
            ColorScheme.LIGHT -> R.color.ypay_lite_widget_shimmer_base_color_light
            ColorScheme.DARK -> R.color.ypay_lite_widget_shimmer_base_color_dark
        }
        val highlight = when (scheme) {
            ColorScheme.LIGHT -> R.color.ypay_lite_widget_shimmer_highlight_color_light
            ColorScheme.DARK -> R.color.ypay_lite_widget_shimmer_highlight_color_dark
        }
        // Tilt 0 gives a straight sweep; base alpha 0 with highlight alpha 1 leaves only the
        // highlight colour visible as it passes over the skeleton.
        return Shimmer.ColorHighlightBuilder()
            .setTilt(0f)
            .setDuration(1000L)
            .setBaseColor(getColorById(base))
            .setBaseAlpha(0f).setHighlightAlpha(1f)
            .setHighlightColor(getColorById(highlight))
            .build()
    }

    @Suppress("MagicNumber")
    private fun showLoadingTheme(theme: SdkTheme) {
        val scheme = theme.resolve(context)
        binding.shimmer.setShimmer(createShimmerConfig(scheme))
        binding.shimmer.startShimmer()
        binding.shimmer.isVisible = true
        val loadableColor = getBackgroundColor(theme)
        ypayLiteWidgetRootLoadingLoadedBinding.skeletonGroup.isVisible = true
        val iconId = R.drawable.ypay_lite_widget_back_loadable_item
        // mutate lets the tint below stay on this instance instead of spreading to other users of
        // the same resource.
        val background = ResourcesCompat.getDrawable(resources, iconId, null)?.mutate()
        background?.let { DrawableCompat.setTint(it, loadableColor) }
        // These colours are replaced a few lines below whenever the drawable exists, because
        // setting background overrides them.
        ypayLiteWidgetRootLoadingLoadedBinding.blockK.setBackgroundColor(loadableColor)
        ypayLiteWidgetRootLoadingLoadedBinding.blockI.setBackgroundColor(loadableColor)
        ypayLiteWidgetRootLoadingLoadedBinding.blockG.setBackgroundColor(loadableColor)
        ypayLiteWidgetRootLoadingLoadedBinding.blockJ.setBackgroundColor(loadableColor)
        ypayLiteWidgetRootLoadingLoadedBinding.blockC.setBackgroundColor(loadableColor)
        // Each block gets its own drawable built from the tinted drawable's constant state,
        // instead of all blocks sharing one instance.
        ypayLiteWidgetRootLoadingLoadedBinding.blockJ.background = background?.constantState?.newDrawable(resources)?.mutate()
        ypayLiteWidgetRootLoadingLoadedBinding.blockK.background = background?.constantState?.newDrawable(resources)?.mutate()
        ypayLiteWidgetRootLoadingLoadedBinding.blockI.background = background?.constantState?.newDrawable(resources)?.mutate()
        ypayLiteWidgetRootLoadingLoadedBinding.blockG.background = background?.constantState?.newDrawable(resources)?.mutate()
        ypayLiteWidgetRootLoadingLoadedBinding.blockC.background = background?.constantState?.newDrawable(resources)?.mutate()
        ypayLiteWidgetRootLoadingLoadedBinding.blockC.isVisible = true
        ypayLiteWidgetRootLoadingLoadedBinding.loadedGroup.visibility = GONE
        // INVISIBLE, unlike GONE for loadedGroup, keeps the check box and info link occupying
        // space while loading.
        ypayLiteWidgetRootLoadingLoadedBinding.checkBox.visibility = INVISIBLE
        ypayLiteWidgetRootLoadingLoadedBinding.infoLinkView.visibility = INVISIBLE
        binding.splitProgress.B(scheme)
    }

    private fun sendEvent(event: AnalyticsEvent4) {
        metricaReporter?.onResult(event)
    }

    public fun onSplitPlansResponse(checkoutId: String, response: SplitPlansApiResponse) {
        // An externally supplied response counts as a new load, so the first-shown event can fire
        // again.
        loadedEventSent = false
        response.toSplitPlansResult()
            .onSuccess { plans ->
                PayLiteLogger.debug("PaySdkLite", "onSuccessLoadSplitPlans")
                handlePlans(plans, checkoutId)
            }
            .onFailure { error ->
                handleError(error, checkoutId)
            }
    }

    // Reports the widget screen time every 200 ms while it stays visible
    @Suppress("MagicNumber")
    private fun startPolling(checkoutId: String) {
        // Cancelling first keeps at most one polling loop running per widget.
        pollJob?.cancel()
        pollJob = scope.launch {
            // Runs until the job is cancelled by clearPolling, a later startPolling or detach.
            while (true) {
                sendEvent(
                    SplitWidgetScreenTimeEvent(
                        checkoutId,
                        200,
                    ),
                )

                delay(200)
            }
        }
    }

    private fun clearPolling() {
        pollJob?.cancel()
        pollJob = null
    }

    private fun observeState(component: SplitWidgetComponent) {
        // Every distinct checkout id starts a new load; a null id is skipped.
        scope.launch {
            mutableCheckoutState.collect { state: CheckoutState ->
                val checkoutId = state.checkoutId ?: return@collect
                loadSplitPlans(component, checkoutId)
            }
        }

        // Any change in load state, theme, locale or layout readiness re-renders, but only after
        // the first layout.
        scope.launch {
            combine(loadState, viewState, renderReadyState) { currentLoadState, currentViewState, renderReady ->
                kotlin.Triple(currentLoadState, currentViewState, renderReady)
            }.collect { (currentLoadState, currentViewState, renderReady) ->
                if (renderReady) {
                    handleLoadState(currentLoadState, currentViewState)
                }
            }
        }
    }

    private fun loadSplitPlans(component: SplitWidgetComponent, checkoutId: String) {
        // Switching checkouts cancels the earlier fetch, so its result can no longer overwrite the
        // newer one.
        loadJob?.cancel()
        loadJob = scope.launch {
            loadState.value = LoadState.Loading
            mutableUiState.value = UiState.Loading

            isLoading = true
            loadedEventSent = false
            sendEvent(
                SplitPlansLoadStartedEvent(checkoutId),
            )
            // Screen time is counted only while the view is actually shown; onVisibilityChanged
            // handles later changes.
            if (isShown) startPolling(checkoutId)

            // The fetch runs off the main thread, and its result is handled back on Main.
            val result = withContext(Dispatchers.Default) {
                component.getSplitPlansRepository().fetchSplitPlans(checkoutId)
            }
            result
                .onSuccess { plans ->
                    handlePlans(plans, checkoutId)
                }
                .onFailure { error ->
                    handleError(error, checkoutId)
                }
        }
    }

    private fun handleLoadState(loadState: LoadState, viewState: ViewState) {
        PayLiteLogger.debug("PaySdkLite", "handleLoadState")
        when (loadState) {
            LoadState.Empty -> Unit
            LoadState.Loading -> showLoadingTheme(viewState.theme)
            is LoadState.Loaded -> renderLoaded(loadState, viewState)
        }
    }

    private fun handleError(error: Throwable, checkoutId: String) {
        // Only the public state and analytics change here; loadState keeps whatever value it had.
        mutableUiState.value = UiState.Idle
        val isNoLimitError = error is NoPlansFound
        // Example: NoPlansFound gives NO_LIMIT with EMPTY_PLANS, RequestFailed gives ERROR with
        // REQUEST_ERROR, and an unrecognised error gives ERROR with UNKNOWN.
        val errorType = if (isNoLimitError) SplitPlansLoadEvent.ErrorType.NO_LIMIT else SplitPlansLoadEvent.ErrorType.ERROR
        val reason = when {
            isNoLimitError -> SplitPlansLoadEvent.ReasonType.EMPTY_PLANS
            error is InvalidPaymentInterval -> SplitPlansLoadEvent.ReasonType.INTERVAL_PARSING_ERROR
            error is RequestFailed -> SplitPlansLoadEvent.ReasonType.REQUEST_ERROR
            else -> SplitPlansLoadEvent.ReasonType.UNKNOWN
        }

        sendEvent(SplitPlansLoadEvent(checkoutId, errorType, reason = reason))
    }

    private fun handlePlans(plans: SplitPlansResponse, checkoutId: String) {
        val firstPlan = plans.plans.firstOrNull()
        // An empty plan list is reported as an error with the response code and never reaches the
        // Loaded state.
        if (firstPlan == null) {
            mutableUiState.value = UiState.Idle
            sendEvent(SplitPlansLoadEvent(checkoutId, SplitPlansLoadEvent.ErrorType.ERROR, plans.code, SplitPlansLoadEvent.ReasonType.EMPTY_PAYMENTS))
            return
        }
        // Setting Loaded first means the rendering collector will draw these plans once layout is
        // ready.
        loadState.value = LoadState.Loaded(checkoutId, plans)
        mutableUiState.value = UiState.Success(firstPlan.id)
        sendEvent(SplitPlansLoadEvent(checkoutId, SplitPlansLoadEvent.ErrorType.OK))
    }

    private fun renderLoaded(loadState: LoadState.Loaded, viewState: ViewState) {
        PayLiteLogger.debug("PaySdkLite", "renderLoadedState")
        // Switches from the skeleton to the loaded content before the texts and colours are filled
        // in.
        binding.shimmer.stopShimmer()
        binding.shimmer.isVisible = false
        ypayLiteWidgetRootLoadingLoadedBinding.skeletonGroup.isVisible = false
        ypayLiteWidgetRootLoadingLoadedBinding.blockC.isVisible = false
        ypayLiteWidgetRootLoadingLoadedBinding.loadedGroup.isVisible = true
        ypayLiteWidgetRootLoadingLoadedBinding.checkBox.isVisible = true
        ypayLiteWidgetRootLoadingLoadedBinding.checkBox.setTheme(viewState.theme.resolve(context))
        ypayLiteWidgetRootLoadingLoadedBinding.blockJ.setBackgroundResource(R.drawable.ypay_lite_widget_back_loaded_item)
        ypayLiteWidgetRootLoadingLoadedBinding.blockK.setBackgroundResource(loadedItemBackgroundRes())
        ypayLiteWidgetRootLoadingLoadedBinding.titleText.setTextColor(getTextColor(viewState.theme))
        ypayLiteWidgetRootLoadingLoadedBinding.amountText.setTextColor(getSecondaryTextColor(viewState.theme))
        // A set locale swaps in localized resources for this render; otherwise the view's own
        // resources are used.
        val resources = viewState.locale?.let(context::localizedResources) ?: resources
        ypayLiteWidgetRootLoadingLoadedBinding.titleText.text = resources.getString(R.string.ypay_lite_widget_split_plans_header)
        // The plural form is picked by the plan count. With 3 plans and a first amount of 500, the
        // arguments are 500 and 3.
        ypayLiteWidgetRootLoadingLoadedBinding.amountText.text = resources.getQuantityString(
            R.plurals.ypay_lite_widget_split_plans_total_format,
            loadState.splitPlanValues.plans.size,
            loadState.splitPlanValues.plans.firstOrNull()?.amount,
            loadState.splitPlanValues.plans.size,
        )
        showInfoLink(
            checkoutId = loadState.checkoutId,
            scheme = viewState.theme.resolve(context),
            resources,
        )

        // Cancelling before measuring keeps an older height animation from fighting the new one.
        currentAnimator?.cancel()
        val measuredWidth = binding.container.measuredWidth
        val colorScheme = viewState.theme.resolve(context)
        // Example: a 600 px container with dpToPx(40) giving 80 px leaves 520 px for the content.
        val availableWidth = measuredWidth - dpToPx(30 + 10)
        PayLiteLogger.debug("PaySdkLite", "ypayLiteWidgetParent measuredWidth = $measuredWidth")
        PayLiteLogger.debug("PaySdkLite", "availableWidth = $availableWidth")
        binding.splitProgress.showPlans(loadState.splitPlanValues, colorScheme, availableWidth, viewState.locale, viewState.textAppearances)
        PayLiteLogger.debug("PaySdkLite", "ypayLiteSplitProgress rendered")
        // Both children are measured here at the exact content width with unbounded height, so
        // their heights are known before the animation target is computed.
        binding.splitInfoBlock.measure(
            MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )

        PayLiteLogger.debug("PaySdkLite", "ypaySplitInfoBlock measured")
        binding.splitProgress.measure(
            MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )

        PayLiteLogger.debug("PaySdkLite", "ypayLiteSplitProgress measured")
        val animators = arrayOfNulls<Animator>(2)
        // progressHeight holds the info block's height, and infoHeight holds the progress view's
        // height plus dpToPx(16).
        val progressHeight = binding.splitInfoBlock.measuredHeight
        val infoHeight = binding.splitProgress.measuredHeight + dpToPx(16)

        PayLiteLogger.debug("PaySdkLite", "ypayLiteSplitProgress height = $infoHeight, width = ${binding.splitProgress.measuredWidth}")
        PayLiteLogger.debug("PaySdkLite", "ypaySplitInfoBlock height = $progressHeight, width = ${binding.splitInfoBlock.measuredWidth}")

        animators[0] = binding.splitProgress.fadeInAnimator()

        // Example: heights of 120 and 80 px, with dpToPx(16) at 32 and dpToPx(40) at 80, give a
        // target of 312 px.
        val totalHeight = progressHeight + infoHeight + dpToPx(30 + 10)
        // The animation starts from the root's current laid-out height, so repeated renders grow
        // or shrink from where the view is now.
        animators[1] = animateHeight(binding.root, binding.root.height, totalHeight)


        AnimatorSet().also {
            it.playTogether(*animators)
            currentAnimator = it
            it.start()
        }

        // The shown event fires on every render, including re-renders caused by theme or locale
        // changes; the first-shown event fires once per load.
        sendEvent(SplitPlanShownEvent(loadState.checkoutId))
        if (loadedEventSent.not()) {
            loadedEventSent = true
            sendEvent(SplitPlanFirstShownEvent(loadState.checkoutId))
        }
    }

    private fun handleSplitClick(scheme: ColorScheme, resources: Resources, checkoutId: String, view: View) {
        // Every click opens a new dialog and sends its own click event.
        showInfoDialog(scheme, resources)
        sendEvent(
            SplitPlanClickEvent(checkoutId),
        )
    }

    private fun showInfoLink(checkoutId: String, scheme: ColorScheme, resources: Resources) {
        ypayLiteWidgetRootLoadingLoadedBinding.infoLinkView.isVisible = true
        val infoIconId = R.drawable.ypay_lite_widget_ic_info_32
        val infoIcon = ResourcesCompat.getDrawable(resources, infoIconId, null)
        // If the icon resource cannot be loaded, tinting is skipped and the info link's background
        // is cleared.
        if (infoIcon != null) {
            val colorId = when (scheme) {
                ColorScheme.LIGHT -> R.color.ypay_lite_widget_split_plans_info_icon_color_light
                ColorScheme.DARK -> R.color.ypay_lite_widget_split_plans_info_icon_color_dark
            }
            DrawableCompat.setTint(infoIcon, getColorById(colorId))
        }
        ypayLiteWidgetRootLoadingLoadedBinding.infoLinkView.background = infoIcon
        // The listener captures the scheme, resources and checkout id of this render; a later
        // render replaces it.
        ypayLiteWidgetRootLoadingLoadedBinding.infoLinkView.setOnClickListener { view -> handleSplitClick(scheme, resources, checkoutId, view) }
    }

    private fun showInfoDialog(scheme: ColorScheme, resources: Resources) {
        val dialog = SplitInfoDialog(context, R.style.Theme_MyIdUzLibrary)
        dialog.bind(scheme, resources)
        dialog.show()
    }

    /**
     * textAppearances is typed Nothing?, so it can only ever be null when passed to showPlans.
     */
    internal data class ViewState(
        val theme: SdkTheme,
        val locale: ConfigSettings?,
        val textAppearances: Nothing? = null,
    )

    /** What the widget shows: nothing yet, loading, no plans (Idle), or plans led by planId. */
    public sealed class UiState {

        public data object Initial : UiState()

        public data object Loading : UiState()

        public data object Idle : UiState()

        public data class Success(val planId: String) : UiState()
    }

    /**
     * Internal load progress that drives rendering, kept separate from the public UiState.
     */
    public sealed class LoadState {

        public data object Loading : LoadState()

        public data class Loaded(
            val checkoutId: String,
            val splitPlanValues: SplitPlansResponse,
        ) : LoadState()

        public data object Empty : LoadState()
    }

    /**
     * A change to the checkout id emits through the state flow only when the new CheckoutState
     * differs by value from the current one.
     */
    internal data class CheckoutState(val checkoutId: String?) {

        fun withCheckoutId(checkoutId: String?) = CheckoutState(checkoutId)
    }

    private companion object {

        /**
         * Maps the integer attribute codes to themes; any other code has no entry.
         */
        val themesByCode = mapOf(
            0 to SdkTheme.SYSTEM,
            1 to SdkTheme.LIGHT,
            2 to SdkTheme.DARK,
        )

        private fun emptyCheckoutState() = CheckoutState(null)

    }
}
