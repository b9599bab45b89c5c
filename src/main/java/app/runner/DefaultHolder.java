package app.runner;

import app.ui.DestinationProvider;

import ciphers.Cipher2;

public abstract class DefaultHolder {
    /**
     * Built once when this class is first loaded and shared by all callers.
     */
    public static final Cipher2 instance = new Cipher2(new DestinationProvider(12));
}
