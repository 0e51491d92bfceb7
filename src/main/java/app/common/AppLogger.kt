/*
 * Sends messages to android.util.Log behind one on/off switch and a default tag. It can prefix
 * each message with the file and line of the code that called the logger. The four untagged
 * methods pass the default tag to their tagged forms. Each tagged form returns at once while
 * logging is off and turns a null message into placeholder text. It then runs the text through
 * withCaller, which scans the current thread's stack for the frames that follow the logger's own.
 * A NullPointerException raised while logging goes to printError on System.err and is not
 * rethrown.
 */
package app.common

import android.util.Log

object AppLogger {

    /**
     * Every tagged method checks this first and returns before building any text while it is
     * false; it starts false and is read from outside only through isEnabled.
     */
    private var enabled: Boolean = false
            set(value) {
                field = value
            }
            get() = field
    private var defaultTag: String = "TaldaLioApp"

    /**
     * callerStackDepth counts how many frames outside AppLogger are attached, so the default 1
     * tags only the immediate caller.
     */
    fun debug(message: Any?, showCallerInfo: Boolean = true, callerStackDepth: Int = 1) {
        debugTagged(defaultTag, message, showCallerInfo, callerStackDepth)
    }

    fun error(message: Any?, showCallerInfo: Boolean = true, callerStackDepth: Int = 1) {
        errorTagged(defaultTag, message, showCallerInfo, callerStackDepth)
    }

    fun info(message: Any?, showCallerInfo: Boolean = true, callerStackDepth: Int = 1) {
        infoTagged(defaultTag, message, showCallerInfo, callerStackDepth)
    }

    fun verbose(message: Any?, showCallerInfo: Boolean = true, callerStackDepth: Int = 1) {
        verboseTagged(defaultTag, message, showCallerInfo, callerStackDepth)
    }

    fun debugTagged(
        tag: String, message: Any?, showCallerInfo: Boolean = true,
        callerStackDepth: Int = 1
    ) {
        if (!enabled) return

        try {
            // A null message is logged as fixed placeholder text, so Log never receives a null.
            val messageText = message?.toString() ?: "receive message: null"

            Log.d(tag,  withCaller(messageText, showCallerInfo, callerStackDepth))

        } catch (error: NullPointerException) {

            printError(error)
        }
    }

    /**
     * Returns the text unchanged when showCallerInfo is false; otherwise it collects up to
     * callerStackDepth caller frames and lets formatMessage add them.
     */
    fun withCaller(messageText: String, showCallerInfo: Boolean, callerStackDepth: Int): String {
        if (!showCallerInfo) {
            return messageText
        }

        var result = messageText

        val callerStack= getCallerStack(callerStackDepth)

        result = formatMessage(result, callerStack)
        return result
    }

    fun verboseTagged(
        tag: String, message: Any?, showCallerInfo: Boolean = true,
        callerStackDepth: Int = 1
    ) {
        if (!enabled) return
        try {
            val messageText = message?.toString() ?: "receive message: null"

            Log.v(tag,  withCaller(messageText, showCallerInfo, callerStackDepth))

        } catch (error: NullPointerException) {

            printError(error)
        }
    }

    fun errorTagged(
        tag: String, message: Any?, showCallerInfo: Boolean = true,
        callerStackDepth: Int = 1
    ) {
        if (!enabled) return
        try {
            val messageText = message?.toString() ?: "receive message: null"


            Log.e(tag,  withCaller(messageText, showCallerInfo, callerStackDepth))

        } catch (error: NullPointerException) {

            printError(error)
        }
    }

    fun infoTagged(
        tag: String, message: Any?, showCallerInfo: Boolean = true,
        callerStackDepth: Int = 1
    ) {
        if (!enabled) return
        try {
            val messageText = message?.toString() ?: "receive message: null"

            Log.i(tag, withCaller(messageText, showCallerInfo, callerStackDepth))
        } catch (error: NullPointerException) {

            printError(error)
        }
    }

    //region 调用锁定输出

    fun getCallerStack(callerStackDepth: Int): Array<StackTraceElement> {

        val resultStack = ArrayList<StackTraceElement>()
        // Becomes true at the first AppLogger frame, so the Thread.getStackTrace and VM frames at
        // the top of the array are never taken as callers.
        var lastLogPassed = false
        val stackList: Array<StackTraceElement> = Thread.currentThread().stackTrace
        val name = AppLogger::class.java.name

        var currentDepth = 0

        // Frames run innermost first, so the non-logger frames after the logger's own are the
        // caller, then its caller. For example, depth 2 on a call from A.foo, which B.bar called,
        // gives [A.foo, B.bar], and the loop breaks at the next frame. A depth of 0 or less breaks
        // at the first caller frame and yields an empty array.
        for (visit in stackList) {
            if (visit.className == name) {
                lastLogPassed = true
            } else {
                if (lastLogPassed) {
                    if (currentDepth < callerStackDepth) {
                        currentDepth++
                        resultStack.add(visit)
                    } else {
                        break
                    }

                }
            }

        }
        return resultStack.toTypedArray()
    }

    fun formatMessage(message: String, traceStack: Array<StackTraceElement>): String {
        // With no frame, the message comes back without any prefix.
        val entry = traceStack.getOrNull(0) ?: return message
        val fileName = entry.fileName
        val lineNumber = entry.lineNumber
        // The prefix uses the nearest frame, for example "(MapWebFragment.kt:549) on destroy".
        val resultBuilder = StringBuilder("($fileName:$lineNumber) $message")
        if (traceStack.size == 1) {
            return resultBuilder.toString()
        }
        // With more than one frame, every frame is listed one per line under a header, including
        // the first one again.
        resultBuilder.append("\nExtra Trace Message:\n")
        for (i in traceStack) {
            val ele = i
            resultBuilder.append("${ele.toString()}\n")
        }
        return resultBuilder.toString()
    }
    //endregion

    fun isEnabled() = enabled

    /**
     * Writes the throwable, its message and each of its stack frames to System.err, not to Log.
     */
    fun printError(error: Throwable) {
        val err = System.err
        val current = error.stackTrace
        err.println("""
            L.printError():
            $error,${error.message}
            """.trimIndent())
        for (logLine in current) {
            err.println("\tat $logLine")
        }
    }

}
