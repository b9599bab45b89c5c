package analytics;

/**
 * An event that names the screen it belongs to.
 */
public interface ScreenEvent {
    String getScreenName();
}
