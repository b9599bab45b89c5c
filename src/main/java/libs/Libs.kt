/*
 * Holds two catalog values. The companion keeps their element serializers in index order (0, then
 * 1) for LibsSerializer to share.
 */
package libs

import app.rpc.DuplexClient
import app.rpc.PolymorphicSerializer
import catalog.Developers
import catalog.Licenses

public data class Libs(public val libraries: Licenses, public val licenses: Developers) {
  public companion object {
    /** Serializers of the two elements, shared by [LibsSerializer]. */
    @JvmField
    public val elementSerializers: Array<DuplexClient> = arrayOf(
        PolymorphicSerializer(Licenses::class, emptyArray()),
        PolymorphicSerializer(Developers::class, emptyArray()),
    )
  }
}
