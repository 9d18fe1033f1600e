/*
 * Sorts the current navigation destination into groups such as registration, offline, PIN entry
 * and secure screens by testing its route string against route classes. Each test takes a route
 * class's kotlinx.serialization serial name and checks, case-sensitively, whether the
 * destination's route contains it; a null destination or null route never matches. A few offline
 * and PIN checks go further and decode the last back stack entry into its route object to read a
 * flag. The methods keep no state and build on each other: isSecureScreen reuses
 * isRegistrationScreen, while isOutsidePinFlow and isNotOfflineOrHumoPin reuse isOfflineScreen.
 */
package uz.myid.android.sdk;

import java.util.List;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavBackStackEntryKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlin.reflect.KClass;

import kotlinx.serialization.SerializersKt;

import uz.click.evo.designsystem.navigation.ScreenMode;
import uz.click.evo.screens.clickpass.ClickPassRoute;
import uz.click.evo.screens.main.MainNavRoute;
import uz.click.evo.screens.mycards.list.MyCardsRoute;
import uz.click.evo.screens.offline.main.addcard.OfflineAddCardRoute;
import uz.click.evo.screens.offline.payment.phonePayment.OfflinePhonePayNavRoute;
import uz.click.evo.screens.offline.root.OfflineRootNavRoute;
import uz.click.evo.screens.payment.confirmation.PaymentConfirmationRoute;
import uz.click.evo.screens.pinchanger.PinChangerNavRoute;
import uz.click.evo.screens.pinentry.PinEntryNavRoute;
import uz.click.evo.screens.pinentry.clickpasshumo.ClickPassHumoPinEntryNavRoute;
import uz.click.evo.screens.registration.language.ChooseLanguageNavRoute;
import uz.click.evo.screens.registration.phoneinput.PhoneInputRoute;
import uz.click.evo.screens.registration.pinconfirmation.PinConfirmationNavRoute;
import uz.click.evo.screens.registration.pincreation.PinCreationNavRoute;
import uz.click.evo.screens.registration.smsverification.SmsVerificationNavRoute;
import uz.click.evo.screens.security.SecurityNavRoute;
import uz.click.evo.screens.settings.SettingsRoute;
import uz.click.evo.screens.settings.about.AboutNavRoute;

/**
 * Helpers to check the current navigation route.
 */
public abstract class NavRouteChecks {
    /**
     * Returns true when the destination's route contains the serial name of any of five routes,
     * tested in order: ChooseLanguageNavRoute, PhoneInputRoute, SmsVerificationNavRoute,
     * PinCreationNavRoute and PinConfirmationNavRoute. A null destination returns false at once,
     * so callers can pass getCurrentDestination() directly. Matching is by substring, so a route
     * string that merely embeds one of these names also counts.
     */
    public static final boolean isRegistrationScreen(NavDestination navDestination) {
        String route = null;
        if (navDestination == null) {
            return false;
        }
        String routeName = navDestination.getRoute();
        // The serializer is looked up on every call; a substring test is used because a
        // destination's route string can carry argument placeholders after the serial name.
        if (routeName != null ? StringsKt.contains(routeName, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(ChooseLanguageNavRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return true;
        }
        String route2 = navDestination.getRoute();
        if (route2 != null ? StringsKt.contains(route2, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(PhoneInputRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return true;
        }
        String route3 = navDestination.getRoute();
        if (route3 != null ? StringsKt.contains(route3, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(SmsVerificationNavRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return true;
        }
        String route4 = navDestination.getRoute();
        if (route4 != null ? StringsKt.contains(route4, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(PinCreationNavRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return true;
        }
        // route stays null when the destination has no route string, and the last test then
        // returns false.
        if (navDestination != null) {
            route = navDestination.getRoute();
        }
        return route != null ? StringsKt.contains(route, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(PinConfirmationNavRoute.class)).getDescriptor().getSerialName(), false) : false;
    }

    /**
     * True only when a current destination exists and its route contains MainNavRoute's serial
     * name; no destination or no route string gives false.
     */
    public static final boolean isMainScreen(NavController navHostController) {
        NavDestination currentDestination = navHostController.getCurrentDestination();
        if (currentDestination == null) {
            return false;
        }
        String routeName = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        return routeName != null ? StringsKt.contains(routeName, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(MainNavRoute.class)).getDescriptor().getSerialName(), false) : false;
    }

    /**
     * Decides whether the current screen is in offline mode. Three offline route classes match on
     * name alone; for AboutNavRoute, SettingsRoute and ClickPassRoute a name match is not enough,
     * and the method decodes the top back stack entry to read that route's own mode. Checks run in
     * a fixed order and the first name that matches decides the result, so a ClickPassRoute
     * destination is judged only by its online flag.
     */
    public static final boolean isOfflineScreen(NavController navHostController) {
        NavDestination currentDestination = navHostController.getCurrentDestination();
        if (currentDestination == null) {
            return false;
        }
        String routeName = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        if (routeName != null ? StringsKt.contains(routeName, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(OfflineRootNavRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return true;
        }
        String routeName2 = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        if (routeName2 != null ? StringsKt.contains(routeName2, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(OfflineAddCardRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return true;
        }
        String routeName3 = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        if (routeName3 != null ? StringsKt.contains(routeName3, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(OfflinePhonePayNavRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return true;
        }
        String routeName4 = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        if (routeName4 != null ? StringsKt.contains(routeName4, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(AboutNavRoute.class)).getDescriptor().getSerialName(), false) : false) {
            // Once the name matches AboutNavRoute, the method returns whatever the decode gives
            // and never tries the later route names.
            boolean offline = false;
            try {
                // Takes the last back stack entry as the current destination, decodes it as
                // AboutNavRoute, and uses its isOffline flag as the result.
                Object backStack = navHostController.getCurrentBackStack().getValue();
                KClass routeClass = Reflection.getOrCreateKotlinClass(AboutNavRoute.class);
                NavBackStackEntry lastEntry = (NavBackStackEntry) CollectionsKt.lastOrNull((List) backStack);
                offline = false | ((AboutNavRoute) NavBackStackEntryKt.toRoute(lastEntry, routeClass)).isOffline();
            } catch (Exception e) {
            }
            // If reading the back stack or decoding the entry throws, the exception is dropped and
            // offline stays false, so a decode failure reads as online.
            return offline;
        }
        String routeName5 = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        if (routeName5 != null ? StringsKt.contains(routeName5, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(SettingsRoute.class)).getDescriptor().getSerialName(), false) : false) {
            boolean offline = false;
            try {
                ScreenMode screenMode = null;
                Object backStack = navHostController.getCurrentBackStack().getValue();
                KClass routeClass = Reflection.getOrCreateKotlinClass(SettingsRoute.class);
                NavBackStackEntry lastEntry = (NavBackStackEntry) CollectionsKt.lastOrNull((List) backStack);
                SettingsRoute settingsRoute = (SettingsRoute) NavBackStackEntryKt.toRoute(lastEntry, routeClass);
                // A null decoded route leaves screenMode null, which is not equal to OFFLINE and
                // so gives false.
                if (settingsRoute != null) {
                    screenMode = settingsRoute.getScreenMode();
                }
                offline = false | (screenMode == ScreenMode.OFFLINE);
            } catch (Exception e) {
            }
            return offline;
        }
        String routeName6 = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        // A destination that matches none of the six names above, including one with no route
        // string, is not offline.
        if ((routeName6 != null ? StringsKt.contains(routeName6, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(ClickPassRoute.class)).getDescriptor().getSerialName(), false) : false) == false) {
            return false;
        }
        boolean offline = false;
        try {
            Object backStack = navHostController.getCurrentBackStack().getValue();
            KClass routeClass = Reflection.getOrCreateKotlinClass(ClickPassRoute.class);
            NavBackStackEntry lastEntry = (NavBackStackEntry) CollectionsKt.lastOrNull((List) backStack);
            // ClickPassRoute stores the opposite flag, so offline is the negation of isOnline; for
            // example, isOnline true gives false.
            offline = false | (!((ClickPassRoute) NavBackStackEntryKt.toRoute(lastEntry, routeClass)).isOnline());
        } catch (Exception e) {
        }
        return offline;
    }

    /**
     * True only when the current route contains PinEntryNavRoute's serial name; a null destination
     * or route gives false.
     */
    public static final boolean isPinEntryScreen(NavController navHostController) {
        NavDestination currentDestination = navHostController.getCurrentDestination();
        String route = currentDestination != null ? currentDestination.getRoute() : null;
        return route != null ? StringsKt.contains(route, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(PinEntryNavRoute.class)).getDescriptor().getSerialName(), false) : false;
    }

    /**
     * Matches three routes in order: SmsVerificationNavRoute, PhoneInputRoute and
     * PaymentConfirmationRoute, so this set overlaps isPaymentConfirmationScreen.
     */
    public static final boolean isPhoneVerificationScreen(NavController navHostController) {
        NavDestination currentDestination = navHostController.getCurrentDestination();
        String route = currentDestination != null ? currentDestination.getRoute() : null;
        if (route != null ? StringsKt.contains(route, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(SmsVerificationNavRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return true;
        }
        String route2 = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        if (route2 != null ? StringsKt.contains(route2, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(PhoneInputRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return true;
        }
        String route3 = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        return route3 != null ? StringsKt.contains(route3, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(PaymentConfirmationRoute.class)).getDescriptor().getSerialName(), false) : false;
    }

    /**
     * Returns true for ClickPassRoute, MyCardsRoute, SecurityNavRoute, PinEntryNavRoute,
     * ClickPassHumoPinEntryNavRoute and PinChangerNavRoute destinations, and also for any screen
     * isRegistrationScreen accepts. With no current destination every test fails and the result is
     * false.
     */
    public static final boolean isSecureScreen(NavController navHostController) {
        String route = null;
        NavDestination currentDestination = navHostController.getCurrentDestination();
        String route2 = currentDestination != null ? currentDestination.getRoute() : null;
        if (route2 != null ? StringsKt.contains(route2, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(ClickPassRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return true;
        }
        String route3 = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        if (route3 != null ? StringsKt.contains(route3, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(MyCardsRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return true;
        }
        String route4 = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        if (route4 != null ? StringsKt.contains(route4, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(SecurityNavRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return true;
        }
        String route5 = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        if (route5 != null ? StringsKt.contains(route5, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(PinEntryNavRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return true;
        }
        String route6 = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        if (route6 != null ? StringsKt.contains(route6, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(ClickPassHumoPinEntryNavRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return true;
        }
        if (navHostController.getCurrentDestination() != null) {
            route = navHostController.getCurrentDestination().getRoute();
        }
        // Because || short-circuits, isRegistrationScreen runs only when the PinChanger test
        // fails; it does its own null check on the destination.
        return (route != null ? StringsKt.contains(route, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(PinChangerNavRoute.class)).getDescriptor().getSerialName(), false) : false) || isRegistrationScreen(navHostController.getCurrentDestination());
    }

    /**
     * Applies the same name test as the last branch of isPhoneVerificationScreen, but for
     * PaymentConfirmationRoute alone.
     */
    public static final boolean isPaymentConfirmationScreen(NavController navHostController) {
        NavDestination currentDestination = navHostController.getCurrentDestination();
        String route = currentDestination != null ? currentDestination.getRoute() : null;
        return route != null ? StringsKt.contains(route, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(PaymentConfirmationRoute.class)).getDescriptor().getSerialName(), false) : false;
    }

    /**
     * Returns false on registration screens, on any screen isOfflineScreen treats as offline, and
     * on the two PIN entry routes; everything else gives true. Unlike isUnguardedScreen there is
     * no guard for a missing destination: with no current destination every test fails and the
     * result is true.
     */
    public static final boolean isOutsidePinFlow(NavController navHostController) {
        // Registration is tested first; isOfflineScreen, which may decode the back stack, runs
        // only when that test is false.
        if (isRegistrationScreen(navHostController.getCurrentDestination()) || isOfflineScreen(navHostController)) {
            return false;
        }
        String routeName = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        if (routeName != null ? StringsKt.contains(routeName, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(PinEntryNavRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return false;
        }
        String routeName2 = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        return !(routeName2 != null ? StringsKt.contains(routeName2, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(ClickPassHumoPinEntryNavRoute.class)).getDescriptor().getSerialName(), false) : false);
    }

    /**
     * Decides whether PIN creation should be offered. It returns false on ClickPassRoute,
     * OfflineRootNavRoute, OfflinePhonePayNavRoute, PinEntryNavRoute and
     * ClickPassHumoPinEntryNavRoute, and true elsewhere, including when there is no current
     * destination. On a PinCreationNavRoute destination the result depends on the decoded route's
     * reset flag.
     */
    public static final boolean shouldShowPinCreation(NavController navHostController) {
        String route = null;
        NavDestination currentDestination = navHostController.getCurrentDestination();
        String route2 = currentDestination != null ? currentDestination.getRoute() : null;
        if (route2 != null ? StringsKt.contains(route2, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(ClickPassRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return false;
        }
        String route3 = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        if (route3 != null ? StringsKt.contains(route3, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(OfflineRootNavRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return false;
        }
        String route4 = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        if (route4 != null ? StringsKt.contains(route4, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(OfflinePhonePayNavRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return false;
        }
        String route5 = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        if (route5 != null ? StringsKt.contains(route5, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(PinEntryNavRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return false;
        }
        String route6 = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        if (route6 != null ? StringsKt.contains(route6, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(ClickPassHumoPinEntryNavRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return false;
        }
        if (navHostController.getCurrentDestination() != null) {
            route = navHostController.getCurrentDestination().getRoute();
        }
        if (route != null ? StringsKt.contains(route, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(PinCreationNavRoute.class)).getDescriptor().getSerialName(), false) : false) {
            Object decoded = null;
            try {
                // Decodes the top back stack entry as PinCreationNavRoute; if reading or decoding
                // throws, decoded stays null.
                decoded = NavBackStackEntryKt.toRoute((NavBackStackEntry) CollectionsKt.lastOrNull((List) navHostController.getCurrentBackStack().getValue()), Reflection.getOrCreateKotlinClass(PinCreationNavRoute.class));
            } catch (Exception e) {
            }
            PinCreationNavRoute pinCreationRoute = (PinCreationNavRoute) decoded;
            // Worked cases: a failed decode gives true, isReset false gives true, and isReset true
            // gives false, so only a reset route yields false here.
            return pinCreationRoute == null || !pinCreationRoute.isReset();
        }
        return true;
    }

    /**
     * True unless isOfflineScreen reports offline or the route contains
     * ClickPassHumoPinEntryNavRoute's serial name; a missing destination therefore gives true.
     */
    public static final boolean isNotOfflineOrHumoPin(NavController navHostController) {
        if (isOfflineScreen(navHostController)) {
            return false;
        }
        String routeName = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        return !(routeName != null ? StringsKt.contains(routeName, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(ClickPassHumoPinEntryNavRoute.class)).getDescriptor().getSerialName(), false) : false);
    }

    /**
     * Returns false when there is no current destination and on ClickPassRoute,
     * ChooseLanguageNavRoute, PinEntryNavRoute, ClickPassHumoPinEntryNavRoute and
     * PinChangerNavRoute; any other destination gives true. ChooseLanguageNavRoute is the only
     * registration route excluded, so a PhoneInputRoute destination, for example, returns true.
     */
    public static final boolean isUnguardedScreen(NavController navHostController) {
        String route = null;
        NavDestination currentDestination = navHostController.getCurrentDestination();
        if (currentDestination == null) {
            return false;
        }
        String routeName = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        if (routeName != null ? StringsKt.contains(routeName, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(ClickPassRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return false;
        }
        String routeName2 = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        if (routeName2 != null ? StringsKt.contains(routeName2, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(ChooseLanguageNavRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return false;
        }
        String routeName3 = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        if (routeName3 != null ? StringsKt.contains(routeName3, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(PinEntryNavRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return false;
        }
        String routeName4 = navHostController.getCurrentDestination() != null ? navHostController.getCurrentDestination().getRoute() : null;
        if (routeName4 != null ? StringsKt.contains(routeName4, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(ClickPassHumoPinEntryNavRoute.class)).getDescriptor().getSerialName(), false) : false) {
            return false;
        }
        if (navHostController.getCurrentDestination() != null) {
            route = navHostController.getCurrentDestination().getRoute();
        }
        // route is null here only if the destination has no route string, and the negated test
        // then gives true.
        return !(route != null ? StringsKt.contains(route, SerializersKt.serializer(Reflection.getOrCreateKotlinClass(PinChangerNavRoute.class)).getDescriptor().getSerialName(), false) : false);
    }
}
