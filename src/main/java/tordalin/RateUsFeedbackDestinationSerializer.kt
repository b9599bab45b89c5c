/*
 * Encodes and decodes RateUsFeedbackDestination as a structure with one element, "rating", handled
 * by RatingSerializer. deserialize reads element indices until DECODE_DONE and rejects any unknown
 * index, while serialize writes that single element. The descriptor's element index, the index
 * used in both methods and the childSerializers order all refer to the same slot and must change
 * together.
 */
package tordalin

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import app.rating.Rating
import rating.RatingSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RateUsFeedbackDestinationSerializer : GeneratedSerializer<RateUsFeedbackDestination> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.evbeno.features.rateus.ui.feedback.RateUsFeedbackDestination",
        builderAction = {
            element("rating", RatingSerializer.descriptor)
        }
    )

    override fun deserialize(decoder: Decoder): RateUsFeedbackDestination {
        return decoder.decodeStructure(descriptor) {
            var isRatingFilled = false
            var fieldValue_rating: Rating? = null

            while (true) {
                // Index 0 is the only known element; an input reporting index 1, for example,
                // throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        fieldValue_rating = decodeSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = RatingSerializer,
                            previousValue = fieldValue_rating
                        )
                        // Presence is tracked with a separate flag rather than by checking the
                        // variable for null.
                        isRatingFilled = true
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            return@decodeStructure RateUsFeedbackDestination(
                rating = if (isRatingFilled) fieldValue_rating!! else throw MissingFieldException("rating", descriptor.serialName)
            )
        }
    }

    override fun serialize(encoder: Encoder, value: RateUsFeedbackDestination) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = RatingSerializer,
                value = value.rating
            )
        }
    }

    /**
     * Position 0 here must match index 0 in the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            RatingSerializer
        )
    }
}
