/*
 * Keeps one composable lambda, built once at class load by uu4.c from SnackbarLambda.instance, and
 * returns it through a getter.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function2;

public final class SnackbarComposables {
    public static final SnackbarComposables instance = new SnackbarComposables();
    public static Function2 snackbarLambda = uu4.c(-505750804, false, SnackbarLambda.instance);

    public final Function2 getSnackbarLambda() {
        return snackbarLambda;
    }
}
