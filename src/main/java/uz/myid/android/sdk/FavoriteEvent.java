/*
 * Event type whose only case shown is the data-free singleton FavoriteMiniAppSaved.
 */
package uz.myid.android.sdk;

public interface FavoriteEvent {

    public static final class FavoriteMiniAppSaved implements FavoriteEvent {
        public static final FavoriteMiniAppSaved INSTANCE = new FavoriteMiniAppSaved();

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Any two instances compare equal and share one fixed hash code, so an instance other
            // than INSTANCE still matches it; toString gives the bare class name.
            if (!(o instanceof FavoriteMiniAppSaved)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1613927839;
        }

        @Override
        public String toString() {
            return "FavoriteMiniAppSaved";
        }
    }
}
