/*
 * View model that only exposes the status repositories used for bootstrapping.
 */
package app.ui3

import androidx.lifecycle.ViewModel
import app.status.sync.StatusRepositories

class BootstrapViewModel constructor(val appBootstrapUseCase: StatusRepositories) : ViewModel() {
}
