/*
 * Holds nine named int identifiers with consecutive values as public static fields without final,
 * so each read gets the current value at run time.
 */
package app.res;

public abstract class Style {
    public static int Div = 2131951898;
    public static int Div_Gallery = 2131951899;
    public static int Div_Image = 2131951900;
    public static int Div_Input = 2131951901;
    public static int Div_Tabs = 2131951902;
    public static int Div_Tabs_IndicatorTabLayout = 2131951903;
    public static int Div_Tabs_IndicatorTabLayout_Text = 2131951904;
    public static int Div_Text = 2131951905;
    public static int Div_Theme = 2131951906;
}
