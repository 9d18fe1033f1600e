/*
 * Declares widget settings operations in Kotlin coroutine form. Each method ending in a
 * Continuation is a suspend function seen from Java: it either returns its result directly or
 * returns the coroutine suspension marker and later resumes the continuation with the result. The
 * observe methods take no continuation and return jha without suspending.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

import uz.click.evo.data.local.dto.MyAutoWidgetDto;
import uz.click.evo.data.local.dto.widget.ClickPulseWidgetDto;

public interface WidgetSettingsApi {
    /**
     * Java callers must pass a continuation from a running coroutine and check the Object result
     * for the suspension marker before casting it.
     */
    Object deleteWidgetById(int value, Continuation continuation);

    Object getWidgetById(int value, Continuation continuation);

    Object getWidgetColor(int value, Continuation continuation);

    Object getWidgetCount(int value, Continuation continuation);

    /**
     * Boolean setters pass only the new flag value and take no widget key.
     */
    Object setAutoPlay(boolean value, Continuation continuation);

    Object setAutoRefresh(boolean value, Continuation continuation);

    /**
     * Taking neither arguments nor a continuation, observe methods can be called from code that
     * does not suspend.
     */
    jha observeAlerts();

    Object getWidgetIndex(int value, Continuation continuation);

    /**
     * Save methods take a whole DTO rather than a single field value.
     */
    Object saveClickPulseWidget(ClickPulseWidgetDto clickPulseWidgetDto, Continuation continuation);

    Object setBalanceVisible(boolean value, Continuation continuation);

    Object getWidgetPosition(int value, Continuation continuation);

    Object getWidgetSize(int value, Continuation continuation);

    Object setCardsVisible(boolean value, Continuation continuation);

    Object setClickPulseVisible(boolean value, Continuation continuation);

    Object setCompact(boolean value, Continuation continuation);

    Object setDarkMode(boolean value, Continuation continuation);

    jha observeAllWidgets();

    Object setNotificationsVisible(boolean value, Continuation continuation);

    Object setPaymentsVisible(boolean value, Continuation continuation);

    Object setPromoVisible(boolean value, Continuation continuation);

    Object getWidgetState(int value, Continuation continuation);

    /**
     * Takes a long, unlike the other setters, which take a boolean, int or String.
     */
    Object setLastUpdated(long value, Continuation continuation);

    Object setRatesVisible(boolean value, Continuation continuation);

    jha observeAutoWidgets();

    Object getWidgetType(int value, Continuation continuation);

    Object hideWidget(int value, Continuation continuation);

    jha observeBalance();

    Object saveMyAutoWidget(MyAutoWidgetDto myAutoWidgetDto, Continuation continuation);

    jha observeCards();

    /**
     * Takes a String, whereas every other getter here takes an int.
     */
    Object getWidgetTitle(String value, Continuation continuation);

    jha observeClickPulse();

    Object setWidgetTitle(String value, Continuation continuation);

    jha observeFavorites();

    Object setShortcutsVisible(boolean value, Continuation continuation);

    jha observeHistory();

    Object removeWidget(int value, Continuation continuation);

    jha observeLayout();

    Object setSyncEnabled(boolean value, Continuation continuation);

    jha observeLimits();

    jha observeMyAuto();

    jha observeNotifications();

    jha observeOffers();

    jha observePayments();

    jha observePromos();

    jha observeRates();

    jha observeRecent();

    jha observeSelectedWidget();

    jha observeSettings();

    jha observeShortcuts();

    jha observeStatus();

    jha observeTransfers();

    jha observeWidgetList();

    Object setTransfersVisible(boolean value, Continuation continuation);

    jha observeWidgets();

    Object setWidgetsEnabled(boolean value, Continuation continuation);

    Object setWidgetState(int value, Continuation continuation);

    Object showWidget(int value, Continuation continuation);

    Object updateWidgetOrder(int value, Continuation continuation);
}
