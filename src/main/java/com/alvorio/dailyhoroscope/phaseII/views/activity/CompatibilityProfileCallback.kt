/*
 * On success the activity's profiles are replaced. With more than one profile, UserLoadCoroutine
 * fills a fresh LiveData on the IO dispatcher using profileIndex, and the activity observes it to
 * show the selected profile. Every other status hides the progress and shows the network error
 * toast anchored to the dayTodayStyle button.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.viewmodel.UserLoadCoroutine
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.bengali.R
import com.alvorio.dailyhoroscope.model.UserVarients
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Result handler for ChooseCompatabilityProfileActivity. On success it stores the profiles and,
 * when there is more than one, starts loading through the view model; on any other status it
 * hides the progress and shows a network error.
 */
class CompatibilityProfileCallback(
    val activity: ChooseCompatabilityProfileActivity,
    val profileIndex: Int
) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Status.SUCCESS -> {
                // The unchecked cast needs data to be a non-null MutableList<UserVarients>.
                activity.profiles = resource.data as MutableList<UserVarients>
                // A list of zero or one profile is only stored, and nothing is loaded.
                if (activity.profiles.size > 1) {
                    val viewModel = activity.viewModel
                    // The shared reference gives the coroutine and the observer the same LiveData.
                    val liveData = Ref.ObjectRef<MutableLiveData<Resource<UserVarients?>>>()
                    liveData.element = MutableLiveData()

                    viewModel.loadJob = CoroutineScope(Dispatchers.IO).launch(
                        block = { UserLoadCoroutine(liveData.element, viewModel, profileIndex).execute() }
                    )

                    // A null data value is skipped rather than shown.
                    liveData.element.observe(activity, Observer { activity.showSelectedProfile(it.data ?: return@Observer) })
                }
            }
            else -> {
                activity.hideProgress()
                StaticMethods.showCustomToast(
                    activity,
                    activity.mainBinding.dayTodayStyle as AppCompatButton,
                    activity.resources.getString(R.string.network_error)
                )
            }
        }
    }
}
