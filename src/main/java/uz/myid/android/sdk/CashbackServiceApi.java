package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

@SuppressWarnings("ALL")
public interface CashbackServiceApi {

  public SuspendCollector getServiceScope();

  public  Object updateServices(final GeoLocation userLocation, final Integer cardType,
      final int page, final String searchText, final Continuation $completion);

  public  Object getCashbackService(final GeoLocation userLocation, final int page,
      final String searchText, final Continuation $completion);

  /**
   * Each set mask bit marks an omitted argument: 1 gives null location, 2 gives page 1, 4 gives
   * null search. Example: mask 6 keeps userLocation_LL and resets page and searchText_LL.
   */
  public static Object getCashbackServiceWithDefaults(CashbackServiceApi thisObj,
      GeoLocation userLocation_LL, int page, String searchText_LL,
      Continuation $completion, int mask, Object handler) {
    if ((mask & 1) != 0) {
      userLocation_LL = null;
    }
    if ((mask & 2) != 0) {
      page = 1;
    }
    if ((mask & 4) != 0) {
      searchText_LL = null;
    }
    // A non-null handler is reported and null returned without calling getCashbackService.
    if (handler == null) {
      return thisObj.getCashbackService(userLocation_LL, page, searchText_LL, $completion);
    } else {
      Logger6.report("Super calls with default arguments not supported in this target, function: " +
          "getCashbackService");
      return null;
    }
  }

  /**
   * Four bits here: 1 is location, 2 is cardType, 4 is page, 8 is searchText. Page and search sit
   * one bit higher than in getCashbackServiceWithDefaults.
   */
  public static Object updateServicesWithDefaults(CashbackServiceApi thisObj,
      GeoLocation userLocation_LL, Integer cardType_LL, int page, String searchText_LL,
      Continuation $completion, int mask, Object handler) {
    if ((mask & 1) != 0) {
      userLocation_LL = null;
    }
    if ((mask & 2) != 0) {
      cardType_LL = null;
    }
    if ((mask & 4) != 0) {
      page = 1;
    }
    if ((mask & 8) != 0) {
      searchText_LL = null;
    }
    if (handler == null) {
      return thisObj.updateServices(userLocation_LL, cardType_LL, page, searchText_LL, $completion);
    } else {
      Logger6.report("Super calls with default arguments not supported in this target, function: " +
          "updateServices");
      return null;
    }
  }
}
