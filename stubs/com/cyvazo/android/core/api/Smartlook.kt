// Stand-in for the Smartlook screen-recording SDK (renamed com.cyvazo in this app; not served by the
// registry): only the members the app calls. Nothing is recorded or sent: there is no Smartlook server
// here, so the recorder never starts and events and user details stay in this object.
package com.cyvazo.android.core.api

import com.cyvazo.android.core.api.model.Properties

class Smartlook private constructor() {
    val user = User()
    val state = State()
    val events = mutableListOf<String>()

    /**
     * Keeps only the name and ignores properties, which Smartlook's trackEvent sends with the
     * event.
     */
    fun trackEvent(name: String, properties: Properties?) {
        synchronized(events) { events.add(name) }
    }

    fun stop() {
        state.status = Status(false)
    }

    class User {
        var identifier: String? = null
        val properties = Properties()
    }

    class State {
        var status = Status(false)
    }

    class Status(val isRecording: Boolean)

    companion object {
        @JvmStatic
        val instance: Smartlook by lazy { Smartlook() }
    }
}
