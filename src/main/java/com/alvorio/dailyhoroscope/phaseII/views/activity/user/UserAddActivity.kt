/*
 * Collects a new profile and saves it in stages. onCreate wires the field watchers, the place
 * adapter and the click handlers. onSave validates the fields and passes the name-check result to
 * UserAddDuplicateNameCallback. saveUserProfile builds a UserVarients and registers a server user
 * first when none is stored. onSaved stores the returned id, may make the profile the default, and
 * then either returns a result or opens the launcher. applyPlaceSelection fixes previousPlace,
 * which onSave requires the place text to match.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.data.customDatePicker.DatePickerDialog
import com.alvorio.dailyhoroscope.data.customDatePicker.SpinnerDatePickerDialogBuilder
import com.alvorio.dailyhoroscope.data.customDatePicker.TimePickerDialog
import com.alvorio.dailyhoroscope.databinding.UserAddEditBinding
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.model.PlaceListResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.viewmodel.UserViewModel
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.prediction.viewmodel.PlacesViewModel
import com.alvorio.horoscope.bengali.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Adds a profile: name, gender, date, time and place of birth. The place comes from the place
 * search; the profile is sent (ADD-PROFILE, after REG-USER when no server user exists yet) and
 * stored in the database.
 */
class UserAddActivity : BaseUserAddActivity(), DatePickerDialog.DatePickerListener {
    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: UserAddEditBinding
    val userViewModel by viewModels<UserViewModel>()
    var placesViewModel: PlacesViewModel? = null
    var placesAdapter: UserAddPlaceAdapter? = null
    var placeResults: ArrayList<PlaceListResponse> = ArrayList()
    val placeNames: ArrayList<String> = ArrayList()
    val firebaseTracker = FirebaseTracker()
    /**
     * Holds the trimmed name from the latest onSave.
     */
    var userName: String = ""
    /**
     * Text of the last picked place. onSave rejects the place field unless it still matches
     * exactly, so picking "Kolkata, India" and then typing one more letter gives
     * place_valid_error.
     */
    var previousPlace: String = ""
    /**
     * Equals "start" when this screen is part of the first-run flow; onSaved then opens the
     * launcher instead of returning a result.
     */
    var from: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserAddEditBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        // A missing extra becomes "", so the comparisons with "start" never see null from here.
        from = intent.getStringExtra("from") ?: ""
        binding.txtHeading.text = getString(R.string.label_add_profile)
        placesViewModel = ViewModelProvider(this)[PlacesViewModel::class.java]
        placesAdapter = UserAddPlaceAdapter(this, UserAddPlaceFilter(this))
        // Suggestions start after three typed characters, which matches the three-character
        // minimum onSave applies to the place.
        binding.txtPlace.threshold = 3
        binding.txtPlace.setAdapter(placesAdapter)
        binding.txtPlace.onItemClickListener = PlaceItemClickListener(this, 1)
        binding.txtPlace.addTextChangedListener(EmptyFieldWatcher(this))
        binding.txtPlace.addTextChangedListener(UserAddFieldWatcher(this))
        binding.txtName.addTextChangedListener(UserNameWatcher(this))
        binding.txtDob.addTextChangedListener(BirthDateFieldWatcher(this))
        binding.txtTime.addTextChangedListener(BirthTimeFieldWatcher(this))
        placesViewModel!!.places.observe(this, UserAddPlacesHandler(this))
        // Both the layout and the field open the same picker, so a tap anywhere on the row works.
        binding.dobLayout.setOnClickListener { pickDate() }
        binding.txtDob.setOnClickListener { pickDate() }
        binding.tobLayout.setOnClickListener { pickTime() }
        binding.txtTime.setOnClickListener { pickTime() }
        binding.userActionLayout.setOnClickListener { onSave() }
        binding.txtUserAction.setOnClickListener { onSave() }
    }

    private fun pickDate() {
        // Months are zero-based, so the picker opens on 1 January 1999 and cannot go past the date
        // StaticMethods.getDate() returns.
        SpinnerDatePickerDialogBuilder().context(this).callback(this)
            .spinnerTheme(R.style.DatePickerSpinner).defaultDate(1999, 0, 1)
            .maxDate(StaticMethods.getDate()).build().show()
    }

    private fun pickTime() {
        // The picker opens at the current hour and minute.
        val now = Calendar.getInstance()
        TimePickerDialog(this, { _, hourOfDay, minute, _ ->
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            calendar.set(Calendar.MINUTE, minute)
            // Locale.ENGLISH keeps the digits and AM/PM marker the same on every device language
            // before saveUserProfile converts the text to 24-hour form.
            binding.txtTime.text = SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(calendar.time)
        }, now[Calendar.HOUR_OF_DAY], now[Calendar.MINUTE], now[Calendar.SECOND]).show()
    }

    override fun onDateSet(year: Int, month: Int, day: Int) {
        // The month goes in unchanged, so onDateSet(2000, 4, 9) shows "09-05-2000".
        val c: Calendar = GregorianCalendar(year, month, day)
        binding.txtDob.text = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(c.time)
    }

    /** Checks the fields in order, then the name against the stored profiles. */
    private fun onSave() {
        // Trimming means leading and trailing spaces do not count toward the two-character
        // minimum.
        userName = binding.txtName.text.toString().trim()
        val dob = binding.txtDob.text.toString()
        val tob = binding.txtTime.text.toString()
        val pob = binding.txtPlace.text.toString()
        // The first failing check wins. A one-letter name with an empty date shows only
        // name_error.
        val error = when {
            userName.length < 2 -> R.string.name_error
            !StaticMethods.isValidName(userName) -> R.string.name_validation_message
            // The field may still hold its placeholder string as text, which counts the same as
            // empty.
            dob == getString(R.string.date_of_birth) || dob == "" -> R.string.dob_error
            tob == getString(R.string.time_of_birth) || tob == "" -> R.string.tob_error
            pob == getString(R.string.place_of_birth) || pob == "" -> R.string.pob_error
            // "Pu" fails on length. Any longer text must equal previousPlace, so typed text that
            // was never picked fails too.
            pob.length < 3 || pob != previousPlace -> R.string.place_valid_error
            else -> 0
        }
        // Android resource ids are never 0, so 0 safely marks that every check passed.
        if (error != 0) {
            showSnackBar(getString(error))
            return
        }
        // The tracking coroutine runs on its own and is not awaited.
        lifecycleScope.launch(Dispatchers.IO, block = UserAddSetUserDataTrack(this))
        // The name goes to the callback in a mutable Ref.ObjectRef box instead of as a fixed
        // string.
        val nameHolder = Ref.ObjectRef<String?>()
        nameHolder.element = userName
        // The callback runs on every emission while the activity is alive.
        userViewModel.isUserNameExist(userName).observe(this) { UserAddDuplicateNameCallback(this, nameHolder)(it) }
    }

    fun saveUserProfile(name: String?) {
        // Without a network, the retry prompt shows and nothing is built or sent.
        if (!StaticMethods.isNetworkAvailable(this)) {
            StaticMethods.retry(this, binding.nestedScrollView)
            return
        }
        val user = UserVarients()
        user.userName = name
        user.userDob = binding.txtDob.text.toString()
        user.userTob = StaticMethods.timeString24HourFormat(binding.txtTime.text.toString())
        user.userPob = binding.txtPlace.text.toString()
        // Any checked id other than the male button, including -1 when nothing is checked, is
        // saved as "Female".
        user.userGender = if (binding.genderToggle.checkedRadioButtonId == R.id.btn_male) "Male" else "Female"
        // A null language code is stored as "".
        user.userLang = CurrentSelectedStaticVariables.languageCode ?: ""
        user.horoscopeStyle = userViewModel.defaultHoroscopeStyle()
        val params = StaticMethods.setJsonInput(user)
        // A null or empty place payload stops the save with the place error before any request.
        if (params.isNullOrEmpty()) {
            showSnackBar(getString(R.string.place_valid_error))
            return
        }
        user.userPlaceJson = params
        binding.userProgress.visibility = View.VISIBLE
        // The first profile on a device has no server user yet: it is registered first.
        if (StaticMethods.GetServerUserId(this) == "") {
            // A failed registration goes straight to onSaved, which reports unable_to_save; only a
            // successful one goes on to add the profile.
            userViewModel.registerUser(StaticMethods.getEmailId(this)).observe(this) { result ->
                if (result.status == Status.SUCCESS) addUser(params, user) else onSaved(result, user)
            }
        } else {
            addUser(params, user)
        }
    }

    private fun addUser(params: String, user: UserVarients) {
        userViewModel.addUser(params, user).observe(this) { onSaved(it, user) }
    }

    private fun onSaved(result: Resource<*>, user: UserVarients) {
        // The handler gets every result, failed or not, before the status is checked.
        UserAddResourceHideHandler(this)(result)
        if (result.status != Status.SUCCESS) {
            showSnackBar(getString(R.string.unable_to_save))
            return
        }
        // The add result's data must be numeric; toLong accepts an Int or a Long, and null data
        // throws.
        user.userId = (result.data as Number).toLong()
        // The profile becomes the default when the stored default has id 0, or always in the
        // first-run flow.
        if (StaticMethods.getDefaultUser(this).userId == 0L || from == "start") {
            StaticMethods.setAsDefaultProfile(this, user)
            StaticMethods.removeDatesSaved(this, false)
        }
        // This tracking runs off the main thread and is not awaited before the screen finishes.
        lifecycleScope.launch(Dispatchers.IO) { UserAddTrackingAction(this@UserAddActivity)() }
        if (from == "start") {
            // Every extra this screen received is forwarded to the launcher.
            startActivity(Intent(this, LauncherActivity::class.java).putExtras(intent))
        } else {
            val data = Intent()
            // The CONTEXT value sent by the caller, 0 when absent, is echoed back together with
            // the new id.
            data.putExtra("CONTEXT", intent.getIntExtra("CONTEXT", 0))
            data.putExtra("USER_ID", user.userId)
            setResult(RESULT_OK, data)
        }
        // Both paths close this screen.
        finish()
    }

    /** Applies a picked place; its time zone is looked up before the profile can be saved. */
    fun applyPlaceSelection(place: String, coordinates: String) {
        binding.txtPlace.setText(place)
        // setText on the autocomplete field can bring the suggestions back, so they are dismissed
        // here.
        binding.txtPlace.dismissDropDown()
        // Read back from the field, so previousPlace equals the text exactly as onSave will read
        // it.
        previousPlace = binding.txtPlace.text.toString()
        // With no coordinates the name still counts as picked, but no lookup runs and
        // selectedLatLong keeps its old value.
        if (coordinates == "") return
        // coordinates must be "lat,lng" with decimal numbers; "22.57,88.36" gives LatLng(22.57,
        // 88.36).
        val parts = coordinates.split(",")
        val latLng = LatLng(parts[0].toDouble(), parts[1].toDouble())
        CurrentSelectedStaticVariables.selectedLatLong = latLng
        binding.userProgress.visibility = View.VISIBLE
        // A place containing "India" is looked up by position alone. Other places also send the
        // date and time fields, so entering those first changes the request.
        val lookup = if (place.contains("India")) userViewModel.fetchPlaceByLatLng(latLng)
        else userViewModel.fetchUserPlaceDetails(latLng, binding.txtDob.text.toString(), binding.txtTime.text.toString())
        lookup.observe(this) { UserAddHideLoaderHandler(this)(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The place is used only when request 11 returns OK with data, and only when both its
        // address and its position are present.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            val place = Autocomplete.getPlaceFromIntent(data)
            val loc = place.latLng
            if (!place.address.isNullOrEmpty() && loc != null) applyPlaceSelection(place.address!!, "${loc.latitude},${loc.longitude}")
        } else if (requestCode == 11) {
            showSnackBar(userViewModel.getErrorMessage(5, this))
        }
    }

    private fun showSnackBar(message: String) {
        // An empty message shows nothing.
        if (message != "") {
            // An indefinite snackbar stays on screen until its Ok action is tapped or another
            // snackbar replaces it.
            val snackbar = Snackbar.make(binding.nestedScrollView, message, Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction("Ok") { }
            snackbar.show()
        }
    }
}
