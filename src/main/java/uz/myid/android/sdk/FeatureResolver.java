/*
 * Chooses the Play services Feature array for a configuration.
 */
package uz.myid.android.sdk;

import com.google.android.gms.common.Feature;

public abstract class FeatureResolver {
    public static Feature[] resolveFeatures(AppConfig appConfig) {
        // Debug takes precedence over the retry count and returns DEBUG_FEATURES itself rather
        // than a new array.
        if (appConfig.isDebug()) {
            return FeatureConstants.DEBUG_FEATURES;
        }
        // Counts 6 to 8 share one feature, and any unlisted count, such as 1 or 9, gets
        // DEFAULT_FEATURE; each case returns a new one-element array.
        switch (appConfig.getRetryCount()) {
            case 2:
                return new Feature[]{FeatureConstants.FEATURE_FOR_2};

            case 3:
                return new Feature[]{FeatureConstants.FEATURE_FOR_3};

            case 4:
                return new Feature[]{FeatureConstants.FEATURE_FOR_4};

            case 5:
                return new Feature[]{FeatureConstants.FEATURE_FOR_5};

            case 6:
            case 7:
            case 8:
                return new Feature[]{FeatureConstants.FEATURE_FOR_6_TO_8};

            default:
                return new Feature[]{FeatureConstants.DEFAULT_FEATURE};
        }
    }

}
