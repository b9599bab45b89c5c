package android.popper.app

import android.content.Context
import android.net.ConnectivityManager

object StringDecoder4 {
    // True when a network is up and it is not metered.
    @JvmStatic
    fun isNotMetered(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        return manager.activeNetworkInfo?.isConnected == true && !manager.isActiveNetworkMetered
    }
}
