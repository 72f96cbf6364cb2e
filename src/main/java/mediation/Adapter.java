package mediation;

/**
 * The mediation adapter a bid belongs to.
 */
public interface Adapter {
}
