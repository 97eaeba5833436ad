/*
 * An open base activity that screens can extend to get a cart button in the toolbar, locale
 * handling, an offline snackbar and a one-time forced-update dialog. attachBaseContext creates the
 * LocaleManager shared by every instance and wraps the base context with its locale, and
 * onConfigurationChanged applies that locale again. Each onResume rebuilds the snackbar on the
 * toolbar and stores it, with its anchor, in companion fields. So the static showSnackbar and
 * hideSnackbar calls act on whichever instance resumed last. The cart item reads a remote-config
 * value to choose between two cart screens.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.CartActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductCartActivity
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.service.LocaleManager
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.horoscope.bengali.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject

open class CartMenuActivity : AppCompatActivity(),
    View.OnClickListener {

    private var preferences: SharedPreferences? = null


    // Clicks are not handled here.
    override fun onClick(v: View?) {
    }


    /**
     * Opens the URL with ACTION_VIEW in a new task. The update dialog's positive button uses it to
     * open the store listing for this app's package name.
     */
    private fun redirectStore(updateUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(updateUrl)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }


    /**
     * Keeps only uiMode from the requested override and copies every other field from the base
     * context's configuration. As a result, the locale applied in attachBaseContext is not
     * replaced by the override's values.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        // A null override is passed to super unchanged.
        super.applyOverrideConfiguration(overrideConfiguration)
    }


    /**
     * Runs before onCreate. It assigns the companion-level localeManager, which all instances
     * share, and hands super the context that setLocale returns.
     */
    public override fun attachBaseContext(newBase: Context) {
        localeManager = LocaleManager(newBase)
        super.attachBaseContext(localeManager!!.setLocale(newBase))
    }

    /**
     * After a configuration change, such as a rotation, the locale is applied to this activity
     * again. Any exception from that is caught and dropped.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            if (localeManager != null) {
                localeManager!!.setLocale(this)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Assigned only in showForceUpdateDialog. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: AlertDialog
    /**
     * Filled from string resources in onResume, together with snackBarButtonText.
     */
    lateinit var snackBarTitle: String
    lateinit var snackBarButtonText: String

    /**
     * Companion fields are process-wide. There is one snackbar and one anchor, and each
     * CartMenuActivity that resumes overwrites them.
     */
    companion object {
        private const val CANCELLABLE = 1
        private const val NONCANCELLABLE = 2

        @JvmField
        var snackbar: Snackbar? = null
        /**
         * The toolbar of the last resumed activity. It is null until onResume runs, and it stays
         * null when that layout has no R.id.toolbar.
         */
        private var snackBarAnchor: View? = null

        @JvmField
        var localeManager: LocaleManager? = null

        //For showing the snackbar after checking network connection.
        @JvmStatic
        fun showSnackbar() {
            // Shows the snackbar only when an anchor exists and the anchor's context reports no
            // network. This relies on onResume having built snackbar whenever it set a non-null
            // anchor.
            if (snackBarAnchor != null) {
                if (!StaticMethods.isNetworkAvailable(snackBarAnchor!!.context)) {
                    snackbar!!.show()
                }
            }
        }

        //For hiding the snackbar once it has been set up.
        @JvmStatic
        fun hideSnackbar() {
            if (snackBarAnchor != null) {
                // Safe call, so a missing snackbar is ignored.
                snackbar?.dismiss()
            }
        }
    }


    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_cart_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The cart item logs a click event with these params before it chooses a screen.
        if (id == R.id.action_cart) {
            val params =
                arrayOf("toolBar", "lock_icon_click")
            FirebaseTracker().track(this, FirebaseTracker.MCA_CLICK, params)
            // If the remote-config lookup throws, "1" is used. An empty result is also mapped to 1
            // below.
            val paymentInfoStatus = try {
                FirebaseRemoteConfig.getInstance()
                    .getString("BEN_payment_info")
            } catch (ignored: java.lang.Exception) {
                "1"
            }

            // For example, "1" opens ProductCartActivity, "0" or "2" opens CartActivity, and ""
            // becomes 1, which opens ProductCartActivity.
            val result = if (paymentInfoStatus.isNotEmpty()) {
                paymentInfoStatus.toInt()
            } else {
                1
            }
            // 1 opens the product cart, anything else the plain cart.
            if (result == 1) {
                startActivity(Intent(this, ProductCartActivity::class.java))
            } else {
                startActivity(Intent(this, CartActivity::class.java))
            }
            // Called right after startActivity so that the open and close animations apply to this
            // transition.
            overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
            return true
        }

        // Any other item gets the default handling.
        return super.onOptionsItemSelected(item)
    }

    public override fun onResume() {
        super.onResume()
        try {

            //Snackbar - Start
            snackBarAnchor = findViewById(R.id.toolbar)
            snackBarTitle = resources.getString(R.string.snackbar_text)
            snackBarButtonText = resources.getString(R.string.ok)
            // The snackbar is rebuilt on every resume so it belongs to this activity's toolbar,
            // and it replaces the previous activity's snackbar in the companion. With
            // LENGTH_INDEFINITE it stays up until it is dismissed.
            if (snackBarAnchor != null) {
                snackbar = Snackbar.make(
                    findViewById(R.id.toolbar),
                    snackBarTitle, BaseTransientBottomBar.LENGTH_INDEFINITE
                )
                // Snackbar dismisses itself after any action click, so tapping the button hides it
                // even though the listener does nothing.
                snackbar!!.setAction(snackBarButtonText, SnackbarActionListener())
                snackbar!!.addCallback(SnackbarDismissCallback())
            }
            //Snackbar - End
        } catch (e: java.lang.Exception) {
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clears the bundle after super has written to it. Nothing saved by super, including
        // fragment and view state, is restored when the activity is recreated.
        outState.clear()
    }

    /**
     * Builds a blocking dialog from the JSON keys message, title, positive_text and negative_text.
     * It is skipped when the InAppSettings flag isAppUpdateShown is true, and this method only
     * reads that flag. Bad JSON or a missing key throws JSONException, which is printed, and no
     * dialog is shown.
     */
    fun showForceUpdateDialog(appConf: String) {
        val sharedPreferences =
            getSharedPreferences("InAppSettings", MODE_PRIVATE)
        val flag: Boolean =
            sharedPreferences.getBoolean("isAppUpdateShown", false)
        if (!flag) {

            try {
                val jsonObject = JSONObject(appConf)
                val message = jsonObject.getString("message")
                val title = jsonObject.getString("title")
                val positiveText = jsonObject.getString("positive_text")
                val negativeText = jsonObject.getString("negative_text")
                val alertDialogBuilder = AlertDialog.Builder(this)
                alertDialogBuilder.setTitle(title)
                alertDialogBuilder.setIcon(com.alvorio.horoscope.bengali.R.mipmap.ic_launcher_round)
                alertDialogBuilder.setMessage(message)
                alertDialogBuilder.setPositiveButton(positiveText,
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        redirectStore("https://play.google.com/store/apps/details?id=" + packageName)
                    })
                alertDialogBuilder.setNegativeButton(negativeText,
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        // finishAffinity also closes the other activities of this task beneath
                        // this one. Then finish ends this one.
                        finishAffinity()
                        finish()
                    })
                dialog = alertDialogBuilder.create()
                dialog.setCanceledOnTouchOutside(false)
                // With cancelling off and touch-outside off, the user can leave only through one
                // of the two buttons.
                dialog.setCancelable(false)
                // Skips showing the dialog while the activity is finishing or destroyed, because
                // showing a window then raises BadTokenException.
                if (!isDestroyed && !isFinishing && !dialog.isShowing) {
                    dialog.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
