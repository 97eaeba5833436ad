/*
 * On a successful combo response, it replaces the details screen's users list with the response
 * data; errors and other statuses leave it unchanged.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class ComboDetailsHandler(private val details: ComboProductDetails) : (Resource<*>) -> Unit {

    override fun invoke(comboResponse: Resource<*>) {
        if (comboResponse.status == Status.SUCCESS) {
            details.users = comboResponse.data as MutableList<UserVarients>
        }
    }
}
