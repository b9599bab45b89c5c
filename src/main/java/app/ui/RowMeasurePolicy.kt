package app.ui

object RowMeasurePolicy : a2.n0_2 {
    override fun a(
        layoutScope: a2.p0_2,
        measurables: List<*>,
        constraints: Long,
    ): a2.o0_2 {
        // Every child is measured against this one shared constraint derived from the parent's
        // constraints.
        val childConstraints = w2.a_2.a(constraints, 0, 0, 0, 0, 10)
        val placeables = measurables.map { measurable -> (measurable as a2.m0).b(childConstraints) }
        return a2.p0_2.y0(
            layoutScope,
            w2.a_2.h(constraints),
            w2.a_2.g(constraints),
            PlacementBlock(measurables, constraints, placeables),
        )
    }
}
