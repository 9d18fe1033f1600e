/*
 * Factory interface that turns a HeaderProvider into a RequestBuilder.
 */
package uz.myid.android.sdk;

public interface RequestFactory4 {
    RequestBuilder create(HeaderProvider headerProvider);
}
