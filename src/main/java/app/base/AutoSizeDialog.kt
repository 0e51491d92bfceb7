package app.base

/**
 * The base of the login and certification screens.
 */
open class AutoSizeDialog : BasePresenterActivity()
