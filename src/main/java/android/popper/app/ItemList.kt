/*
 * Wraps a list with any element type in a Serializable holder.
 */
package android.popper.app

import java.io.Serializable
import java.util.ArrayList

class ItemList(@JvmField val items: ArrayList<*>) : Serializable
