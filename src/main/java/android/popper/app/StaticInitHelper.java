package android.popper.app;

/**
 * Final class with no members or behaviour.
 */
public final class StaticInitHelper {}
