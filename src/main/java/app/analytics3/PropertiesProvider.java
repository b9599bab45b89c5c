/*
 * Supplies a string-keyed property map through a single getter.
 */
package app.analytics3;

import java.util.Map;

public interface PropertiesProvider {
    Map<String, Object> getProperties();
}
