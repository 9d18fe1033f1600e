/*
 * Three document kinds; their declared order fixes ordinal() as 0, 1 and 2.
 */
package uz.myid.android.sdk;

public enum DocumentType2 {
    ID_CARD,
    PASSPORT,
    DRIVER_LICENSE;
}
