package uz.click.evo;

import java.util.Date;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "air.com.ssdsoftwaresolutions.clickuz";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 60000220;
  public static final String VERSION_NAME = "6.2.8";
  public static final int API_VERSION = 5;
  public static final String BASE_URL = "https://api.paysvc.example/evo/";
  public static final String BASE_URL_LOGGING = "https://api.paysvc.example/";
  public static final String PUBLIC_OFFER = "https://paysvc.example/terms/";
  public static final String BASE_DATABASE = "evoclick.db";
  public static final String BASE_XML = "evoclick";
  public static final String PHONE_NUMBER = "+10000000000";
  public static final Date BUILD_TIME = new Date(1613285560843L);
}
