package android.popper.app

import org.json.JSONArray

// The list of entries a ListStore saves and loads; its stored form is a JSON array of the entries.
class TrackedItemList {
    @JvmField val items = ArrayList<String>()

    fun setList(list: List<String>) {
        items.clear()
        items.addAll(list)
    }

    override fun toString(): String = JSONArray(items).toString()

    companion object {
        // The compiled callers' dispatcher: its one called operation gives the stored form of args[0].
        @JvmStatic
        fun dispatch(args: Array<Any?>, callId: Int, mask: Int, hash: Int): Any? = (args[0] as TrackedItemList).toString()
    }
}
