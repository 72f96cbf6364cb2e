/*
 * Single-method contract for handling an action type with its params, context and resolver.
 */
package app.handler;

import jj.ActionParams;

import ch.ActionContext;

import vi.ExpressionResolver;

public interface ActionHandler {
   boolean handle(String type, ActionParams params, ActionContext context, ExpressionResolver resolver);
}
