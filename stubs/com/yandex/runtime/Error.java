// Stand-in for MapKit's runtime Error (the library is not served here): what a failed request reports.
package com.yandex.runtime;

public interface Error {
    boolean isValid();
}
