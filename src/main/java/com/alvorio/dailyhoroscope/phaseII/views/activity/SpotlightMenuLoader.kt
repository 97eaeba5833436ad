/*
 * Loads the spotlight image through Coil and applies it to the launcher's navigation menu. When it
 * loads as a bitmap, it is stored on the activity and set as the icon of the second menu item,
 * whose title may also be replaced with the localized name.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.request.ImageRequest
import coil.target.Target
import org.json.JSONObject

class SpotlightMenuLoader(
    private val activity: LauncherActivity,
    private val spotlightJson: JSONObject
) {
    /**
     * spotlightJson.get("image") is evaluated outside the try, so a missing "image" key throws
     * JSONException to the caller.
     */
    operator fun invoke() {

        // Request icon
        val request = ImageRequest.Builder(activity)
            .data(spotlightJson.get("image"))
            .target(SpotlightIconTarget(activity))
            .build()

        // Enqueue failures are swallowed, so the menu simply keeps its existing icon and title.
        try {
            coil.Coil.imageLoader(activity).enqueue(request)
        } catch (e: Exception) {
        }
    }

    private class SpotlightIconTarget(
        private val activity: LauncherActivity
    ) : Target {
        override fun onSuccess(result: Drawable) {
            // Only BitmapDrawable results are applied; any other drawable type leaves the menu
            // unchanged.
            if (result is BitmapDrawable) {
                activity.placeholderDrawable = result
                val navView = activity.mainBinding!!.navigationView
                // Index 1 is the second item; a menu with fewer than two items makes getItem
                // throw.
                navView.menu.getItem(1).apply {
                    val icon = activity.placeholderDrawable

                    val name = activity.localizedName
                    // An empty localizedName leaves the item's current title in place.
                    if (name != "") {
                        title = name
                    }
                    if (icon != null) {
                        this.icon = icon
                    }
                }
            }
        }

        /**
         * No placeholder is shown while the image loads.
         */
        override fun onStart(drawable: Drawable?) {

        }

        /**
         * A failed load changes nothing in the menu.
         */
        override fun onError(drawable: Drawable?) {

        }
    }
}
