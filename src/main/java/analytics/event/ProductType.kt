package analytics.event

/** What a permission is asked for; [value] is the "Permission Type" sent with the event. */
enum class ProductType(val value: String) {
    VPN("VPN"),
    OptIn("Opt In"),
    Notifications("Notifications"),
}
