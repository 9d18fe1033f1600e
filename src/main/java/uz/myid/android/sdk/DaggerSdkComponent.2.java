/*
 * Builds a layered dependency-injection graph and hands its objects to screens. Builder turns a
 * ContextHolder3 into the AppComponent at the root. From that root,
 * ActivityRetainedComponentBuilder, ActivityComponentBuilder, FragmentComponentBuilder and
 * ViewWithFragmentComponentBuilder each create the next level down, passing along every parent
 * they were given. ServiceComponentBuilder makes a service injector that sits beside the activity
 * chain. Every builder works in two steps: call its setter with a non-null value, then call build,
 * which refuses to run if the setter was skipped. FragmentComponentImpl then fills fragments and
 * dialogs by reading objects from the AppComponent and handing them to static binder methods.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import android.app.Activity;
import android.app.Service;
import android.view.View;
import androidx.fragment.app.Fragment;
import uz.click.evo.ui.airticket.booking.info.BookingInfoFragment;
import uz.click.evo.ui.airticket.booking.passanger.AirTicketPassengersFragment;
import uz.click.evo.ui.airticket.schedules.AirTicketSchedulesFragment;
import uz.click.evo.ui.auth.dialog.VpnActiveDialog;
import uz.click.evo.ui.autopayments.AutoPaymentsFragment;
import uz.click.evo.ui.autopayments.confirm.cardpicker.AutoPayCardPickerFragment;
import uz.click.evo.ui.autopayments.eventservices.AutoPayEventServicesFragment;
import uz.click.evo.ui.autopayments.info.AutoPaymentInfoBottomSheetDialog;
import uz.click.evo.ui.cardapplication.order_card.SuccessAlertDialog;
import uz.click.evo.ui.cardapplication.order_card.additonalinfo.AdditionalInfoOrderCardFragment;
import uz.click.evo.ui.cardapplication.order_card.passportinfo.PassportInfoOrderCardFragment;
import uz.click.evo.ui.cardapplication.picktype.dialog.BankInfoDialog;
import uz.click.evo.ui.cardapplication.picktype.dialog.CardApplicationInfoDialog;
import uz.click.evo.ui.cardapplication.picktype.pickcardtype.PickCardTypeFragment;
import uz.click.evo.ui.cardapplication.picktype.pickdesign.PickDesignFragment;
import uz.click.evo.ui.clickboom.ClickRadarIndoorsFragment;
import uz.click.evo.ui.clickboom.dialog.ClickRadarTransferDetailBottomSheetDialog;
import uz.click.evo.ui.clickboom.dialog.InfoClickBoomDialog;
import uz.click.evo.ui.confirmation.BnplAvailableInstallmentsFragment;
import uz.click.evo.ui.confirmation.ConfirmFragment;
import uz.click.evo.ui.confirmation.pickcontact.PickContactBottomSheetFragment;
import uz.click.evo.ui.debt.DebtEmptyFragment;
import uz.click.evo.ui.debt.DebtHistoryMainFragment;
import uz.click.evo.ui.humopay.HumoPayCardPickerFragment;
import uz.click.evo.ui.identification.identificationdata.passport.CitizenUzFragment;
import uz.click.evo.ui.identification.identificationdata.passport.ForeignerFragment;
import uz.click.evo.ui.identification.identificationdata.status.IdentificationErrorDialog;
import uz.click.evo.ui.identification.payment.IdentificationPaymentStatusDialog;
import uz.click.evo.ui.indoor.IndoorFragment;
import uz.click.evo.ui.indoor.bigcashback.BigcashbackIndoorFragment;
import uz.click.evo.ui.invoice.InvoiceListFragment;
import uz.click.evo.ui.loyaltycard.loyaltyinfo.LoyaltyCardBarcodeFragment;
import uz.click.evo.ui.main.MainComposeFragment;
import uz.click.evo.ui.miniapp.MiniAppContainerFragment;
import uz.click.evo.ui.miniapp.MiniAppOfflineContainerFragment;
import uz.click.evo.ui.more.MenuServicesContainerFragment;
import uz.click.evo.ui.mycards.addcard.addcardform.dialog.GalleryHandTypeDialog;
import uz.click.evo.ui.mycards.addcard.addcardform.dialog.TipNFCDialog;
import uz.click.evo.ui.mycards.addcard.addcardform.visa3ds.ConfirmWebFragment;
import uz.click.evo.ui.mycards.cardinfo.dialog.ChangeCardNameDialog;
import uz.click.evo.ui.mycards.cardinfo.dialog.SelectMainDefaultCardDialog;
import uz.click.evo.ui.mycards.cardinfo.dialog.WalletInfoDialog;
import uz.click.evo.ui.mycards.cardinfo.dialog.WalletNullifyBalanceDialog;
import uz.click.evo.ui.mycards.cardinfo.monitoring.MonitoringCardDialog;
import uz.click.evo.ui.mycards.cardinfo.operation.MyCardInfoOperationFragment;
import uz.click.evo.ui.mycards.visa.dialog.DetailVirtualVisaDialog;
import uz.click.evo.ui.mycards.wallet.activate.dialog.WalletActivatedDialog;
import uz.click.evo.ui.mycards.wallet.activate.dialog.WalletActivationFailedDialog;
import uz.click.evo.ui.mycards.wallet.activate.dialog.WalletActivationFailedNotIdentifiedDialog;
import uz.click.evo.ui.mycards.wallet.dialog.WalletStatusDialog;
import uz.click.evo.ui.navigator.dialog.AiAssistantDialog;
import uz.click.evo.ui.navigator.dialog.UserAntiFraudDialog;
import uz.click.evo.ui.navigator.menu.MenuFragment;
import uz.click.evo.ui.offline.dialog.GoOfflineDialog;
import uz.click.evo.ui.offline.transfers.OfflineTransfersFragment;
import uz.click.evo.ui.pay.form.FormFragment;
import uz.click.evo.ui.personalize.GenderPickerFragment;
import uz.click.evo.ui.personalize.RegionsFragment;
import uz.click.evo.ui.personalize.wallet.DatePickerFragment;
import uz.click.evo.ui.premium.dialog.EnterPremiumPromoCodeDialog;
import uz.click.evo.ui.premium.dialog.TurnOffPremiumBottomSheetDialog;
import uz.click.evo.ui.qrcode.FastPaymentBarcodeFragment;
import uz.click.evo.ui.removeresrictions.dialog.FaceVerificationStatusDialog;
import uz.click.evo.ui.reports.cancelpayment.CancelPaymentBottomSheetDialog;
import uz.click.evo.ui.reports.categories.ReportCategoriesFragment;
import uz.click.evo.ui.reports.listreports.ClickReportsListFragment;
import uz.click.evo.ui.reports.sidesheet.FilterByDateFragment;
import uz.click.evo.ui.reports.verticalmonths.MonthlyContainerFragment;
import uz.click.evo.ui.settings.about.AboutFragment;
import uz.click.evo.ui.settings.general.GeneralSettingsFragment;
import uz.click.evo.ui.settings.personalinfo.IdentificationUpdateOneTimePerWeekDialog;
import uz.click.evo.ui.stories.DetailedPromoStoriesFragment;
import uz.click.evo.ui.stories.DetailedStoriesFragment;
import uz.click.evo.ui.stories.StoriesLoadMoreFragment;
import uz.click.evo.ui.stories.fromnotification.PromoStoriesFragment;
import uz.click.evo.ui.transfer.fullimage.ShowFullProfileImageFragment;
import uz.click.evo.ui.transfer.history.TransferHistoryContainerComposeFragment;
import uz.click.evo.ui.transfer.history.dialog.EditChatUserNameDialog;
import uz.click.evo.ui.transfer.history.dialog.GalleryHandTypeTransferDialog;
import uz.click.evo.ui.transfer.message.dialog.acceptrequest.AcceptRequestDialog;
import uz.click.evo.ui.transfer.message.dialog.sendcode.SendCodeDialog;
import uz.click.evo.ui.transfer.message.dialog.transfertoaccount.TransferToAccountDialog;
import uz.click.evo.ui.web.actions.WebPartAboutFragment;
import uz.click.evo.ui.web.actions.WebPartRatingFragment;
import uz.click.evo.ui.web.actions.WebPartSupportFragment;
import uz.click.evo.ui.web.actions.WebPartSupportOptionsFragment;
import uz.click.evo.ui.yandex.trial.YandexAccountInfoFragment;
import uz.click.evo.ui.yandex.trial.YandexSubscriptionPrePaymentFragment;
import uz.click.evo.utils.dialogs.RecommendSharePaymentBottomSheetDialog;

/**
 * Has no fields or methods of its own and is never instantiated; it only groups the builder and
 * component classes nested inside it.
 */
public abstract class DaggerSdkComponent {

	/**
	 * Root builder: the only builder here that makes an AppComponent without already holding one,
	 * so every other builder depends on a component that came out of this one.
	 */
	public static final class Builder {
		/**
		 * Stays null until contextHolder(...) is called, and build() rejects that null state.
		 */
		public ContextHolder3 contextHolder;

		public Builder contextHolder(ContextHolder3 contextHolder) {
			// Dagger's checkNotNull throws NullPointerException right away on a null argument, so
			// the failure points at this call rather than surfacing later inside build().
			this.contextHolder = (ContextHolder3) Preconditions.checkNotNull(contextHolder);
			return this;
		}

		/**
		 * Each call constructs a new AppComponent, so calling build twice yields two separate root
		 * instances rather than one shared root. The result is returned under the
		 * MultiListenerBase type.
		 */
		public MultiListenerBase build() {
			// Throws IllegalStateException naming ContextHolder3 when contextHolder(...) was never
			// called. For example, new Builder().build() fails here instead of constructing a root
			// around a null holder.
			Preconditions.checkBuilderRequirement(contextHolder, ContextHolder3.class);
			return new AppComponent(contextHolder);
		}

		/**
		 * Takes nothing; the holder must be supplied through contextHolder(...) before build().
		 */
		public Builder() {
		}
	}

	/**
	 * The AppComponent is fixed at construction, while the Service arrives later through
	 * setService. The two together form the service-level injector.
	 */
	public static final class ServiceComponentBuilder implements ServiceBuilder {
		/**
		 * Null until setService runs; build() checks it before use.
		 */
		public Service service;
		public final AppComponent appComponent;

		public ServiceComponentBuilder(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		/**
		 * Wraps the shared AppComponent and the given service in a new MessagingServiceInjector.
		 * It throws IllegalStateException naming Service if setService was not called first.
		 */
		@Override
		public CompositeBase build() {
			Preconditions.checkBuilderRequirement(service, Service.class);
			return new MessagingServiceInjector(appComponent, service);
		}

		@Override
		public ServiceComponentBuilder setService(Service service) {
			// Rejects null at once and returns this, so setService(s).build() can be chained in
			// one expression.
			this.service = (Service) Preconditions.checkNotNull(service);
			return this;
		}
	}

	/**
	 * Lowest level of the chain. It receives all four ancestors when constructed and only the View
	 * afterwards. FragmentComponentImpl.viewWithFragmentComponentBuilder creates one of these with
	 * itself as the fragment parent.
	 */
	public static final class ViewWithFragmentComponentBuilder implements ViewWithFragmentBuilder {
		public View view;
		public final AppComponent appComponent;
		public final ActivityComponentImpl2 activityRetainedComponent;
		public final ActivityComponentImpl activityComponent;
		public final FragmentComponentImpl fragmentComponent;

		/**
		 * The parents are stored as given, so the component built from here refers to the same
		 * app, retained, activity and fragment instances as the builder's creator.
		 */
		public ViewWithFragmentComponentBuilder(AppComponent appComponent, ActivityComponentImpl2 activityRetainedComponent, ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent) {
			this.appComponent = appComponent;
			this.activityRetainedComponent = activityRetainedComponent;
			this.activityComponent = activityComponent;
			this.fragmentComponent = fragmentComponent;
		}

		/**
		 * Fails with IllegalStateException naming View if setView was skipped. Otherwise each call
		 * creates a new ViewWithFragmentComponentImpl over the same four parents plus the view.
		 */
		@Override
		public ViewWithFragmentComponent build() {
			Preconditions.checkBuilderRequirement(view, View.class);
			return new ViewWithFragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
		}

		@Override
		public ViewWithFragmentComponentBuilder setView(View view) {
			// A null view throws NullPointerException here, so build() can only fail for a view
			// that was never set, not for one set to null.
			this.view = (View) Preconditions.checkNotNull(view);
			return this;
		}
	}

	/**
	 * Carries the app, retained and activity parents from construction. The Fragment must be set
	 * before build.
	 */
	public static final class FragmentComponentBuilder implements FragmentComponentBuilderBase {
		/**
		 * Null until setFragment runs; build() checks it.
		 */
		public Fragment fragment;
		public final AppComponent appComponent;
		public final ActivityComponentImpl2 activityRetainedComponent;
		public final ActivityComponentImpl activityComponent;

		public FragmentComponentBuilder(AppComponent appComponent, ActivityComponentImpl2 activityRetainedComponent, ActivityComponentImpl activityComponent) {
			this.appComponent = appComponent;
			this.activityRetainedComponent = activityRetainedComponent;
			this.activityComponent = activityComponent;
		}

		/**
		 * Throws IllegalStateException naming Fragment when setFragment was skipped. Otherwise it
		 * returns a new FragmentComponentImpl that shares this builder's three parents.
		 */
		@Override
		public FragmentComponent2 build() {
			Preconditions.checkBuilderRequirement(fragment, Fragment.class);
			return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
		}

		@Override
		public FragmentComponentBuilder setFragment(Fragment fragment) {
			// Null check up front and return this for chaining, the same pattern every setter in
			// this class follows.
			this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
			return this;
		}
	}

	/**
	 * Builds the activity level from the AppComponent and the retained component. Its setter is
	 * named withActivity rather than setActivity, but it plays the same role as the other
	 * builders' setters.
	 */
	public static final class ActivityComponentBuilder implements SdkBuilder {
		public Activity activity;
		public final AppComponent appComponent;
		public final ActivityComponentImpl2 activityRetainedComponent;

		public ActivityComponentBuilder(AppComponent appComponent, ActivityComponentImpl2 activityRetainedComponent) {
			this.appComponent = appComponent;
			this.activityRetainedComponent = activityRetainedComponent;
		}

		@Override
		public ActivityComponentBuilder withActivity(Activity activity) {
			// Throws NullPointerException on null, so build() can only fail when withActivity was
			// never called.
			this.activity = (Activity) Preconditions.checkNotNull(activity);
			return this;
		}

		/**
		 * Throws IllegalStateException naming Activity if withActivity has not run. Otherwise it
		 * creates a new ActivityComponentImpl over both parents.
		 */
		@Override
		public ActivityComponent build() {
			Preconditions.checkBuilderRequirement(activity, Activity.class);
			return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
		}
	}

	/**
	 * Needs only the AppComponent up front and a ComponentBuilder before build. The
	 * ActivityComponentImpl2 it returns is what the activity, fragment and view builders later
	 * receive as their activityRetainedComponent.
	 */
	public static final class ActivityRetainedComponentBuilder implements ActivityRetainedComponentBuilderBase {
		public ComponentBuilder componentBuilder;
		public final AppComponent appComponent;

		public ActivityRetainedComponentBuilder(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		/**
		 * Throws IllegalStateException naming ComponentBuilder when componentBuilder(...) was
		 * skipped; otherwise it returns a new ActivityComponentImpl2.
		 */
		@Override
		public ActivityRetainedComponent build() {
			Preconditions.checkBuilderRequirement(componentBuilder, ComponentBuilder.class);
			return new ActivityComponentImpl2(appComponent, componentBuilder);
		}

		@Override
		public ActivityRetainedComponentBuilder componentBuilder(ComponentBuilder componentBuilder) {
			// Null is rejected here with NullPointerException, and the builder itself is returned
			// for chaining.
			this.componentBuilder = (ComponentBuilder) Preconditions.checkNotNull(componentBuilder);
			return this;
		}
	}

	// Injects dependencies into fragments and dialogs; inject methods without a body have nothing to inject.
	public static final class FragmentComponentImpl extends FragmentComponent2 {
		/**
		 * Points at this same instance. It is handed to each ViewWithFragmentComponentBuilder as
		 * the fragment parent, so view-level components link back to this fragment component.
		 */
		public final FragmentComponentImpl self = this;
		/**
		 * Source of every provider, navigator and assistant navigator that the inject helpers
		 * below read.
		 */
		public final AppComponent appComponent;
		public final ActivityComponentImpl2 activityRetainedComponent;
		/**
		 * Used to answer getHiltInternalFactory and passed down to view builders.
		 */
		public final ActivityComponentImpl activityComponent;

		/**
		 * All three parents are final and set only here, so a fragment component never switches
		 * parents during its life.
		 */
		public FragmentComponentImpl(AppComponent appComponent, ActivityComponentImpl2 activityRetainedComponent, ActivityComponentImpl activityComponent, Fragment fragment) {
			this.appComponent = appComponent;
			this.activityRetainedComponent = activityRetainedComponent;
			this.activityComponent = activityComponent;
		}

		/**
		 * Passes the LocalizationManager from the app-level provider into
		 * WalletStatusDialogHelper.setStatus. It returns the same dialog it was given, like the
		 * other helpers ending in 2.
		 */
		public final WalletStatusDialog injectWalletStatusDialog2(WalletStatusDialog dialog) {
			WalletStatusDialogHelper.setStatus(dialog, (LocalizationManager) appComponent.localizationManagerProvider.get());
			return dialog;
		}

		@Override
		public void injectDetailVirtualVisaDialog(DetailVirtualVisaDialog dialog) {}

		@Override
		public void injectFilterByDateFragment(FilterByDateFragment fragment) {}

		@Override
		public void injectAirTicketPassengersFragment(AirTicketPassengersFragment fragment) {}

		/**
		 * Helpers ending in 2 do the real work. Each one reads dependencies from appComponent,
		 * passes them to the static binder for its screen, and returns the argument unchanged. The
		 * matching override calls it and drops the return value.
		 */
		public final WebPartAboutFragment injectWebPartAboutFragment2(WebPartAboutFragment fragment) {
			// navigator() is a method on the AppComponent rather than a provider field, so the
			// navigator is requested at the moment of injection.
			WebPartAboutBinder.bind(fragment, appComponent.navigator());
			return fragment;
		}

		/**
		 * Delegates to the helper below, which gives this fragment the navigator through
		 * setFragmentListener.
		 */
		@Override
		public void injectWebPartSupportFragment(WebPartSupportFragment fragment) {
			injectWebPartSupportFragment2(fragment);
		}

		@Override
		public void injectEnterPremiumPromoCodeDialog(EnterPremiumPromoCodeDialog dialog) {}

		@Override
		public void injectGalleryHandTypeTransferDialog(GalleryHandTypeTransferDialog dialog) {}

		/**
		 * Same shape as the about-page helper: only the navigator is supplied, here through
		 * WebPartRatingBinder.
		 */
		public final WebPartRatingFragment injectWebPartRatingFragment2(WebPartRatingFragment fragment) {
			WebPartRatingBinder.bind(fragment, appComponent.navigator());
			return fragment;
		}

		@Override
		public void injectDatePickerFragment(DatePickerFragment fragment) {}

		@Override
		public void injectMenuServicesContainerFragment(MenuServicesContainerFragment fragment) {}

		@Override
		public void injectPickContactBottomSheetFragment(PickContactBottomSheetFragment fragment) {}

		/**
		 * Unlike its sibling web-part helpers, this one calls setFragmentListener instead of bind,
		 * but it still passes only the navigator.
		 */
		public final WebPartSupportFragment injectWebPartSupportFragment2(WebPartSupportFragment fragment) {
			WebPartFragmentBinder.setFragmentListener(fragment, appComponent.navigator());
			return fragment;
		}

		@Override
		public void injectMiniAppOfflineContainerFragment(MiniAppOfflineContainerFragment fragment) {
			injectMiniAppOfflineContainerFragment2(fragment);
		}

		@Override
		public void injectFaceVerificationStatusDialog(FaceVerificationStatusDialog dialog) {}

		@Override
		public void injectGalleryHandTypeDialog(GalleryHandTypeDialog dialog) {}

		/**
		 * Support options get the navigator through their own binder, so all four web-part screens
		 * depend on the same appComponent.navigator() call.
		 */
		public final WebPartSupportOptionsFragment injectWebPartSupportOptionsFragment2(WebPartSupportOptionsFragment fragment) {
			WebPartSupportOptionsBinder.bind(fragment, appComponent.navigator());
			return fragment;
		}

		@Override
		public void injectSuccessAlertDialog(SuccessAlertDialog dialog) {}

		@Override
		public void injectCancelPaymentBottomSheetDialog(CancelPaymentBottomSheetDialog dialog) {}

		@Override
		public void injectInfoClickBoomDialog(InfoClickBoomDialog dialog) {}

		/**
		 * The override returns void, so the dialog returned by the helper is discarded; the
		 * injection happens on the instance passed in.
		 */
		@Override
		public void injectTransferToAccountDialog(TransferToAccountDialog dialog) {
			injectTransferToAccountDialog2(dialog);
		}

		@Override
		public void injectIdentificationPaymentStatusDialog(IdentificationPaymentStatusDialog dialog) {}

		@Override
		public void injectCitizenUzFragment(CitizenUzFragment fragment) {}

		@Override
		public void injectMiniAppContainerFragment(MiniAppContainerFragment fragment) {
			injectMiniAppContainerFragment2(fragment);
		}

		@Override
		public void injectDebtEmptyFragment(DebtEmptyFragment fragment) {}

		@Override
		public void injectGeneralSettingsFragment(GeneralSettingsFragment fragment) {
			injectGeneralSettingsFragment2(fragment);
		}

		@Override
		public void injectSendCodeDialog(SendCodeDialog dialog) {}

		@Override
		public void injectDebtHistoryMainFragment(DebtHistoryMainFragment fragment) {}

		@Override
		public void injectUserAntiFraudDialog(UserAntiFraudDialog dialog) {
			injectUserAntiFraudDialog2(dialog);
		}

		@Override
		public void injectWalletActivationFailedNotIdentifiedDialog(WalletActivationFailedNotIdentifiedDialog dialog) {}

		@Override
		public void injectDetailedPromoStoriesFragment(DetailedPromoStoriesFragment fragment) {}

		@Override
		public void injectPromoStoriesFragment(PromoStoriesFragment fragment) {}

		@Override
		public void injectMyCardInfoOperationFragment(MyCardInfoOperationFragment fragment) {}

		@Override
		public void injectIdentificationErrorDialog(IdentificationErrorDialog dialog) {}

		@Override
		public void injectRegionsFragment(RegionsFragment fragment) {}

		@Override
		public void injectMonthlyContainerFragment(MonthlyContainerFragment fragment) {
			injectMonthlyContainerFragment2(fragment);
		}

		@Override
		public void injectOfflineTransfersFragment(OfflineTransfersFragment fragment) {}

		@Override
		public void injectConfirmWebFragment(ConfirmWebFragment fragment) {}

		@Override
		public void injectStoriesLoadMoreFragment(StoriesLoadMoreFragment fragment) {}

		@Override
		public void injectWebPartAboutFragment(WebPartAboutFragment fragment) {
			injectWebPartAboutFragment2(fragment);
		}

		/**
		 * Builds a new ThemeController on every call from the current UserPreferences and
		 * ReceiptFields provider results. Nothing caches it, so each AiAssistantDialog injection
		 * receives its own controller.
		 */
		public ThemeController createWalletHelper() {
			return new ThemeController((UserPreferences) appComponent.userPreferencesProvider.get(), (ReceiptFields) appComponent.receiptFieldsProvider.get());
		}

		@Override
		public void injectTipNFCDialog(TipNFCDialog dialog) {}

		@Override
		public void injectWalletActivatedDialog(WalletActivatedDialog dialog) {}

		/**
		 * Hands the AppInfoProvider from the app-level provider to AboutFragmentBinder; this is
		 * the only dependency the about screen gets.
		 */
		public final AboutFragment injectAboutFragment2(AboutFragment fragment) {
			AboutFragmentBinder.bind(fragment, (AppInfoProvider) appComponent.appInfoProvider.get());
			return fragment;
		}

		/**
		 * Returns a new builder on each call. Passing self makes this fragment component the
		 * fragment parent of whatever view component that builder creates.
		 */
		@Override
		public ViewWithFragmentBuilder viewWithFragmentComponentBuilder() {
			return new ViewWithFragmentComponentBuilder(appComponent, activityRetainedComponent, activityComponent, self);
		}

		@Override
		public void injectAboutFragment(AboutFragment fragment) {
			injectAboutFragment2(fragment);
		}

		/**
		 * Supplies only the LocalizationManager, read from the app provider each time a fragment
		 * is injected.
		 */
		public final AdditionalInfoOrderCardFragment injectAdditionalInfoOrderCardFragment2(AdditionalInfoOrderCardFragment fragment) {
			AdditionalInfoOrderCardBinder.bind(fragment, (LocalizationManager) appComponent.localizationManagerProvider.get());
			return fragment;
		}

		@Override
		public void injectBnplAvailableInstallmentsFragment(BnplAvailableInstallmentsFragment fragment) {
			injectBnplAvailableInstallmentsFragment2(fragment);
		}

		@Override
		public void injectWalletInfoDialog(WalletInfoDialog dialog) {}

		/**
		 * Makes two binder calls in order: first the ThemeController from createWalletHelper, then
		 * assistantNavigator(). Note that this is assistantNavigator rather than the navigator()
		 * that other screens use.
		 */
		public final AiAssistantDialog injectAiAssistantDialog2(AiAssistantDialog dialog) {
			AiAssistantBinder.bindDependencies(dialog, createWalletHelper());
			AiAssistantBinder.bind(dialog, appComponent.assistantNavigator());
			return dialog;
		}

		@Override
		public void injectAiAssistantDialog(AiAssistantDialog dialog) {
			injectAiAssistantDialog2(dialog);
		}

		@Override
		public void injectShowFullProfileImageFragment(ShowFullProfileImageFragment fragment) {}

		/**
		 * Like the order-card and settings helpers, this gives the dialog only the
		 * LocalizationManager.
		 */
		public final BankInfoDialog injectBankInfoDialog2(BankInfoDialog dialog) {
			BankInfoDialogBinder.bind(dialog, (LocalizationManager) appComponent.localizationManagerProvider.get());
			return dialog;
		}

		@Override
		public void injectTransferHistoryContainerComposeFragment(TransferHistoryContainerComposeFragment fragment) {
			injectTransferHistoryContainerComposeFragment2(fragment);
		}

		@Override
		public void injectPassportInfoOrderCardFragment(PassportInfoOrderCardFragment fragment) {
			injectPassportInfoOrderCardFragment2(fragment);
		}

		/**
		 * Supplies the AnalyticsTracker from the app provider; the regular indoor fragment and the
		 * reports list use the same tracker source.
		 */
		public final BigcashbackIndoorFragment injectBigcashbackIndoorFragment2(BigcashbackIndoorFragment fragment) {
			BigcashbackIndoorBinder.bind(fragment, (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
			return fragment;
		}

		@Override
		public void injectWalletActivationFailedDialog(WalletActivationFailedDialog dialog) {}

		@Override
		public void injectEditChatUserNameDialog(EditChatUserNameDialog dialog) {}

		/**
		 * Gives the installments fragment the navigator through BnplAvailableInstallmentsBinder;
		 * the public override above just forwards here.
		 */
		public final BnplAvailableInstallmentsFragment injectBnplAvailableInstallmentsFragment2(BnplAvailableInstallmentsFragment fragment) {
			BnplAvailableInstallmentsBinder.bind(fragment, appComponent.navigator());
			return fragment;
		}

		@Override
		public void injectCardApplicationInfoDialog(CardApplicationInfoDialog dialog) {}

		@Override
		public void injectWebPartSupportOptionsFragment(WebPartSupportOptionsFragment fragment) {
			injectWebPartSupportOptionsFragment2(fragment);
		}

		/**
		 * The radar indoors screen and its transfer-detail dialog each receive the navigator
		 * through their own binder.
		 */
		public final ClickRadarIndoorsFragment injectClickRadarIndoorsFragment2(ClickRadarIndoorsFragment fragment) {
			ClickRadarIndoorsBinder.bind(fragment, appComponent.navigator());
			return fragment;
		}

		@Override
		public void injectAutoPayCardPickerFragment(AutoPayCardPickerFragment fragment) {}

		@Override
		public void injectHumoPayCardPickerFragment(HumoPayCardPickerFragment fragment) {}

		/**
		 * Returns the dialog it received after binding the navigator, so the override that calls
		 * it can ignore the result.
		 */
		public final ClickRadarTransferDetailBottomSheetDialog injectClickRadarTransferDetailBottomSheetDialog2(ClickRadarTransferDetailBottomSheetDialog dialog) {
			ClickRadarTransferDetailBinder.bind(dialog, appComponent.navigator());
			return dialog;
		}

		@Override
		public void injectAirTicketSchedulesFragment(AirTicketSchedulesFragment fragment) {}

		@Override
		public void injectAutoPaymentsFragment(AutoPaymentsFragment fragment) {}

		/**
		 * Supplies the AnalyticsTracker only; no navigator or data source is passed to the reports
		 * list here.
		 */
		public final ClickReportsListFragment injectClickReportsListFragment2(ClickReportsListFragment fragment) {
			ClickReportsListBinder.bind(fragment, (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
			return fragment;
		}

		@Override
		public void injectVpnActiveDialog(VpnActiveDialog dialog) {}

		@Override
		public void injectSelectMainDefaultCardDialog(SelectMainDefaultCardDialog dialog) {}

		/**
		 * Sets five dependencies, one binder call each, in this order: settings, card repository,
		 * installment repository, navigator, event logger. Four come from provider fields and the
		 * navigator comes from navigator(). Adding a dependency to ConfirmFragment means adding
		 * another call here.
		 */
		public final ConfirmFragment injectConfirmFragment2(ConfirmFragment fragment) {
			ConfirmFragmentBinder.bindSettings(fragment, (ConfirmSettings) appComponent.confirmSettingsProvider.get());
			ConfirmFragmentBinder.bindCardRepository(fragment, (CardRepository) appComponent.cardRepositoryProvider.get());
			ConfirmFragmentBinder.bindInstallmentRepository(fragment, (InstallmentRepository) appComponent.installmentRepositoryProvider.get());
			ConfirmFragmentBinder.bindNavigator(fragment, appComponent.navigator());
			ConfirmFragmentBinder.bindEventLogger(fragment, (EventLogger) appComponent.eventLoggerProvider.get());
			return fragment;
		}

		@Override
		public void injectPickDesignFragment(PickDesignFragment fragment) {}

		@Override
		public void injectGoOfflineDialog(GoOfflineDialog dialog) {
			injectGoOfflineDialog2(dialog);
		}

		/**
		 * Uses setCallback rather than bind, but the object passed is the LocalizationManager from
		 * the app provider.
		 */
		public final ForeignerFragment injectForeignerFragment2(ForeignerFragment fragment) {
			ForeignerFragmentBinder.setCallback(fragment, (LocalizationManager) appComponent.localizationManagerProvider.get());
			return fragment;
		}

		@Override
		public void injectRecommendSharePaymentBottomSheetDialog(RecommendSharePaymentBottomSheetDialog dialog) {
			injectRecommendSharePaymentBottomSheetDialog2(dialog);
		}

		@Override
		public void injectPickCardTypeFragment(PickCardTypeFragment fragment) {}

		/**
		 * Gives the form screen the FormDataSource read from its app-level provider.
		 */
		public final FormFragment injectFormFragment2(FormFragment fragment) {
			FormFragmentBinder.bind(fragment, (FormDataSource) appComponent.formDataSourceProvider.get());
			return fragment;
		}

		/**
		 * Delegates to the activity component, so fragments resolve view models through the same
		 * internal factory as their activity instead of keeping one of their own.
		 */
		@Override
		public ViewModelFactories.InternalFactoryFactory getHiltInternalFactory() {
			return activityComponent.getHiltInternalFactory();
		}

		@Override
		public void injectAutoPaymentInfoBottomSheetDialog(AutoPaymentInfoBottomSheetDialog dialog) {}

		@Override
		public void injectFormFragment(FormFragment fragment) {
			injectFormFragment2(fragment);
		}

		/**
		 * Supplies the LocalizationManager to the gender picker through its binder.
		 */
		public final GenderPickerFragment injectGenderPickerFragment2(GenderPickerFragment fragment) {
			GenderPickerBinder.bind(fragment, (LocalizationManager) appComponent.localizationManagerProvider.get());
			return fragment;
		}

		@Override
		public void injectBookingInfoFragment(BookingInfoFragment fragment) {}

		@Override
		public void injectYandexAccountInfoFragment(YandexAccountInfoFragment fragment) {}

		@Override
		public void injectAutoPayEventServicesFragment(AutoPayEventServicesFragment fragment) {}

		/**
		 * Gives the settings screen the LocalizationManager; the public override earlier in the
		 * class forwards here.
		 */
		public final GeneralSettingsFragment injectGeneralSettingsFragment2(GeneralSettingsFragment fragment) {
			GeneralSettingsBinder.bind(fragment, (LocalizationManager) appComponent.localizationManagerProvider.get());
			return fragment;
		}

		@Override
		public void injectWalletNullifyBalanceDialog(WalletNullifyBalanceDialog dialog) {}

		@Override
		public void injectWebPartRatingFragment(WebPartRatingFragment fragment) {
			injectWebPartRatingFragment2(fragment);
		}

		@Override
		public void injectForeignerFragment(ForeignerFragment fragment) {
			injectForeignerFragment2(fragment);
		}

		/**
		 * The OfflineController is constructed right here on each injection instead of coming from
		 * an app provider, so two GoOfflineDialog instances never share a controller.
		 */
		public final GoOfflineDialog injectGoOfflineDialog2(GoOfflineDialog dialog) {
			GoOfflineBinder.bind(dialog, new OfflineController());
			return dialog;
		}

		@Override
		public void injectAdditionalInfoOrderCardFragment(AdditionalInfoOrderCardFragment fragment) {
			injectAdditionalInfoOrderCardFragment2(fragment);
		}

		@Override
		public void injectYandexSubscriptionPrePaymentFragment(YandexSubscriptionPrePaymentFragment fragment) {}

		@Override
		public void injectClickReportsListFragment(ClickReportsListFragment fragment) {
			injectClickReportsListFragment2(fragment);
		}

		/**
		 * Supplies the LocalizationManager to the weekly identification-update dialog through
		 * IdentificationUpdateDialogBinder.
		 */
		public final IdentificationUpdateOneTimePerWeekDialog injectIdentificationUpdateOneTimePerWeekDialog2(IdentificationUpdateOneTimePerWeekDialog dialog) {
			IdentificationUpdateDialogBinder.bind(dialog, (LocalizationManager) appComponent.localizationManagerProvider.get());
			return dialog;
		}

		@Override
		public void injectMenuFragment(MenuFragment fragment) {}

		@Override
		public void injectGenderPickerFragment(GenderPickerFragment fragment) {
			injectGenderPickerFragment2(fragment);
		}

		@Override
		public void injectFastPaymentBarcodeFragment(FastPaymentBarcodeFragment fragment) {}

		/**
		 * Hands the AnalyticsTracker to the indoor fragment; the override for IndoorFragment
		 * delegates here.
		 */
		public final IndoorFragment injectIndoorFragment2(IndoorFragment fragment) {
			IndoorFragmentBinder.bind(fragment, (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
			return fragment;
		}

		@Override
		public void injectReportCategoriesFragment(ReportCategoriesFragment fragment) {}

		@Override
		public void injectDetailedStoriesFragment(DetailedStoriesFragment fragment) {}

		@Override
		public void injectIndoorFragment(IndoorFragment fragment) {
			injectIndoorFragment2(fragment);
		}

		/**
		 * Gives the invoice list the InvoiceDataSource read from the app provider at injection
		 * time.
		 */
		public final InvoiceListFragment injectInvoiceListFragment2(InvoiceListFragment fragment) {
			InvoiceListBinder.bind(fragment, (InvoiceDataSource) appComponent.invoiceDataSourceProvider.get());
			return fragment;
		}

		@Override
		public void injectAcceptRequestDialog(AcceptRequestDialog dialog) {}

		@Override
		public void injectTurnOffPremiumBottomSheetDialog(TurnOffPremiumBottomSheetDialog dialog) {}

		@Override
		public void injectMonitoringCardDialog(MonitoringCardDialog dialog) {
			injectMonitoringCardDialog2(dialog);
		}

		/**
		 * Sets three dependencies in sequence: the navigator, the MainScreenDataSource and the
		 * AnalyticsTracker. Each comes from the AppComponent at the time of injection.
		 */
		public final MainComposeFragment injectMainComposeFragment2(MainComposeFragment fragment) {
			MainComposeBinder.bindNavigator(fragment, appComponent.navigator());
			MainComposeBinder.bindDataSource(fragment, (MainScreenDataSource) appComponent.mainScreenDataSourceProvider.get());
			MainComposeBinder.bindAnalyticsTracker(fragment, (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
			return fragment;
		}

		@Override
		public void injectChangeCardNameDialog(ChangeCardNameDialog dialog) {}

		@Override
		public void injectClickRadarTransferDetailBottomSheetDialog(ClickRadarTransferDetailBottomSheetDialog dialog) {
			injectClickRadarTransferDetailBottomSheetDialog2(dialog);
		}

		@Override
		public void injectLoyaltyCardBarcodeFragment(LoyaltyCardBarcodeFragment fragment) {}

		/**
		 * Supplies only the navigator, through MiniAppContainerBinder; the override for
		 * MiniAppContainerFragment delegates here and ignores the returned fragment.
		 */
		public final MiniAppContainerFragment injectMiniAppContainerFragment2(MiniAppContainerFragment fragment) {
			MiniAppContainerBinder.bind(fragment, appComponent.navigator());
			return fragment;
		}
	}
}
