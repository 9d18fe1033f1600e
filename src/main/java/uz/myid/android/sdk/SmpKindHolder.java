/*
 * Interface whose Companion gives access to four shared holders, each made once by SmpKindFactory
 * when Defaults is initialized.
 */
package uz.myid.android.sdk;

public interface SmpKindHolder {
    Defaults Companion = Defaults.INSTANCE;

    final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
        public static final SmpKindHolder first = SmpKindFactory.createFirst();
        /**
         * second has no getter and is reached only through the field.
         */
        public static final SmpKindHolder second = SmpKindFactory.createSecond();
        public static final SmpKindHolder third = SmpKindFactory.createThird();
        public static final SmpKindHolder fourth = SmpKindFactory.createFourth();

        public final SmpKindHolder getFirst() {
            return first;
        }

        public final SmpKindHolder getFourth() {
            return fourth;
        }

        public final SmpKindHolder getThird() {
            return third;
        }
    }
}
