package pelvivio.ui.poi

/**
 * Pairs an arbitrary marker tag with a mutable selected flag.
 */
data class FixedMarkerTag(
    var select:Boolean,
    val tag:Any?
)
