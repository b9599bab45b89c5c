package android.popper.app

import android.net.VpnService
import android.os.ParcelFileDescriptor
import java.io.InputStream
import java.io.OutputStream

/**
 * The VPN tunnel's state: the interface, its packet streams, the worker thread that reads them and
 * the running flag. ServiceAgent fills it, ServiceController tears it down.
 */
abstract class TunnelVpnService : VpnService() {
    var vpnInterface: ParcelFileDescriptor? = null
    var inputStream: InputStream? = null
    var outputStream: OutputStream? = null
    var workerThread: Thread? = null

    @Volatile
    var running: Boolean = false

    companion object {
        @JvmField
        var seed: Int = 0

        @JvmField
        var state: Int = 0
    }
}
