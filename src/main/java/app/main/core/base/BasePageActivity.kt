package app.main.core.base

import app.base.BasePresenterActivity

/**
 * The base of the profile screen.
 */
open class BasePageActivity : BasePresenterActivity()
