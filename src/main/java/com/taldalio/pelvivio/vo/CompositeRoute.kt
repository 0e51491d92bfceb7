package com.taldalio.pelvivio.vo

/**
 * Commonly composited from outdoor [Route.AMapRoute]s
 * and indoor [Route]s.
 */
data class CompositeRoute(

    // Outdoor section of this route.
    val outdoorRoute: List<Route.AMapRoute>,

    // Indoor section of this route.
    val indoorRoute: List<Route>? = null,

    )
