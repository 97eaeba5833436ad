/*
 * Sends a product review to the server through Volley. Invoking the class builds a JSON body from
 * the user's name, the stored email, the view model's sku, the rating and the comment, then sends
 * it with a hashed request-type parameter.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.android.volley.VolleyError
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import org.json.JSONObject

class SendReviewCoroutine(private var userVarients: UserVarients,
                          private var viewModel: ProductDetailsViewModel,private var rating: Int,private var comment: String) {
    suspend operator fun invoke(){
        val reviewData=JSONObject()
        reviewData.put("name",userVarients.userName)
        reviewData.put("email", StaticMethods.getEmailId(viewModel.context))
        reviewData.put("sku",viewModel.sku)
        reviewData.put("rating",rating)
        reviewData.put("comment",comment)
        val sendReviewParams = HashMap<String, String>()
        // The request type is sent as the md5 of WRITE_REVIEW, and the review itself goes as a
        // JSON string under review_data.
        sendReviewParams["rt"] = StaticMethods.md5("WRITE_REVIEW")
        sendReviewParams["review_data"] = reviewData.toString()
        VolleyClientHelper(ReviewDataListener()).getData(viewModel.context,
            "https://apps.example/app/appcontroller.php",
            sendReviewParams)
    }
    /**
     * The listener acts only on failures, by printing the stack trace, and ignores the server's
     * reply.
     */
    class ReviewDataListener : VolleyDataListener {
        override fun OnErrorReturned(error: VolleyError?) {
            error?.printStackTrace()
        }

        override fun OnServerDataCompleted(result: String?) {

        }

    }


}
