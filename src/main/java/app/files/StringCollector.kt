/*
 * A function object that appends each string it receives to the given list.
 */
package app.files

internal class StringCollector(private val list: ArrayList<String>) : Function1<String, Unit> {
    public override fun invoke(it: String) {
        list.add(it)
    }
}
