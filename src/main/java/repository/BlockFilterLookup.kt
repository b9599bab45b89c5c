package repository

import app.adblock.BlockInfo

/**
 * The BlockInfo that applies to [host]: its own entry, or the entry of a parent domain that is not
 * an exact match ("||domain^" covers its subdomains, "0.0.0.0 host" only the host).
 */
fun BlockFilterRepository.find(host: String): BlockInfo? {
    val filters = filters.value
    filters[host]?.let { return it }
    var domain = host
    while (true) {
        domain = domain.substringAfter('.', "")
        if (domain.isEmpty()) return null
        filters[domain]?.takeIf { !it.isExact }?.let { return it }
    }
}
