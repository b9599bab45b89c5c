/*
 * Replays one of two stored row calls when invoked: kind 0 calls UiHelper.TitledDescription and
 * kind 1 calls FeatureComposables.FeatureRow. The constructors pack differently typed arguments
 * into payload, detail and target, and invoke casts them back by kind.
 */
package app.ui

import dispatch.BlockFilter
import dispatch.Feature
import feature.FeatureComposables
import options.OptionsActions
import app.ui.compose.UiHelper

/**
 * Composable callback shared by two rows. Kind 0 keeps title, description and modifier in
 * [payload], [detail] and [target]; kind 1 keeps the feature, its state and the actions there.
 */
class FeatureRowLambda private constructor(
    val kind: Int,
    val value: Int,
    val payload: Any?,
    val detail: Any?,
    val target: Any?,
    val primaryFlags: Int,
    val secondaryFlags: Int
) : Function2<s0.o_2?, Int, Unit> {

    constructor(
        value: Int,
        primaryFlags: Int,
        secondaryFlags: Int,
        modifier: e1.q_2?,
        title: String,
        description: String
    ) : this(0, value, title, description, modifier, primaryFlags, secondaryFlags)

    constructor(
        feature: BlockFilter,
        value: Int,
        primaryFlags: Int,
        state: Feature?,
        actions: OptionsActions,
        secondaryFlags: Int
    ) : this(1, value, feature, state, actions, primaryFlags, secondaryFlags)

    override fun invoke(composer: s0.o_2?, flags: Int) {
        when (kind) {
            0 -> {
                // Kind 0 forces the low bit on primaryFlags (for example, 4 becomes 5) and passes
                // secondaryFlags as is. Kind 1 below does the reverse, so the two flag fields are
                // not interchangeable between kinds.
                UiHelper.TitledDescription(
                    value,
                    s0.u_2.q(primaryFlags or 1),
                    secondaryFlags,
                    composer,
                    target as e1.q_2?,
                    payload as String,
                    detail as String
                )
            }
            else -> {
        FeatureComposables.FeatureRow(payload as BlockFilter, value, primaryFlags, detail as Feature?, target as OptionsActions, composer, s0.u_2.q(secondaryFlags or 1))
            }
        }
    }
}
