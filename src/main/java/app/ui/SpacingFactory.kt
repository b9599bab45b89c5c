package app.ui

/**
 * For example, toOffsetModifier(4f, 8f) builds OffsetModifier(8f, 4f).
 */
object SpacingFactory : OffsetModifierFactory {
    // The modifier takes the two values in reverse order
    override fun toOffsetModifier(x: Float, y: Float): e1.q_2 = OffsetModifier(y, x)
}
