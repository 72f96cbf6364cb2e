package app.remoteconfig;

/** Wrapper for a Firebase Remote config parameter value. */
public interface ConfigValue {

	/**
	 * Reports where the value came from as an int code.
	 */
	int getSource();

	String asString();
}
