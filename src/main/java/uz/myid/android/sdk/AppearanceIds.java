/*
 * Mutable static int fields holding literal ids, one for each appearance name; they are not read
 * from R, and any code can reassign them.
 */
package uz.myid.android.sdk;

public abstract class AppearanceIds {
    public static int appearanceBody = 2132017715;
    public static int appearanceButton = 2132017741;
    public static int appearanceCaption = 2132017720;
    public static int appearanceError = 2132017880;
    public static int appearanceHeader = 2132018114;
    public static int appearanceHint = 2132017743;
    public static int appearanceLabel = 2132017867;
    public static int appearanceSubtitle = 2132017879;
    public static int appearanceTitle = 2132017157;
}
