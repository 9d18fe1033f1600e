/*
 * Holds five consecutive int resource IDs. They are static but not final, so each is read at run
 * time rather than inlined by the compiler.
 */
package uz.myid.android.sdk;

/**
 * Resource IDs.
 */
public abstract class ResourceIds3 {
  public static int ResourceId1 = 2130903043;

  public static int ResourceId2 = 2130903044;

  public static int ResourceId3 = 2130903045;

  public static int ResourceId4 = 2130903046;

  public static int ResourceId5 = 2130903047;
}
