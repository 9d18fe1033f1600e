/*
 * Holds one final ArrayList of untyped items that starts out empty.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;

public final class ItemHolder {
   public final ArrayList items = new ArrayList<>();
}
