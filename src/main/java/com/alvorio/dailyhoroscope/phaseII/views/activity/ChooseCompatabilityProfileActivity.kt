/*
 * Lets the user pick two profiles from the device's profile list, one in a user slot and one in a
 * partner slot, and then requests a compatibility report for them. When the report arrives, its
 * HTML opens in CompatibilityWebView. The profile list comes from the view model as LiveData, and
 * a bottom sheet offers picks filtered by gender. If the Firebase user is anonymous, each action
 * first shows a Google link dialog and stores itself in pendingAction. The action is replayed
 * after linking succeeds in onActivityResult, or when the next profile list SUCCESS arrives. A
 * Timer started in onResume and stopped in onPause gives the screen-view time reported to
 * MoEngage.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.MyApplication
import com.alvorio.dailyhoroscope.data.network.GoogleSync
import com.alvorio.dailyhoroscope.databinding.CalendarStyles
import com.alvorio.dailyhoroscope.databinding.HoroscopeItemBinding
import com.alvorio.dailyhoroscope.databinding.MaleProfileBinding
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.ClickActionListener
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.viewmodel.CompatibilityViewModel
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity
import com.alvorio.dailyhoroscope.phaseII.views.adapter.ProfileAdapter
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.compatibility.CompatibilityWebView
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.Timer
import com.alvorio.horoscope.bengali.R
import com.google.android.gms.auth.api.Auth
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.gson.Gson
import androidx.viewbinding.ViewBindings
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles its own clicks, language spinner selections and picks from the profile bottom sheet. All
 * three feed the two selected profiles and languageCode, which checkCompatibility reads.
 */
class ChooseCompatabilityProfileActivity : HiltBaseActivity(), AdapterView.OnItemSelectedListener,
        ProfileAdapter.ProfileClickListener {
    lateinit var mainBinding: CalendarStyles
    /**
     * Both slot bindings are bound to mainBinding.root in onCreate. maleBinding drives the user
     * slot and femaleBinding drives the partner slot.
     */
    private lateinit var maleBinding: MaleProfileBinding
    private lateinit var femaleBinding: HoroscopeItemBinding
    /**
     * Holds the profile shown in the user slot; checkCompatibility refuses to run while it is
     * null. It is set only for a "Male" profile.
     */
    private var userProfile: UserVarients? = null
    /**
     * Holds the profile shown in the partner slot. Any profile whose gender is not exactly "Male"
     * is placed here.
     */
    private var partnerProfile: UserVarients? = null
    val viewModel: CompatibilityViewModel by viewModels()
    /**
     * Starts as the app's current code, but onItemSelected overwrites it with the full spinner
     * item text. Only its first three letters, upper-cased, are ever sent on, so "Bengali" becomes
     * "BEN".
     */
    private var languageCode: String = CurrentSelectedStaticVariables.languageCode
    var profiles: MutableList<UserVarients> = mutableListOf<UserVarients>()
    /**
     * Defaults to "buy_now" unless the launching intent carries cart_product_status. It is passed
     * unchanged to the report screen.
     */
    private var cartProductStatus: String = "buy_now"
    /**
     * Records which action an anonymous user started before being asked to link a Google account.
     * The next SUCCESS from the profile list observer replays this action and resets it, so later
     * updates do not replay it again.
     */
    private var pendingAction: String = ""
    @JvmField var bottomSheet: BottomSheetDialog? = null
    /**
     * Is set just before addProfile or changeProfile is called from onClick, so a replayed action
     * after Google linking reuses the same gender.
     */
    private var gender = "Male"
            /**
             * startTime runs in onResume and stopTime in onPause. The stopTime result is sent as
             * the screen-view duration.
             */
            private val timer = Timer(Handler())

    companion object {
        /** The screen last created, for code outside it. */
        @JvmField
        var compatibilityActivity: ChooseCompatabilityProfileActivity? = null

        // Converts a 24-hour "HH:mm:ss" string to a 12-hour form, for example "14:05:00" to "02:05
        // PM". Any string that fails to parse, such as "14:05", is returned unchanged instead of
        // throwing.
        fun formatTime(time: String): String {
            return try {
                val sdf = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                val dt = sdf.parse(time)
                val sdfs = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
                sdfs.format(dt!!) // formatted time
            } catch (_: Exception) {
                time
            }
        }
    }

    /**
     * Every click first checks the network. Offline, no action runs and the retry prompt is shown
     * against dayTodayStyle. Online, the view id chooses between checking compatibility, picking a
     * profile and adding a profile. The add and pick branches record the gender first.
     */
    override fun onClick(view: View?) {
        if (StaticMethods.isNetworkAvailable(this)) {
            when (view?.id) {
                R.id.checkcompampatibilitybtn -> {
                    checkCompatibility()
                }
                R.id.boysprofileselect -> {
                    this.gender = "Male"
                    changeProfile("Male")
                }
                R.id.iv_add_boy -> {
                    this.gender = "Male"
                    addProfile("Male")
                }
                R.id.iv_add_girl -> {
                    this.gender = "Female"
                    addProfile("Female")
                }
                R.id.girlprofileselect -> {
                    this.gender = "Female"
                    changeProfile("Female")
                }
            }
        } else {
            StaticMethods.retry(
                    this@ChooseCompatabilityProfileActivity,
                    mainBinding.dayTodayStyle as View
            )
        }
    }

    /**
     * An anonymous user sees the Google link dialog, and CHANGEPROFILE is stored for replay.
     * Otherwise a bottom sheet lists only the profiles whose userGender equals selection. If
     * profiles is empty, nothing is shown at all.
     */
    private fun changeProfile(selection: String) {
        val currentUser: FirebaseUser? = FirebaseAuth.getInstance().currentUser
        if (currentUser != null && FirebaseAuth.getInstance().currentUser!!.isAnonymous) {
            pendingAction = "CHANGEPROFILE"
            val dialog = Dialog(this)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.google_link_dialog)
            val btnsignin = dialog.findViewById<Button>(R.id.btnsignin)

            btnsignin.transformationMethod = null
            btnsignin.setOnClickListener(
                    ClickActionListener(
                            0,
                            this@ChooseCompatabilityProfileActivity,
                            dialog
                    )
            )
            dialog.show()
        } else {
            if (profiles.size > 0) {
                showProgress()
                // A new sheet is built on each call and kept in the field, so onProfileClick can
                // dismiss whichever sheet is open.
                bottomSheet = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
                val view = layoutInflater.inflate(R.layout.profilelist_layout, null, false)
                // missingViewId always names the next lookup to be tried. If a lookup returns
                // null, the exception below reports the view that was actually missing, for
                // example recycler_profile after addnew and nodataLayout were found.
                var missingViewId = R.id.addnew
                val addButton = ViewBindings.findChildViewById<View>(view, R.id.addnew) as Button?
                if (addButton != null) {
                    missingViewId = R.id.nodataLayout
                    val nodataLayout = ViewBindings.findChildViewById<View>(view, R.id.nodataLayout) as FrameLayout?
                    if (nodataLayout != null) {
                        missingViewId = R.id.recycler_profile
                        val rvProfile = ViewBindings.findChildViewById<View>(view, R.id.recycler_profile) as RecyclerView?
                        if (rvProfile != null) {
                            val rootView = view as LinearLayout
                            val adapter = ProfileAdapter()
                            val layoutManager = LinearLayoutManager(
                                    this,
                                    RecyclerView.VERTICAL,
                                    false
                            )
                            rvProfile.addItemDecoration(
                                    DividerItemDecoration(
                                            rvProfile.getContext(),
                                            DividerItemDecoration.VERTICAL
                                    )
                            )
                            val finalGender: String = selection
                            rvProfile.layoutManager = layoutManager
                            rvProfile.setHasFixedSize(true)
                            rvProfile.adapter = adapter
                            // The filter uses an exact, case-sensitive match, so "male" would not
                            // match a selection of "Male".
                            val list = mutableListOf<UserVarients>()
                            for (profile in profiles.indices) {
                                if (profiles[profile].userGender.equals(selection)) {
                                    list.add(profiles[profile])
                                }
                            }
                            hideProgress()
                            // The sheet's add button receives the gender of this sheet, so a
                            // profile added from the "Female" sheet is requested as female.
                            addButton.setOnClickListener(
                                    ClickActionListener(
                                            5,
                                            this,
                                            finalGender
                                    )
                            )
                            // An empty filtered list shows the no-data layout in place of the
                            // recycler. This happens, for example, when profiles exist but none
                            // has the requested gender.
                            if (list.size == 0) {
                                nodataLayout.visibility = View.VISIBLE
                                rvProfile.visibility = View.GONE
                            } else {
                                nodataLayout.visibility = View.GONE
                                rvProfile.visibility = View.VISIBLE
                                adapter.list = ArrayList(list)
                                adapter.notifyDataSetChanged()
                            }
                            bottomSheet!!.setContentView(rootView)
                            bottomSheet!!.show()
                            return
                        }
                    }
                }
                // This is reached only when one of the three lookups above returned null. The
                // successful path returns early after showing the sheet.
                val resourceName = view.resources.getResourceName(missingViewId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

    /**
     * Opens UserAddActivity with "from" set to compatibility and "required" set to the gender. An
     * anonymous user gets the Google link dialog instead, with ADDPROFILE stored for replay.
     */
    fun addProfile(selection: String) {
        val currentUser: FirebaseUser? = FirebaseAuth.getInstance().currentUser
        if (currentUser != null && FirebaseAuth.getInstance().currentUser!!.isAnonymous) {
            pendingAction = "ADDPROFILE"
            val dialog = Dialog(this)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.google_link_dialog)
            val btnsignin = dialog.findViewById<Button>(R.id.btnsignin)

            btnsignin.transformationMethod = null
            btnsignin.setOnClickListener(
                    ClickActionListener(
                            0,
                            this@ChooseCompatabilityProfileActivity,
                            dialog
                    )
            )
            dialog.show()
        } else {
            var intent: Intent? = null
            intent = Intent(this@ChooseCompatabilityProfileActivity,
                    UserAddActivity::class.java)
            intent.putExtra("from", "compatibility")
            intent.putExtra("required", selection)
            startActivity(intent)
            overridePendingTransition(
                    R.anim.activity_open_translate,
                    R.anim.activity_close_scale
            )
        }
    }

    /**
     * Visibility changes are launched on Dispatchers.Main, which runs them in a later main-thread
     * turn rather than at once. A show followed by a hide in the same pass therefore ends hidden,
     * and both are dropped if the lifecycle is destroyed first.
     */
    fun hideProgress() {
        lifecycleScope.launch(Dispatchers.Main) {
            mainBinding.progressBar.visibility = View.GONE
        }
    }

    private fun showProgress() {
        lifecycleScope.launch(Dispatchers.Main) {
            mainBinding.progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Marks the screen as visible and starts the timer. onPause stops the timer and clears the
     * flag.
     */
    override fun onResume() {
        super.onResume()
        MyApplication.isChooseProfileVisible = true
        lifecycleScope.launch(Dispatchers.IO) {
            timer.startTime()
        }
    }

    /**
     * There are three stages: anonymous users are sent to the link dialog; a missing user or
     * partner profile shakes the empty card, user slot first; otherwise the report request is
     * made. If both profiles are missing, only the user card shakes.
     */
    private fun checkCompatibility() {
        val currentUser = FirebaseAuth.getInstance().currentUser
        if (currentUser != null && FirebaseAuth.getInstance().currentUser!!.isAnonymous) {
            pendingAction = "COMPATIBILITY"
            val dialog = Dialog(this)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.google_link_dialog)
            val btnsignin = dialog.findViewById<Button>(R.id.btnsignin)

            btnsignin.transformationMethod = null
            btnsignin.setOnClickListener(
                    ClickActionListener(
                            0,
                            this@ChooseCompatabilityProfileActivity,
                            dialog
                    )
            )
            dialog.show()
        } else {
            if (userProfile == null) {
                val shake: Animation =
                        AnimationUtils.loadAnimation(this@ChooseCompatabilityProfileActivity, R.anim.shake)
                maleBinding.card.startAnimation(shake) // starts animation
            } else if (partnerProfile == null) {
                val shake: Animation =
                        AnimationUtils.loadAnimation(this@ChooseCompatabilityProfileActivity, R.anim.shake)
                (femaleBinding.card as View).startAnimation(shake) // starts animation
            } else {
                showProgress()
                val packageName = packageName
                // diet depends only on the package name prefix. A package starting with the tamil,
                // kannada or telugu prefix gives 2, and any unlisted package gives 3.
                val diet = if (packageName.startsWith("com.alvorio.horoscope.malayalam")) 1
                else if (packageName.startsWith("com.alvorio.horoscope.tamil") ||
                        packageName.startsWith("com.alvorio.horoscope.kannada") ||
                        packageName.startsWith("com.alvorio.horoscope.telugu")
                ) 2
                else if (packageName.startsWith("com.alvorio.horoscope.bengali")) 4
                else 3
                // languageCode must be at least three characters long, or substring throws here.
                // The same code is sent again as rptLang.
                val input: String = viewModel.addBoyGirlData(userProfile!!, partnerProfile!!,
                        languageCode.substring(0, 3).uppercase(Locale.ENGLISH), diet)
                // Each check creates a fresh LiveData and observer tied to this activity's
                // lifecycle. A result therefore reaches only the request that produced it.
                val responseData = MutableLiveData<Resource<String>>()
                viewModel.makeCompatabilityApiCall(input, responseData, userProfile!!)
                responseData.observe(this) { resources ->
                    when (resources.status) {
                        Status.SUCCESS -> {
                            hideProgress()
                            try {
                                // The response must be a JSON object with an "html" member. On a
                                // JSONException the progress is already hidden and no report
                                // screen opens.
                                val `object` = JSONObject(resources.data)
                                val intent = Intent(applicationContext, CompatibilityWebView::class.java)
                                intent.putExtra("input", input)
                                intent.putExtra(
                                        "rptLang",
                                        languageCode.substring(0, 3).uppercase(Locale.ENGLISH)
                                )
                                intent.putExtra("data", `object`["html"].toString() + "")
                                // Indexes are sent as strings from findProfileIndex. A profile
                                // that is not in the list is sent as "0".
                                intent.putExtra("profileIndex", findProfileIndex(userProfile!!))
                                intent.putExtra("partnerIndex", findProfileIndex(partnerProfile!!))
                                intent.putExtra("PROFILEDATA", userProfile)
                                intent.putExtra("PARTNERDATA", partnerProfile)
                                intent.putExtra("cart_product_status", cartProductStatus)
                                startActivity(intent)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            // The MoEngage event is sent on success even when the JSON parse
                            // failed.
                            lifecycleScope.launch(Dispatchers.IO) {
                                MoEngageEventTracker.setHoroscopeCompatibilityAction(
                                        this@ChooseCompatabilityProfileActivity, input)
                            }
                        }
                        else -> {
                            // Any status other than SUCCESS hides the progress and shows the
                            // network_error toast.
                            hideProgress()
                            StaticMethods.showCustomToast(
                                    this@ChooseCompatabilityProfileActivity,
                                    mainBinding.dayTodayStyle as View,
                                    this@ChooseCompatabilityProfileActivity.resources.getString(R.string.network_error)
                            )
                        }
                    }
                }
            }
        }
    }

    /** After the Google account is linked, the action that asked for it runs. */
    private fun resumePendingAction() {
        when (pendingAction) {
            "COMPATIBILITY" -> checkCompatibility()
            "ADDPROFILE" -> addProfile(gender)
            "CHANGEPROFILE" -> changeProfile(gender)
        }
    }

    /**
     * Closes the picking sheet, if any, before filling a slot with the chosen profile.
     */
    override fun onProfileClick(userVarients: UserVarients) {
        bottomSheet?.dismiss()
        showSelectedProfile(userVarients)
    }


    /**
     * Fills one slot from the profile's gender: "Male" goes to the user slot and anything else to
     * the partner slot. The slot switches from its add layout to its selected layout only if the
     * add layout is still visible, so a second pick just refreshes the text.
     */
    @SuppressLint("SetTextI18n")
    fun showSelectedProfile(data: UserVarients) {

        if (data.userGender == "Male") {
            maleBinding.dateText.text = data.userDob
            maleBinding.nameText.text = data.userName
            maleBinding.placeText.text = data.userPob
            maleBinding.timeText.text = formatTime(data.userTob)
            userProfile = data
            if (maleBinding.addLayout.visibility == View.VISIBLE) {
                maleBinding.addLayout.visibility = View.GONE
                maleBinding.selectedLayout.visibility = View.VISIBLE
            }
        } else {
            (femaleBinding.dateText as TextView).text = data.userDob
            (femaleBinding.nameText as TextView).text = data.userName
            (femaleBinding.descriptionText as TextView).text = data.userPob
            (femaleBinding.titleText as TextView).text = formatTime(data.userTob)
            partnerProfile = data
            if ((femaleBinding.container as View).visibility == View.VISIBLE) {
                (femaleBinding.container as View).visibility = View.GONE
                (femaleBinding.contentLayout as View).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reads the launch extras, binds both slots to the same root and starts observing the profile
     * list. It then places the starting profile in a slot and sets up both spinners and click
     * listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainBinding = CalendarStyles.inflate(layoutInflater)
        maleBinding = MaleProfileBinding.bind(mainBinding.root)
        femaleBinding = HoroscopeItemBinding.bind(mainBinding.root)
        setContentView(mainBinding.root)
        compatibilityActivity = this
        setSupportActionBar(mainBinding.rangePaint as Toolbar)
        (mainBinding.rangePaint as Toolbar).setNavigationIcon(R.drawable.backarrow)
        supportActionBar!!.title = getString(R.string.check_compatibility)
        (mainBinding.rangePaint as Toolbar).setNavigationOnClickListener { finish() }
        val extras = intent.extras
        var intent: UserVarients? = null
        if (extras != null) {
            if (extras.containsKey("LANGUAGE")) {
                extras.getString("LANGUAGE")
            }
            if (extras.containsKey("cart_product_status")) {
                cartProductStatus = extras.getString("cart_product_status")!!
            }
            // user_data is a JSON string that Gson turns into a UserVarients. When it is absent,
            // the default user from StaticMethods is used, and the same happens when there are no
            // extras at all.
            if (extras.containsKey("user_data")) {
                val user = extras.getString("user_data")
                intent = Gson().fromJson(
                        user,
                        UserVarients::class.java
                )
            } else {
                intent = StaticMethods.getDefaultUser(this)
            }
        } else
            intent = StaticMethods.getDefaultUser(this)
        showProgress()
        MyApplication.isChooseProfileVisible = true
        val profileData = viewModel.allUserList
        // The profile list loads asynchronously. Each time it delivers SUCCESS, the list is
        // replaced and any action deferred by the Google link dialog is replayed once.
        profileData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    profiles = it.data as MutableList<UserVarients>
                    val action = pendingAction
                    pendingAction = ""
                    when (action) {
                        "COMPATIBILITY" -> {
                            checkCompatibility()
                        }
                        "ADDPROFILE" -> {
                            addProfile(gender)
                        }
                        "CHANGEPROFILE" -> {
                            changeProfile(gender)
                        }
                    }
                }
                else -> {}
            }
        }
        // A male starting profile fills the user slot and leaves the partner slot empty. Any other
        // gender fills the partner slot and shows the user slot's add layout, so userProfile stays
        // null until a pick.
        if (intent.userGender == "Male") {
            (femaleBinding.contentLayout as View).visibility = View.GONE
            maleBinding.addLayout.visibility = View.GONE
            maleBinding.selectedLayout.visibility = View.VISIBLE
            (femaleBinding.container as View).visibility = View.VISIBLE
            maleBinding.nameText.text = intent.userName
            maleBinding.dateText.text = intent.userDob
            maleBinding.placeText.text = intent.userPob
            maleBinding.timeText.text = formatTime(intent.userTob)
            userProfile = intent
        } else {
            maleBinding.selectedLayout.visibility = View.GONE
            (femaleBinding.container as View).visibility = View.GONE
            (femaleBinding.contentLayout as View).visibility = View.VISIBLE
            maleBinding.addLayout.visibility = View.VISIBLE
            (femaleBinding.dateText as TextView).text = intent.userDob
            (femaleBinding.nameText as TextView).text = intent.userName
            (femaleBinding.descriptionText as TextView).text = intent.userPob
            (femaleBinding.titleText as TextView).text = formatTime(intent.userTob)
            partnerProfile = intent
        }
        val yearly = intent.horoscopeStyle
        // horoscopeStyle must print as a base-10 integer, or parseInt throws. The value is used
        // directly as the yearStyle spinner position.
        val intValue = Integer.parseInt(yearly.toString(), 10)
        (mainBinding.yearStyle as Spinner).setSelection(intValue, true)
        val adapter = ArrayAdapter.createFromResource(
                this@ChooseCompatabilityProfileActivity, R.array.languagesForMatch,
                android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        (mainBinding.yearSelectedStyle as Spinner).adapter = adapter
        (mainBinding.yearSelectedStyle as Spinner).onItemSelectedListener = this
        // This local value shadows the field. The comparison uses the app's current code, not a
        // spinner choice.
        val languageCode = CurrentSelectedStaticVariables.languageCode
        val languages = resources.getStringArray(R.array.languagesForMatch)
        val languageList = languages.asList()
        // The else branch resets the selection to 0 on each miss, so the loop ends with the first
        // match's index or 0. For example, a code of "BEN" selects the first item beginning with
        // "Ben".
        for (i in languageList) {
            if (i.substring(0, 3).uppercase(Locale.ENGLISH) == languageCode) {
                (mainBinding.yearSelectedStyle as Spinner).setSelection(languageList.indexOf(i))
                break
            } else {
                (mainBinding.yearSelectedStyle as Spinner).setSelection(0)
            }
        }
        // These views route to onClick, which dispatches by view id.
        maleBinding.addButton.setOnClickListener(this@ChooseCompatabilityProfileActivity)
        (femaleBinding.avatarImage as View).setOnClickListener(this@ChooseCompatabilityProfileActivity)
        (mainBinding.dayTodayStyle as View).setOnClickListener(this@ChooseCompatabilityProfileActivity)
        maleBinding.card.setOnClickListener(this@ChooseCompatabilityProfileActivity)
        (femaleBinding.card as View).setOnClickListener(this@ChooseCompatabilityProfileActivity)
        hideProgress()
    }

    /**
     * Matches on name, place, time and date of birth together, and returns the first match's index
     * as a string. Gender is not compared. An empty list or no match gives "0", the same as the
     * first entry.
     */
    private fun findProfileIndex(singleUserData: UserVarients): String {
        var pos = 0
        if (profiles.size > 0) {
            for (i in 0 until profiles.size) {
                if (profiles[i].userName == singleUserData.userName &&
                        profiles[i].userPob == singleUserData.userPob &&
                        profiles[i].userTob == singleUserData.userTob &&
                        profiles[i].userDob == singleUserData.userDob
                ) {
                    pos = i
                    break
                }
            }
        }
        return pos.toString()
    }

    /**
     * Stores the whole item text; checkCompatibility trims it to three letters. A null parent
     * leaves the previous code in place.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (parent != null)
            languageCode = parent.getItemAtPosition(position).toString()

    }

    override fun onNothingSelected(arg0: AdapterView<*>?) {}


    /**
     * Request codes 102 and 12 go to AddtoCartListener. Code 9001 with data is treated as a Google
     * sign-in result. Other codes, and 9001 without data, are ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        if (requestCode == 102 || requestCode == 12) {
            AddtoCartListener.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 9001 && data != null) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            if (result != null && result.isSuccess) {
                val acct = result.signInAccount
                // The shared link progress dialog is created on demand. If it is missing or not
                // showing, a new one is shown for this screen.
                if (StaticMethods.progressDialogGoogleLink == null || !StaticMethods.progressDialogGoogleLink.isShowing) {
                    StaticMethods.showProgressDialogGoogleLink(this)
                }
                // When linking finishes, the listener replays the stored action through
                // resumePendingAction. That call does not clear pendingAction; only the profile
                // list observer does.
                val googleSync = GoogleSync(GoogleSync.LoginResponseListener { resumePendingAction() }, this)
                googleSync.linkWithCredentials(acct, StaticMethods.progressDialogGoogleLink)
                lifecycleScope.launch(Dispatchers.IO) {
                    mFirebaseAnalytics.logEvent(
                            "anonymous_to_google_converted", bundleOf(
                            FirebaseAnalytics.Param.ITEM_NAME to "Anonymous converted to Google Account",
                    ))
                }
            }else{
                val progressDialogGoogleLink = StaticMethods.progressDialogGoogleLink
                // On a failed sign-in, the shared progress dialog is dismissed if it is showing.
                if (progressDialogGoogleLink != null && progressDialogGoogleLink.isShowing) {
                    StaticMethods.progressDialogGoogleLink.dismiss()
                }
                lifecycleScope.launch(Dispatchers.IO) {
                    mFirebaseAnalytics.logEvent(
                            "anonymous_login_linking_failed", bundleOf(
                           FirebaseAnalytics.Param.ITEM_NAME to "link with google failed",
                    ))
                }
            }
        }
    }

    /**
     * Clears the visibility flag, then sets the exit animation after super.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        MyApplication.isChooseProfileVisible = false
        overridePendingTransition(
                R.anim.activity_open_scale,
                R.anim.activity_close_translate
        )
    }

    /**
     * Clears the flag and reports the screen view with the timer's stopTime value. The report runs
     * on Dispatchers.IO so the pause is not delayed.
     */
    override fun onPause() {
        super.onPause()
        MyApplication.isChooseProfileVisible = false
        lifecycleScope.launch(Dispatchers.IO) {
            MoEngageEventTracker.setScreenViewActions(this@ChooseCompatabilityProfileActivity, "CompatabilityProfileSelection",
                    timer.stopTime(), "Home Screen")
        }
    }
}
