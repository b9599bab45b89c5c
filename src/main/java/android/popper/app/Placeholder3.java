/*
 * Empty final class with no fields or methods beyond the implicit constructor.
 */
package android.popper.app;

public final class Placeholder3 { }
