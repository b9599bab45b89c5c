package android.popper.app

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The executor that preference reads run on, one at a time. */
class SharedHolder {
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    companion object {
        @JvmField
        val shared = SharedHolder()
    }
}
