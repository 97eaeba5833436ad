// Stand-in for the Smartlook SDK (renamed com.cyvazo; not served by the registry): an event's or a user's
// properties.
package com.cyvazo.android.core.api.model

class Properties {
    val values = LinkedHashMap<String, String?>()

    fun putString(name: String, value: String?): Properties {
        values[name] = value
        return this
    }
}
