/*
 * Shows a horizontal list of languages, saves the one the user picks as the app language and
 * locale, and then reloads this screen or moves on to the launcher or login screen. A pick goes
 * through onLanguageSelected, which stores the code and then restarts this activity, or calls
 * navigateNext when it was opened with "from" = "Launcher". The login button starts a chain: an
 * anonymous Firebase sign-in, then TaskDispatchListener, then the Google sign-in result in
 * onActivityResult, then GoogleSync, which calls back onLoginComplete. onLoginComplete asks the
 * view model to create the user, and LanguageStatusObserver acts on the reply. All these steps
 * show and hide the same progressChange bar, and analytics calls run on Dispatchers.IO so they
 * stay off the main thread.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper
import com.alvorio.dailyhoroscope.data.network.GoogleSync
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.databinding.RecyclerLayoutBinding
import com.alvorio.dailyhoroscope.phaseII.model.LanguageResponse
import com.alvorio.dailyhoroscope.phaseII.utils.EmptyClickListener
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.viewmodel.TaskDispatchListener
import com.alvorio.dailyhoroscope.phaseII.viewmodel.UserViewModel
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.LoginActivity
import com.alvorio.dailyhoroscope.phaseII.views.adapter.LanguageAdapter
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.service.LocaleManager
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.SmartlookEventTracker
import com.alvorio.dailyhoroscope.view.helper.Timer
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.cyvazo.android.core.api.Smartlook
import com.alvorio.horoscope.bengali.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

/**
 * Hilt fills mLanguageAdapter during super.onCreate, before onCreate gives it to the RecyclerView.
 * The class also receives adapter selections and GoogleSync login replies.
 */
@AndroidEntryPoint
class ChangeLanguageActivity :
    BaseChangeLanguageActivity(),
    LanguageAdapter.LanguageSelectionListener,
    GoogleSync.LoginResponseListener {
    /**
     * Public so the nested LanguageStatusObserver can reach the views through its activity
     * reference. It is set in onCreate, so any use before that throws.
     */
    lateinit var binding: RecyclerLayoutBinding

    /**
     * The viewModels delegate creates the model on first access, which in this class happens only
     * in onLoginComplete.
     */
    private val viewModel: UserViewModel by viewModels()

    private val databaseHelper by lazy { HoroscopeDatabaseHelper.getInstance(this) }
    /**
     * Set in onCreate. createAnonymousUser dereferences it with !!, so login must not run before
     * onCreate.
     */
    private var auth: FirebaseAuth? = null
    val tracker = FirebaseTracker()
    /**
     * Started in onResume and stopped in onPause, so each pause reports how long the screen was
     * visible since the last resume.
     */
    private val timer = Timer(Handler())

    /**
     * An empty string means no category_id extra was given. onBackPressed opens LauncherActivity
     * only when this is non-empty.
     */
    private var categoryId: String? = ""
    /**
     * Equals "Launcher" only when the intent's "from" extra was exactly that. Every other origin
     * leaves it empty. It is passed on when onLanguageSelected restarts the screen.
     */
    var fromScreen: String = ""
    /**
     * The language code currently in effect, seeded from the "lang" preference. onLanguageSelected
     * ignores a tap on this same code.
     */
    private var value: String = ""

    @Inject
    lateinit var mLanguageAdapter: LanguageAdapter

    /**
     * super.onClick runs first, so the base activity's click handling still applies to every view.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        val id = v?.id
        when (id) {
            R.id.img_forward, R.id.txt_forward -> {
                navigateNext()
                lifecycleScope.launch(Dispatchers.IO) {
                    MoEngageEventTracker.setButtonClickActions(this@ChangeLanguageActivity, "Next", "Language Selection", "", "")
                    SmartlookEventTracker.trackButtonAction(this@ChangeLanguageActivity, "Next", "Language Selection", "", "")
                }
            }

            R.id.txtLogin -> {
                // Login starts only with a network connection. Otherwise the progress bar is
                // hidden and StaticMethods.retry is given the recycler view.
                if (StaticMethods.isNetworkAvailable(this)) {
                    binding?.progressChange?.visibility = View.VISIBLE
                    createAnonymousUser()
                    lifecycleScope.launch(Dispatchers.IO) {
                        MoEngageEventTracker.setButtonClickActions(this@ChangeLanguageActivity, getString(R.string.txt_login_google), "Language Selection", "", "")
                        SmartlookEventTracker.trackButtonAction(this@ChangeLanguageActivity, getString(R.string.txt_login_google), "Language Selection", "", "")
                    }
                } else {
                    binding?.progressChange?.visibility = View.GONE
                    StaticMethods.retry(this, binding?.recyclerView)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerLayoutBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Dispatchers.Main posts instead of running at once, so this runs after onCreate returns.
        // The GONE launched at the end of onCreate runs after it, so the bar ends hidden.
        lifecycleScope.launch(Dispatchers.Main) {
            binding?.progressChange?.visibility = View.VISIBLE
        }
        auth = FirebaseAuth.getInstance()
        // The "lang" preference seeds value, while the code from getLanguageCode marks the
        // highlighted item and sets the user language. The two come from different sources.
        val lang = SharedPreferenceMethods.getFromSharedPreference(this, "lang")
        val selectedTxt = StaticMethods.getLanguageCode(this)
        value = lang
        val extras = intent.extras
        if (extras != null) {
            // Opening from the launcher hides the login row, the next row and the title. Any other
            // "from" value leaves all three as the layout defines them.
            if (extras.containsKey("from") && extras.getString("from") == "Launcher") {
                binding?.layoutLogin?.visibility = View.GONE
                binding?.layoutNext?.visibility = View.GONE
                binding?.txtTitle?.visibility = View.INVISIBLE
                fromScreen = extras.getString("from")!!
            }
            if (extras.containsKey("category_id") && extras.get("category_id") != null) {
                categoryId = extras.getString("category_id")
            }
        }
        // For every origin other than the launcher the login row is shown. layoutNext is left as
        // the layout defines it.
        if (fromScreen != "Launcher") {
            binding?.layoutLogin?.visibility = View.VISIBLE
        }
        binding?.imgForward?.setOnClickListener(this)
        binding?.txtLogin?.setOnClickListener(this)
        binding?.txtForward?.setOnClickListener(this)

        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.layoutManager = linearLayoutManager
        binding?.recyclerView?.adapter = mLanguageAdapter
        populateLanguages(selectedTxt)
        // The user language and title are applied on IO, using the same code the list highlights.
        lifecycleScope.launch(Dispatchers.IO) {
            StaticMethods.setUserLanguage(this@ChangeLanguageActivity, selectedTxt)
            StaticMethods.setUserTitle(selectedTxt)
        }
        lifecycleScope.launch(Dispatchers.Main) {
            binding?.progressChange?.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the adapter lets the RecyclerView drop its reference to the injected adapter
        // when the activity goes away.
        binding?.recyclerView?.adapter = null
    }

    override fun onPause() {
        super.onPause()
        lifecycleScope.launch(Dispatchers.IO) {
            // timer.stopTime() provides the duration since the matching startTime in onResume.
            MoEngageEventTracker.setScreenViewActions(this@ChangeLanguageActivity, "Language Selection", timer.stopTime(), "Home Screen")
        }
    }

    override fun onResume() {
        super.onResume()

        lifecycleScope.launch(Dispatchers.IO) {
            // Restarted on every resume, so each pause and resume pair is timed on its own.
            timer.startTime()
            tracker.track(this@ChangeLanguageActivity, FirebaseTracker.MCA_VISIT, "none", "scr_language")
        }
    }

    /**
     * The login button first signs in anonymously; TaskDispatchListener then opens the Google
     * account picker, whose account onActivityResult signs in (onLoginComplete).
     */
    private fun createAnonymousUser() {
        // TaskDispatchListener receives this activity and the number 1 and handles the anonymous
        // sign-in task when it completes.
        auth!!.signInAnonymously()
            .addOnCompleteListener(this, TaskDispatchListener(this, 1) as OnCompleteListener<AuthResult>)
    }

    /**
     * GoogleSync reports the Google email without sending it to the server, so it is stored here
     * and the account is then signed in with the server the same way as for the login button.
     */
    override fun onLoginComplete(message: String?) {
        // The email is saved before the server call. If there is no Firebase user, nothing else
        // happens and the progress indicators stay as they were.
        StaticMethods.SetEmailId(this, message)
        auth?.currentUser?.let {
            // A null message falls back to the Firebase uid. Each call attaches a new
            // LanguageStatusObserver bound to this activity's lifecycle.
            viewModel.createOrReplaceUser(this, message ?: it.uid)?.observe(this, LanguageStatusObserver(this))
        }
    }

    /**
     * Builds a fresh list on every call, with English always first. It then replaces the adapter's
     * items with a copy and marks selectedValue as the chosen code.
     */
    private fun populateLanguages(selectedValue: String) {
        val languages = ArrayList<LanguageResponse>()
        // English uses the same localized string for both name fields, with code "ENG".
        languages.add(LanguageResponse(getString(R.string.str_english), getString(R.string.str_english), "ENG"))
        // Besides English, only the language this build is made for is offered
        if ("BEN" == "MAL") {
            languages.add(LanguageResponse("Malayalam", getString(R.string.str_malayalam), "MAL"))
        }
        if ("BEN" == "MAR") {
            languages.add(LanguageResponse("Marathi", getString(R.string.str_marathi), "MAR"))
        }
        if ("BEN" == "HIN") {
            languages.add(LanguageResponse("Hindi", getString(R.string.str_hindi), "HIN"))
        }
        if ("BEN" == "KAN") {
            languages.add(LanguageResponse("Kannada", getString(R.string.str_kannada), "KAN"))
        }
        if ("BEN" == "ORI") {
            languages.add(LanguageResponse("Odia", getString(R.string.str_oriya), "ORI"))
        }
        if ("BEN" == "TAM") {
            languages.add(LanguageResponse("Tamil", getString(R.string.str_tamil), "TAM"))
        }
        if ("BEN" == "TEL") {
            languages.add(LanguageResponse("Telugu", getString(R.string.str_telugu), "TEL"))
        }
        if ("BEN" == "BEN") {
            languages.add(LanguageResponse("Bangala", getString(R.string.str_bengali), "BEN"))
        }
        // notifyDataSetChanged is used because both the whole list and the highlighted item can
        // change.
        mLanguageAdapter.apply {
            items = ArrayList(languages)
            selectedLanguageCode = selectedValue
            notifyDataSetChanged()
        }
    }

    /**
     * With an incomplete profile the user goes to LoginActivity. Otherwise saved dates and three
     * cached JSON preferences are removed before LauncherActivity opens. Both paths finish this
     * screen.
     */
    fun navigateNext() {
        if (isProfileIncomplete()) {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            lifecycleScope.launch(Dispatchers.IO) {
                val langCode = StaticMethods.getLanguageCode(this@ChangeLanguageActivity)
                MoEngageEventTracker.setUserAttributeLanguage(this@ChangeLanguageActivity, langCode)
                // Uppercasing with Locale.ENGLISH keeps the result the same whatever the device
                // locale is.
                MoEngageEventTracker.setLanguageChangeAction(this@ChangeLanguageActivity, langCode.uppercase(Locale.ENGLISH))

                Smartlook.instance.user.properties.putString("Language", langCode)
                SmartlookEventTracker.trackLanguageChange(
                    this@ChangeLanguageActivity,
                    langCode.uppercase(Locale.ENGLISH),
                )
            }
        } else {
            StaticMethods.removeDatesSaved(this, false)
            SharedPreferenceMethods.removeSharedPreference(this, "reportsJsonData")
            SharedPreferenceMethods.removeSharedPreference(this, "comboJsonData")
            SharedPreferenceMethods.removeSharedPreference(this, "transitJsonData")
            val intent = Intent(this, LauncherActivity::class.java)
            startActivity(intent)
        }
        finish()
        overridePendingTransition(R.anim.slide_in, R.anim.fade_out)
    }

    private fun isProfileIncomplete(): Boolean {
        val mvarient = StaticMethods.getDefaultUser(this)
        // True if any check fails: an empty server user id, no default user, a userId of 0, or an
        // invalid profile. Short-circuiting matters here, because the null check on mvarient must
        // come before userId and isProfileValid read it.
        return StaticMethods.GetServerUserId(this) == "" || mvarient == null || mvarient.userId == 0L || !StaticMethods.isProfileValid(mvarient)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Only results for request code 9001 are read as Google sign-in results. Every other code
        // does nothing after the super call.
        if (requestCode == 9001) {
            intent?.let {
                val result: GoogleSignInResult? = Auth.GoogleSignInApi.getSignInResultFromIntent(it)
                if (result?.isSuccess == true) {
                    val acct: GoogleSignInAccount? = result.signInAccount
                    // A new shared progress dialog is shown unless one is already showing.
                    if (StaticMethods.progressDialogGoogleLink == null || !StaticMethods.progressDialogGoogleLink.isShowing) {
                        StaticMethods.showProgressDialogGoogleLink(this)
                    }
                    // This activity is passed as the listener, so a completed sign-in continues in
                    // onLoginComplete with the same dialog.
                    GoogleSync(this, this).googleSignIn(acct, StaticMethods.progressDialogGoogleLink)
                    lifecycleScope.launch(Dispatchers.IO) {
                        val mFirebase = mFirebaseAnalytics
                        val params = Bundle()
                        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Anonymous converted to Google Account")
                        mFirebase?.logEvent("anonymous_to_google_converted", params)
                    }
                } else {
                    // On failure both the progress bar and the shared dialog are cleared, and the
                    // user stays on this screen.
                    binding?.progressChange?.visibility = View.GONE
                    StaticMethods.progressDialogGoogleLink?.dismiss()
                    lifecycleScope.launch(Dispatchers.IO) {
                        val mFirebase = mFirebaseAnalytics
                        val params = Bundle()
                        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "link with google failed")
                        mFirebase?.logEvent("anonymous_login_linking_failed", params)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // With an incomplete profile, back sends the user to the home screen and ends the app
        // process instead of going to another screen.
        if (isProfileIncomplete()) {
            val pid = Process.myPid()
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            startMain.addCategory(Intent.CATEGORY_DEFAULT)
            startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(startMain)
            Process.killProcess(pid)
            finish()
            overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
        } else {
            // With a complete profile, back reopens LauncherActivity only when a category_id was
            // given. Otherwise it just closes this screen.
            if (categoryId != "") {
                val intent = Intent(this, LauncherActivity::class.java)
                startActivity(intent)
            }
        }
        finish()
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    override fun onLanguageSelected(
        selectedValue: String,
        language: String
    ) {
        // Selecting the code already in effect does nothing, for example tapping "BEN" again when
        // value is "BEN".
        if (value != selectedValue) {
            binding?.progressChange?.visibility = View.VISIBLE

            // The list is redrawn first so the new item is highlighted while the preferences and
            // locale are updated.
            populateLanguages(selectedValue)

            SharedPreferenceMethods.setToSharedPreference(this, "lang", selectedValue)
            value = selectedValue
            val localManager = LocaleManager(this)
            localManager.setNewLocale(this, StaticMethods.getLanguageLocaleCode(selectedValue))
            StaticMethods.setLanguageCode(selectedValue, this)
            StaticMethods.setLanguage(language, this)
            if (fromScreen == "Launcher") {
                navigateNext()
            } else {
                // The screen restarts so its strings load in the new locale. Only "from" is passed
                // on, so the restarted screen has an empty categoryId.
                val intent = Intent(this, ChangeLanguageActivity::class.java)
                intent.putExtra("from", fromScreen)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in, R.anim.fade_out)
            }
            lifecycleScope.launch(Dispatchers.IO) {
                MoEngageEventTracker.setUserAttributeLanguage(this@ChangeLanguageActivity, selectedValue)
                MoEngageEventTracker.setLanguageChangeAction(this@ChangeLanguageActivity, language.uppercase(Locale.ENGLISH))

                Smartlook.instance.user.properties.putString("Language", selectedValue)
                SmartlookEventTracker.trackLanguageChange(this@ChangeLanguageActivity, language.uppercase(Locale.ENGLISH))
            }
            // The bar is hidden 100 ms later on the main looper, because this method may already
            // have finished the activity.
            Handler(Looper.getMainLooper()).postDelayed({ binding?.progressChange?.visibility = View.GONE }, 100)
        }
    }

    /**
     * A static nested class that holds the activity explicitly. On SUCCESS, resource.data must be
     * a Boolean. true opens LauncherActivity with from "ADD", and false opens LoginActivity with
     * from "google_signIn". Both finish this screen and dismiss the shared dialog.
     */
    class LanguageStatusObserver(private val activity: ChangeLanguageActivity) : Observer<Resource<*>> {
        override fun onChanged(resource: Resource<*>) {
            when (resource.status) {
                Status.SUCCESS -> {
                    activity.binding?.progressChange?.visibility = View.VISIBLE
                    val status = resource.data as Boolean
                    if (status) {
                        val intent = Intent(activity, LauncherActivity::class.java)
                        intent.putExtra("from", "ADD")
                        activity.startActivity(intent)
                        activity.finish()
                        activity.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            googleLoginTracking(activity)
                        }
                    } else {
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("from", "google_signIn")
                        activity.startActivity(intent)
                        activity.finish()
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.fade_out)
                    }
                    StaticMethods.progressDialogGoogleLink?.dismiss()
                    Handler(Looper.getMainLooper()).postDelayed({ activity.binding?.progressChange?.visibility = View.GONE }, 100)
                }
                // On ERROR the bar and the dialog are cleared. An indefinite snackbar shows the
                // network error text on up to 5 lines until the user taps Ok, because a Snackbar
                // action dismisses it.
                Status.ERROR -> {
                    activity.binding?.progressChange?.visibility = View.GONE
                    StaticMethods.progressDialogGoogleLink?.dismiss()
                    activity.binding?.recyclerView?.let {
                        val message = activity.getString(R.string.network_error)
                        if (message != "") {
                            val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_INDEFINITE)
                            snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.white))
                            snackbar.setAction("Ok", EmptyClickListener(0))
                            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).maxLines = 5
                            snackbar.show()
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    companion object {
        /** The state TaskDispatchListener reads before it handles the sign-in task. */
        const val DEFAULT_STATE = 0
    }
}
