package com.alvorio.dailyhoroscope.view.prediction.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alvorio.dailyhoroscope.data.components.CircleImageView
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper
import com.alvorio.dailyhoroscope.data.network.GoogleSync
import com.alvorio.dailyhoroscope.data.network.WebServiceListener
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.views.activity.CartActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductCartActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.compatibility.CompatibilityWebView
import com.alvorio.dailyhoroscope.view.helper.CartEntryListener
import com.alvorio.dailyhoroscope.view.helper.HandleAnonymousLogin
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.Timer
import com.alvorio.dailyhoroscope.view.prediction.activity.CouplesReportActivity
import com.alvorio.horoscope.bengali.R
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale

/**
 * The fragment is its own View.OnClickListener, so every clickable view wired in onViewCreated
 * lands in the single onClick below, which switches on the view id.
 */
class CouplesMatchingFragment : Fragment(), View.OnClickListener {
    /**
     * Set in onAttach; every method that builds intents, reads preferences or loads animations
     * uses it, so none of them may run before the fragment is attached.
     */
    lateinit var hostContext: Context
    /**
     * maleJson and femaleJson are chosen by the gender of the profile passed to fillBirthJson, not
     * by whether it is the self or partner slot. buildRequestJson dereferences both with !!, so
     * both must be filled before a request is built.
     */
    var maleJson: JSONObject? = null
    var femaleJson: JSONObject? = null
    lateinit var selfPic: CircleImageView
    lateinit var nextPic: CircleImageView
    lateinit var selfName: TextView
    lateinit var selfDob: TextView
    lateinit var selfTob: TextView
    lateinit var selfPlace: TextView
    lateinit var nextName: TextView
    lateinit var nextDob: TextView
    lateinit var nextTob: TextView
    lateinit var nextPlace: TextView
    lateinit var tapToSelect: FrameLayout
    lateinit var partnerHolder: LinearLayout
    lateinit var chartStyleSpinner: Spinner
    lateinit var languageSpinner: Spinner
    lateinit var couplesHoroscopeButton: Button
    lateinit var compatibilityButton: Button
    lateinit var database: HoroscopeDatabaseHelper
    /**
     * Assigned in onAttach only when the host context is an AppCompatActivity; if it is not, any
     * later use throws because the lateinit was never set.
     */
    lateinit var hostActivity: AppCompatActivity
    lateinit var profiles: ArrayList<UserVarients>
    /**
     * onResume reruns ProfileListLoadTask with code 0 only when this list is non-null and
     * non-empty.
     */
    var loadedProfiles: List<UserVarients>? = null
    /**
     * Nullable because findViewById can return null; hideLoader checks for null, while
     * startCompatibility and addToCart dereference it with !!.
     */
    var loader: ProgressBar? = null

    /**
     * Seeded in onViewCreated from StaticMethods.getDefaultUser and replaced by
     * applySelectedProfile when the Self slot is picked.
     */
    lateinit var selfProfile: UserVarients


    /**
     * Null means no partner is chosen; both start methods then shake partnerHolder instead of
     * sending anything. updatePartnerView and updateSelfView reset it to null when its gender
     * matches the self profile's.
     */
    var partnerProfile: UserVarients? = null
    /**
     * Started in onResume and stopped in onPause; the elapsed value from stopTime is sent to the
     * screen-view tracker.
     */
    val timer = Timer(Handler())
    /**
     * Set from setMenuVisibility and onResume, cleared in onPause and onDestroy; the loader is
     * shown only while it is true.
     */
    var isVisibleToUser = false
    /**
     * Locale.ENGLISH keeps digits and the AM/PM marker in English; for example "14:05" parsed by
     * timeFormat24 formats with timeFormat12 as "02:05 PM".
     */
    val timeFormat24: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
    val timeFormat12: SimpleDateFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
    /**
     * 0 means couples report and 1 means compatibility; set before the sign-in dialog and read in
     * onLoginComplete to resume the right flow.
     */
    var pendingAction = 0
    /**
     * Used as an index into the styles array of buildRequestJson for non-CU requests, so it must
     * stay within 0..3. onClick overwrites it before each start call.
     */
    var chartStyleIndex = 0
    /**
     * Its first three letters upper-cased serve as the language code, e.g. "English" gives "ENG";
     * substring(0, 3) throws for values shorter than three characters.
     */
    var language = "English"

    /**
     * First character of the self profile's gender, e.g. "M" for "Male", sent as reportrequestby
     * in CU requests.
     */
    var genderCode = ""
    /**
     * Kept in a field so the asynchronous onSuccess callback reads the same request text that was
     * posted.
     */
    var compatibilityInput = ""

    /**
     * The order arrayOf(codeTwo, codeThree, codeFour, codeOne) maps spinner positions 0, 1, 2, 3
     * to style codes 2, 3, 4, 1.
     */
    val codeOne = "1"
    val codeTwo = "2"
    val codeThree = "3"
    val codeFour = "4"
    /**
     * Copied from pending launch data in updateSelfView and mirrored into the companion
     * selfProfileIndex and partnerProfileIndex.
     */
    var selfIndex = ""
    var partnerIndex = ""
    /**
     * A non-empty value diverts both flows into addToCart; cleared after a successful cart add.
     */
    var productId = ""
    /**
     * "CU" marks a couples report and "SM" makes the couples button run startCompatibility; set
     * from pending data, the isCompatibilityPurchase flag in onResume, or onClick.
     */
    var sku = ""
    /**
     * Three-letter code from pending data, used to preselect the language spinner in
     * onViewCreated.
     */
    var reportLanguage = ""
    /**
     * When non-empty it is sent as-is in CU requests and drives the chart style spinner;
     * selectChartStyle fills it from the profile's horoscopeStyle when no pending cart entry
     * exists.
     */
    var poruthamType = ""


    /**
     * Called from network and cart callbacks that may arrive after the view is gone; it hides the
     * loader only when visible and swallows any exception.
     */
    fun hideLoader() {
        try {
            if (loader != null) {
                if (loader!!.visibility == View.VISIBLE) {
                    loader!!.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns "" for null, empty or unparsable input instead of throwing, so views can be bound
     * straight from stored profile times.
     */
    fun formatTime12(time24: String?): String {
        try {
            return if (time24 != null && time24 != "") {
                val date: Date = timeFormat24.parse(time24)
                timeFormat12.format(date)
            } else ""
        } catch (ex: ParseException) {
            ex.printStackTrace()
        }
        return ""
    }

    /**
     * Besides caching the context, it publishes this fragment as the companion instance that
     * setLaunchArgs returns.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.hostContext = context
        if (context is AppCompatActivity) {
            hostActivity = context
        }
        instance = this
    }

    /**
     * For "CU" it writes reportrequestby, poruthamType (the pending string, or chartStyleIndex
     * when none) and a fixed "ENG"; any other type maps chartStyleIndex through styles and uses
     * the selected language code. It then copies every male key followed by every female key. The
     * object is created before anything can throw, so a non-null result is returned even when a
     * later step fails; any exception is swallowed and the caller gets whatever fields were put so
     * far.
     */
    fun buildRequestJson(type: String): JSONObject? {
        var inputJson: JSONObject? = null
        try {
            inputJson = JSONObject()
            if (type == "CU") {
                inputJson.put("reportrequestby", genderCode)
                if (poruthamType != "") {
                    inputJson.put("poruthamType", poruthamType)
                } else {
                    inputJson.put("poruthamType", chartStyleIndex)
                }
                inputJson.put("language", "ENG")
            } else {
                // For example chartStyleIndex 0 sends poruthamType 2 and chartStyleIndex 3 sends
                // 1.
                val styles = arrayOf(codeTwo, codeThree, codeFour, codeOne)
                inputJson.put("poruthamType", Integer.parseInt(styles[chartStyleIndex]))
                inputJson.put("language", language.substring(0, 3).uppercase(Locale.ENGLISH))
            }

            // Male keys start with B and female keys with G, so copying both into one object loses
            // no field.
            val m = maleJson!!.keys()
            val f = femaleJson!!.keys()

            while (m.hasNext()) {
                val key: String = m.next()
                inputJson.put(key, maleJson!![key])
            }
            while (f.hasNext()) {
                val key: String = f.next()
                inputJson.put(key, femaleJson!![key])
            }
        } catch (ignored: Exception) {
        }
        return inputJson
    }

    /**
     * Logs the click, sets AppConstants.lastOrderId to "matchingProfileAdd" when f is non-null and
     * E0() is true, and opens UserAddActivity with the gender the new profile must have.
     */
    fun openAddProfile(required: String) {
        MoEngageEventTracker.setButtonClickActions(
            hostContext, "Add Profile", "Couple's Horoscope",
            "UserAddNew", "N/A"
        )
        if (FirebaseAuth.getInstance().f != null && FirebaseAuth.getInstance()
                .f.E0()
        ) {
            AppConstants.lastOrderId = "matchingProfileAdd"
        }
        val i = Intent(hostContext, UserAddActivity::class.java)
        i.putExtra("from", "Matching")
        i.putExtra("required", required)
        // Set before the activity starts so that onResume, on return, finds the flag and removes
        // it.
        SharedPreferenceMethods.setBoolean(hostContext, "profileSwitchCouple", true)
        startActivity(i)
        hostActivity.overridePendingTransition(
            R.anim.activity_open_translate,
            R.anim.activity_close_scale
        )
    }

    /**
     * Order of checks: sign-in dialog when f/E0() holds, a shake when no partner is chosen, then a
     * web request when productId is empty, or a cart entry otherwise.
     */
    fun startCompatibility() {
        if (FirebaseAuth.getInstance().f != null && FirebaseAuth.getInstance().f.E0()) {
            // Remembers this flow so onLoginComplete calls startCompatibility again after Google
            // linking.
            pendingAction = 1
            val callBack = HandleAnonymousLogin(hostContext)
            StaticMethods.dialogSignInGoogle(hostContext, callBack, "couplesHoroscope")
        } else {
            // No request is built without a partner; the shake animation on partnerHolder is the
            // only feedback.
            if (partnerProfile == null) {
                val anim: Animation =
                    AnimationUtils.loadAnimation(hostContext, R.anim.shake)
                partnerHolder.startAnimation(anim)
            } else {
                if (isVisibleToUser) {
                    loader!!.visibility = View.VISIBLE
                }
                MoEngageEventTracker.setButtonClickActions(
                    hostContext, "Check Horoscope Match",
                    "Couple's Horoscope", "CompatibilityWebView", "SM"
                )
                // The !! cannot fail here because buildRequestJson returns a created object even
                // after an internal exception.
                compatibilityInput = buildRequestJson("compatibility")!!.toString()
                val params: MutableMap<String, String> = HashMap()
                if (productId == "") {
                    // Posts two form fields: rt, StaticMethods.md5 applied to the literal
                    // "PORUTHAM", and input, the request JSON text.
                    params["rt"] = StaticMethods.md5("PORUTHAM")
                    params["input"] = compatibilityInput
                    WebServiceListener(
                        object : WebServiceListener.ResponseCallback {
                            override fun onFailure(e: Exception) {
                                hideLoader()
                                StaticMethods.showCustomToast(
                                    hostActivity,
                                    couplesHoroscopeButton,
                                    hostActivity.getString(R.string.network_error)
                                )
                            }

                            // Stores the self profile as the single temp user (clear, then save),
                            // parses the response and opens CompatibilityWebView. A JSONException,
                            // such as a missing "html" key, is only logged and no screen opens.
                            override fun onSuccess(response: String) {
                                hideLoader()
                                val input: String = compatibilityInput
                                try {
                                    database.clearTempUser()
                                    database.saveTempUser(selfProfile)
                                    val json = JSONObject(response)
                                    val i = Intent(hostContext, CompatibilityWebView::class.java)
                                    i.putExtra("input", input)
                                    // A stored index wins; otherwise the position is looked up in
                                    // allProfiles, which yields "" when the profile is not found.
                                    if (selfProfileIndex == "") {
                                        i.putExtra(
                                            "profileIndex",
                                            indexOfProfile(selfProfile)
                                        )
                                    } else {
                                        i.putExtra("profileIndex", selfProfileIndex)
                                    }
                                    if (partnerProfileIndex == "") {
                                        i.putExtra(
                                            "partnerIndex",
                                            indexOfProfile(partnerProfile!!)
                                        )
                                    } else {
                                        i.putExtra("partnerIndex", partnerProfileIndex)
                                    }
                                    i.putExtra("PROFILEDATA", selfProfile)
                                    i.putExtra("PARTNERDATA", partnerProfile)
                                    i.putExtra(
                                        "rptLang",
                                        language.substring(0, 3).uppercase(Locale.ENGLISH)
                                    )
                                    // String concatenation turns the html value into text whatever
                                    // JSON type it holds.
                                    i.putExtra("data", "" + json["html"])
                                    startActivity(i)
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                        }, hostActivity
                    ).setPostRequest(hostActivity, params)
                } else {
                    addToCart(compatibilityInput)
                }
            }
        }
    }

    /**
     * Order of checks: network first with a Retry snackbar, then sign-in, then partner presence,
     * then the sku decides between compatibility and the couples report.
     */
    fun startCouplesReport() {
        if (!StaticMethods.isNetworkAvailable(hostContext)) {
            // The snackbar is anchored on the launcher's toolbar title, so LauncherActivity.HOLDER
            // must hold an instance; Retry reruns the whole method, checks included.
            val snack = Snackbar.make(
                LauncherActivity.HOLDER.getInstance()!!.getToolbarTitle(),
                resources.getString(R.string.snackbar_text), Snackbar.LENGTH_INDEFINITE
            )
            snack.setAction("Retry", object : View.OnClickListener {
                override fun onClick(v: View) {
                    startCouplesReport()
                }
            })
            snack.show()
        } else if (FirebaseAuth.getInstance().f != null && FirebaseAuth.getInstance().f.E0()) {
            // Remembers this flow so onLoginComplete calls startCouplesReport after Google
            // linking.
            pendingAction = 0
            val callBack = HandleAnonymousLogin(hostContext)
            StaticMethods.dialogSignInGoogle(hostContext, callBack, "couplesHoroscope")
        } else {
            if (partnerProfile == null) {
                val anim: Animation =
                    AnimationUtils.loadAnimation(hostContext, R.anim.shake)
                partnerHolder.startAnimation(anim)
            } else {
                // An "SM" sku, for example one set by onResume after a compatibility purchase,
                // sends the couples button into the compatibility flow.
                if (sku != null && sku != ""
                    && sku == "SM"
                ) {
                    startCompatibility()
                } else {
                    MoEngageEventTracker.setButtonClickActions(
                        hostContext, "Check Couples Report",
                        "Couple's Horoscope", "CouplesReportActivity", "CU"
                    )
                    val inputJson = buildRequestJson("CU")!!.toString()
                    // Both place JSONs and the CU request are saved under fixed keys before either
                    // branch runs, so they are stored whether the report opens or the entry goes
                    // to the cart.
                    SharedPreferenceMethods.setToSharedPreference(
                        hostContext,
                        "couplesProfiles",
                        selfProfile.userPlaceJson
                    )
                    SharedPreferenceMethods.setToSharedPreference(
                        hostContext,
                        "couplesPartnerProfiles",
                        partnerProfile!!.userPlaceJson
                    )
                    SharedPreferenceMethods.setToSharedPreference(
                        hostContext,
                        "COUPLESDATA",
                        inputJson
                    )
                    // Empty productId opens the report directly; otherwise the same request is
                    // added to the cart.
                    if (productId == "") {
                        val i = Intent(hostContext, CouplesReportActivity::class.java)
                        i.putExtra("PROFILEDATA", selfProfile)
                        i.putExtra("PARTNERDATA", partnerProfile)
                        if (selfProfileIndex == "") {
                            i.putExtra("profileIndex", indexOfProfile(selfProfile))
                        } else {
                            i.putExtra("profileIndex", selfProfileIndex)
                        }
                        if (partnerProfileIndex == "") {
                            i.putExtra("partnerIndex", indexOfProfile(partnerProfile!!))
                        } else {
                            i.putExtra("partnerIndex", partnerProfileIndex)
                        }

                        // The LANGUAGE extra comes from the language field, while the CU request
                        // body itself carries a fixed "ENG".
                        i.putExtra("LANGUAGE", language.substring(0, 3).uppercase(Locale.ENGLISH))
                        startActivity(i)
                    } else {
                        addToCart(inputJson)
                    }
                }
            }
        }
    }

    /**
     * Views must be bound before updateSelfView, which writes to them and calls selectChartStyle;
     * the partner view is refreshed after the profile list task starts.
     */
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        selfProfile = StaticMethods.getDefaultUser(hostContext)

        val profile1 = v.findViewById<ImageButton>(R.id.chooseprofile1)
        val profile2 = v.findViewById<ImageButton>(R.id.chooseprofile2)
        selfPic = v.findViewById(R.id.selfpic)
        nextPic = v.findViewById(R.id.nxtprofilepic)
        selfName = v.findViewById(R.id.selfname)
        selfDob = v.findViewById(R.id.selfdob)
        selfTob = v.findViewById(R.id.selftob)
        selfPlace = v.findViewById(R.id.selfplace)
        nextName = v.findViewById(R.id.nxtprofilename)
        nextDob = v.findViewById(R.id.nxtprofiledob)
        nextTob = v.findViewById(R.id.nxtprofiletob)
        nextPlace = v.findViewById(R.id.nxtprofileplace)
        compatibilityButton = v.findViewById(R.id.btngetcompatibility)
        couplesHoroscopeButton = v.findViewById(R.id.btngetcouplehoro)
        chartStyleSpinner = v.findViewById(R.id.spnChartStyle)
        languageSpinner = v.findViewById(R.id.sprLangStyle)
        tapToSelect = v.findViewById(R.id.taptoselect)
        partnerHolder = v.findViewById(R.id.partnerHolder)
        loader = v.findViewById(R.id.matching_frag_loader)

        val tappablePartnerView = v.findViewById<LinearLayout>(R.id.tap_to_parner)
        val tappablSelfView = v.findViewById<LinearLayout>(R.id.tap_to_profile)
        database = HoroscopeDatabaseHelper.getInstance(hostContext)

        tappablePartnerView.setOnClickListener(this)
        tappablSelfView.setOnClickListener(this)
        profile1.setOnClickListener(this)
        profile2.setOnClickListener(this)
        compatibilityButton.setOnClickListener(this)
        couplesHoroscopeButton.setOnClickListener(this)

        // Both lists start empty on each view creation, so indexOfProfile returns "" until
        // allProfiles holds entries.
        profiles = ArrayList()
        allProfiles = ArrayList()
        updateSelfView()
        // Runs ProfileListLoadTask with code 0, the same call made by the tap_to_profile click and
        // by onResume.
        ProfileListLoadTask(this, 0).execute()
        updatePartnerView()
        val chartStyleAdapter = ArrayAdapter.createFromResource(
            hostContext, R.array.chartstyles,
            R.layout.horoscope_style_spinner_text_view
        )
        chartStyleAdapter
            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        chartStyleSpinner.adapter = chartStyleAdapter
        // Called again here because the call inside updateSelfView ran before the spinner had an
        // adapter, when setSelection had no items to select.
        selectChartStyle()
        chartStyleSpinner.onItemSelectedListener = ChartStyleSelectListener(this)

        // The list holds "English" alone, so the spinner offers one choice and any matching code
        // must be "ENG".
        val languages = ArrayList<String>()
        languages.add("English")

        val adapter: ArrayAdapter<String> = ArrayAdapter<String>(
            requireActivity(),
            R.layout.horoscope_style_spinner_text_view, languages
        )
        adapter
            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        languageSpinner.adapter = adapter
        // A stored report language wins, e.g. reportLanguage "ENG" matches "English" and selects
        // position 0.
        if (reportLanguage != "") {
            for (language in languages) {
                if (language.substring(0, 3).uppercase(Locale.getDefault())
                        .equals(reportLanguage)
                ) {
                    languageSpinner.setSelection(languages.indexOf(language))
                    break
                }
            }
        } else {
            // Without a stored language, the spinner follows the current app language code from
            // CurrentSelectedStaticVariables.
            val curLang: String? = CurrentSelectedStaticVariables.languageCode
            for (language in languages) {
                if (language.substring(0, 3).uppercase(Locale.getDefault()) == curLang) {
                    languageSpinner.setSelection(languages.indexOf(language))
                    break
                }
                languageSpinner.setSelection(0)
            }
        }
        languageSpinner.onItemSelectedListener = SpinnerItemSelectListener(this)
    }

    /**
     * Returns null when inflation throws; the fragment then has no view and onViewCreated is not
     * called.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return try {
            inflater.inflate(R.layout.couples_matching_fragment, container, false)
        } catch (e: Exception) {
            null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isVisibleToUser = false
    }

    /**
     * The visibility the host reports through setMenuVisibility is kept so loaders are shown only
     * while the fragment is visible.
     */
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        isVisibleToUser = visible
    }

    /**
     * Handles request code 9001 only while AppConstants.lastOrderId is "couplesHoroscope", the tag
     * both start methods pass to dialogSignInGoogle.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 9001 && AppConstants.lastOrderId == "couplesHoroscope"
        ) {
            // Both !! operators throw when the result intent or the parsed result is null.
            val result: GoogleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data!!)!!
            if (result.isSuccess) {
                val acct: GoogleSignInAccount? = result.signInAccount
                if (acct != null) {
                    // A new shared link dialog is shown unless one is already on screen; linking
                    // closes it.
                    if (StaticMethods.progressDialogGoogleLink == null || !StaticMethods.progressDialogGoogleLink.isShowing()) {
                        StaticMethods.showProgressDialogGoogleLink(hostContext)
                    }
                    val callback: GoogleSync.LoginResponseListener =
                        object : GoogleSync.LoginResponseListener {
                            // Resumes whichever flow set pendingAction; that start method
                            // re-checks f/E0() before continuing.
                            override fun onLoginComplete(response: String?) {
                                if (pendingAction == 0) {
                                    startCouplesReport()
                                } else {
                                    startCompatibility()
                                }
                            }
                        }
                    GoogleSync(callback, hostActivity).linkWithCredentials(
                        acct,
                        StaticMethods.progressDialogGoogleLink
                    )
                }
            } else {
                // On a failed sign-in the link dialog is dismissed if it is showing, and no flow
                // resumes.
                if (StaticMethods.progressDialogGoogleLink != null) {
                    if (StaticMethods.progressDialogGoogleLink.isShowing()) {
                        StaticMethods.progressDialogGoogleLink.dismiss()
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btngetcompatibility -> {
                // Each button press overwrites chartStyleIndex with the parsed result of
                // autoSelectChartStyle for the package name, so that call must return an integer
                // string.
                chartStyleIndex =
                    Integer.parseInt(StaticMethods.autoSelectChartStyle("com.alvorio.horoscope.bengali"))
                startCompatibility()
            }

            R.id.btngetcouplehoro -> {
                // The existing sku is kept only while the button reads continue_to_cart and an sku
                // is present; otherwise the couples button requests "CU".
                if (couplesHoroscopeButton.text == resources.getString(R.string.continue_to_cart) && sku != "") {
                    sku = sku
                } else {
                    sku = "CU"
                }
                chartStyleIndex =
                    Integer.parseInt(StaticMethods.autoSelectChartStyle("com.alvorio.horoscope.bengali"))

                startCouplesReport()
            }

            R.id.chooseprofile2 -> {
                // applySelectedProfile reads this marker: "Self" fills the self slot, and any
                // other non-empty value such as "Partner" fills the partner slot.
                AppConstants.lastCouponCode = "Partner"
                // The new partner must be the opposite gender, e.g. a "Female" self profile asks
                // for "Male".
                var requiredGender = if (selfProfile != null) if (selfProfile.userGender
                        .equals("Male")
                ) "Female" else "Male" else ""

                openAddProfile(requiredGender)
            }

            R.id.chooseprofile1 -> {

                AppConstants.lastCouponCode = "Self"
                // The new self profile must oppose the partner's gender, or "" when no partner is
                // chosen.
                val requiredGender = if (partnerProfile != null) if (partnerProfile!!.userGender.equals(
                        "Male"
                    )
                ) "Female" else "Male" else ""
                openAddProfile(requiredGender)
            }

            R.id.tap_to_profile -> {
                ProfileListLoadTask(this, 0).execute()
                MoEngageEventTracker.setButtonClickActions(
                    hostContext, "Choose Profile",
                    "Couple's Horoscope", "N/A", "N/A"
                )
            }

            // Passes code 2 when the self profile is "Male" and code 1 otherwise.
            R.id.tap_to_parner -> {
                if (selfProfile.userGender.equals("Male")) {
                    ProfileListLoadTask(this, 2).execute()
                } else {
                    ProfileListLoadTask(this, 1).execute()
                }
                MoEngageEventTracker.setButtonClickActions(
                    hostContext, "Choose Profile",
                    "Couple's Horoscope", "N/A", "N/A"
                )
            }
        }
    }

    /**
     * Code 0 marks the self profile and also sets genderCode; the profile's gender, not the code,
     * picks maleJson or femaleJson. A new object replaces the old one before parsing, so on any
     * swallowed exception the JSON keeps only the fields put so far.
     */
    fun fillBirthJson(profile: UserVarients, code: Int) {
        if (code == 0) {
            // An empty gender gives an empty genderCode; otherwise its first character, e.g. "F"
            // for "Female".
            if (profile.userGender.length == 0) {
                genderCode = "" + profile.userGender
            } else {
                genderCode =
                    "" + profile.userGender[0]
            }
        }
        val isMale =
            profile.userGender.equals("Male")
        try {
            if (isMale) {
                maleJson = JSONObject()
                // Dates split on "-" with the first part as day, e.g. "05-11-1990" gives day 5,
                // month 11, year 1990.
                val dob = profile.userDob.split("-".toRegex()).toTypedArray()
                maleJson!!.put("BBirthday", Integer.parseInt(dob[0]))
                maleJson!!.put("BBirthMonth", Integer.parseInt(dob[1]))
                maleJson!!.put("BBirthYear", Integer.parseInt(dob[2]))
                // Times split on ":", e.g. "14:05" gives hour 14 and minute 5.
                val tob = profile.userTob.split(":".toRegex()).toTypedArray()
                maleJson!!.put("BBirthHour", Integer.parseInt(tob[0]))
                maleJson!!.put("BBirthMinute", Integer.parseInt(tob[1]))
                maleJson!!.put("BBirthPlace", profile.userPob)
                maleJson!!.put("BName", profile.userName)
                val place = JSONObject(profile.userPlaceJson)
                maleJson!!.put(
                    "BCorrection",
                    Integer.parseInt(place.getString("timeCorrection"))
                )
                maleJson!!.put(
                    "BLatDegree",
                    Integer.parseInt(place.getString("latitude_deg"))
                )
                maleJson!!.put(
                    "BLatMinute",
                    Integer.parseInt(place.getString("latitude_min"))
                )
                maleJson!!.put("BLatDir", place.getString("lat_dir"))
                maleJson!!.put(
                    "BLongDegree",
                    Integer.parseInt(place.getString("longitude_deg"))
                )
                maleJson!!.put(
                    "BLongMinute",
                    Integer.parseInt(place.getString("longitude_min"))
                )
                maleJson!!.put("BLongDir", place.getString("long_dir"))
                // The time zone is split on a literal dot; e.g. "5.30E" gives hour 5, minute 30
                // from the first two characters after the dot, and direction "E" from the rest.
                val timeZone = place.getString("time_zone").split("\\.".toRegex())
                    .toTypedArray()
                maleJson!!.put("BTZHour", Integer.parseInt(timeZone[0]))
                maleJson!!.put(
                    "BTZMinute",
                    Integer.parseInt(timeZone[1].substring(0, 2))
                )
                maleJson!!.put("BTZDir", timeZone[1].substring(2))
            } else {
                // Same layout as the male branch with G-prefixed keys.
                femaleJson = JSONObject()
                val dob = profile.userDob.split("-".toRegex()).toTypedArray()
                femaleJson!!.put("GBirthday", Integer.parseInt(dob[0]))
                femaleJson!!.put("GBirthMonth", Integer.parseInt(dob[1]))
                femaleJson!!.put("GBirthYear", Integer.parseInt(dob[2]))
                val tob = profile.userTob.split(":".toRegex()).toTypedArray()
                femaleJson!!.put("GBirthHour", Integer.parseInt(tob[0]))
                femaleJson!!.put("GBirthMinute", Integer.parseInt(tob[1]))
                femaleJson!!.put("GBirthPlace", profile.userPob)
                femaleJson!!.put("GName", profile.userName)
                val place = JSONObject(profile.userPlaceJson)
                femaleJson!!.put(
                    "GCorrection",
                    Integer.parseInt(place.getString("timeCorrection"))
                )
                femaleJson!!.put(
                    "GLatDegree",
                    Integer.parseInt(place.getString("latitude_deg"))
                )
                femaleJson!!.put(
                    "GLatMinute",
                    Integer.parseInt(place.getString("latitude_min"))
                )
                femaleJson!!.put("GLatDir", place.getString("lat_dir"))
                femaleJson!!.put(
                    "GLongDegree",
                    Integer.parseInt(place.getString("longitude_deg"))
                )
                femaleJson!!.put(
                    "GLongMinute",
                    Integer.parseInt(place.getString("longitude_min"))
                )
                femaleJson!!.put("GLongDir", place.getString("long_dir"))
                val timeZone = place.getString("time_zone").split("\\.".toRegex())
                    .toTypedArray()
                femaleJson!!.put("GTZHour", Integer.parseInt(timeZone[0]))
                femaleJson!!.put(
                    "GTZMinute",
                    Integer.parseInt(timeZone[1].substring(0, 2))
                )
                femaleJson!!.put("GTZDir", timeZone[1].substring(2))
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Stops the timer and reports the time spent on this tab to the tracker.
     */
    override fun onPause() {
        super.onPause()
        isVisibleToUser = false
        MoEngageEventTracker.setScreenViewActions(
            hostContext, "CouplesHoroscopeTab",
            timer.stopTime(), "Home Screen"
        )
    }

    override fun onResume() {
        super.onResume()
        timer.startTime()
        isVisibleToUser = true
        // The list is reloaded only when a previous load produced profiles.
        if (loadedProfiles != null && loadedProfiles!!.size > 0) {
            ProfileListLoadTask(this, 0).execute()
        }

        // Clears the flag openAddProfile set before opening UserAddActivity.
        if (SharedPreferenceMethods.getBoolean(
                hostActivity,
                "profileSwitchCouple"
            )
        ) {
            SharedPreferenceMethods.removeBoolean(
                hostActivity,
                "profileSwitchCouple"
            )
        }

        // A compatibility purchase sets sku to "SM" once; the flag is reset so later resumes do
        // not repeat it.
        if (SharedPreferenceMethods.getBoolean(
                hostContext,
                "isCompatibilityPurchase"
            )
        ) {
            sku = "SM"
            SharedPreferenceMethods.setBoolean(
                hostContext,
                "isCompatibilityPurchase",
                false
            )
        }

        // Outside the cart flow the default buttons are restored, undoing the continue_to_cart
        // state updateSelfView may have set.
        if (!LauncherActivity.HOLDER.getInstance()!!.fromCart) {
            compatibilityButton.visibility = View.VISIBLE
            couplesHoroscopeButton.text =
                resources.getString(R.string.get_couple_horoscope)
        }

    }

    /**
     * Restores a pending cart entry from pendingData when pendingFlow is "3", then sets the
     * avatars, drops a same-gender partner, binds the self texts, rebuilds the birth JSON and
     * reselects the chart style.
     */
    fun updateSelfView() {
        // Restore a pending cart entry handed over through setLaunchArgs
        if (pendingFlow == "3" && pendingData != "") {
            try {
                val postData = JSONObject(pendingData)
                // Missing keys outside the cart flow mean the default screen; otherwise each
                // getString throws JSONException for a missing key, which is logged, leaving the
                // fields already read in place.
                if (!(postData.has("profileindex")
                            && postData.has("poruthamType")
                            && postData.has("productId")
                            && postData.has("sku")
                            && postData.has("reportLanguage")
                            && postData.has("reportLanguage"))
                    && !LauncherActivity.HOLDER.getInstance()!!.fromCart
                ) {
                    compatibilityButton.visibility = View.VISIBLE
                    couplesHoroscopeButton.text =
                        resources.getString(R.string.get_couple_horoscope)
                } else {
                    productId = postData.getString("productId")
                    sku = postData.getString("sku")
                    reportLanguage = postData.getString("reportLanguage")
                    poruthamType = postData.getString("poruthamType")
                    selfIndex = postData.getString("profileindex")
                    partnerIndex = postData.getString("partnerProfileIndex")
                    selfProfileIndex = selfIndex
                    partnerProfileIndex = partnerIndex
                    // Hiding the compatibility button and relabelling the other leaves one path,
                    // continuing the restored cart entry.
                    compatibilityButton.visibility = View.GONE
                    couplesHoroscopeButton.text =
                        resources.getString(R.string.continue_to_cart)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        // The literal strings "NULL" and "null" are treated like a missing gender, and the avatars
        // are then left unchanged.
        if (selfProfile.userGender != null && selfProfile.userGender != "NULL"
            && selfProfile.userGender != "" && selfProfile.userGender != "null"
        ) {
            if (selfProfile.userGender == "Male") {
                selfPic.setImageResource(R.drawable.boy_ac)
                nextPic.setImageResource(R.drawable.girl_ac)
                // A partner of the same gender as the new self profile is cleared and the partner
                // view reset.
                if (partnerProfile != null && partnerProfile!!.userGender.equals("Male")) {
                    partnerProfile = null
                    updatePartnerView()
                }
            } else {
                selfPic.setImageResource(R.drawable.girl_ac)
                nextPic.setImageResource(R.drawable.boy_ac)
                if (partnerProfile != null && partnerProfile!!.userGender.equals("Female")) {
                    partnerProfile = null
                    updatePartnerView()
                }
            }
        }
        selfName.text = selfProfile.userName
        selfDob.text = selfProfile.userDob
        selfTob.text = formatTime12(selfProfile.userTob)
        selfPlace.text = selfProfile.userPob

        selfProfile?.let { fillBirthJson(it, 0) }
        selectChartStyle()

    }

    /**
     * With a pending cart entry, a CU sku compares against "0" to "3" and any other sku against
     * codes 2, 3, 4, 1; otherwise poruthamType is filled from horoscopeStyle first. For example
     * sku "SM" with poruthamType "1" selects position 3. Any exception is swallowed and the
     * selection stays unchanged.
     */
    fun selectChartStyle() {
       try {
            val styles: ArrayList<String> = if (poruthamType != "" && sku != "") {
                if (sku == "CU") {
                    ArrayList(Arrays.asList("0", "1", "2", "3"))
                } else {
                    ArrayList(Arrays.asList(codeTwo, codeThree, codeFour, codeOne))
                }

            } else {
                poruthamType = selfProfile.horoscopeStyle
                ArrayList(Arrays.asList("0", "1", "2", "3"))
            }
            for (style in styles) {
                if (style == poruthamType) {
                    chartStyleSpinner.setSelection(styles.indexOf(style))
                    break
                }
            }
        } catch (e: Exception) {
        }


    }

    /**
     * Shows the tap-to-select prompt when no partner is set; a same-gender partner is dropped,
     * otherwise the texts are bound and the partner's birth JSON is rebuilt.
     */
    fun updatePartnerView() {
        if (partnerProfile == null) {
            tapToSelect.visibility = View.VISIBLE
        } else {
            if (!selfProfile.userGender.equals(partnerProfile!!.userGender)) {
                tapToSelect.visibility = View.GONE
                nextName.text = partnerProfile!!.userName
                nextDob.text = partnerProfile!!.userDob
                nextTob.text = formatTime12(partnerProfile!!.userTob)
                nextPlace.text = partnerProfile!!.userPob
                partnerProfile?.let { fillBirthJson(it, 1) }
            } else {
                partnerProfile = null
                tapToSelect.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Does nothing unless productId is non-empty and not the literal "null". The language is
     * refreshed from the spinner and a local timestamp in dd/MM/yyyy hh:mm:ss form is sent with
     * the entry.
     */
    fun addToCart(inputJson: String?) {
        language = languageSpinner.selectedItem.toString()
        val paidDateTime = SimpleDateFormat(
            "dd/MM/yyyy hh:mm:ss",
            Locale.ENGLISH
        ).format(Date())
        val profileId = selfProfileIndex
        val PartIndex = partnerProfileIndex
        if (productId != "null" && productId != "") {
            if (isVisibleToUser) {
                loader!!.visibility = View.VISIBLE
            }
            val cartEntryListener = CartEntryListener(
                object : CartEntryListener.CartEntryCallback {
                    override fun onSuccess(result: String) {
                        hideLoader()
                        // Any result other than "success" only hides the loader and keeps sku,
                        // productId and pendingData.
                        if (result == "success") {
                            sku = ""
                            var variant = "1"
                            try {
                                // A remote value that parses to 1, or an empty value, opens
                                // ProductCartActivity; any other number opens CartActivity.
                                variant = FirebaseRemoteConfig.getInstance().getString("BEN_payment_info")
                            } catch (ignored: Exception) {
                            }
                            if (Integer.parseInt(if (variant != "") variant else "1") == 1) {
                                startActivity(Intent(hostContext, ProductCartActivity::class.java))
                            } else {
                                val i = Intent(hostContext, CartActivity::class.java)
                                startActivity(i)
                            }
                            hostActivity.overridePendingTransition(
                                R.anim.activity_open_scale,
                                R.anim.activity_close_translate
                            )
                            // Clearing these stops updateSelfView from restoring the same cart
                            // entry and makes later requests go straight to the service.
                            pendingData = ""
                            productId = ""
                        }
                    }
                })
            // The profile and partner indexes come from the companion fields, so they reflect the
            // last applySelectedProfile or restored cart entry.
            cartEntryListener.updateCartDetails(
                hostContext,
                selfProfile.userPlaceJson,
                inputJson,
                language.substring(0, 3).uppercase(Locale.ENGLISH),
                paidDateTime,
                productId,
                "1",
                profileId,
                PartIndex,
                sku,
                null,
                loader,
                ""
            )
        }
    }

    /**
     * Static state shared by every instance and by outside callers; it outlives any single
     * fragment.
     */
    companion object {
        /**
         * Read by updateSelfView; "3" together with non-empty pendingData restores a cart entry.
         */
        @JvmField
        var pendingFlow: String? = ""
        @JvmField
        var pendingData: String? = ""
        /**
         * Points at the last attached fragment; setLaunchArgs hands it to its caller.
         */
        @JvmField
        var instance: CouplesMatchingFragment? = null
        /**
         * Empty means no stored index, and the start methods then look the profile up with
         * indexOfProfile.
         */
        @JvmField
        var selfProfileIndex = ""
        @JvmField
        var partnerProfileIndex = ""
        /**
         * Positions in this list are the indexes sent as profileIndex and partnerIndex.
         */
        @JvmField
        var allProfiles: List<UserVarients>? = null

        /**
         * The marker is cleared afterwards, so a second call without a new marker changes nothing;
         * the index is computed after the view update.
         */
        @JvmStatic
        fun applySelectedProfile(fragment: CouplesMatchingFragment, selected: UserVarients) {
            val code: String? = AppConstants.lastCouponCode
            if (code != null && code == "Self") {
                fragment.selfProfile = selected
                fragment.updateSelfView()
                selfProfileIndex = indexOfProfile(fragment.selfProfile)
            } else if (code != null && code != "") {
                fragment.partnerProfile = selected
                fragment.updatePartnerView()
                partnerProfileIndex = indexOfProfile(fragment.partnerProfile!!)
            }
            AppConstants.lastCouponCode = ""
        }

        /**
         * Returns a new list of the profiles whose gender equals genderName, in their original
         * order; an empty input or a null genderName gives an empty list.
         */
        @JvmStatic
        fun filterByGender(
            fragment: CouplesMatchingFragment, profilesList: ArrayList<UserVarients>, genderName: String?
        ): ArrayList<UserVarients> {
            val temp: ArrayList<UserVarients> = ArrayList<UserVarients>()
            temp.clear()
            if (profilesList.size > 0) {
                for (profile in 0..<profilesList.size) {
                    val userVarients = profilesList[profile]
                    if (userVarients.userGender.equals(genderName)) {
                        temp.add(userVarients)
                    }
                }
            }
            return temp
        }

        /**
         * Matches by userId and returns the position as text, or "" when absent; throws if
         * allProfiles is null.
         */
        @JvmStatic
        fun indexOfProfile(profile: UserVarients): String {
            for (i in allProfiles!!.indices) {
                if (allProfiles!![i].userId == profile.userId) {
                    return i.toString()
                }
            }
            return ""
        }

        /**
         * Synchronized on the companion; the arguments take effect on the next updateSelfView, and
         * the return value is null when no fragment has attached yet.
         */
        @JvmStatic
        @Synchronized
        fun setLaunchArgs(flowId: String?, postData: String?): CouplesMatchingFragment? {
            pendingFlow = flowId
            pendingData = postData
            return instance
        }
    }
}
