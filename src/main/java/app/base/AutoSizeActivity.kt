package app.base

/**
 * The base of the titled web page.
 */
open class AutoSizeActivity : BaseActivity()
