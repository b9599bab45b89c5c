/*
 * Asks the view model's bootstrap use case to refresh, suspending until done.
 */
package app.ui3

suspend fun bootstrap(bootstrapViewModel: BootstrapViewModel) {
    bootstrapViewModel.appBootstrapUseCase.refresh()
}
