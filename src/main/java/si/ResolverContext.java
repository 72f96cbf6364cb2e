package si;

/**
 * What a resolver is bound to.
 */
public class ResolverContext {
}
