/*
 * Implements ResolverProvider by holding one ResolverContext in a package-visible final field.
 */
package app.ui;

import si.ResolverContext;
import si.ResolverProvider;

public final class ResolverHolder implements ResolverProvider {
   final ResolverContext delegate;

   public ResolverHolder(ResolverContext delegate) {
      this.delegate = delegate;
   }
}
