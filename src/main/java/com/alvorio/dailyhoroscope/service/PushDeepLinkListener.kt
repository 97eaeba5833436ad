/*
 * Turns a tapped push notification's payload into app navigation. It pulls a divId from the
 * payload, records which campaign the push came from, and then picks and starts a destination
 * activity. The override k runs extractDivId, saveCampaignInfo and openTargetScreen in that order.
 * extractDivId and the parsing inside openTargetScreen fill the instance fields, and
 * openTargetScreen then reads them to build the intent, while campaign data goes to shared
 * preferences. Routing data can come from a plain category_id key, a navigation-action string
 * holding JSON, or a web URL, and each is checked in a fixed priority order.
 */
package com.alvorio.dailyhoroscope.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.views.activity.CartActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChangeLanguageActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.ComboProductDetails
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductCartActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetails
import com.alvorio.dailyhoroscope.phaseII.views.activity.RewardPointActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.consultancy.activity.AstrologerDetails
import com.alvorio.dailyhoroscope.view.consultancy.activity.StartConsultation
import com.alvorio.dailyhoroscope.view.prediction.activity.DownloadSampleActivity
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll
import com.alvorio.dailyhoroscope.view.subscription.SubscriptionList
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.moengage.pushbase.push.PushMessageListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds per-notification routing state in mutable fields. Nothing clears them at the start of k,
 * so on a reused instance a value from an earlier payload stays unless the new payload overwrites
 * it.
 */
class PushDeepLinkListener: PushMessageListener() {

    /**
     * Set only from a navigationUrl or from a gcm_webUrl, moe_webUrl or gcm_activityName entry.
     * Its findastroUrl query parameter is forwarded as the deepLinkUrl extra.
     */
    var navigationUri: Uri? = null
    /**
     * Filled by extractDivId. For category 17 it replaces deepLinkData in the outgoing intent.
     */
    var divId: String = ""
    /**
     * Passed through as an extra. For category 31 it also picks the subscription SKU: "6" or "12"
     * choose longer plans, and anything else gives the one-month SKU.
     */
    var deepLinkAction: String = ""
    /**
     * May hold JSON. A coupon field in it is saved, and category 14 reads sku and isCombo from it.
     */
    var deepLinkData: String = ""
    /**
     * Compared as a string in openTargetScreen's when, so an empty or unknown value falls to
     * LauncherActivity.
     */
    var categoryId: String = ""
    /**
     * Stays "0" unless a position key or one of the slug matches in parseCategoryFromUri sets it.
     */
    var listPosition:String = "0"

    init {
        NotificationUtility()
    }

    /**
     * Runs the three steps in a fixed order, since openTargetScreen reads the divId that
     * extractDivId stores. An exception from any step ends the whole run here, so later steps are
     * skipped and no screen is started. For example, a moe_navAction value that is not JSON after
     * stripping stops everything inside extractDivId.
     */
    override fun k(currentActivity: Activity, payload: Bundle) {
        try {
            extractDivId(payload)
            saveCampaignInfo(currentActivity, payload)
            openTargetScreen(currentActivity, payload)
        }catch (ex:Exception)
        {
            ex.printStackTrace()
        }
    }

    fun extractDivId(payload: Bundle){
        // Sources are tried in priority order: a divId key, then moe_navAction, then moe_webUrl.
        // The first present source decides even if it yields no divId. The exact strings "NULL"
        // and "null" count as absent, like an empty value.
        if(payload.containsKey("divId") && payload.getString("divId")!=null && !payload.getString("divId").equals("NULL", false) && !payload.getString("divId").equals("null", false) && !payload.getString("divId").equals("", false))
        {
            divId = payload.getString("divId") ?: ""
        }
        else if (payload.containsKey("moe_navAction") && payload.get("moe_navAction") != ""){
            // the navigation action arrives as its string form; stripping the type names leaves JSON
            val moeNavKey = payload.get("moe_navAction").toString().replace("NavigationAction", "").replace("Bundle", "")
            // A string that is not valid JSON here throws JSONException, which reaches the catch
            // in k.
            val deepLinkObj: JSONObject = JSONObject(moeNavKey)
            if(deepLinkObj.has("keyValuePair") && deepLinkObj.getString("keyValuePair") != "" && deepLinkObj.get("keyValuePair") != null){
                val deepLinkArray = deepLinkObj.getJSONArray("keyValuePair")
                // Only the first element of keyValuePair is read, so a divId in later elements is
                // ignored.
                val divIdObj = JSONObject(deepLinkArray.get(0).toString())
                if (divIdObj.has("divId") && divIdObj.getString("divId") != "" && divIdObj.get("divId") != null){
                    divId = divIdObj.getString("divId")
                }
            }else if(deepLinkObj.has("navigationUrl") && deepLinkObj.getString("navigationUrl") != "" && deepLinkObj.get("navigationUrl") != null && deepLinkObj.getString("navigationUrl").contains("divId")){
                // Example: for "...?divId=abc" the pieces are "...?" and "=abc", and dropping the
                // first character of the second piece gives "abc". Text after the value stays, so
                // "divId=abc&x=1" gives "abc&x=1".
                val lastIndex = deepLinkObj.getString("navigationUrl").split("divId")
                divId = lastIndex[1].substring(1)
            }
        }else if (payload.containsKey("moe_webUrl") && payload.get("moe_webUrl") != ""){
            // Here the value is read as a real query parameter, so other parameters after it are
            // not included.
            val divIdUri = Uri.parse(payload.getString("moe_webUrl"))
            if(divIdUri.queryParameterNames.contains("divId") && !divIdUri.getQueryParameter("divId").equals("", false) && !divIdUri.getQueryParameter("divId").equals(null, false)){
                divId= divIdUri.getQueryParameter("divId") ?: ""
            }
        }
        Log.d("=========",divId+"fin" + payload)
    }

    /**
     * Reads routing data from a URI. A category_id query parameter wins and also supplies
     * deepLinkAction and deepLinkData when they are non-empty. Without it, the URI text is matched
     * against page slugs to set categoryId and sometimes listPosition. Fields that a branch does
     * not touch keep their earlier values.
     */
    fun parseCategoryFromUri(uri : Uri?)
    {
        if (uri?.queryParameterNames?.contains("category_id") == true && uri.getQueryParameter("category_id") != null)
        {
            uri.getQueryParameter("category_id")?.let {
                try {
                    categoryId = it
                    if (uri.queryParameterNames.contains("deepLinkAction") && (uri.getQueryParameter("deepLinkAction") != null) && (uri.getQueryParameter("deepLinkAction") != "")) {
                        deepLinkAction = uri.getQueryParameter("deepLinkAction") ?: ""
                    }
                    if (uri.queryParameterNames.contains("deepLinkData") && (uri.getQueryParameter("deepLinkData") != null) && (uri.getQueryParameter("deepLinkData") != "")) {
                        deepLinkData = uri.getQueryParameter("deepLinkData") ?: ""
                    }
                } catch (ex: Exception)
                {
                    ex.printStackTrace()
                }
            }
        }
        else
        {
            // With no category_id, branches are tested top to bottom and the first match wins, so
            // an own-domain link stops here even if its path contains a slug. A null uri becomes
            // the text "null", matches none, and leaves the fields as they were.
            if(uri.toString().contains("alvorio.test-app.link") || uri.toString().contains("mobile.alvorio.com") || uri.toString().contains("alvorio.app.link"))
            {
                // the app's own links leave the category unchanged
            }
            else if(uri.toString().contains("free-horoscope") || uri.toString().contains("free-astrology-online") || uri.toString().contains("kundli") || uri.toString().contains("jathakam") || uri.toString().contains("jataka") || uri.toString().contains("super-horoscope") || uri.toString().contains("in-depth"))
            {
                // Any of these slugs gives category 17, whose deepLinkData is later replaced by
                // divId when the screen opens.
                categoryId = "17"
            }
            else if(uri.toString().contains("free-marriage")) {
                // Example: a URL containing "free-marriage" yields category "0" with list position
                // "7". The other category "0" branches differ only in position.
                categoryId = "0"
                listPosition = "7"
            }
            else if(uri.toString().contains("free-career") || uri.toString().contains("career-horoscope")){
                categoryId = "0"
                listPosition = "2"
            }
            else if(uri.toString().contains("free-wealth")) {
                categoryId = "0"
                listPosition = "1"
            }
            else if (uri.toString().contains("free-numerology")) {
                categoryId = "0"
                listPosition = "3"
            }
            else if (uri.toString().contains("astrology-consultancy")){
                categoryId = "7"
            }
            else if (uri.toString().contains("education-horoscope")){
                categoryId = "0"
                listPosition = "10"
            }
            else if (uri.toString().contains("rahu-ketu-transit")){
                categoryId = "0"
                listPosition = "6"
            }
            else if (uri.toString().contains("couples-horoscope")){
                categoryId = "18"
            }
            else if(uri.toString().contains("saturn-transit") || uri.toString().contains("sani-peyarchi")) {
                categoryId = "0"
                listPosition = "4"
            }
        }
    }

    /**
     * Builds and starts the destination activity. It first fills the routing fields from the
     * payload, then saves any coupon, then picks the activity from categoryId. Finally it copies
     * categoryId, deepLinkAction, deepLinkData and listPosition into the intent as extras.
     */
    fun openTargetScreen(currentActivity: Activity, payload: Bundle){
        if(payload.containsKey("gcm_coupon_code") && payload.getString("gcm_coupon_code") != null && !payload.getString("gcm_coupon_code").equals("NULL", false) && !payload.getString("gcm_coupon_code").equals("null", false) && !payload.getString("gcm_coupon_code").equals("", false)){
            // Saved before deepLinkData is parsed. A coupon inside deepLinkData is written later
            // under the same key and replaces this one.
            SharedPreferenceMethods.setToSharedPreference(currentActivity, "notification_coupon", payload.getString("gcm_coupon_code"))
        }

        // Routing sources are exclusive and checked in order: moe_navAction, then a category_id
        // key, then a web URL or activity name.
        if(payload.containsKey("moe_navAction") && payload["moe_navAction"] != "")
        {
            // Parsed the same way as in extractDivId. A navigationUrl is then routed through
            // parseCategoryFromUri, and if it is absent the fields stay untouched.
            val moeNavKey = payload["moe_navAction"].toString().replace("NavigationAction", "").replace("Bundle", "")
            val deepLinkObj: JSONObject = JSONObject(moeNavKey)
            if(deepLinkObj.has("navigationUrl") && deepLinkObj.getString("navigationUrl") != "" && deepLinkObj.getString("navigationUrl") != null){
                navigationUri = Uri.parse(deepLinkObj.getString("navigationUrl"))
                parseCategoryFromUri(navigationUri)
            }
        }
        else if (payload.containsKey("category_id"))
        {
            // An empty category_id skips the whole block, so position and deep-link keys are then
            // ignored too.
            val gcmCategoryId:String = payload.getString("category_id") ?: ""

            if(gcmCategoryId != ""){
                try {
                    categoryId = gcmCategoryId
                    // listPosition changes only for a non-empty position. deepLinkAction and
                    // deepLinkData take whatever is present, and a null value becomes empty.
                    if(payload.containsKey("position") && payload.getString("position") != ""){
                        listPosition = payload.getString("position") ?: listPosition
                    }
                    if(payload.containsKey("deepLinkAction")){
                        deepLinkAction = payload.getString("deepLinkAction") ?: ""
                    }
                    if(payload.containsKey("deepLinkData")){
                        deepLinkData = payload.getString("deepLinkData") ?: ""
                    }
                }catch (ex:Exception)
                {
                    ex.printStackTrace()
                }
            }
        }

        else if (payload.containsKey("gcm_webUrl") || payload.containsKey("moe_webUrl") || payload.containsKey("gcm_activityName"))
        {
            // When several keys exist, gcm_webUrl is preferred, then moe_webUrl, then
            // gcm_activityName. The chosen string is parsed as a URI so parseCategoryFromUri can
            // inspect it.
            when{
                payload.containsKey("gcm_webUrl") -> navigationUri = Uri.parse(payload.getString("gcm_webUrl"))
                payload.containsKey("moe_webUrl") -> navigationUri = Uri.parse(payload.getString("moe_webUrl"))
                payload.containsKey("gcm_activityName") -> navigationUri = Uri.parse(payload.getString("gcm_activityName"))
            }
            parseCategoryFromUri(navigationUri)
        }

        // Any parse failure is swallowed here, so a non-JSON deepLinkData still routes normally.
        if(deepLinkData != "")
        {
            try {
                val jsonObject = JSONObject(deepLinkData)
                if(jsonObject.has("coupon")){
                    SharedPreferenceMethods.setToSharedPreference(currentActivity, "notification_coupon", jsonObject.getString("coupon"))
                }
            }catch (ex:Exception)
            {

            }
        }

        // Local copy of navigationUri, used only for the findastroUrl extra.
        val uri = navigationUri
        var defaultUser = StaticMethods.getDefaultUser(currentActivity)
        // The destination opens only when the user has a server id and a non-null default user
        // with a nonzero userId whose profile passes isProfileValid. Otherwise the else branch
        // sends the same routing extras to UserAddActivity.
        if((StaticMethods.GetServerUserId(currentActivity) != "" && (defaultUser!=null && defaultUser.userId!=0L && StaticMethods.isProfileValid(defaultUser))))
        {
            if(categoryId == "24" || categoryId == "25"){
                // Sets the shared companion flag. Nothing here sets it back to false, so it stays
                // true after one of these categories.
                forceRefresh = true
            }
            // Example: categoryId "31" with deepLinkAction "12" gives "dailypredictions_1year".
            // The SKU is only sent as an extra for category 31.
            var deepLinkSKU = "dailypredictions_1month"
            if(categoryId == "31"){
                deepLinkSKU = when(deepLinkAction){
                    "6" -> "dailypredictions_6month"
                    "12" -> "dailypredictions_1year"
                    else -> "dailypredictions_1month"
                }
            }
            // Each when branch evaluates to one Intent. Keys not listed, including an empty
            // categoryId, fall to LauncherActivity.
            val intent =
                when (categoryId) {
                    "0" ->  Intent(currentActivity, LauncherActivity::class.java)
                    "10" ->  Intent(currentActivity, AstrologerDetails::class.java)
                    "8" ->  Intent(currentActivity, ChangeLanguageActivity::class.java)
                    "9" ->   Intent(currentActivity, UserListAll::class.java)
                    "2" ->   Intent(currentActivity, YourOrdersActivity::class.java)
                    "15" ->  Intent(currentActivity, DownloadSampleActivity::class.java)
                    "11" ->  Intent(currentActivity, StartConsultation::class.java)
                    "14" ->  try {
                        // If deepLinkData is not JSON, lacks sku, or has a non-boolean isCombo,
                        // this throws and the catch branch yields LauncherActivity instead.
                        val jsonObject = JSONObject(deepLinkData)
                        if(jsonObject.has("coupon")){
                            // Stored under deepLinkCoupon here, in addition to the
                            // notification_coupon already saved from the same deepLinkData.
                            SharedPreferenceMethods.setToSharedPreference(
                                currentActivity,
                                "deepLinkCoupon",
                                jsonObject.getString("coupon")
                            )
                        }
                        // A true isCombo opens the combo screen. Otherwise a product screen opens,
                        // with the sku sent as both the sku and screen_name extras.
                        if(jsonObject.has("isCombo") && jsonObject.getBoolean("isCombo"))
                            Intent(currentActivity, ComboProductDetails::class.java)
                                .putExtra(
                                    "source",
                                    "free_report_buy"
                                )
                                .putExtra(
                                    "sku",
                                    jsonObject.getString("sku")
                                )
                                .putExtra(
                                    "screen_name",
                                    jsonObject.getString("sku")
                                )
                        else if(jsonObject.has("sku") && (jsonObject.getString("sku") == "LI" || jsonObject.getString("sku") == "CP" || jsonObject.getString("sku") == "WL"))
                                Intent(currentActivity, ProductDetails::class.java)
                                    .putExtra(
                                        "source",
                                        "free_report_buy"
                                    )
                                    .putExtra(
                                        "sku",
                                        jsonObject.getString("sku")
                                    )
                                    .putExtra(
                                        "screen_name",
                                        jsonObject.getString("sku")
                                    )
                        else
                                Intent(currentActivity, ProductDetails::class.java)
                                    .putExtra(
                                        "source",
                                        "free_report_buy"
                                    )
                                    .putExtra(
                                        "sku",
                                        jsonObject.getString("sku")
                                    )
                                    .putExtra(
                                        "screen_name",
                                        jsonObject.getString("sku")
                                    )
                    }catch (ex:Exception){
                        Intent(currentActivity, LauncherActivity::class.java)
                    }

                    "24", "25" -> {
                        // Defaults to "1", so the ProductCartActivity path is used unless remote
                        // config returns a non-empty value.
                        var isProductCartModal = "1"

                        try {
                            // Any error while reading remote config is ignored and keeps the
                            // default.
                            FirebaseRemoteConfig.getInstance().getString("BEN_payment_info").let {
                                if(it != "")
                                    isProductCartModal = it
                            }
                        }catch (ex:Exception)
                        {

                        }

                        // toInt runs outside the try, so a non-numeric config value throws
                        // NumberFormatException up to k and no screen opens. A value of "1" gives
                        // ProductCartActivity, and any other number gives CartActivity.
                        if (isProductCartModal.toInt() == 1) Intent(currentActivity, ProductCartActivity::class.java) else Intent(currentActivity, CartActivity::class.java)
                    }
                    "31" ->  Intent(currentActivity, SubscriptionList::class.java).putExtra("sku", deepLinkSKU)
                    "32" ->  Intent(currentActivity, RewardPointActivity::class.java)
                    else -> Intent(currentActivity, LauncherActivity::class.java)
                }

            // Set only when navigationUri came from a URL carrying a findastroUrl parameter.
            if (uri?.queryParameterNames?.contains("findastroUrl") == true) intent.putExtra("deepLinkUrl", uri.getQueryParameter("findastroUrl"))
            // Applied after the intent is built and only in this branch, so the user-add path
            // still receives the original deepLinkData.
            if(categoryId == "17") deepLinkData = divId
            intent.putExtra("category_id", categoryId)
            intent.putExtra("deepLinkAction", deepLinkAction)
            intent.putExtra("deepLinkData", deepLinkData)
            intent.putExtra("list_position", listPosition)

            currentActivity.startActivity(intent)
        }else{
            // Carries the same routing extras as the main branch, plus from set to start, but
            // without the findastroUrl extra or the category 17 substitution.
            val intent = Intent(currentActivity, UserAddActivity::class.java)
            intent.putExtra("from", "start")
            intent.putExtra("category_id", categoryId)
            intent.putExtra("deepLinkAction", deepLinkAction)
            intent.putExtra("deepLinkData", deepLinkData)
            intent.putExtra("list_position", listPosition)
            currentActivity.startActivity(intent)
        }
    }

    companion object
    {
        // Records which campaign a push came from as campaign_name, always prefixed "Push-",
        // together with campaign_received_time in shared preferences. Sources are tried in order:
        // PredictionName, moe_cid_attr, moe_navAction, moe_webUrl, and the first present one
        // decides even when it stores nothing. Being static, it needs only a Context and can be
        // called without an instance.
        @JvmStatic
        fun saveCampaignInfo(context: Context, payload: Bundle) {
            // The fixed pattern and English locale keep the stored time text independent of the
            // device locale.
            val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH)
            val currentTime = sdf.format(Calendar.getInstance().time)
            if (payload.containsKey("PredictionName") && payload.getString("PredictionName") != null && !payload.getString("PredictionName").equals("NULL", false) && !payload.getString("PredictionName").equals("null", false) && !payload.getString("PredictionName").equals("", false)) {
                SharedPreferenceMethods.setToSharedPreference(context, "campaign_name", "Push-" + payload.getString("PredictionName"))
                SharedPreferenceMethods.setToSharedPreference(context, "campaign_received_time", currentTime)
                return
            }else if(payload.containsKey("moe_cid_attr")){
                val moeCIdAttributes = payload.getString("moe_cid_attr")
                if(moeCIdAttributes != null && !moeCIdAttributes.equals("NULL", false) && !moeCIdAttributes.equals("null", false) && !moeCIdAttributes.equals("", false)){
                    try {
                        val cidAttributeJsonObject = JSONObject(moeCIdAttributes)
                        // Writes only when the stored campaign_id differs from moe_campaign_id. A
                        // missing moe_campaign_id throws JSONException, which is caught below, and
                        // nothing is stored.
                        if(SharedPreferenceMethods.getFromSharedPreference(context,
                                "campaign_id") != cidAttributeJsonObject.getString("moe_campaign_id")){
                            SharedPreferenceMethods.setToSharedPreference(context, "campaign_name", "Push-" + cidAttributeJsonObject.getString("moe_campaign_id"))
                            SharedPreferenceMethods.setToSharedPreference(context, "campaign_received_time", currentTime)
                        }
                    }catch (ex:JSONException)
                    {
                        ex.printStackTrace()
                    }
                }
            } else if (payload.containsKey("moe_navAction") && payload.get("moe_navAction") != ""){
                // Unlike the moe_cid_attr branch, JSON errors here are not caught inside the
                // method and pass to the caller.
                val moeNavKey = payload.get("moe_navAction").toString().replace("NavigationAction", "").replace("Bundle", "")
                val jsObj: JSONObject = JSONObject(moeNavKey)
                if(jsObj.has("keyValuePair") && jsObj.getString("keyValuePair") != "" && jsObj.get("keyValuePair") != null){
                    val keyValuePair = jsObj.getJSONArray("keyValuePair")
                    // Only the first keyValuePair element is checked for PredictionName.
                    val jsonKeyObj = JSONObject(keyValuePair.get(0).toString())
                    if (jsonKeyObj.has("PredictionName") && jsonKeyObj.getString("PredictionName") != "" && jsonKeyObj.getString("PredictionName") != null){
                        SharedPreferenceMethods.setToSharedPreference(context, "campaign_name", "Push-" + jsonKeyObj.getString("PredictionName"))
                        SharedPreferenceMethods.setToSharedPreference(context, "campaign_received_time", currentTime)
                    }
                }else if(jsObj.has("navigationUrl") && jsObj.getString("navigationUrl") != "" && jsObj.getString("navigationUrl") != null && jsObj.getString("navigationUrl").contains("PredictionName")){
                    // Uses the same split as for divId. For example, "...PredictionName=summer"
                    // stores "Push-summer", and any later URL text is kept.
                    SharedPreferenceMethods.setToSharedPreference(context, "campaign_name", "Push-" + jsObj.getString("navigationUrl").split("PredictionName").get(1).substring(1))
                    SharedPreferenceMethods.setToSharedPreference(context, "campaign_received_time", currentTime)
                }
            }else if (payload.containsKey("moe_webUrl") && payload.get("moe_webUrl") != ""){
                val uri = Uri.parse(payload.getString("moe_webUrl"))
                // Here Uri decodes the query value, unlike the plain split used for navigationUrl.
                if(uri.queryParameterNames.contains("PredictionName") && !uri.getQueryParameter("PredictionName").equals("", false) && !uri.getQueryParameter("PredictionName").equals(null, false)){
                    SharedPreferenceMethods.setToSharedPreference(context, "campaign_name", "Push-" + uri.getQueryParameter("PredictionName"))
                    SharedPreferenceMethods.setToSharedPreference(context, "campaign_received_time", currentTime)
                }
            }
        }
        // Shared static flag exposed to Java as a plain field. openTargetScreen sets it to true
        // for categories 24 and 25 before opening the cart.
        @JvmField
        var forceRefresh: Boolean? = false
    }
}
