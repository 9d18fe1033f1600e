/*
 * Keeps one static p5k built by mu5.f, with noOwner, which returns null, as its default.
 * currentOwner reads it through the composer and falls back to uvd.a when it yields null;
 * createOwnerProvider wraps a given owner with LOCAL_STORE.d.
 */
package uz.myid.android.sdk;

public final class LocalViewModelStore {
    public static final p5k LOCAL_STORE = mu5.f(null, LocalViewModelStore::noOwner, 1, null);
    public static final int DEFAULT_INDEX = 0;
    public static final LocalViewModelStore INSTANCE = new LocalViewModelStore();

    public static byq noOwner() {
        return null;
    }

    public final byq currentOwner(lt5 $composer, int $changed) {
        if (qt5.j()) {
            qt5.m(-584162872, $changed, -1, "androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.<get-current> (LocalViewModelStoreOwner.kt:35)");
        }
        byq localValueOf = (byq) $composer.T(LOCAL_STORE);
        if (localValueOf == null) {
            // Each branch starts with its own a0 key, and U() follows either one.
            $composer.a0(1260197608);
            localValueOf = uvd.a($composer, 0);
        } else {
            $composer.a0(1260196492);
        }
        $composer.U();
        if (qt5.j()) {
            qt5.l();
        }
        return localValueOf;
    }

    public final s5k createOwnerProvider(byq viewModelStoreOwner) {
        return LOCAL_STORE.d(viewModelStoreOwner);
    }
}
