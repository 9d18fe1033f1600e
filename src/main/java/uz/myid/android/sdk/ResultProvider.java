/*
 * Single-method contract that supplies a ResultModel.
 */
package uz.myid.android.sdk;

public interface ResultProvider {
    ResultModel getResult();
}
