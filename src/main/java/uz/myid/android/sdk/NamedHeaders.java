/*
 * Immutable pairing of a name with a header map; the map reference is stored as given.
 */
package uz.myid.android.sdk;

import java.util.HashMap;

public final class NamedHeaders  {

   public final String name;

   public final HashMap headers;

   public NamedHeaders(String name, HashMap headers) {
      this.name = name;
      this.headers = headers;
   }


}
