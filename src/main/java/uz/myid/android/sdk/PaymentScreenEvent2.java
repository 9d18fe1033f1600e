/*
 * Event type that supplies a name and a parameter map through ParamsProvider2; PaymentSuccessView
 * is its one shown case, named "payments_success_view".
 */
package uz.myid.android.sdk;

import java.util.Map;

public interface PaymentScreenEvent2 extends ParamsProvider2 {

    public static final class PaymentSuccessView implements PaymentScreenEvent2 {
        public static final PaymentSuccessView INSTANCE = new PaymentSuccessView();
        public static final String name = "payments_success_view";

        @Override
        public boolean equals(Object other) {
            // Every PaymentSuccessView instance equals the singleton, which is consistent with the
            // constant hashCode below.
            return this == other || (other instanceof PaymentSuccessView);
        }

        @Override
        public Map getParams() {
            return PaymentScreenEvent2.super.getParams();
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int hashCode() {
            return -268286273;
        }

        @Override
        public String toString() {
            return "PaymentSuccessView";
        }
    }

    @Override
    default Map getParams() {
        return null;
    }
}
