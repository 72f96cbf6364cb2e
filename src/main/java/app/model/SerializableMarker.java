package app.model;

import java.io.Serializable;

/**
 * Marker interface extending {@link Serializable}.
 */
public interface SerializableMarker extends Serializable {
}
