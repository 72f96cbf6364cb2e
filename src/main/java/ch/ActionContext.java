package ch;

/**
 * Where an action is performed.
 */
public class ActionContext {
}
