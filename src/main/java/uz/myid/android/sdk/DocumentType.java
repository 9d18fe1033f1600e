/*
 * Enumerates seven document kinds as plain constants; only two carry descriptions.
 */
package uz.myid.android.sdk;

public enum DocumentType {
    /**
     * Паспорт
     */
    Passport,

    TypeI,

    TypeA,

    /**
     * член экипажа,
     */
    CrewMember,

    TypeC,

    TypeV,

    Migrant

}
