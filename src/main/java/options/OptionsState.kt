/*
 * Holds a features map whose star projections make keys and values read as Any?.
 */
package options

data class OptionsState(val features: Map<*, *>)
