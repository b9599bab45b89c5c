/*
 * Exposes the given Android Context through the ContextProvider contract.
 */
package config

import android.content.Context
import contracts.ContextProvider

class AndroidContextProvider(
    override val context: Context,
) : ContextProvider
