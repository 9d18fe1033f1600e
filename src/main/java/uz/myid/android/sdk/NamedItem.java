/*
 * Contract for items shown with a title and a subtitle string.
 */
package uz.myid.android.sdk;

public interface NamedItem {

   String getTitle();

   String getSubtitle();
}
