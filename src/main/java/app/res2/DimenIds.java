/*
 * Holds one public mutable static int, close_view_corner_radius, and no behavior.
 */
package app.res2;

public abstract class DimenIds {
   public static int close_view_corner_radius = 2131165333;
}
