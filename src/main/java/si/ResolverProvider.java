package si;

/**
 * Marks a holder of a resolver context.
 */
public interface ResolverProvider {
}
