package app.di

import app.worker.WorkerCreator

/** Selects one of the workers that PoperWorkerFactory builds from the component of [providerSwitch]. */
class ProviderSlot(val providerSwitch: ProviderSwitch, val providerIndex: Int) : WorkerCreator
