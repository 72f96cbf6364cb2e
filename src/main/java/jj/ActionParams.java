package jj;

/**
 * The parameters of an action.
 */
public class ActionParams {
}
