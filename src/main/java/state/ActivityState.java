package state;

/**
 * Where the host activity is in its life.
 */
public enum ActivityState {
    Resume,
    Pause,
    Stop
}
