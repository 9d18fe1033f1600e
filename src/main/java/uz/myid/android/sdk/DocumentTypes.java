/*
 * Maps each identification document type to its name string. PINI and FOREIGNER_PINI both yield
 * "pinfl", so the name cannot tell them apart, and a null type throws NullPointerException at the
 * switch.
 */
package uz.myid.android.sdk;

import org.jetbrains.annotations.NotNull;

public abstract class DocumentTypes
{

    @NotNull
    public static final String documentTypeName(@NotNull IdentificationDocumentType type)
    {
        switch (type)
        {
            case PASSPORT:
                return "passport";
            case ID_CARD:
                return "idcard";
            case DRIVER_LICENSE:
                return "driverlicense";
            case PINI:
                return "pinfl";
            case FOREIGNER_PINI:
                return "pinfl";
            default:
                Unreachable.fail();
                return null;
        }
    }
}
