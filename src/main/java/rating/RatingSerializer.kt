/*
 * Serializes a Rating as a bare integer, its number of stars, instead of as an object.
 */
package rating

import app.rating.Rating
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A rating is written as its number of stars. */
object RatingSerializer : KSerializer<Rating> {
    /**
     * The INT kind lets formats write a plain number.
     */
    override val descriptor = PrimitiveSerialDescriptor("app.rating.Rating", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: Rating) = encoder.encodeInt(value.rawValue)

    /**
     * Any int is passed to Rating's constructor, and this code checks no range.
     */
    override fun deserialize(decoder: Decoder): Rating = Rating(decoder.decodeInt())
}
