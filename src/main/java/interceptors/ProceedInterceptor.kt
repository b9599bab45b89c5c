package interceptors

import bi.a0_2
import bi.t_2
import gi.f_2

/** Passes the chain's request on unchanged. */
class ProceedInterceptor : t_2 {
    /**
     * Returns whatever the rest of the chain produces for the same request.
     */
    override fun a(chain: f_2): a0_2 {
        return chain.b(chain.e)
    }
}
