/*
 * Wraps ActiveCouponResponse as a Gson TypeToken so JSON can be deserialized into it.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.model.ActiveCouponResponse
import com.google.gson.reflect.TypeToken

class ActiveCouponResponseTypeToken : TypeToken<ActiveCouponResponse>()
