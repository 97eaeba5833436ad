/*
 * Loads one stored profile into the shared add/edit form, lets the user change the name, gender,
 * birth date, birth time and place, and sends the result through UserViewModel.editUser. Text
 * watchers are attached only after getUser has delivered the profile. onSave validates the form
 * before any request is made. A picked place goes through applyPlace, which sets placeQuery,
 * placePicked and the shared location in CurrentSelectedStaticVariables, then starts a time-zone
 * lookup. On save, onSave either builds fresh place JSON or patches the stored JSON.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.alvorio.dailyhoroscope.data.customDatePicker.DatePickerDialog
import com.alvorio.dailyhoroscope.data.customDatePicker.SpinnerDatePickerDialogBuilder
import com.alvorio.dailyhoroscope.data.customDatePicker.TimePickerDialog
import com.alvorio.dailyhoroscope.databinding.UserAddEditBinding
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.model.PlaceListResponse
import com.alvorio.dailyhoroscope.phaseII.viewmodel.UserViewModel
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.prediction.viewmodel.PlacesViewModel
import com.alvorio.horoscope.bengali.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Edits a stored profile (extra USER_ID): the edit is sent (EDIT-USER) and, once accepted, saved
 * locally.
 */
class UserEditActivity : BaseUserEditActivity(), DatePickerDialog.DatePickerListener {
    lateinit var binding: UserAddEditBinding
    /**
     * The property getter is renamed because a getter called getUserViewModel would clash on the
     * JVM with the explicit getUserViewModel function below.
     */
    @get:JvmName("userViewModelLazy")
    val userViewModel by viewModels<UserViewModel>()
    lateinit var placeViewModel: PlacesViewModel
    lateinit var placeAdapter: UserEditPlaceAdapter
    lateinit var userVarients: UserVarients
    var placeResults: ArrayList<PlaceListResponse>? = null
    val placeNames: ArrayList<String> = ArrayList()
    /**
     * Holds the text of the place last applied through applyPlace. onSave rejects a place field
     * whose text differs from it, so text that was typed but never picked is never saved.
     */
    var placeQuery: String? = null
    var dateOfBirth: String = ""
    var timeOfBirth: String = ""
    /**
     * Empty means the gender was not touched on this screen, and onSave then keeps the profile's
     * stored gender.
     */
    var gender: String = ""
    /**
     * onSave copies this to the profile even when it is still null.
     */
    var horoscopeStyle: String? = null
    /** Set once the user picks a place here; until then the profile keeps its own place. */
    var placePicked = false

    /**
     * A plain accessor for Java callers, which see the property getter only under the JvmName
     * above.
     */
    fun getUserViewModel(): UserViewModel = userViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserAddEditBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        binding.txtHeading.text = getString(R.string.edit_profile)
        placeViewModel = ViewModelProvider(this)[PlacesViewModel::class.java]
        placeAdapter = UserEditPlaceAdapter(this, PlaceSearchFilter(this))
        // Place suggestions start only after three characters have been typed.
        binding.txtPlace.threshold = 3
        binding.txtPlace.setAdapter(placeAdapter)
        binding.txtPlace.onItemClickListener = UserEditPlaceItemClick(this)
        binding.txtPlace.setOnEditorActionListener(UserEditActionListener())
        binding.genderToggle.setOnCheckedChangeListener(UserEditRadioListener(this))
        // Place search results from PlacesViewModel reach UserEditPlacesCallback while this
        // activity is at least started.
        placeViewModel.places.observe(this, UserEditPlacesCallback(this))
        // A missing USER_ID extra asks for id 0. The watchers are added only after
        // UserEditDataBinder has filled the fields, so filling them does not fire the watchers.
        userViewModel.getUser(intent.getLongExtra("USER_ID", 0)).observe(this) {
            UserEditDataBinder(this)(it)
            binding.txtName.addTextChangedListener(UserEditFirstFieldWatcher(this))
            binding.txtPlace.addTextChangedListener(UserEditSecondFieldWatcher(this))
            binding.txtPlace.addTextChangedListener(UserEditTextWatcher(this))
            binding.txtDob.addTextChangedListener(DobTextWatcher(this))
            binding.txtTime.addTextChangedListener(TimeOfBirthWatcher(this))
        }
        binding.dobLayout.setOnClickListener { pickDate() }
        binding.txtDob.setOnClickListener { pickDate() }
        binding.tobLayout.setOnClickListener { pickTime() }
        binding.txtTime.setOnClickListener { pickTime() }
        binding.userActionLayout.setOnClickListener { onSave() }
        binding.txtUserAction.setOnClickListener { onSave() }
    }

    /**
     * Months passed to defaultDate count from 0, so the 0 here is January. maxDate is today's
     * dd-MM-yyyy text, so a future birth date can't be picked.
     */
    private fun pickDate() {
        SpinnerDatePickerDialogBuilder().context(this).callback(this)
            .spinnerTheme(R.style.DatePickerSpinner).defaultDate(1999, 0, 1)
            .maxDate(StaticMethods.getDate()).build().show()
    }

    /**
     * The picker starts at the current time. Only hour and minute are copied into a fresh
     * Calendar, so the date part of that Calendar never affects the text.
     */
    private fun pickTime() {
        val now = Calendar.getInstance()
        TimePickerDialog(this, { _, hourOfDay, minute, _ ->
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            calendar.set(Calendar.MINUTE, minute)
            // Writes 12-hour text with an English AM/PM marker; for example, hour 14 and minute 5
            // give "02:05 PM". onSave compares this field against the placeholder string.
            binding.txtTime.text = SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(calendar.time)
        }, now[Calendar.HOUR_OF_DAY], now[Calendar.MINUTE], now[Calendar.SECOND]).show()
    }

    /**
     * month arrives zero-based, as Calendar expects, so GregorianCalendar takes it unchanged. The
     * field gets dd-MM-yyyy, the form StaticMethods.splitDate reads back.
     */
    override fun onDateSet(year: Int, month: Int, day: Int) {
        val c: Calendar = GregorianCalendar(year, month, day)
        binding.txtDob.text = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(c.time)
    }

    private fun onSave() {
        // The trimmed name is both checked and saved, so surrounding spaces never reach the
        // profile.
        val name = binding.txtName.text.toString().trim()
        val pob = binding.txtPlace.text.toString()
        // Checks run in order and the first failure wins. For example, a name " A " trims to one
        // letter and fails on length before the character check is reached.
        val error = when {
            name.length < 2 -> R.string.name_error
            !StaticMethods.isValidName(name) -> R.string.name_validation_message
            // Both the profile's stored birth date and the field text are checked. A field still
            // showing its placeholder label means no date was chosen.
            userVarients.userDob.isNullOrEmpty() || binding.txtDob.text.toString() == getString(R.string.date_of_birth) -> R.string.dob_error
            binding.txtTime.text.toString() == getString(R.string.time_of_birth) -> R.string.tob_error
            // An empty place is rejected, and so is a place edited after picking (text no longer
            // equal to placeQuery), until a suggestion is picked again.
            pob == "" || pob != placeQuery -> R.string.place_valid_error
            else -> 0
        }
        if (error != 0) {
            // The message stays until dismissed. The Ok action has an empty handler, and tapping a
            // Snackbar action closes the Snackbar.
            val snackbar = Snackbar.make(binding.nestedScrollView, getString(error), Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction("Ok") { }
            snackbar.show()
            return
        }
        userVarients.userName = name
        userVarients.userPob = pob
        if (gender != "") userVarients.userGender = gender
        userVarients.horoscopeStyle = horoscopeStyle
        // With a newly picked place, the JSON is rebuilt from the shared place and time zone;
        // setJsonInput returns empty text when no zone is held. Otherwise the stored JSON keeps
        // its coordinates and zone, and only the edited fields are overwritten.
        val params = if (placePicked) StaticMethods.setJsonInput(userVarients) else withOwnPlace(userVarients)
        // The record handed to editUser carries the same JSON that is sent, so the local copy
        // matches what the server received.
        userVarients.userPlaceJson = params
        binding.userProgress.visibility = View.VISIBLE
        // A missing index extra sends 0, and the answer goes to UserEditSaveResultHandler.
        userViewModel.editUser(params, intent.getIntExtra("index", 0), userVarients)
            .observe(this) { UserEditSaveResultHandler(this)(it) }
    }

    /** The profile's stored JSON with the edited fields: its place and time zone stay as stored. */
    private fun withOwnPlace(user: UserVarients): String = JSONObject(user.userPlaceJson).put("name", user.userName)
        .put("gender", user.userGender).put("dob", user.userDob).put("tob", user.userTob)
        .put("place_name", user.userPob).put("chartStyle", user.horoscopeStyle).toString()

    /** Applies a picked place; its time zone is looked up before the profile can be saved. */
    fun applyPlace(name: String, latLng: String) {
        binding.txtPlace.setText(name)
        binding.txtPlace.dismissDropDown()
        // The text is read back from the field rather than taken from name, so the equality check
        // in onSave compares exactly what the field holds.
        placeQuery = binding.txtPlace.text.toString()
        // Without coordinates, only the name is applied: placePicked and the shared location stay
        // as they were, and no lookup starts.
        if (latLng == "") return
        // latLng has the form "latitude,longitude", which onActivityResult builds; for example,
        // "10.5,20.25" gives LatLng(10.5, 20.25).
        val parts = latLng.split(",")
        val location = LatLng(parts[0].toDouble(), parts[1].toDouble())
        // Set as soon as coordinates are known, so from here on onSave builds fresh place JSON
        // through setJsonInput.
        placePicked = true
        CurrentSelectedStaticVariables.selectedLatLong = location
        binding.userProgress.visibility = View.VISIBLE
        // Places whose name contains "India" are looked up by coordinates alone. Other places also
        // send the birth date and time fields, since their zone depends on them.
        val lookup = if (name.contains("India")) userViewModel.fetchPlaceByLatLng(location)
        else userViewModel.fetchUserPlaceDetails(location, binding.txtDob.text.toString(), binding.txtTime.text.toString())
        lookup.observe(this) { UserEditLoaderHider(this)(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 11 with RESULT_OK and non-null data is handled. A place without an address
        // or coordinates is ignored.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            val place = Autocomplete.getPlaceFromIntent(data)
            val loc = place.latLng
            // Coordinates are joined as "lat,lng" so that applyPlace can split them on the comma.
            if (!place.address.isNullOrEmpty() && loc != null) applyPlace(place.address!!, "${loc.latitude},${loc.longitude}")
        }
    }

    companion object {
        @JvmField
        val DEFAULT_MODE = 0

        /** A place outside India depends on the date and time, so it is picked again after they change. */
        @JvmStatic
        fun clearPlaceIfNotIndia(activity: UserEditActivity): Boolean =
            !activity.binding.txtPlace.text.toString().contains("India")
    }
}
