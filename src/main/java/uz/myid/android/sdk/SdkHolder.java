package uz.myid.android.sdk;

/**
 * Holds the SDK's component, which the host app sets when it sets the SDK up; null until then. The
 * split widget (SplitPlansView) and the Custom Tab payment screen read it.
 */
public final class SdkHolder {
    public static volatile Sdk sdk;

    /** The component: the split widget's parts, and what the payment screen reads of them. */
    public interface Sdk extends SplitWidgetComponent {
        ConfigFactory getConfigFactory();

        default SdkTheme getPreferences() {
            return getTheme();
        }

        default ResultListener5 getNetwork() {
            return getAnalytics();
        }
    }

    /** Makes the payment screen's part of the component. */
    public interface ConfigFactory {
        PaymentComponent create();
    }

    public interface PaymentComponent {
        ChromePaymentPresenterFactory chromeTabViewModelFactory();
    }
}
