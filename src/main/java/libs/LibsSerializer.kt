/*
 * Writes and reads Libs as a two-element structure. Serialization encodes elements 0 and 1 in
 * order. Deserialization loops over the indexes the decoder reports until -1, records each seen
 * element in a bitmask, and rejects input missing either one.
 */
package libs

import app.rpc.DuplexClient
import app.rpc.UnknownIndexException
import app.serialization.Descriptor
import app.serialization.codec.ValueDecoder
import app.serialization.codec.ValueEncoder
import app.serialization.generated.StructDescriptor
import app.serialization.generated.StructSerializer
import catalog.Developers
import catalog.Licenses
import components.ButtonComponents
import runtime.FieldChecks

public object LibsSerializer : StructSerializer<Libs> {
  /**
   * There are two elements, and the false argument marks neither as optional.
   */
  public override val descriptor: Descriptor = StructDescriptor("com.mikepenz.aboutlibraries.Libs", this, 2).apply {
    addElement("libraries", false)
    addElement("licenses", false)
  }

  public override fun serialize(encoder: ValueEncoder, `value`: Libs) {
    val _descriptor = descriptor
    val _encoder = encoder.beginStructure(_descriptor)
    val _childSerializers = Libs.elementSerializers
    // This cast requires the structure encoder to be a ButtonComponents, otherwise it throws
    // ClassCastException.
    val _elementEncoder = _encoder as ButtonComponents
    _elementEncoder.encodeSerializableElement(_descriptor, 0, _childSerializers[0], value.libraries)
    _elementEncoder.encodeSerializableElement(_descriptor, 1, _childSerializers[1], value.licenses)
    _encoder.endStructure(_descriptor)
  }

  public override fun deserialize(decoder: ValueDecoder): Libs {
    val _descriptor = descriptor
    val _decoder = decoder.beginStructure(_descriptor)
    val _childSerializers = Libs.elementSerializers
    // Bit 0x1 marks libraries and bit 0x2 marks licenses. Suppose only libraries arrives: the mask
    // is 0x1, and 0x1 and 0x3 = 0x1, which is not 0x3, so throwMissingFields is called.
    var _bitMask_0 = 0
    // Its result is ignored, so the index loop below always runs.
    _decoder.decodeSequentially()
    var libraries: Licenses? = null
    var licenses: Developers? = null
    var _done = false
    while (!_done) {
      when (val _index = _decoder.decodeElementIndex(_descriptor)) {
        // -1 marks the end of the structure
        -1 -> _done = true
        0 -> {
          // The previous value is passed in, so a repeated index decodes with the earlier result
          // available.
          libraries = _decoder.decodeSerializableElement(_descriptor, 0, _childSerializers[0], libraries) as Licenses
          _bitMask_0 = _bitMask_0 or 0x1
        }
        1 -> {
          licenses = _decoder.decodeSerializableElement(_descriptor, 1, _childSerializers[1], licenses) as Developers
          _bitMask_0 = _bitMask_0 or 0x2
        }
        else -> throw UnknownIndexException(_index)
      }
    }
    _decoder.endStructure(_descriptor)
    // Both elements are required
    if ((_bitMask_0 and 0x3) != 0x3) {
      FieldChecks.throwMissingFields(_bitMask_0, 0x3, _descriptor)
    }
    // These assertions depend on the bitmask check: both bits being set means both locals were
    // assigned.
    return Libs(
        libraries = libraries!!,
        licenses = licenses!!,
    )
  }

  /**
   * Each call builds a new array, but it holds the same serializer instances as
   * Libs.elementSerializers.
   */
  public override fun childSerializers(): Array<DuplexClient> = arrayOf(
      Libs.elementSerializers[0],
      Libs.elementSerializers[1],
  )

  public override fun typeParameters() {
  }
}
