package app.navigation;

/**
 * Two-way step direction, NEXT or PREVIOUS.
 */
public enum Direction {
    NEXT, PREVIOUS
}
