/*
 * Its constructor takes a DefaultConstructorMarker but stores nothing, and the class has no
 * members.
 */
package app.internal

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorDefaultsMarker(marker: DefaultConstructorMarker)
