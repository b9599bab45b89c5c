package app.analytics3;

import java.util.Collections;
import java.util.Map;

/**
 * An event identified by an id, together with its parameter map.
 *
 * The events name their members in many ways; each alias falls back to the next, so an event
 * answers every tracker through whichever one it overrides. Firebase reads getId and getParams,
 * Mixpanel getEventName and getDefaultProperties, AppsFlyer getEventName and getEventProperties.
 */
public interface EventDescriptor {
    default String getId() { return getStateName(); }

    default Map<String, Object> getParams() { return getMetadata(); }

    default String getStateName() { return getEventName(); }

    default String getEventName() { return getName(); }

    default String getName() { return getEventTag(); }

    default String getEventTag() { return getLabel(); }

    default String getLabel() { return getDisplayName(); }

    default String getDisplayName() { return getTitle(); }

    default String getTitle() { return getEventType(); }

    default String getEventType() { return getTrackingName(); }

    default String getTrackingName() { return getLogName(); }

    default String getLogName() { return getClass().getSimpleName(); }

    default Map<String, Object> getMetadata() { return getExtras(); }

    default Map<String, Object> getExtras() { return getEmptyPropertiesMap(); }

    default Map<String, Object> getEmptyPropertiesMap() { return Collections.emptyMap(); }

    default Map<String, Object> getEmptyPropertiesList() { return getEmptyPropertiesMap(); }

    default Map<String, Object> getExtrasMap() { return getExtras(); }

    default Map<String, Object> getDefaultProperties() { return getAnalyticsProperties(); }

    default Map<String, Object> getAnalyticsProperties() { return getPropertiesMap(); }

    default Map<String, Object> getPropertiesMap() { return getTrackingProperties(); }

    default Map<String, Object> getTrackingProperties() { return getProperties(); }

    default Map<String, Object> getProperties() { return getEventProperties(); }

    default Map<String, Object> getEventProperties() { return getAttributes(); }

    default Map<String, Object> getAttributes() { return getParameters(); }

    default Map<String, Object> getParameters() { return getExtraProperties(); }

    default Map<String, Object> getExtraProperties() { return getSuperProperties(); }

    default Map<String, Object> getSuperProperties() { return Collections.emptyMap(); }
}
