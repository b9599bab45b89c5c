/*
 * Forwards its captured button arguments to FeatureComposables.ScreenAdaptiveTheme on each
 * invocation, with changedFlags OR-ed with 1 and passed through s0.u_2.q, and defaultFlags passed
 * unchanged.
 */
package app.ui

import feature.FeatureComposables

class IconButtonLambda(
    val onClick: () -> Unit,
    val modifier: e1.q_2?,
    val enabled: Boolean,
    val containerColor: Long,
    val icon: (s0.o_2?, Int) -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<s0.o_2?, Int, Unit> {
    override fun invoke(composer: s0.o_2?, flags: Int) {
        val changed = s0.u_2.q(changedFlags or 1)
        FeatureComposables.ScreenAdaptiveTheme(
            onClick,
            modifier,
            enabled,
            containerColor,
            icon,
            composer,
            changed,
            defaultFlags
        )
    }
}
