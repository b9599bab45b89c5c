/*
 * Serializes HomeDestination as a structure with one optional element, source. serialize leaves it
 * out when it equals EventFactory.Home, unless the format asks for defaults to be encoded.
 * deserialize starts from Home and replaces it only when the element is present. Both methods rely
 * on element index 0 of the same descriptor.
 */
package adblock

import analytics2.EventFactory
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** Serializer of HomeDestination(source), with source optional (default EventFactory.Home). */
class HomeDestinationSerializer private constructor() : KSerializer<HomeDestination> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.evbeno.features.home.ui.HomeDestination") {
        element("source", EventFactory.serializer().descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: HomeDestination) = encoder.encodeStructure(descriptor) {
        // Example: with source Home and a format that skips defaults, an empty structure is
        // written. Any other source writes element 0.
        if (shouldEncodeElementDefault(descriptor, 0) || value.source != EventFactory.Home) {
            encodeSerializableElement(descriptor, 0, EventFactory.serializer(), value.source)
        }
    }

    override fun deserialize(decoder: Decoder): HomeDestination = decoder.decodeStructure(descriptor) {
        var source = EventFactory.Home
        // An absent source leaves Home, so an empty structure decodes to
        // HomeDestination(EventFactory.Home). An unknown index makes error() throw
        // IllegalStateException.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> source = decodeSerializableElement(descriptor, 0, EventFactory.serializer())
                CompositeDecoder.DECODE_DONE -> break
                else -> error("Unexpected index $index")
            }
        }
        HomeDestination(source)
    }

    companion object {
        @JvmField
        val instance = HomeDestinationSerializer()
    }
}
