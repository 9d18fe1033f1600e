/*
 * Zero-argument function that checks four SDK configuration strings and returns every problem
 * found as a list of ConfigError values, empty when none fail. The checks are independent, so one
 * call can report several errors, always in the order domain, endpoint, device id, installation
 * id.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ValidationErrors extends Lambda implements Function0 {
    public final String domain;
    public final String endpoint;
    public final String deviceId;
    public final String installationId;

    public ValidationErrors(String domain, String endpoint, String deviceId, String installationId) {
        super(0);
        this.domain = domain;
        this.endpoint = endpoint;
        this.deviceId = deviceId;
        this.installationId = installationId;
    }

    @Override
    public final List invoke() {
        ArrayList errors = new ArrayList();
        String domain = this.domain;
        String endpoint = this.endpoint;
        String deviceId = this.deviceId;
        String installationId = this.installationId;
        boolean hasDomain = !StringsKt.t0(domain);
        // The format check runs first and the validity check only if it passes, so a domain gets
        // at most one of INVALID_FORMAT_DOMAIN and INVALID_DOMAIN. When StringsKt.t0 holds for it,
        // the domain gets EMPTY_DOMAIN instead.
        if (hasDomain) {
            SdkConfigValidator validator = SdkConfigValidator.INSTANCE;
            if (!SdkConfigValidator.hasValidDomainFormat(validator, domain)) {
                errors.add(SdkConfigValidator.ConfigError.INVALID_FORMAT_DOMAIN);
            } else if (!SdkConfigValidator.isValidDomain(validator, domain)) {
                errors.add(SdkConfigValidator.ConfigError.INVALID_DOMAIN);
            }
        } else {
            errors.add(SdkConfigValidator.ConfigError.EMPTY_DOMAIN);
        }
        if (StringsKt.t0(endpoint)) {
            errors.add(SdkConfigValidator.ConfigError.EMPTY_ENDPOINT);
        }
        // Ids are optional: an empty string adds no error, and only a non-empty id is checked by
        // IdFormat.isValid.
        if (deviceId.length() > 0 && !IdFormat.isValid(deviceId)) {
            errors.add(SdkConfigValidator.ConfigError.INVALID_DEVICE_ID);
        }
        if (installationId.length() > 0 && !IdFormat.isValid(installationId)) {
            errors.add(SdkConfigValidator.ConfigError.INVALID_INSTALLATION_ID);
        }
        return errors;
    }
}
