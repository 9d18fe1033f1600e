/*
 * Events with no payload, one class per event: Error, FavoriteAdded and FavoriteRemoved, each
 * implementing WebEvent. Callers can use each class's INSTANCE, and equals treats any two objects
 * of the same class as equal.
 */
package uz.click.evo.ui.web;

public interface WebEvent {
   /**
    * Error event when something goes wrong
    */
   final class Error implements WebEvent {
      /**
       * Shared instance, so callers need not construct new ones.
       */
      public static final WebEvent.Error INSTANCE = new WebEvent.Error();

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         // Any other Error object counts as equal, since the class has no fields.
         if (!(o instanceof WebEvent.Error)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         // Fixed value, so all equal Error objects share one hash as the equals and hashCode
         // contract requires.
         return -1980680157;
      }

      @Override
      public String toString() {
         return "Error";
      }
   }

   /**
    * Favorite actions
    */
   final class FavoriteAdded implements WebEvent {
      /**
       * Shared instance used in place of new objects.
       */
      public static final WebEvent.FavoriteAdded INSTANCE = new WebEvent.FavoriteAdded();

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         if (!(o instanceof WebEvent.FavoriteAdded)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         // Constant, consistent with equals treating every FavoriteAdded as equal.
         return 1235805151;
      }

      @Override
      public String toString() {
         return "FavoriteAdded";
      }
   }

   final class FavoriteRemoved implements WebEvent {
      /**
       * Shared instance used in place of new objects.
       */
      public static final WebEvent.FavoriteRemoved INSTANCE = new WebEvent.FavoriteRemoved();

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         if (!(o instanceof WebEvent.FavoriteRemoved)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         // Constant hash, as with the other events.
         return 142729087;
      }

      @Override
      public String toString() {
         return "FavoriteRemoved";
      }
   }
}
