/*
 * Logging contract with an info level and an error level that carries a throwable.
 */
package app.flow;

public interface Logger {
	
	void info(final String message); // Info

    void error(final String message, final Throwable throwable); // Error
}
