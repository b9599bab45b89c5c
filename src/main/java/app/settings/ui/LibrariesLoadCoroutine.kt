/*
 * Reads a JSON string from rawPolicy and parses the licenses first, so that each library can look
 * its licenses up by their f key. It then returns mb.c_2 holding the sorted libraries and the
 * licenses, and a parse failure is logged and yields two empty lists.
 */
package app.settings.ui

import android.util.Log
import c2.p_2
import org.json.JSONObject

suspend fun loadLibraries(
    rawPolicy: suspend () -> String,
): mb.c_2 {
    ua.e_2()
    val stringData: String? = rawPolicy()
    checkNotNull(stringData) {
        "Please provide the required library data via the available APIs.\nDepending on the platform this can be done for example via `LibsBuilder().withJson()`.\nFor Android there exists an `LibsBuilder.withContext()`, automatically loading the `aboutlibraries.json` file from the `raw` resources folder.\nWhen using compose or other parent modules, please check their corresponding APIs."
    }

    val meta = try {
        val json = JSONObject(stringData)
        val licenses = q9.b_2.G(json.getJSONObject("licenses"), pb.a_2(0))
        // For duplicate f keys, associateBy keeps the last license.
        val licensesByHash = (licenses as List<nb.l_2>).associateBy { it.f }
        val libraries = q9.b_2.F(json.getJSONArray("libraries"), pb.b_2(licensesByHash, 0))
        k6.e_2(libraries, licenses)
    } catch (e: Throwable) {
        Log.e("AboutLibraries", "Failed to parse the meta data *.json file: $e")
        k6.e_2(emptyList<Any?>(), emptyList<Any?>())
    }

    val libraries = meta.a as List<*>
    val licenses = meta.b as List<*>
    return mb.c_2(
        i8.h_2.U(libraries.sortedWith(p_2(7) as Comparator<Any?>)),
        i8.h_2.V(licenses),
    )
}
