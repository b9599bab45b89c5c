/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package android.popper.app;

public interface Marker {
}
