/*
 * Contract for float functions: a two-argument combine and a one-argument map.
 */
package uz.myid.android.sdk;

public interface FloatMapper {
    float combine(float first, float second);

    float map(float value);
}
