/*
 * Packs twelve numbered behaviors and a fallback into one single-argument function object:
 * switchField picks the branch, captured supplies that branch's context, and invoke's argument is
 * cast to the type the branch expects. Case 2 registers every screen of a navigation builder, and
 * for the nested rate-us graph it makes a fresh builder and runs case 3 on it through a new
 * DispatchLambda before adding the result. The other cases are small callbacks that set TextView
 * text, forward or store a Rating, release a player listener, or build and describe serialization
 * descriptors. Only cases 9 and 11 and the fallback return something other than Unit.
 */
package app.settings.ui

import android.widget.TextView
import animated.AnimatedDestination
import b3.c0_2
import b3.v_2
import c6.j0_2
import eh.e0_2
import extras.ExtrasDestination
import extras.ExtrasSettingsDestination
import fourth.FourthDestination
import adblock.HomeDestination
import i5.b0_2
import i5.d0_2
import i5.r_2
import i5.y_2
import app.licenses.LicensesDestination
import ui.compose.BottomSheetRenderer
import ui.compose.ComposableRouteRenderer
import reflect.callable.k0
import reflect.callable.n0_2
import app.tallavo.RateUsNavigationGraph
import app.tallavo.SurveySheetContent
import rateusdetails.RateUsDetailsDestination
import rateusfinal.RateUsFinalDestination
import app.ratings.RateUsLandingActions
import rateuslanding.RateUsLandingDestination
import rateusnext.RateUsNextDestination
import app.rating.Rating
import player.PlayerController
import s0.m1_2
import second.SecondDestination
import settings.SettingsDestination
import settingsdetail.SettingsDetailDestination
import app.settings.SettingsTab
import app.snooze.SnoozeDestination
import app.onboarding.TermsDestination
import third.ThirdDestination
import transitions.TransitionLambda
import app.serialization.k_2
import app.survey.events.VpnOffReason as VpnOffSurveyOption
import app.vpn.survey.VpnOffSurveyActions
import app.vpn.survey.VpnOffSurveyDestination
import xb.l_2
import xh.c1_2
import xh.s0_2
import xh.w_2

/**
 * switchField is fixed at construction, so one instance always runs the same branch, and captured
 * must match the type that branch casts it to or invoke throws.
 */
class DispatchLambda(
    val switchField: Int,
    val captured: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (switchField) {
            0 -> {
                // The captured string and the constant 63 go through a4.c_2.a, and its result
                // replaces the view's text.
                val text = captured as String
                val view = arg as TextView
                view.text = a4.c_2.a(text, 63)
                return Unit
            }
            1 -> {
                val guidelineCenterHorizontal = captured as b3.g_2
                // Only the first call uses the captured value; the second takes both of its
                // arguments from the scope itself, and both calls pass 0.0f and 6.
                val scope = arg as b3.c_2
                c0_2.a(scope.f, guidelineCenterHorizontal, 0.0f, 6)
                v_2.a(scope.e, scope.c.d, 0.0f, 6)
                return Unit
            }
            2 -> {
                // Each destination gets a content wrapper built from BottomSheetRenderer with the
                // same controller and its own index; the indexes 0 to 13 are each used once in
                // this branch.
                val navController = captured as d0_2
                val builder = arg as b0_2

                val homeContent = a1.b_2(846826764, BottomSheetRenderer(navController, 4), true)
                // One empty list is shared as the deep-link argument of every j0_2.X call in this
                // branch.
                val deepLinks = emptyList<Any?>()
                // The four nulls fill the slots that the animated and tab registrations below fill
                // with TransitionLambda instances.
                j0_2.X(
                    builder,
                    k0.a(HomeDestination::class.java),
                    HomeDestination.serializer(),
                    deepLinks,
                    null,
                    null,
                    null,
                    null,
                    homeContent,
                )

                // Routes registered without j0_2.X follow a fixed order: h0 with the class and
                // serializer, then y for the route and j0 for the arguments, then j0_2.N with a
                // ComposableRouteRenderer that a1.b_2 wraps using the same number 2132762099 each
                // time. The renderer index differs per route, 0 to 5 here and 6 to 9 in case 3.
                val secondContent = a1.b_2(-1857281672, BottomSheetRenderer(navController, 5), true)
                val secondSerializer = SecondDestination.serializer()
                q9.b_2.h0(k0.a(SecondDestination::class.java), secondSerializer)
                val secondRoute = q9.b_2.y(secondSerializer)
                val secondArguments = j0_2.j0(secondSerializer)
                val secondRenderer = ComposableRouteRenderer(secondSerializer, 0, secondContent)
                j0_2.N(builder, secondRoute, secondArguments, a1.b_2(2132762099, secondRenderer, true))

                val thirdContent = a1.b_2(480803880, BottomSheetRenderer(navController, 6), true)
                val thirdSerializer = ThirdDestination.serializer()
                q9.b_2.h0(k0.a(ThirdDestination::class.java), thirdSerializer)
                val thirdRoute = q9.b_2.y(thirdSerializer)
                val thirdArguments = j0_2.j0(thirdSerializer)
                val thirdRenderer = ComposableRouteRenderer(thirdSerializer, 1, thirdContent)
                j0_2.N(builder, thirdRoute, thirdArguments, a1.b_2(2132762099, thirdRenderer, true))

                val fourthContent = a1.b_2(-599768192, BottomSheetRenderer(navController, 7), true)
                val fourthSerializer = FourthDestination.serializer()
                q9.b_2.h0(k0.a(FourthDestination::class.java), fourthSerializer)
                val fourthRoute = q9.b_2.y(fourthSerializer)
                val fourthArguments = j0_2.j0(fourthSerializer)
                val fourthRenderer = ComposableRouteRenderer(fourthSerializer, 2, fourthContent)
                j0_2.N(builder, fourthRoute, fourthArguments, a1.b_2(2132762099, fourthRenderer, true))

                // TransitionLambda indexes 11 to 14 fill the enter, exit, pop-enter and pop-exit
                // slots in that order.
                val animatedEnter = TransitionLambda(11)
                val animatedExit = TransitionLambda(12)
                val animatedPopEnter = TransitionLambda(13)
                val animatedPopExit = TransitionLambda(14)
                val animatedContent = a1.b_2(-390822673, BottomSheetRenderer(navController, 8), true)
                j0_2.X(
                    builder,
                    k0.a(AnimatedDestination::class.java),
                    AnimatedDestination.serializer(),
                    deepLinks,
                    animatedEnter,
                    animatedExit,
                    animatedPopEnter,
                    animatedPopExit,
                    animatedContent,
                )

                // The same pair is passed twice, so popping back to the tab uses the same
                // transitions as entering and leaving it.
                val tabEnter = TransitionLambda(15)
                val tabExit = TransitionLambda(16)
                val tabContent = a1.b_2(2118169998, BottomSheetRenderer(navController, 0), true)
                j0_2.X(
                    builder,
                    k0.a(SettingsTab::class.java),
                    SettingsTab.serializer(),
                    deepLinks,
                    tabEnter,
                    tabExit,
                    tabEnter,
                    tabExit,
                    tabContent,
                )

                val snoozeContent = a1.b_2(-921883790, BottomSheetRenderer(navController, 1), true)
                val snoozeSerializer = SnoozeDestination.serializer()
                q9.b_2.h0(k0.a(SnoozeDestination::class.java), snoozeSerializer)
                val snoozeRoute = q9.b_2.y(snoozeSerializer)
                val snoozeArguments = j0_2.j0(snoozeSerializer)
                val snoozeRenderer = ComposableRouteRenderer(snoozeSerializer, 3, snoozeContent)
                j0_2.N(builder, snoozeRoute, snoozeArguments, a1.b_2(2132762099, snoozeRenderer, true))

                val extrasContent = a1.b_2(-1243233088, BottomSheetRenderer(navController, 2), true)
                val extrasSerializer = ExtrasDestination.serializer()
                q9.b_2.h0(k0.a(ExtrasDestination::class.java), extrasSerializer)
                val extrasRoute = q9.b_2.y(extrasSerializer)
                val extrasArguments = j0_2.j0(extrasSerializer)
                val extrasRenderer = ComposableRouteRenderer(extrasSerializer, 4, extrasContent)
                j0_2.N(builder, extrasRoute, extrasArguments, a1.b_2(2132762099, extrasRenderer, true))

                val surveyContent = a1.b_2(403590047, BottomSheetRenderer(navController, 3), true)
                val surveySerializer = VpnOffSurveyDestination.serializer()
                q9.b_2.h0(k0.a(VpnOffSurveyDestination::class.java), surveySerializer)
                val surveyRoute = q9.b_2.y(surveySerializer)
                val surveyArguments = j0_2.j0(surveySerializer)
                val surveyRenderer = ComposableRouteRenderer(surveySerializer, 5, surveyContent)
                j0_2.N(builder, surveyRoute, surveyArguments, a1.b_2(2132762099, surveyRenderer, true))

                val termsContent = a1.b_2(1090396037, BottomSheetRenderer(navController, 9), true)
                j0_2.X(
                    builder,
                    k0.a(TermsDestination::class.java),
                    TermsDestination.serializer(),
                    deepLinks,
                    null,
                    null,
                    null,
                    null,
                    termsContent,
                )

                val settingsContent = a1.b_2(868066188, BottomSheetRenderer(navController, 10), true)
                j0_2.X(
                    builder,
                    k0.a(SettingsDestination::class.java),
                    SettingsDestination.serializer(),
                    deepLinks,
                    null,
                    null,
                    null,
                    null,
                    settingsContent,
                )
                val settingsDetailContent = a1.b_2(-855496537, BottomSheetRenderer(navController, 11), true)
                j0_2.X(
                    builder,
                    k0.a(SettingsDetailDestination::class.java),
                    SettingsDetailDestination.serializer(),
                    deepLinks,
                    null,
                    null,
                    null,
                    null,
                    settingsDetailContent,
                )
                val licensesContent = a1.b_2(704241349, BottomSheetRenderer(navController, 12), true)
                j0_2.X(
                    builder,
                    k0.a(LicensesDestination::class.java),
                    LicensesDestination.serializer(),
                    deepLinks,
                    null,
                    null,
                    null,
                    null,
                    licensesContent,
                )
                val extrasSettingsContent = a1.b_2(-1046850610, BottomSheetRenderer(navController, 13), true)
                j0_2.X(
                    builder,
                    k0.a(ExtrasSettingsDestination::class.java),
                    ExtrasSettingsDestination.serializer(),
                    deepLinks,
                    null,
                    null,
                    null,
                    null,
                    extrasSettingsContent,
                )

                // Nested rate-us graph, started at the landing destination
                val startDestination = q9.b_2.y(RateUsLandingDestination.serializer())
                // Case 3 of this class fills the nested builder, with the navController reused as
                // its captured value.
                val graphBuilder = DispatchLambda(3, navController)
                val graphClass = k0.a(RateUsNavigationGraph::class.java)
                val graphSerializer = RateUsNavigationGraph.serializer()
                q9.b_2.h0(graphClass, graphSerializer)
                val graphRoute = q9.b_2.y(graphSerializer)
                val graphArguments = j0_2.j0(graphSerializer)
                // The nested builder shares builder.g with the outer one and takes the landing
                // route computed above as its start, along with the graph's own route.
                val nestedBuilder = b0_2(builder.g, startDestination, graphRoute)
                // Case 3 runs here, before nestedBuilder.a() produces the y_2, so all four rate-us
                // routes are already in the nested builder at that point.
                graphBuilder.invoke(nestedBuilder)
                val destination: y_2 = nestedBuilder.a()
                // Each argument derived from the graph serializer is attached by passing its a and
                // b fields to destination.b; an empty list attaches nothing.
                for (argument in graphArguments as ArrayList<i5.f_2>) {
                    destination.b(argument.a, argument.b)
                }
                if (destination is j5.f_2) {
                    destination.K = null
                    destination.L = null
                    destination.M = null
                    destination.N = null
                }
                // The graph joins the outer builder's list i only after its arguments are attached
                // and, for a j5.f_2, its fields K to N are cleared.
                builder.i.add(destination)
                return Unit
            }
            3 -> {
                // Registers the four rate-us destinations in the order landing, details, next and
                // final, each with a SurveySheetContent indexed 0 to 3 and a route renderer
                // indexed 6 to 9. Case 2 names the landing route as the nested graph's start.
                val navController = captured as r_2
                val builder = arg as b0_2

                val landingContent = a1.b_2(-175501360, SurveySheetContent(0, navController), true)
                val landingSerializer = RateUsLandingDestination.serializer()
                q9.b_2.h0(k0.a(RateUsLandingDestination::class.java), landingSerializer)
                val landingRoute = q9.b_2.y(landingSerializer)
                val landingArguments = j0_2.j0(landingSerializer)
                val landingRenderer = ComposableRouteRenderer(landingSerializer, 6, landingContent)
                j0_2.N(builder, landingRoute, landingArguments, a1.b_2(2132762099, landingRenderer, true))

                val detailsContent = a1.b_2(1468957697, SurveySheetContent(1, navController), true)
                val detailsSerializer = RateUsDetailsDestination.serializer()
                q9.b_2.h0(k0.a(RateUsDetailsDestination::class.java), detailsSerializer)
                val detailsRoute = q9.b_2.y(detailsSerializer)
                val detailsArguments = j0_2.j0(detailsSerializer)
                val detailsRenderer = ComposableRouteRenderer(detailsSerializer, 7, detailsContent)
                j0_2.N(builder, detailsRoute, detailsArguments, a1.b_2(2132762099, detailsRenderer, true))

                val nextContent = a1.b_2(1874540808, SurveySheetContent(2, navController), true)
                val nextSerializer = RateUsNextDestination.serializer()
                q9.b_2.h0(k0.a(RateUsNextDestination::class.java), nextSerializer)
                val nextRoute = q9.b_2.y(nextSerializer)
                val nextArguments = j0_2.j0(nextSerializer)
                val nextRenderer = ComposableRouteRenderer(nextSerializer, 8, nextContent)
                j0_2.N(builder, nextRoute, nextArguments, a1.b_2(2132762099, nextRenderer, true))

                val finalContent = a1.b_2(1395949939, SurveySheetContent(3, navController), true)
                val finalSerializer = RateUsFinalDestination.serializer()
                q9.b_2.h0(k0.a(RateUsFinalDestination::class.java), finalSerializer)
                val finalRoute = q9.b_2.y(finalSerializer)
                val finalArguments = j0_2.j0(finalSerializer)
                val finalRenderer = ComposableRouteRenderer(finalSerializer, 9, finalContent)
                j0_2.N(builder, finalRoute, finalArguments, a1.b_2(2132762099, finalRenderer, true))
                return Unit
            }
            4 -> {
                // Forwards the chosen rating unchanged to the onRatingChange callback; nothing is
                // stored here.
                val actions = captured as RateUsLandingActions
                val rating = arg as Rating
                actions.onRatingChange.invoke(rating)
                return Unit
            }
            5 -> {
                // Stores a new Rating built from the incoming raw value rather than the incoming
                // instance, so a Rating with rawValue 4 becomes a fresh Rating(4) in the state.
                val ratingState = captured as m1_2<Rating>
                val rating = arg as Rating
                val ratingValue = rating.rawValue
                ratingState.value = Rating(ratingValue)
                return Unit
            }
            6 -> {
                val actions = captured as VpnOffSurveyActions
                val scope = arg as y.y_2
                // The count passed to y.y_2.m equals the number of VpnOffSurveyOption entries, so
                // adding an entry changes it with no edit here. The item content is a single
                // SurveySheetContent(4, actions) wrapped by a1.b_2.
                val count = VpnOffSurveyOption.entries.size
                val itemContent = SurveySheetContent(4, actions)
                y.y_2.m(scope, count, a1.b_2(-2123171269, itemContent, true))
                return Unit
            }
            7 -> {
                // Logs "onRelease" under "YouTubePlayer", then removes the controller from the web
                // view player's collection e.c before playerView.a() is called, so the controller
                // is already detached when a() runs.
                val controller = captured as PlayerController
                val playerView = arg as l_2
                val logger = pi.c_2.a
                logger.g("YouTubePlayer")
                logger.a("onRelease")
                val webViewPlayer = playerView.e.`getWebViewYouTubePlayer$core_release`()
                webViewPlayer.e.c.remove(controller)
                playerView.a()
                return Unit
            }
            8 -> {
                // Adds two elements to the descriptor builder: "type", described by c1_2.b, and
                // "value", described by a contextual descriptor whose name wraps the b() result of
                // serializer.a. For a result of "Shape" the name is
                // "kotlinx.serialization.Polymorphic<Shape>". The builder's b then takes
                // serializer.b.
                val serializer = captured as uh.d_2
                val descriptorBuilder = arg as vh.a_2
                e0_2.p0(n0_2.a)
                vh.a_2.a(descriptorBuilder, "type", c1_2.b)
                val contextualDescriptor = g8.a_2.K0(
                    "kotlinx.serialization.Polymorphic<" + (serializer.a as og.i_2).b() + ">",
                    k_2.a,
                    emptyArray<vh.g_2>(),
                )
                vh.a_2.a(descriptorBuilder, "value", contextualDescriptor)
                descriptorBuilder.b = serializer.b
                return Unit
            }
            9 -> {
                val descriptor = captured as vh.h_2
                // Formats an element as its name, a colon and its descriptor's b() result. If f[1]
                // is "id" and g[1].b() returns "kotlin.Int", the result is "id: kotlin.Int". An
                // index outside f or g throws.
                val index = arg as Int
                return descriptor.f[index] + ": " + descriptor.g[index].b()
            }
            10 -> {
                val objectSerializer = captured as w_2
                val descriptorBuilder = arg as vh.a_2
                // The unchecked cast lets any List through, but a value that is not a List fails
                // here.
                descriptorBuilder.b = objectSerializer.d as List<Annotation>
                return Unit
            }
            11 -> {
                val descriptor = captured as s0_2
                // Uses the same format as case 9, but the name comes from e and the element
                // descriptor from k(index).
                val index = arg as Int
                return descriptor.e[index] + ": " + descriptor.k(index).b()
            }
            else -> {
                // Every switchField outside 0 to 11, negatives included, lands here and returns
                // captured while ignoring arg; a null captured value or one of another type
                // throws.
                return captured as uh.b_2
            }
        }
    }
}
