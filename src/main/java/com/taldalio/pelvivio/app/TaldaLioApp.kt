/*
 * Holds the process-wide Application reference and the first-run flags, which are stored in the
 * private preferences file "app". instance is assigned in onCreate, and the flags read it, so they
 * can only be used after the Application has started.
 */
package com.taldalio.pelvivio.app

import android.app.Application
import android.content.Context

/**
 * The application: holds the process-wide instance and the first-run flags.
 */
class TaldaLioApp : Application() {

    /**
     * Where downloaded files, such as the update package, are written.
     */
    val fileDir: String
        get() = filesDir.absolutePath

    override fun onCreate() {
        super.onCreate()
        // Application.onCreate runs before any activity starts, so screens can read instance;
        // reading it earlier throws UninitializedPropertyAccessException.
        instance = this
    }

    companion object {
        lateinit var instance: TaldaLioApp
            private set

        fun instance(): TaldaLioApp = instance

        /**
         * A getter, so each read asks for the "app" preferences again; the framework returns its
         * cached object for that name.
         */
        private val prefs
            get() = instance.getSharedPreferences("app", Context.MODE_PRIVATE)

        /**
         * True until the first-run guide has been dismissed.
         */
        var shouldShowGuide: Boolean
            get() = prefs.getBoolean("showGuide", true)
            set(value) = prefs.edit().putBoolean("showGuide", value).apply()

        /**
         * True until the agreement dialog has been shown on the login screen.
         */
        fun shouldShowLoginDialog(): Boolean = prefs.getBoolean("showLoginDialog", true)

        /**
         * apply writes to disk in the background, but later reads in this process see the new
         * value at once.
         */
        fun setShouldShowLoginDialog(show: Boolean) =
            prefs.edit().putBoolean("showLoginDialog", show).apply()
    }
}
