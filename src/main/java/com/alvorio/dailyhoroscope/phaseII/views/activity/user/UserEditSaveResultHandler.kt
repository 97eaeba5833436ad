/*
 * Handles the result of saving an edited profile. On SUCCESS it records the returned id, updates
 * default-profile state if that profile was the one edited, and picks the next screen from the
 * launch intent and preference flags. It then hides the loader and finishes the activity. On ERROR
 * it hides the loader and shows an indefinite snackbar; other statuses change nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.utils.EmptyClickListener
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll
import com.alvorio.horoscope.bengali.R
import com.google.android.material.snackbar.Snackbar

class UserEditSaveResultHandler(private val userEditActivity: UserEditActivity): Function1<Resource<*>, Unit> {
    override fun invoke(p1: Resource<*>) {
        when (p1.status) {

            Status.SUCCESS -> {
                // data is cast to Number, so either an Int or a Long id is accepted. userVarients
                // must already be set, or the !! throws.
                val userId: Long = (p1.data as Number).toLong()
                userEditActivity.userVarients!!.userId = userId;

                // Unless there is a PICK_PROFILE extra equal to 1005 (a missing extra reads as 0),
                // the handler just opens LauncherActivity with no extra flags.
                if (userEditActivity.intent == null || !userEditActivity.intent.hasExtra("PICK_PROFILE") ||
                    userEditActivity.intent.getIntExtra("PICK_PROFILE", 0) != 1005) userEditActivity.startActivity(
                        Intent(userEditActivity, LauncherActivity::class.java)
                    ) else {
                    // When the saved profile is the current default, it is written back as the
                    // default, saved dates are removed, and the edited flag and three refresh
                    // flags are set to true.
                    if (userId == StaticMethods.getDefaultUser(userEditActivity).userId) {
                        StaticMethods.setAsDefaultProfile(
                            userEditActivity,
                            userEditActivity.userVarients
                        )
                        StaticMethods.removeDatesSaved(userEditActivity, false)
                        SharedPreferenceMethods.setBoolean(userEditActivity, "isEditedDefaultProfile", true)
                        SharedPreferenceMethods.setBoolean(userEditActivity, "shouldRefreshCareer", true)
                        SharedPreferenceMethods.setBoolean(userEditActivity, "shouldRefreshWealth", true)
                        SharedPreferenceMethods.setBoolean(userEditActivity, "shouldRefreshHoroscope", true)
                    }
                    // If any of the four profileSwitch flags is true, LauncherActivity restarts as
                    // a fresh task; otherwise UserListAll opens. Example: with PICK_PROFILE 1005,
                    // a saved id of 7, a default id of 7 and no switch flags, the default is
                    // updated and UserListAll opens with NEW_TASK and CLEAR_TASK.
                    if (SharedPreferenceMethods.getBoolean(userEditActivity, "profileSwitchHoroscope")
                        || SharedPreferenceMethods.getBoolean(userEditActivity, "profileSwitchWealth")
                        || SharedPreferenceMethods.getBoolean(userEditActivity, "profileSwitchCareer")
                        || SharedPreferenceMethods.getBoolean(
                            userEditActivity,
                            "profileSwitchyourToday"
                        )
                    ) {
                        val i = Intent(userEditActivity, LauncherActivity::class.java)
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        userEditActivity.startActivity(i)
                    } else {
                        val intent = Intent(userEditActivity, UserListAll::class.java)
                        // The task is cleared only when the edited profile is the default; for any
                        // other profile, UserListAll opens on top of the existing stack.
                        if (userId == StaticMethods.getDefaultUser(userEditActivity).userId) {
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                        }
                        userEditActivity.startActivity(intent)
                    }
                }
                // Every SUCCESS path ends here: the loader is hidden and this activity finishes,
                // whichever screen was started.
                userEditActivity.binding!!.userProgress.visibility = View.GONE
                userEditActivity.finish()
                // This is called after startActivity and finish so the custom animation applies to
                // this transition.
                userEditActivity.overridePendingTransition(
                    R.anim.activity_open_scale,
                    R.anim.activity_close_translate
                )
            }

            Status.ERROR -> {
                userEditActivity.binding!!.userProgress.visibility = View.GONE
                val scrollView: View = userEditActivity.binding!!.nestedScrollView
                val string: String =
                    userEditActivity.getString(R.string.unable_to_save)

                if (string != "") {
                    val snackbar: Snackbar =
                        Snackbar.make(scrollView, string, Snackbar.LENGTH_INDEFINITE)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(userEditActivity, R.color.white)
                    )
                    snackbar.setAction("Ok", EmptyClickListener(0))
                    // The snackbar's message TextView is looked up by id so the message can wrap
                    // onto up to five lines.
                    val snackbarTextId = com.cyvazo.android.R.id.snackbar_text
                    val textView: TextView =
                        snackbar.view.findViewById(snackbarTextId) as TextView
                    textView.maxLines = 5
                    snackbar.show()
                }
            }

            else ->{}
        }
    }

}
