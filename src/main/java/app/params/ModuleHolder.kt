/*
 * Builds and caches one serializers module whose polymorphic Destination section runs every
 * builder in moduleBuilders. The param decoder and the URL encoder both use it.
 */
package app.params

import app.navigation.Destination
import kotlinx.serialization.modules.PolymorphicModuleBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

object ModuleHolder {

    val moduleBuilders: MutableList<PolymorphicModuleBuilder<Destination>.() -> Unit> = mutableListOf()

    private var module: SerializersModule? = null

    fun buildModule(): SerializersModule {
        // The module is cached after the first call, so builders added later are ignored.
        if (module == null) {
            module = SerializersModule {
                polymorphic(Destination::class) {
                    moduleBuilders.forEach { it(this) }
                }
            }
        }
        return module!!
    }
}
