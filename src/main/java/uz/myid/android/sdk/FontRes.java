/*
 * Holds font resource ids as static fields, copied from the generated R class when FontRes is
 * first used. The fields are not final, so a write to one changes the id every later reader gets.
 */
package uz.myid.android.sdk;

/**
 * Font resource ids, read from the generated R.
 */
public abstract class FontRes {
    /**
     * BOLD and bold hold the same id, and so do REGULAR and regular.
     */
    public static int BOLD = R.font.bold;
    public static int REGULAR = R.font.regular;
    public static int a = R.font.a;
    public static int amount = R.font.amount;
    public static int amountFont = R.font.amount_font;
    public static int b = R.font.b;
    public static int bold = R.font.bold;
    public static int buttonFont = R.font.button_font;
    public static int label = R.font.label;
    public static int labelFont = R.font.label_font;
    public static int mainFont = R.font.main_font;
    public static int regular = R.font.regular;
    public static int resultFont = R.font.result_font;
    public static int spinnerFont = R.font.spinner_font;
    public static int titleFont = R.font.title_font;
    public static int valueFont = R.font.value_font;
}
