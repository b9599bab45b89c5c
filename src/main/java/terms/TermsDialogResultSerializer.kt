/*
 * Serializes TermsDialogResult with kotlinx.serialization as a structure that holds one Boolean
 * element, agreed, at index 0. Both serialize and deserialize go through the shared descriptor.
 */
package terms

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object TermsDialogResultSerializer : GeneratedSerializer<TermsDialogResult> {
    /**
     * The serial name and the element count of 1 define the structure, and the false passed to
     * addElement marks agreed as not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.evbeno.features.terms.ui.dialog.TermsDialogResult", this, 1)
            .apply { addElement("agreed", false) }

    override fun serialize(encoder: Encoder, value: TermsDialogResult) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeBooleanElement(descriptor, 0, value.agreed)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TermsDialogResult {
        var agreed: Boolean? = null
        
        val compositeInput = decoder.beginStructure(descriptor)
        // Reads elements in whatever order the decoder reports them until DECODE_DONE. Any index
        // other than 0 counts as an unknown field and throws.
        loop@ while (true) {
            when (val index = compositeInput.decodeElementIndex(descriptor)) {
                0 -> agreed = compositeInput.decodeBooleanElement(descriptor, 0)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)
        
        // If agreed never appeared in the input, the result defaults to false.
        return TermsDialogResult(agreed = agreed ?: false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer
    )
}
