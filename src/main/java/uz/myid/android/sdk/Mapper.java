/*
 * Two conversions: transform turns a value into another form using a SaverScope, extract converts
 * a value without one.
 */
package uz.myid.android.sdk;

public interface Mapper {
    Object transform(SaverScope scope, Object value);

    Object extract(Object value);
}
