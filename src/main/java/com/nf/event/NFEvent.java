package com.nf.event;

/**
 * One dispatched action and its arguments.
 */
public class NFEvent {
    public String mEventAction;
    private final Object[] args;

    public NFEvent(String action, Object... args) {
        this.mEventAction = action;
        this.args = args == null ? new Object[0] : args;
    }

    public Object getObject(int index) {
        return index < args.length ? args[index] : null;
    }

    /**
     * A missing or null argument gives null; anything else its text.
     */
    public String getString(int index) {
        Object value = getObject(index);
        return value == null ? null : String.valueOf(value);
    }

    public String getString() {
        return getString(0);
    }
}
