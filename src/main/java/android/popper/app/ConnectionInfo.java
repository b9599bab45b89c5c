package android.popper.app;

/**
 * Marker interface with no members.
 */
public interface ConnectionInfo {}
