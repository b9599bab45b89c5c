package parser

// Reads the entries of a stored list: one entry a line, blank lines skipped.
object EntryParser {
    @JvmStatic
    fun parseEntries(text: String): List<String> = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
}
