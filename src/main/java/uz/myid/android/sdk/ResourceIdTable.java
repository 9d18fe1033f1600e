/*
 * Holds mutable static int constants; each value equals resourceId0 plus the number in its field
 * name, for example resourceId12 = 2130903040 + 12.
 */
package uz.myid.android.sdk;

public abstract class ResourceIdTable {
  public static int resourceId0 = 2130903040;
  public static int resourceId1 = 2130903041;
  public static int resourceId10 = 2130903050;
  public static int resourceId11 = 2130903051;
  public static int resourceId12 = 2130903052;
  public static int resourceId13 = 2130903053;
}
