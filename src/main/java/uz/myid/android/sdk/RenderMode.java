/*
 * Chooses between hardware and software rendering. HARDWARE and SOFTWARE fix the answer. AUTOMATIC
 * decides from the platform level, whether complex paths are in use, and the mask count.
 */
package uz.myid.android.sdk;

public enum RenderMode {
    AUTOMATIC,
    HARDWARE,
    SOFTWARE;

    /**
     * Builds a fresh array on each call, in declaration order.
     */
    public static RenderMode[] valuesArray() {
        return new RenderMode[]{AUTOMATIC, HARDWARE, SOFTWARE};
    }

    public boolean shouldUseSoftware(int sdkInt, boolean hasComplexPaths, int maskCount) {
        switch (this) {
            case HARDWARE:
                return false;
            case SOFTWARE:
                return true;
            default:
                boolean isRiskyAlphaProtected;
                // Complex paths below SDK 28 force software.
                if (hasComplexPaths && sdkInt < 28) {
                    isRiskyAlphaProtected = true;
                } else {
                    isRiskyAlphaProtected = false;
                }
                // Fallback for AUTOMATIC
                if (isRiskyAlphaProtected) return true;

                // More than four masks force software. For example, 5 masks on SDK 30 return true.
                // AUTOMATIC on SDK 26 with no complex paths and 2 masks returns false.
                if (maskCount > 4) return true;

                // SDK 25 and below always use software under AUTOMATIC.
                if (sdkInt <= 25) return true;

                return false;


        }
    }

}
