/*
 * Publishes a list of PermissionEntry as the single super property "SP Permissions", holding each
 * entry's value in list order. Two updates are equal when their lists are equal.
 */
package analytics.event

import app.analytics3.PropertiesProvider

class PermissionsSuperPropertyUpdate(val list: List<PermissionEntry>) : PropertiesProvider {

    override fun getProperties() = mapOf(
        "SP Permissions" to list.map { it.value }
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionsSuperPropertyUpdate) return false

        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        return list.hashCode()
    }

    override fun toString(): String {
        return "PermissionsSuperPropertyUpdate(list=$list)"
    }
}
