/*
 * Ten static Function2 fields, one per digit from 0 to 9, each wrap a lambda through uu4.c. That
 * lambda casts its two arguments to lt5 and Integer and calls the matching keyNContent method.
 * Every content method follows the same pattern: it branches on composer.t, then either draws its
 * digit through a3p.b between optional qt5.m and qt5.l calls or calls composer.Q(). It then
 * returns Unit.INSTANCE. The getters hand out the fields unchanged.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Composable lambdas that draw the digit labels of the PIN keyboard.
public final class PinKeyboardComposables {

    /**
     * The getters are instance methods, and INSTANCE is the shared object to call them on.
     */
    public static final PinKeyboardComposables INSTANCE = new PinKeyboardComposables();

    /**
     * The same integer, 536191258, appears in the qt5.m call of key1Content. Each of the other key
     * fields is paired with its content method in the same way.
     */
    public static Function2 key1Composable = uu4.c(536191258, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            Unit result;
            // The unchecked casts fail with ClassCastException if the caller passes anything but
            // an lt5 and an Integer. A null changed value fails with NullPointerException on
            // intValue().
            result = PinKeyboardComposables.key1Content((lt5) composer, ((Integer) changed).intValue());
            return result;
        }
    });

    /**
     * Builds the lambda for digit 2 around key2Content, with 1436824899 as the uu4.c integer.
     */
    public static Function2 key2Composable = uu4.c(1436824899, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            Unit result;
            result = PinKeyboardComposables.key2Content((lt5) composer, ((Integer) changed).intValue());
            return result;
        }
    });

    /**
     * Builds the lambda for digit 3 around key3Content, with -1146864030 as the uu4.c integer.
     */
    public static Function2 key3Composable = uu4.c(-1146864030, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            Unit result;
            result = PinKeyboardComposables.key3Content((lt5) composer, ((Integer) changed).intValue());
            return result;
        }
    });

    /**
     * Builds the lambda for digit 4 around key4Content, with 564414337 as the uu4.c integer.
     */
    public static Function2 key4Composable = uu4.c(564414337, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            Unit result;
            result = PinKeyboardComposables.key4Content((lt5) composer, ((Integer) changed).intValue());
            return result;
        }
    });

    /**
     * Builds the lambda for digit 5 around key5Content, with -2019274592 as the uu4.c integer.
     */
    public static Function2 key5Composable = uu4.c(-2019274592, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            Unit result;
            result = PinKeyboardComposables.key5Content((lt5) composer, ((Integer) changed).intValue());
            return result;
        }
    });

    /**
     * Builds the lambda for digit 6 around key6Content, with -307996225 as the uu4.c integer.
     */
    public static Function2 key6Composable = uu4.c(-307996225, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            Unit result;
            result = PinKeyboardComposables.key6Content((lt5) composer, ((Integer) changed).intValue());
            return result;
        }
    });

    /**
     * Builds the lambda for digit 7 around key7Content, with 1403282142 as the uu4.c integer.
     */
    public static Function2 key7Composable = uu4.c(1403282142, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            Unit result;
            result = PinKeyboardComposables.key7Content((lt5) composer, ((Integer) changed).intValue());
            return result;
        }
    });

    /**
     * Builds the lambda for digit 8 around key8Content, with -1180406787 as the uu4.c integer.
     */
    public static Function2 key8Composable = uu4.c(-1180406787, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            Unit result;
            result = PinKeyboardComposables.key8Content((lt5) composer, ((Integer) changed).intValue());
            return result;
        }
    });

    /**
     * Builds the lambda for digit 9 around key9Content, with 530871580 as the uu4.c integer.
     */
    public static Function2 key9Composable = uu4.c(530871580, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            Unit result;
            result = PinKeyboardComposables.key9Content((lt5) composer, ((Integer) changed).intValue());
            return result;
        }
    });

    /**
     * Builds the lambda for digit 0 around key0Content, with 578203149 as the uu4.c integer.
     */
    public static Function2 key0Composable = uu4.c(578203149, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            Unit result;
            result = PinKeyboardComposables.key0Content((lt5) composer, ((Integer) changed).intValue());
            return result;
        }
    });

    /**
     * Draws "3". The qt5.m integer here and the uu4.c integer for key3Composable are both
     * -1146864030.
     */
    public static Unit key3Content(lt5 composer, int i) {
        // composer.t receives whether the low two bits of i differ from 2, plus the lowest bit of
        // i. For example, i = 0 gives (true, 0), i = 3 gives (true, 1), and i = 2 or i = 6 gives
        // (false, 0).
        if (composer.t((i & 3) != 2, i & 1)) {
            // qt5.m runs before the a3p.b call and qt5.l runs after it, each only when its own
            // qt5.j() check is true.
            if (qt5.j()) {
                qt5.m(-1146864030, i, -1, "uz.click.evo.designsystem.components.pincode.ComposableSingletons$KeyboardKt.lambda$-1146864030.<anonymous> (Keyboard.kt:49)");
            }
            // Only the digit string differs between keys. Every key passes the composer and the
            // same trailing 6, 0, 131070.
            a3p.b("3", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            // When composer.t returns false, nothing is drawn and composer.Q() is called instead.
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same steps as key3Content, with the label "4" and the integer 564414337.
     */
    public static Unit key4Content(lt5 composer, int i) {
        if (composer.t((i & 3) != 2, i & 1)) {
            if (qt5.j()) {
                qt5.m(564414337, i, -1, "uz.click.evo.designsystem.components.pincode.ComposableSingletons$KeyboardKt.lambda$564414337.<anonymous> (Keyboard.kt:50)");
            }
            a3p.b("4", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same steps as key3Content, with the label "5" and the integer -2019274592.
     */
    public static Unit key5Content(lt5 composer, int i) {
        if (composer.t((i & 3) != 2, i & 1)) {
            if (qt5.j()) {
                qt5.m(-2019274592, i, -1, "uz.click.evo.designsystem.components.pincode.ComposableSingletons$KeyboardKt.lambda$-2019274592.<anonymous> (Keyboard.kt:51)");
            }
            a3p.b("5", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same steps as key3Content, with the label "6" and the integer -307996225.
     */
    public static Unit key6Content(lt5 composer, int i) {
        if (composer.t((i & 3) != 2, i & 1)) {
            if (qt5.j()) {
                qt5.m(-307996225, i, -1, "uz.click.evo.designsystem.components.pincode.ComposableSingletons$KeyboardKt.lambda$-307996225.<anonymous> (Keyboard.kt:52)");
            }
            a3p.b("6", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same steps as key3Content, with the label "7" and the integer 1403282142.
     */
    public static Unit key7Content(lt5 composer, int i) {
        if (composer.t((i & 3) != 2, i & 1)) {
            if (qt5.j()) {
                qt5.m(1403282142, i, -1, "uz.click.evo.designsystem.components.pincode.ComposableSingletons$KeyboardKt.lambda$1403282142.<anonymous> (Keyboard.kt:53)");
            }
            a3p.b("7", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same steps as key3Content, with the label "8" and the integer -1180406787.
     */
    public static Unit key8Content(lt5 composer, int i) {
        if (composer.t((i & 3) != 2, i & 1)) {
            if (qt5.j()) {
                qt5.m(-1180406787, i, -1, "uz.click.evo.designsystem.components.pincode.ComposableSingletons$KeyboardKt.lambda$-1180406787.<anonymous> (Keyboard.kt:54)");
            }
            a3p.b("8", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same steps as key3Content, with the label "9" and the integer 530871580.
     */
    public static Unit key9Content(lt5 composer, int i) {
        if (composer.t((i & 3) != 2, i & 1)) {
            if (qt5.j()) {
                qt5.m(530871580, i, -1, "uz.click.evo.designsystem.components.pincode.ComposableSingletons$KeyboardKt.lambda$530871580.<anonymous> (Keyboard.kt:55)");
            }
            a3p.b("9", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same steps as key3Content, with the label "0" and the integer 578203149.
     */
    public static Unit key0Content(lt5 composer, int i) {
        if (composer.t((i & 3) != 2, i & 1)) {
            if (qt5.j()) {
                qt5.m(578203149, i, -1, "uz.click.evo.designsystem.components.pincode.ComposableSingletons$KeyboardKt.lambda$578203149.<anonymous> (Keyboard.kt:70)");
            }
            a3p.b("0", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each getter returns the current field value. The fields are public and non-final, so callers
     * receive any reassignment made elsewhere.
     */
    public final Function2 getKey0Composable() {
        return key0Composable;
    }

    public final Function2 getKey1Composable() {
        return key1Composable;
    }

    public final Function2 getKey2Composable() {
        return key2Composable;
    }

    public final Function2 getKey3Composable() {
        return key3Composable;
    }

    /**
     * Same steps as key3Content, with the label "1" and the integer 536191258.
     */
    public static Unit key1Content(lt5 composer, int i) {
        if (composer.t((i & 3) != 2, i & 1)) {
            if (qt5.j()) {
                qt5.m(536191258, i, -1, "uz.click.evo.designsystem.components.pincode.ComposableSingletons$KeyboardKt.lambda$536191258.<anonymous> (Keyboard.kt:47)");
            }
            a3p.b("1", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same steps as key3Content, with the label "2" and the integer 1436824899.
     */
    public static Unit key2Content(lt5 composer, int i) {
        if (composer.t((i & 3) != 2, i & 1)) {
            if (qt5.j()) {
                qt5.m(1436824899, i, -1, "uz.click.evo.designsystem.components.pincode.ComposableSingletons$KeyboardKt.lambda$1436824899.<anonymous> (Keyboard.kt:48)");
            }
            a3p.b("2", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getKey4Composable() {
        return key4Composable;
    }

    public final Function2 getKey5Composable() {
        return key5Composable;
    }

    public final Function2 getKey6Composable() {
        return key6Composable;
    }

    public final Function2 getKey7Composable() {
        return key7Composable;
    }

    public final Function2 getKey8Composable() {
        return key8Composable;
    }

    public final Function2 getKey9Composable() {
        return key9Composable;
    }
}
