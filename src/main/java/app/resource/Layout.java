/*
 * Holds a single reassignable public static int named feedback_content.
 */
package app.resource;

public abstract class Layout {
    public static int feedback_content = 0x7f030003;
}
