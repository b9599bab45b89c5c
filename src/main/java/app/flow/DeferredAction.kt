/*
 * Runs one of several deferred actions on the object in rootCarrier, with field choosing the
 * action each time invoke is called. Each branch casts rootCarrier to the type it needs. If the
 * field and the carrier type do not match, the ClassCastException surfaces at invoke time, not at
 * construction. Branches that only have side effects return Unit and the others return what they
 * compute, so a caller must know which field it built to read the result.
 */
package app.flow

import async.AsyncHelpers
import com.evbeno.features.whitelist.ui.WhitelistReceiver
import descriptors.BuiltDescriptor
import descriptors.ContextualDescriptor
import descriptors.Descriptor
import descriptors.OpenPolymorphicKind
import dialogs.DialogActions
import events.ListenerRegistry
import helpers.CommonUtils
import adblock.HomeDestination
import adblock.HomeScreenCoordinator
import lambdas.IndexedLambda
import listeners.ChangeListener
import navigation.ListItem
import navigation.Navigation
import paths.PathParser
import prefstore.PreferenceStore
import prefstore.PreferenceStoreHolder
import registrations.Registration
import resources.ResourceHandle
import resources.ResourceHolder
import routes.StartRoute
import routing.RouteCoordinator
import screens.ScreenActions
import serial.SerialHelpers
import serializers.PolymorphicRootSerializer
import support.Extensions

class DeferredAction(val field: Int, val rootCarrier: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (field) {
            0 -> {
                // The carrier is a lazy source: it is invoked first, and its result must be a
                // String before it is parsed.
                PathParser.parse((rootCarrier as Function0<*>).invoke() as String, false)
            }
            1 -> {
                val largeBuffer = (rootCarrier as PreferenceStoreHolder)
                largeBuffer.store.value as PreferenceStore
            }
            2 -> {
                var manager = (rootCarrier as HomeScreenCoordinator)
                // A null latest entry makes this branch return null; otherwise the entry is
                // decoded with the HomeDestination serializer.
                val selectedTab = manager.navigator.currentEntry.latest() as ListItem?
                if (selectedTab != null) {
                    CommonUtils.decode(HomeDestination.serializer(), selectedTab) as HomeDestination
                } else {
                    null
                }
            }
            3 -> {
                ((rootCarrier as ResourceHandle) as ResourceHolder).close()
            }
            4 -> {
                (rootCarrier as DialogActions).onDismiss.invoke()
                Unit
            }
            5 -> {
                val newEvent = (rootCarrier as RouteCoordinator)
                Navigation.navigate(newEvent.navigator, SerialHelpers.routeFor(StartRoute.serializer()))
                Unit
            }
            6 -> {
                // The listener is removed while holding the registry's monitor, so the removal
                // cannot interleave with other code that synchronizes on the same registry; a
                // listener not in the set leaves it unchanged.
                with((rootCarrier as Registration)) {
                    val networkRequest = registry as ListenerRegistry
                    val token = listener as ChangeListener?
                    synchronized(networkRequest) {
                        (networkRequest.listeners as MutableSet<Any?>).remove(token)
                    }
                }
                Unit
            }
            7 -> {
                (rootCarrier as ScreenActions).onBack()
                Unit
            }
            8 -> {
                AsyncHelpers.scopeOf((rootCarrier as WhitelistReceiver).dispatcher)
            }
            9 -> {
                val event = (rootCarrier as PolymorphicRootSerializer)
                // The builder lambda is IndexedLambda mode 8 bound to this serializer; the built
                // descriptor is then wrapped in a ContextualDescriptor together with the
                // serializer's base class.
                val descriptor = Extensions.buildDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    OpenPolymorphicKind,
                    arrayOf<Descriptor>(),
                    IndexedLambda(8, event)
                )
                ContextualDescriptor(descriptor, event.baseClass)
            }
            else -> {
                val file = (rootCarrier as BuiltDescriptor)
                SerialHelpers.descriptorHash(file, file.typeParameters)
            }
        }
    }
}
