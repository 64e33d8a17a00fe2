package app.ads3;

/**
 * Declares no methods; implementing it adds only the type.
 */
public interface Marker {
}
