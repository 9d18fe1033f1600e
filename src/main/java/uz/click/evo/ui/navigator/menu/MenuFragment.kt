/*
 * Renders a side menu screen: profile name, phone, avatar, premium status, user level and a set of
 * navigation rows, all driven by NavigatorMenuViewModel. The view model is asked to reload
 * settings when the fragment is created and to refresh settings and premium status on each start.
 * Two flows come back from it. uiState is rendered while the view is at least STARTED, and
 * eventsFlow carries one-off navigation events. Click handlers mostly report a MainSidebarClick
 * message with a localized label and then start a screen through ComposeNavigator,
 * DeepLinkNavigator or a view model call.
 */
package uz.click.evo.ui.navigator.menu

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.R
import uz.click.evo.databinding.FragmentMenuBinding
import uz.click.evo.designsystem.navigation.ScreenMode
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.myid.android.sdk.ComposeNavigator
import androidx.core.content.ContextCompat as ContextDrawables
import com.bumptech.glide.load.DataSource as DataSourceType
import uz.myid.android.sdk.DeepLinkNavigator
import com.bumptech.glide.request.RequestListener as ImageLoadListener
import uz.myid.android.sdk.LevelClick
import com.bumptech.glide.load.engine.GlideException as LoadException
import com.bumptech.glide.request.target.Target as LoadTarget
import uz.myid.android.sdk.MainScreenEvent
import com.bumptech.glide.request.RequestOptions
import uz.myid.android.sdk.UserLevelUiState
import androidx.core.os.bundleOf
import com.app.basemodule.extensions.hide
import kotlinx.coroutines.flow.launchIn
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.onEach
import com.app.basemodule.extensions.show
import androidx.fragment.app.viewModels

/**
 * The base class receives FragmentMenuBinding::inflate and provides binding and bindingOrNull.
 * bindingOrNull is used wherever a callback can outlive the view.
 */
@AndroidEntryPoint
class MenuFragment : Hilt_MenuFragment<FragmentMenuBinding>(FragmentMenuBinding::inflate) {

    /**
     * The view model is scoped to this fragment, so it survives configuration changes along with
     * the fragment instance.
     */
    override val viewModel: NavigatorMenuViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, not on every view recreation, unlike the refreshes in
        // onStart.
        viewModel.reloadSettings()
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the fragment becomes visible again, for example after returning from a
        // screen it launched, so the shown message is sent and settings and premium status are
        // re-read on each return.
        dispatchMessage(MainScreenEvent.MainSidebarShow)
        viewModel.refreshSettingsState()
        viewModel.refreshPremiumStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeUiState()
        bindClickListeners()
        // Events are collected for the whole life of the view, without the STARTED gate used for
        // uiState. Collection is cancelled only when the view is destroyed.
        viewModel.eventsFlow.onEach {
            when (it) {
                is MenuEvent.OpenUrl -> openDeeplink(Uri.parse(it.url))
                is MenuEvent.OpenDocuments -> openDocuments()
                is MenuEvent.AuthRequired -> openAuthRequired()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Each handler takes the clicked View so it matches the listener signature as a function
     * reference. The argument itself is ignored.
     */
    private fun bindClickListeners() = with(binding) {
        dlImTech.setOnClickListener(::onSupportClick)
        dlImAbout.setOnClickListener(::onAboutClick)
        dlImPrivacy.setOnClickListener(::onPrivacyClick)
        dlImQr.setOnClickListener(::onSettingsClick)
        menuEditIv.setOnClickListener(::onEditProfileClick)
        dlImAlert.setOnClickListener(::onNotificationsClick)
        juImGoout.setOnClickListener(::onLogoutClick)
        dlImShare.setOnClickListener(::onShareClick)
        menuBotLl.setOnClickListener(::onProfileClick)
        menuLevelEt.setOnClickListener(::onLevelClick)
    }

    private fun observeUiState() {
        // Collection stops when the view lifecycle drops below STARTED and restarts on the next
        // start. Each emission re-binds every view in the menu.
        viewModel.uiState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                binding.menuEditIv.isVisible = it.isMainScreenActive
                binding.dlImTech.isVisible = it.isMainScreenVisible
                binding.dlImAbout.isVisible = it.isMainScreenNotPremium
                binding.dlImPrivacy.isVisible = it.isPremiumVisible

                loadAvatar(it.userAvatarUiState.imageUrl)
                binding.menuPhotoTv.isVisible = it.userAvatarUiState.isVerified
                // A null fullName falls back to a localized placeholder, while an empty string is
                // shown as is.
                binding.menuFioTv.text = it.fullName ?: getString(R.string.menu_no_name)
                binding.menuPhoneTv.text = it.formattedPhoneNumber
                // The bottom button is forced visible and its click listener is re-set on every
                // state emission. A click emits the back event through the view model.
                binding.menuBotTv.run {
                    visibility = View.VISIBLE
                    setOnClickListener { viewModel.emitBackEvent() }
                }
                // The two status texts are mutually exclusive: premium users see menuBotNoStatTv,
                // everyone else sees menuBotStatusTv.
                binding.menuBotNoStatTv.isVisible = it.isPremium
                binding.menuBotStatusTv.isVisible = !it.isPremium
                binding.menuBotTv.background = if (it.isPremium) {
                    ContextDrawables.getDrawable(requireContext(), R.drawable.button_premium_bg)
                } else {
                    ContextDrawables.getDrawable(requireContext(), R.drawable.status_stub_bg)
                }

                // Visibility of the level row is decided here. showUserLevel still fills its
                // contents even when the row is hidden.
                binding.menuLevelEt.isVisible = it.isUserLevelVisible
                showUserLevel(it.userLevelUiState)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onSupportClick(view: View) {
        dispatchMessage(MainScreenEvent.MainSidebarClick(getString(R.string.menu_tech_support)))
        startActivity(ComposeNavigator.createTechnicalSupportIntent(requireContext()))
    }

    private fun openAuthRequired() {
        DeepLinkNavigator.openPremium(requireActivity())
    }

    private fun openDocuments() {
        ComposeNavigator.startSubscriptions(requireContext())
    }

    private fun openDeeplink(uri: Uri) {
        DeepLinkNavigator.openUri(requireActivity(), uri)
    }

    private fun onShareClick(view: View) {
        dispatchMessage(MainScreenEvent.MainSidebarClick(getString(R.string.menu_share)))
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.menu_share))
            putExtra(Intent.EXTRA_TEXT, getString(R.string.menu_share_text))
        }
        // Any exception from building or starting the chooser, such as no activity handling it, is
        // swallowed, and the tap then has no visible effect.
        runCatching {
            val shareIntent = Intent.createChooser(sendIntent, getString(R.string.menu_share))
            startActivity(shareIntent)
        }
    }

    private fun onAboutClick(view: View) {
        dispatchMessage(MainScreenEvent.MainSidebarClick(getString(R.string.menu_privacy_check)))
        ComposeNavigator.startTechnicalSupport(requireContext())
    }

    private fun onPrivacyClick(view: View) {
        dispatchMessage(MainScreenEvent.MainSidebarClick(getString(R.string.menu_privacy)))
        ComposeNavigator.startTechnicalSupport(requireContext())
    }

    private fun onLogoutClick(view: View) {
        viewModel.emitBaseUrlEvent()
    }

    private fun onSettingsClick(view: View) {
        dispatchMessage(MainScreenEvent.MainSidebarClick(getString(R.string.menu_tech_about)))
        // isOffline is true only when the view model's screenMode is OFFLINE. Any other mode opens
        // the screen in its normal form.
        ComposeNavigator.startAbout(requireContext(), isOffline = viewModel.screenMode == ScreenMode.OFFLINE)
    }

    private fun onNotificationsClick(view: View) {
        dispatchMessage(MainScreenEvent.MainSidebarClick(getString(R.string.menu_notifications)))
        ComposeNavigator.startSettings(requireContext(), viewModel.screenMode)
    }

    private fun onLevelClick(view: View) {
        // A LevelClick message is sent only when both the level state and its targetLevel are
        // non-null. The details screen opens regardless.
        viewModel.uiState.value.userLevelUiState?.targetLevel?.run {
            dispatchMessage(LevelClick(this))
        }
        ComposeNavigator.startGamificationDetails(requireContext())
    }

    private fun onEditProfileClick(view: View) {
        dispatchMessage(MainScreenEvent.MainSidebarClick(getString(R.string.menu_edit_profile)))
        viewModel.emitProfileEvent()
    }

    private fun onProfileClick(view: View) {
        // Outside the main screen this click does nothing.
        if (viewModel.uiState.value.isMainScreen) {
            ComposeNavigator.startPersonalInfo(requireContext())
        }
    }

    private fun loadAvatar(imageUrl: String?) {
        // Both null and "" skip the network load entirely and show the placeholder card instead of
        // the image.
        if (imageUrl.isNullOrEmpty()) {
            binding.menuFioCv.show()
            binding.avatarIv.hide()
        } else {
            // The request is tied to the fragment's context, and the listener toggles the
            // placeholder only after the load actually ends.
            Glide.with(requireContext())
                .load(imageUrl)
                .apply(RequestOptions())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(object : ImageLoadListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: LoadTarget<Drawable>?,
                        dataSource: DataSourceType,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // The view may already be destroyed when loading finishes
                        bindingOrNull?.menuFioCv?.hide()
                        // Null-safe access avoids a crash when the load finishes after the view
                        // was destroyed.
                        bindingOrNull?.avatarIv?.show()
                        // Returning false lets Glide still set the drawable into avatarIv itself.
                        return false
                    }

                    override fun onLoadFailed(
                        e: LoadException?,
                        model: Any?,
                        target: LoadTarget<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // On failure the placeholder comes back, so a previously shown avatar view
                        // is hidden again.
                        bindingOrNull?.menuFioCv?.show()
                        bindingOrNull?.avatarIv?.hide()
                        return false
                    }
                })
                .into(binding.avatarIv)
        }
    }

    private fun showUserLevel(userLevel: UserLevelUiState?) {
        if (userLevel != null) {
            binding.menuLevelTv.text = userLevel.title
            when {
                // Ranges are checked in order. For example, a level of 20 gets ic_lvl, 50 gets
                // ic_lvl_second, and 99 gets ic_lvl_last. Any level below 0 or above 99, such as
                // 100, falls to else and gets ic_lvl_first.
                userLevel.currentLevel in 0..35 -> {
                    binding.imageIcon.setImageResource(R.drawable.ic_lvl)
                }

                userLevel.currentLevel in 36..70 -> {
                    binding.imageIcon.setImageResource(R.drawable.ic_lvl_second)
                }

                userLevel.currentLevel in 71..99 -> {
                    binding.imageIcon.setImageResource(R.drawable.ic_lvl_last)
                }

                else -> {
                    binding.imageIcon.setImageResource(R.drawable.ic_lvl_first)
                }
            }
        } else {
            // With no level state, the title, the monets text and the icon are all cleared, so
            // stale values from an earlier emission do not remain.
            binding.menuLevelTv.text = ""
            binding.menuMonetsTv.text = ""
            binding.imageIcon.setImageDrawable(null)
        }
    }

    companion object {

        fun newInstance(screenMode: ScreenMode): MenuFragment {
            return MenuFragment().apply {
                // The mode is stored under the "screenMode" key in the fragment arguments, which
                // the framework restores when it recreates the fragment.
                arguments = bundleOf("screenMode" to screenMode)
            }
        }

    }


}
