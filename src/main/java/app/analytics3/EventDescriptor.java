package app.analytics3;

import java.util.Map;

/**
 * An event identified by an id, together with its parameter map.
 */
public interface EventDescriptor {
    String getId();

    Map getParams();
}
