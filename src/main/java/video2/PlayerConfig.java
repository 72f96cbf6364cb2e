package video2;

/**
 * What a player is created for.
 */
public class PlayerConfig {
}
