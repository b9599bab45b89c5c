package utils

import app.analytics3.AnalyticsListener
import attributes.UserAttribute

/** Sets [attribute] on the trackers' user properties. */
fun AnalyticsListener.onAttributeChanged(attribute: UserAttribute) = onStateChanged(attribute)
