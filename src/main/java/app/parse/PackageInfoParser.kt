/*
 * Acts as a one-argument function whose behavior depends on the kind chosen at construction. With
 * kind 0 it turns a library JSON object into a Library, building its developers, organization,
 * SCM, funding and licenses. License ids from the "licenses" array are resolved by a second
 * instance with kind 1 over the same map. Any other kind treats its argument as a String key into
 * the map.
 */
package app.parse

import com.mikepenz.aboutlibraries.entity.Developer
import com.mikepenz.aboutlibraries.entity.Funding
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License
import com.mikepenz.aboutlibraries.entity.Organization
import com.mikepenz.aboutlibraries.entity.Scm
import com.mikepenz.aboutlibraries.util.forEachObject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import org.json.JSONObject

class PackageInfoParser(val map: Map<String, License>, val kind: Int) :
    (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val json = p1 as JSONObject
                // license ids are resolved through the same parser in lookup mode
                val licenseArray = json.optJSONArray("licenses")
                val licenseLookup = PackageInfoParser(map, 1)
                val licenseEntries = if (licenseArray == null) {
                    emptyList<Any?>()
                } else {
                    (0 until licenseArray.length()).map { index -> licenseLookup(licenseArray.getString(index)) }
                }
                // Ids missing from the map come back null and are dropped, and a repeated id
                // collapses into one entry.
                val licenses = licenseEntries.mapNotNull { it as License? }.toHashSet()
                val developers = json.optJSONArray("developers")?.forEachObject {
                    Developer(optString("name"), optString("organisationUrl"))
                } ?: emptyList()
                val organization = json.optJSONObject("organization")?.let { org ->
                    Organization(org.getString("name"), org.optString("url"))
                }
                val scm = json.optJSONObject("scm")?.let { scm ->
                    Scm(scm.optString("connection"), scm.optString("developerConnection"), scm.optString("url"))
                }
                // Unlike developers, each funding entry needs both platform and url, because
                // getString throws if either is missing.
                val funding = json.optJSONArray("funding").forEachObject {
                    Funding(getString("platform"), getString("url"))
                }.toSet()
                // The uniqueId is required, and it is also the fallback name when "name" is
                // absent.
                val uniqueId = json.getString("uniqueId")
                Library(
                    uniqueId,
                    json.optString("artifactVersion"),
                    json.optString("name", uniqueId),
                    json.optString("description"),
                    json.optString("website"),
                    developers.toImmutableList(),
                    organization,
                    scm,
                    licenses.toImmutableSet(),
                    funding.toImmutableSet(),
                    json.optString("tag"),
                )
            }
            else -> {
                // Yields null for an unknown id, and throws if the argument is not a String.
                map[p1 as String]
            }
        }
    }
}
