package qh;

/**
 * The screen a view belongs to.
 */
public class ViewContext {
}
