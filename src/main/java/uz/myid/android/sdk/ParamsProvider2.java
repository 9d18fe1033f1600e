/*
 * Contract for something that supplies a name and a map of parameters.
 */
package uz.myid.android.sdk;

import java.util.Map;

public interface ParamsProvider2 {
    String getName();

    Map getParams();
}
