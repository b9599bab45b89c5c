/*
 * Holds the three click callbacks of the terms screen as one value. Its equality, hashing and text
 * are all built from those callbacks, so two holders match when their callbacks are equal.
 */
package app.onboarding


class TermsActions(
    onUrlClick: Function1<String, Unit>,
    onDisagreeClick: Function0<Unit>,
    onAgreeButtonClick: Function0<Unit>) {
    val onUrlClick: Function1<String, Unit>
    val onDisagreeClick: Function0<Unit>
    val onAgreeButtonClick: Function0<Unit>
    init {
        this.onUrlClick = onUrlClick
        this.onDisagreeClick = onDisagreeClick
        this.onAgreeButtonClick = onAgreeButtonClick
    }

    /**
     * Equal only to another TermsActions whose three callbacks are each equal by equals, checked
     * in declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TermsActions) {
            return false
        }
        if (this.onUrlClick != other.onUrlClick) {
            return false
        }
        if (this.onDisagreeClick != other.onDisagreeClick) {
            return false
        }
        if (this.onAgreeButtonClick != other.onAgreeButtonClick) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the hash codes with multiplier 31 in declaration order. For example, hash codes
        // 1, 2 and 3 give (1*31+2)*31+3 = 1026, and larger values wrap on Int overflow.
        val hash = this.onUrlClick.hashCode() * 0x1F
        val withDisagree = (hash + this.onDisagreeClick.hashCode()) * 0x1F
        return withDisagree + this.onAgreeButtonClick.hashCode()
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("TermsActions(onUrlClick=")
        builder.append(this.onUrlClick)
        builder.append(", onDisagreeClick=")
        builder.append(this.onDisagreeClick)
        builder.append(", onAgreeButtonClick=")
        builder.append(this.onAgreeButtonClick)
        builder.append(')')
        return builder.toString()
    }
}
