/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package air.com.ssdsoftwaresolutions.clickuz;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="air.com.ssdsoftwaresolutions.clickuz.permission.C2D_MESSAGE";
  }
}
