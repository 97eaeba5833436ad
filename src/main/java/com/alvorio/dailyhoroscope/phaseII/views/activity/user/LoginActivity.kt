/*
 * Runs a two-step sign-up screen. The first step takes a name, and the second takes date, time and
 * place of birth plus gender. One forward control either advances or submits, depending on which
 * step's layout is visible. That visibility is the shared state that onClick, onBackPressed,
 * navPrevious and onPause all branch on. A place chosen from the autocomplete field reaches
 * updatePlace, which records previousPlace and the coordinates and asks UserViewModel for place
 * data. On finish, setUserData builds a UserVarients object, serializes it, saves it through
 * UserViewModel when a server user id exists, and then opens LauncherActivity. An anonymous
 * Firebase sign-in starts in onCreate unless the launch extra "from" is "google_signIn".
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.data.customDatePicker.DatePickerDialog
import com.alvorio.dailyhoroscope.data.customDatePicker.SpinnerDatePickerDialogBuilder
import com.alvorio.dailyhoroscope.data.customDatePicker.TimePickerDialog
import com.alvorio.dailyhoroscope.databinding.ActivityLoginBinding
import com.alvorio.dailyhoroscope.databinding.ActivityUserLoginBinding
import com.alvorio.dailyhoroscope.databinding.EditTextLayoutBinding
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.model.PlaceListResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.viewmodel.UserViewModel
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChangeLanguageActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.SmartlookEventTracker
import com.alvorio.dailyhoroscope.view.prediction.viewmodel.PlacesViewModel
import com.alvorio.horoscope.bengali.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.cyvazo.android.R as SmartlookR
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Also serves as the date picker's listener: the spinner dialog built in onClick gets this
 * activity as its callback, and the picked date comes back through onDateSet.
 */
class LoginActivity :
    BaseLoginActivity(),
    DatePickerDialog.DatePickerListener {
    /**
     * Built fresh in setUserData on every submit and null until the first one; the save observer
     * writes the server id back into it.
     */
    var userVarients: UserVarients? = null
    lateinit var placeAdapter: LoginPlaceAdapter
    lateinit var predictionViewModel: PlacesViewModel
    lateinit var firebaseAuth: FirebaseAuth
    @JvmField var firebaseAnalytics: FirebaseAnalytics? = null
    val userViewModel by viewModels<UserViewModel>()
    val firebaseTracker: FirebaseTracker = FirebaseTracker()
    lateinit var layoutBinding: ActivityUserLoginBinding
    lateinit var detailsBinding: ActivityLoginBinding
    lateinit var nameBinding: EditTextLayoutBinding
    /**
     * Coordinates of the last place handled by updatePlace; they are also copied into
     * CurrentSelectedStaticVariables.selectedLatLong for other screens to read.
     */
    var selectedLatLng: LatLng? = null
    var placeResponses: ArrayList<PlaceListResponse> = ArrayList()
    val placeSuggestions: ArrayList<String> = ArrayList()
    /**
     * Read from the launching intent's "from" extra and left as an empty string when the extra is
     * absent. "google_signIn" skips the anonymous sign-in and makes a successful save call
     * sendDefaultProfile.
     */
    var loginSource: String? = ""
    /**
     * Overwritten with userViewModel.defaultHoroscopeStyle() just before the finish button calls
     * setUserData.
     */
    var horoscopeStyle: String = "1"
    /**
     * Holds the place field's text as it stood when updatePlace ran. Submit is refused unless the
     * field still equals it, so any edit after choosing a place forces a new choice.
     */
    var previousPlace: String = ""
    /**
     * These five fields are copied from the views when the forward button is pressed and then read
     * by setUserData; they are not updated while the user types.
     */
    var userName: String = ""
    var userDob: String = ""
    var userTob: String = ""
    var userPob: String = ""
    var userGender: String = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One inflated root backs all three bindings: nameBinding and detailsBinding bind to views
        // inside that same hierarchy instead of inflating their own.
        layoutBinding = ActivityUserLoginBinding.inflate(layoutInflater, null, false)
        nameBinding = EditTextLayoutBinding.bind(layoutBinding.root)
        detailsBinding = ActivityLoginBinding.bind(layoutBinding.root)

        setContentView(layoutBinding.root)
        // The progress indicator stays visible while setup runs and is hidden as the last step of
        // onCreate.
        layoutBinding.progressUpdate.visibility = View.VISIBLE
        // The Places client is set up here, before the place field or any lookup can use it.
        StaticMethods.initializePlacesClient(this)
        predictionViewModel = ViewModelProvider(this)[PlacesViewModel::class.java]

        with(detailsBinding) {
            // Suggestions drop down only after three typed characters, which matches the
            // three-character minimum checked on submit.
            txtPlace.threshold = 3
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        if (intent.extras != null && intent.extras!!.containsKey("from")) {
            loginSource = intent.extras!!.getString("from")
        }

        firebaseAuth = FirebaseAuth.getInstance()

        // The nullable equals extension returns false for a null loginSource, so a missing or null
        // source still leads to anonymous sign-in.
        if (!loginSource.equals("google_signIn")) {
            anonymousSignIn(false)
        }

        layoutBinding.txtForward.setOnClickListener(this)
        layoutBinding.imgForward.setOnClickListener(this)
        layoutBinding.txtPrevious.setOnClickListener(this)
        detailsBinding.txtDob.setOnClickListener(this)
        detailsBinding.imgDate.setOnClickListener(this)
        detailsBinding.txtTime.setOnClickListener(this)
        detailsBinding.imgTime.setOnClickListener(this)
        detailsBinding.layoutTob.setOnClickListener(this)
        detailsBinding.layoutDob.setOnClickListener(this)
        // txtPlace gets two text watchers, this one and EmptyInputWatcher added at the end of
        // onCreate, and both run on every edit in registration order.
        detailsBinding.txtPlace.addTextChangedListener(
            UserNameWatcher2(this)
        )
        nameBinding.edtUsername.addTextChangedListener(
            LoginFieldWatcher(this)
        )
        detailsBinding.txtTime.addTextChangedListener(
            BirthPlaceWatcher(this)
        )
        detailsBinding.txtDob.addTextChangedListener(
            DateOfBirthWatcher(this)
        )
        // Returning false lets the default editor action still run after the keyboard is hidden.
        detailsBinding.txtPlace.setOnEditorActionListener { v, _, _ ->
            StaticMethods.hideSoftKeyboard(v)
            false
        }

        // The filter is created first because the adapter takes it in its constructor.
        val placeListFilter = LoginPlaceFilter(this)
        placeAdapter = LoginPlaceAdapter(this, placeListFilter)
        // Each suggestion click hides the keyboard and then hands the click to a new
        // PlaceItemClickListener built with index 0.
        detailsBinding.txtPlace.setOnItemClickListener { parent, view, position, id ->
            StaticMethods.hideSoftKeyboard(this)
            PlaceItemClickListener(this, 0).onItemClick(parent, view, position, id)
        }
        // With notify-on-change on, changes made through the adapter refresh the dropdown without
        // a separate notifyDataSetChanged call.
        placeAdapter.setNotifyOnChange(true)
        detailsBinding.txtPlace.setAdapter(placeAdapter)
        // Place predictions from PlacesViewModel are observed for as long as this activity's
        // lifecycle is active and are handled by LoginPlacesHandler.
        predictionViewModel.places.observe(this, LoginPlacesHandler(this))

        detailsBinding.txtPlace.addTextChangedListener(EmptyInputWatcher(this))
        layoutBinding.progressUpdate.visibility = View.GONE
    }

    public override fun onBackPressed() {
        // On the details step navPrevious shows the name step again; otherwise the default back
        // handling finishes this screen and navPrevious opens the language screen.
        if (layoutBinding.layoutDetails.visibility != View.VISIBLE) {
            super.onBackPressed()
        }
        navPrevious()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        val id = view?.id
        // The same forward control means Next on the name step and Finish on the details step. The
        // branch is chosen only by which layout is currently visible.
        if (id == R.id.img_forward || id == R.id.txt_forward) {
            if (layoutBinding.layoutUsername.visibility == View.VISIBLE) {
                userName = nameBinding.edtUsername.text.toString().trim()
                // The text is trimmed before the length check, so "  A " becomes "A" and is
                // rejected as shorter than two characters.
                if (userName.trim().length < 2) {
                    showSnackBar(
                        layoutBinding.nestedScroll,
                        getString(R.string.name_error)
                    )
                } else if (!StaticMethods.isValidName(userName)) {
                    showSnackBar(
                        layoutBinding.nestedScroll,
                        getString(R.string.name_validation_message)
                    )
                } else {
                    // This switches steps: the name layout is hidden, the details layout slides
                    // in, and the button label becomes the finish text.
                    // updateDetailsLayoutVisibility reverses it.
                    val translate = AnimationUtils.loadAnimation(this, R.anim.slide_in)
                    layoutBinding.layoutUsername.visibility = View.GONE
                    layoutBinding.layoutDetails.visibility = View.VISIBLE
                    layoutBinding.layoutDetails.startAnimation(translate)
                    layoutBinding.txtForward.text = getString(R.string.finish)
                    detailsBinding.txtHelloUser.text = String.format(
                        getString(R.string.hi_user_text),
                        userName
                    )
                    // Tracking is launched in lifecycleScope on the IO dispatcher, so it is
                    // cancelled if the activity is destroyed first. The tracked name has its
                    // spaces removed.
                    lifecycleScope.launch(Dispatchers.IO) {
                        MoEngageEventTracker.setFieldViewActionsForReg(
                            this@LoginActivity,
                            "Login name",
                            "First Name",
                            StaticMethods.removeSpaces(
                                nameBinding.edtUsername.text.toString()
                            )
                        )

                        if (userName.isNotEmpty()) {
                            SmartlookEventTracker.trackProfileFieldView(
                                this@LoginActivity,
                                StaticMethods.removeSpaces(
                                    nameBinding.edtUsername.text.toString()
                                )
                            )
                        }
                    }
                }
            } else if (layoutBinding.layoutDetails.visibility == View.VISIBLE) {
                // The field values are cached before validation so setUserData can read them once
                // every check passes.
                userPob = detailsBinding.txtPlace.text.toString()
                userTob = detailsBinding.txtTime.text.toString()
                userDob = detailsBinding.txtDob.text.toString()
                val selectedId = detailsBinding.toggleGender.checkedRadioButtonId
                // This assumes one gender button is always checked; with none checked the id is -1
                // and "Female" is stored.
                userGender = if (selectedId == R.id.btn_male) "Male" else "Female"

                // Each field is rejected when it still shows its placeholder string or is empty.
                // The checks run in the order date, time, place, so only the first failure is
                // reported.
                if (userDob == getString(R.string.date_of_birth) || userDob == "") {
                    showSnackBar(
                        layoutBinding.nestedScroll,
                        getString(R.string.dob_error)
                    )
                } else if (userTob == getString(R.string.time_of_birth) || userTob == "") {
                    showSnackBar(
                        layoutBinding.nestedScroll,
                        getString(R.string.tob_error)
                    )
                } else if (userPob == getString(R.string.place_of_birth) || userPob == "") {
                    showSnackBar(
                        layoutBinding.nestedScroll,
                        getString(R.string.pob_error)
                    )
                } else if (userPob.length < 3) {
                    // A two-character place such as "Go" is refused here even though it passed the
                    // placeholder check.
                    showSnackBar(
                        layoutBinding.nestedScroll,
                        getString(R.string.place_valid_error)
                    )
                } else if (userPob != previousPlace)
                    showSnackBar(
                        layoutBinding.nestedScroll,
                        getString(R.string.place_valid_error)
                    )
                else {
                    horoscopeStyle = userViewModel.defaultHoroscopeStyle()

                    if (StaticMethods.isNetworkAvailable(this)) {
                        layoutBinding.progressUpdate.visibility = View.VISIBLE
                        val languageCode = CurrentSelectedStaticVariables.languageCode
                        // A null language code and an empty one both become an empty string before
                        // being passed on.
                        setUserData(if (languageCode != null && languageCode != "") languageCode else "")

                        lifecycleScope.launch(Dispatchers.IO) {
                            MoEngageEventTracker.setFieldViewActionsForReg(
                                this@LoginActivity,
                                "Login user add",
                                "Place of birth",
                                detailsBinding.txtPlace.text.toString()
                            )

                            // previousPlace is non-empty at this point because it matched a
                            // non-empty userPob, so this check always passes here.
                            if (previousPlace.isNotEmpty()) {
                                SmartlookEventTracker.trackProfileFieldView(
                                    this@LoginActivity,
                                    detailsBinding.txtPlace.text.toString()
                                )
                            }
                        }
                    } else {
                        // Offline, nothing is saved: the spinner is hidden and StaticMethods.retry
                        // is shown on the scroll view instead.
                        layoutBinding.progressUpdate.visibility = View.GONE
                        StaticMethods.retry(this, layoutBinding.nestedScroll)
                    }
                }
            }
        } else if (id == R.id.txt_previous) {
            navPrevious()
        } else if (id == R.id.txt_dob || id == R.id.img_date || id == R.id.layout_dob) {
            // The spinner dialog is built only while the field shows its placeholder or is empty.
            // Otherwise the text goes to StaticMethods.splitDate, and if that throws, the field is
            // reset to the placeholder.
            val dob = detailsBinding.txtDob.text.toString()
            if (dob == getString(R.string.date_of_birth) || dob == "") {
                // The spinner opens on year 1999, month 0, day 1 and cannot go past
                // StaticMethods.getDate(). Months are 0-based, the same convention onDateSet
                // passes on to GregorianCalendar.
                val dialogFragment = SpinnerDatePickerDialogBuilder()
                    .context(this)
                    .callback(this)
                    .spinnerTheme(R.style.DatePickerSpinner)
                    .defaultDate(1999, 0, 1)
                    .maxDate(StaticMethods.getDate())
                    .build()
                dialogFragment.show()
            } else {
                try {
                    StaticMethods.splitDate(dob, this)
                } catch (e: java.lang.Exception) {
                    detailsBinding.txtDob.setText(getString(R.string.date_of_birth))
                }
            }
        } else if (id == R.id.txt_time || id == R.id.img_time || id == R.id.layout_tob) {
            // Any exception, such as failing to parse the existing time text, is caught, and the
            // picker is then not shown.
            try {
                val tob = detailsBinding.txtTime.text.toString()
                // The picker starts at the current hour and minute, and the current second is
                // passed as the third value.
                val mcurrentTime = Calendar.getInstance()
                val timePicker: TimePickerDialog
                timePicker = TimePickerDialog(this,
                    { _, hourOfDay, minute, _ ->
                        val calendar = Calendar.getInstance()
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                        calendar.set(Calendar.MINUTE, minute)
                        // The chosen time is written as 12-hour text with English AM/PM markers,
                        // so 14:05 becomes "02:05 PM". setUserData later converts it back with
                        // timeString24HourFormat.
                        detailsBinding.txtTime.text =
                            SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(calendar.time)
                    },
                    mcurrentTime[Calendar.HOUR_OF_DAY],
                    mcurrentTime[Calendar.MINUTE],
                    mcurrentTime[Calendar.SECOND])
                // An existing time is converted to 24-hour text and split on ':'. parts[0] is read
                // as the hour and parts[1] as the minute, so the picker reopens at the current
                // choice.
                if (tob != "" && tob != getString(R.string.time_of_birth)) {
                    val parts =
                        StaticMethods.timeString24HourFormat(tob.trim()).split(":")
                            .toTypedArray()
                    timePicker.updateTime(
                        parts[0].toInt(),
                        parts[1].toInt()
                    )
                }
                timePicker.show()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Builds and saves the profile from the cached fields. The serialized JSON is checked first,
     * and an empty or null result is reported as an invalid place. The save runs only when
     * StaticMethods.GetServerUserId returns a non-empty id. With no id, a non-Google login gets an
     * indefinite retry snackbar that calls anonymousSignIn(true). On success, the returned id is
     * stored and LauncherActivity opens with from=ADD, replacing this screen.
     */
    fun setUserData(languageCode: String) {
        layoutBinding.progressUpdate.visibility = View.VISIBLE
        userVarients = UserVarients()
        userVarients!!.userName = userName
        userVarients!!.userDob = userDob
        userVarients!!.userPob = userPob
        // The stored time is the 24-hour form of the "hh:mm a" text, while the analytics bundle
        // below uses the same converted value.
        val timeOfBirth = StaticMethods.timeString24HourFormat(userTob)
        userVarients!!.userTob = timeOfBirth
        userVarients!!.userLang = languageCode
        userVarients!!.userGender = userGender
        userVarients!!.horoscopeStyle = horoscopeStyle
        val params = StaticMethods.setJsonInput(userVarients)
        // setJsonInput ran before this assignment, so params was produced while userPlaceJson was
        // still unset on this object.
        userVarients!!.userPlaceJson = params

        if (params != null && params != "") {
            val userId = StaticMethods.GetServerUserId(this)
            if (userId != "") {
                userViewModel.saveUser(params, userVarients).observe(
                    this
                ) { result ->
                    when (result!!.status) {
                        Status.SUCCESS -> {
                            // The save result's data is taken as a Number and widened to Long,
                            // whatever numeric type it arrives as.
                            userVarients!!.userId = (result.data as Number).toLong()
                            StaticMethods.removeDatesSaved(this, false)
                            StaticMethods.setAsDefaultProfile(this, userVarients)

                            if (loginSource == "google_signIn") {
                                userViewModel.sendDefaultProfile("")
                            }
                            val i = Intent(this@LoginActivity, LauncherActivity::class.java)
                            i.putExtra("from", "ADD")
                            startActivity(i)
                            // finish() comes before overridePendingTransition, so the custom open
                            // and close animations apply to this switch of screens.
                            finish()
                            overridePendingTransition(
                                R.anim.activity_open_scale,
                                R.anim.activity_close_translate
                            )
                            layoutBinding.progressUpdate.visibility = View.GONE

                            lifecycleScope.launch(Dispatchers.IO) {
                                MoEngageEventTracker.setButtonClickActions(
                                    this@LoginActivity,
                                    "Finish",
                                    "Login user add",
                                    "",
                                    ""
                                )

                                SmartlookEventTracker.trackButtonAction(
                                    this@LoginActivity,
                                    "Finish",
                                    "Login user add",
                                    "",
                                    ""
                                )
                            }
                        }

                        // Only SUCCESS and ERROR are acted on. Any other status leaves the spinner
                        // as it is until a later update arrives.
                        Status.ERROR -> {
                            layoutBinding.progressUpdate.visibility = View.GONE
                            showSnackBar(
                                layoutBinding.nestedScroll,
                                getString(R.string.unable_to_save)
                            )
                        }

                        else -> {}
                    }
                }

                // This profile tracking and the Firebase new_user_addition event are launched as
                // soon as the save is requested, before its result arrives, so they are logged
                // whether or not the save later succeeds.
                lifecycleScope.launch(Dispatchers.IO) {
                    MoEngageEventTracker.setProfileEventActions(
                        this@LoginActivity,
                        "Login User",
                        this@LoginActivity.localClassName,
                        userVarients
                    )

                    val analytics = FirebaseAnalytics.getInstance(this@LoginActivity)

                    val bundle = Bundle()
                    bundle.putString("user_name", userName)
                    bundle.putString("user_dob", userDob)
                    bundle.putString("place_of_birth", userPob)
                    bundle.putString("time_of_birth", timeOfBirth)
                    bundle.putString("gender", userGender)

                    analytics.logEvent("new_user_addition", bundle)
                }
            } else {
                // When the source is Google sign-in and there is no server id, no snackbar is
                // shown and the progress indicator stays visible.
                if (loginSource != "google_signIn") {
                    layoutBinding.progressUpdate.visibility = View.GONE
                    val account =
                        findViewById<View>(android.R.id.content)

                    val snackbar = Snackbar.make(
                        account,
                        getString(R.string.select_account),
                        Snackbar.LENGTH_INDEFINITE
                    )
                    // The retry passes redirect=true to anonymousSignIn, which hands it on to
                    // LoginCompleteListener.
                    snackbar.setAction(
                        getString(R.string.txt_retry)
                    ) { anonymousSignIn(true) }
                    snackbar.show()

                    lifecycleScope.launch(Dispatchers.IO) {
                        MoEngageEventTracker.trackException(
                            this@LoginActivity,
                            "userid invalid--$userId"
                        )

                        SmartlookEventTracker.trackException(
                            this@LoginActivity,
                            "userid invalid--$userId"
                        )
                    }
                }
            }
        } else {
            layoutBinding.progressUpdate.visibility = View.GONE
            showSnackBar(
                layoutBinding.nestedScroll,
                getString(R.string.place_valid_error)
            )
        }
    }

    /**
     * Formats the picked date as dd-MM-yyyy. The month is 0-based, as GregorianCalendar expects,
     * so (1999, 0, 1) becomes "01-01-1999".
     */
    override fun onDateSet(year: Int, month: Int, day: Int) {
        val c: Calendar = GregorianCalendar(year, month, day)
        val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        detailsBinding.txtDob.setText(simpleDateFormat.format(c.time))
    }

    /**
     * Puts the chosen place into the field and records it as previousPlace, which submit compares
     * against. latLong is split on the comma, so "22.57,88.36" gives a latitude of 22.57 and a
     * longitude of 88.36. Addresses containing "India" go to fetchPlaceByLatLng. Others need a
     * date and time first and go to fetchUserPlaceDetails, and both are observed by their own
     * progress-hiding handlers.
     */
    fun updatePlace(loc: String?, latLong: String?) {
        layoutBinding.progressUpdate.visibility = View.VISIBLE
        detailsBinding.txtPlace.setText(loc)
        previousPlace = ""
        // previousPlace is read back from the field rather than taken from loc, so it equals
        // exactly what onClick later reads from the same view.
        previousPlace = detailsBinding.txtPlace.text.toString()
        if (StaticMethods.isNetworkAvailable(this)) {
            // If either value is null or empty while online, no lookup starts and the progress
            // indicator shown above stays visible.
            if (!latLong.isNullOrEmpty() && !loc.isNullOrEmpty()) {
                val lat = latLong.split(",")

                selectedLatLng = LatLng(lat[0].toDouble(), lat[1].toDouble())

                CurrentSelectedStaticVariables.selectedLatLong = selectedLatLng
                // This is a plain substring test on the address text.
                if (loc.contains("India")) {
                    userViewModel.fetchPlaceByLatLng(selectedLatLng!!)
                        .observe(this, LoginHideProgressBar(this))
                } else {
                    // When the date or time is missing, the place text is reset to its
                    // placeholder. It then no longer equals previousPlace, so the user must pick
                    // the place again after filling them in.
                    userDob = detailsBinding.txtDob.text.toString()
                    userTob = detailsBinding.txtTime.text.toString()

                    if (userDob == getString(R.string.date_of_birth) || userDob == "") {

                        layoutBinding.progressUpdate.visibility = View.GONE
                        detailsBinding.txtPlace.setText(getString(R.string.place_of_birth))
                        showSnackBar(
                            layoutBinding.nestedScroll,
                            "Please confirm your date of birth !"
                        )
                    } else if (userTob == getString(R.string.time_of_birth) || userTob == "") {

                        layoutBinding.progressUpdate.visibility = View.GONE
                        detailsBinding.txtPlace.setText(getString(R.string.place_of_birth))
                        showSnackBar(
                            layoutBinding.nestedScroll,
                            "Please confirm your time of birth !"
                        )
                    } else {
                        userViewModel.fetchUserPlaceDetails(
                            selectedLatLng!!,
                            userDob,
                            userTob
                        ).observe(this, LoginHideProgressBarAlt(this))
                    }
                }
            }
        } else {
            layoutBinding.progressUpdate.visibility = View.GONE
            StaticMethods.retry(this, layoutBinding.nestedScroll)
        }
    }

    /**
     * On every pause, a screen view is reported under the step that is visible at that moment,
     * either the name step or the details step.
     */
    public override fun onPause() {
        super.onPause()

        lifecycleScope.launch(Dispatchers.IO) {
            MoEngageEventTracker.setScreenViewActions(
                this@LoginActivity,
                if (layoutBinding.layoutUsername.visibility == View.VISIBLE) "Login name" else "Login user add",
                "",
                ""
            )

            SmartlookEventTracker.screenViewAction(
                this@LoginActivity,
                if (layoutBinding.layoutUsername.visibility == View.VISIBLE) "Login name" else "Login user add",
                "",
                ""
            )
        }
    }

    /**
     * Request 11 is read as a Places Autocomplete result, and its address and coordinates go to
     * updatePlace as "lat,lng". Any result other than OK shows errorMessage(5). For request 101,
     * RESULT_CANCELED, 5 and 6 each show the view model's message for that code and log their own
     * label. Other codes do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                data?.let {
                    val place = Autocomplete.getPlaceFromIntent(data)
                    val homeCity = place.address
                    // A null address is not equal to "" and so still reaches updatePlace, where
                    // its isNullOrEmpty check stops the lookup.
                    if (homeCity != "") {
                        val loc = place.latLng
                        updatePlace(homeCity, "${loc!!.latitude},${loc.longitude}")
                    }
                }
            } else {
                showSnackBar(
                    layoutBinding.nestedScroll,
                    userViewModel.errorMessage(5, this)
                )
            }
        } else if (requestCode == 101) {
            if (resultCode == RESULT_CANCELED) {
                showSnackBar(
                    layoutBinding.nestedScroll,
                    userViewModel.errorMessage(resultCode, this)
                )

                lifecycleScope.launch(Dispatchers.IO) {
                    MoEngageEventTracker.setFieldViewActionsForReg(
                        this@LoginActivity,
                        "Login user add",
                        "Place of birth",
                        "User cancelled error"
                    )

                    SmartlookEventTracker.trackProfileFieldView(
                        this@LoginActivity,
                        "User cancelled error"
                    )
                }

            } else if (resultCode == 5) {
                showSnackBar(
                    layoutBinding.nestedScroll,
                    userViewModel.errorMessage(resultCode, this)
                )

                lifecycleScope.launch(Dispatchers.IO) {
                    MoEngageEventTracker.setFieldViewActionsForReg(
                        this@LoginActivity,
                        "Login user add",
                        "Place of birth",
                        "Place not found error"
                    )

                    SmartlookEventTracker.trackProfileFieldView(
                        this@LoginActivity,
                        "Place not found error"
                    )
                }

            } else if (resultCode == 6) {
                showSnackBar(
                    layoutBinding.nestedScroll,
                    userViewModel.errorMessage(resultCode, this)
                )

                lifecycleScope.launch(Dispatchers.IO) {
                    MoEngageEventTracker.setFieldViewActionsForReg(
                        this@LoginActivity,
                        "Login user add",
                        "Place of birth",
                        "Failed API error"
                    )

                    SmartlookEventTracker.trackProfileFieldView(
                        this@LoginActivity,
                        "Failed API error"
                    )
                }
            }
        }
    }

    /**
     * Steps back one stage: from details to the name step, or from the name step to
     * ChangeLanguageActivity with from=start, finishing this screen. The tracked label is read
     * after the switch, so leaving the details step is logged under "Login name".
     */
    private fun navPrevious() {
        if (layoutBinding.layoutDetails.visibility == View.VISIBLE) {
            updateDetailsLayoutVisibility()
        } else if (layoutBinding.layoutUsername.visibility == View.VISIBLE) {
            val intent = Intent(this, ChangeLanguageActivity::class.java)
            intent.putExtra("from", "start")
            startActivity(intent)
            finish()
        }

        lifecycleScope.launch(Dispatchers.IO) {
            MoEngageEventTracker.setButtonClickActions(
                this@LoginActivity,
                "Previous",
                if (layoutBinding.layoutUsername.visibility == View.VISIBLE) {
                    "Login name"
                } else {
                    "Login user add"
                },
                "",
                ""
            )

            SmartlookEventTracker.trackButtonAction(
                this@LoginActivity,
                "Previous",
                if (layoutBinding.layoutUsername.visibility == View.VISIBLE) {
                    "Login name"
                } else {
                    "Login user add"
                },
                "",
                ""
            )
        }
    }

    /**
     * Starts a Firebase anonymous sign-in. The completion listener is bound to this activity's
     * lifecycle and gets redirect, which is false from onCreate and true from the retry snackbar.
     */
    fun anonymousSignIn(redirect: Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
            firebaseAuth.signInAnonymously()
                .addOnCompleteListener(this@LoginActivity, LoginCompleteListener(this@LoginActivity, redirect))
        }
    }

    /**
     * Restores the name step by undoing the switch made in onClick and setting the button label
     * back to the next text.
     */
    private fun updateDetailsLayoutVisibility() {
        layoutBinding.layoutUsername.visibility = View.VISIBLE
        layoutBinding.layoutDetails.visibility = View.GONE
        layoutBinding.txtForward.text = getString(R.string.next)
    }

    // Shows an indefinite snackbar with an "Ok" action; empty messages are skipped.
    private inline fun showSnackBar(view: View, message: String) {
        if (message != "") {
            val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
            // The Ok action has an empty body. Tapping it only dismisses the snackbar, which
            // otherwise stays on screen indefinitely.
            snackbar.setAction("Ok") { }
            // The snackbar's text view is looked up by id through the SmartlookR resource alias
            // and allowed up to five lines, so longer messages are not cut short.
            snackbar.view.findViewById<TextView>(SmartlookR.id.snackbar_text).maxLines = 5
            snackbar.show()
        }
    }

    companion object {
        val INITIAL_INDEX = 0
    }
}
