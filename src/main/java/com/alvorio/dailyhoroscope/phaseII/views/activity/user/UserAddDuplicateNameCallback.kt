/*
 * Reacts to the duplicate-name check when adding a profile. A true result asks the user first,
 * while a false one saves at once with the held name. The result data must be a non-null Boolean,
 * or the cast throws.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import androidx.appcompat.app.AlertDialog
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.views.activity.DialogActionListener
import com.alvorio.horoscope.bengali.R
import kotlin.jvm.internal.Ref

class UserAddDuplicateNameCallback(
    private val activity: UserAddActivity,
    private val nameHolder: Ref.ObjectRef<String?>,
) : Function1<Resource<*>, Unit> {
    override fun invoke(resource: Resource<*>) {
        // A profile with this name already exists: ask before saving
        if (resource.data as Boolean) {
            AlertDialog.Builder(activity).apply {
                setMessage(
                    String.format(
                        activity.getString(R.string.profile_name_exists),
                        *arrayOf<Any?>(activity.userName),
                    ),
                )
                setPositiveButton(R.string.change_name, DialogActionListener(3))
                // Declining to rename saves anyway: DialogClickAction kind 0 reads the name from
                // the holder when the button is clicked.
                setNegativeButton(R.string.no_thanks, DialogClickAction(0, activity, nameHolder))
                create().show()
            }
        } else {
            activity.saveUserProfile(nameHolder.element)
        }
    }
}
