/*
 * Routes a click to one of many actions, chosen by an integer code fixed when the listener is
 * built. The target is held as Any and cast in each branch to the type that code expects, so
 * pairing a code with the wrong object throws ClassCastException at click time. Most branches
 * finish or back out of a screen, start another with a transition animation, or swap fragments in
 * the login flow, reading and writing shared state in LoginState, WebViewSession and
 * SharedPreferenceMethods. Any code other than 0 to 14 falls to the else branch, which casts to
 * Bank.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.view.prediction.activity.CouplesReportActivity
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll
import com.alvorio.horoscope.bengali.R
import com.alvorio.module.findastro.LoginState
import com.alvorio.module.findastro.FindAstroFragment
import com.alvorio.module.findastro.LoginFragment
import com.alvorio.module.findastro.OtpFragment
import com.alvorio.module.findastro.RegistrationFragment
import com.alvorio.module.findastro.WebViewSession
import com.alvorio.module.findastro.utilities.NetworkUtils
import com.payu.custombrowser.Bank
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlinx.coroutines.launch

/**
 * activity need not be an Activity: branches also cast it to fragments and other types, and
 * clickType picks which branch runs for every click.
 */
class ActivityClickListener(val activity: Any, val clickType: Int) : View.OnClickListener {


    override fun onClick(v: View) {
        when (clickType) {
            0 ->{
                val mainActivity = activity as CheckoutActivity
                // Routing depends on the last entry of productTypes: an empty list or any last
                // entry but CU goes to LauncherActivity, and CU goes to CouplesReportActivity.
                // Example: a list ending in SM takes the first route and also sets
                // isCompatibilityPurchase; a list ending in CU opens the couples report.
                if (mainActivity.productTypes.size == 0 || mainActivity.productTypes[mainActivity.productTypes.size - 1] != "CU") {
                    if (mainActivity.productTypes.size != 0 && mainActivity.productTypes[mainActivity.productTypes.size - 1] == "SM") {
                        SharedPreferenceMethods.setBoolean(mainActivity, "isCompatibilityPurchase", true)
                    }
                    // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing LauncherActivity
                    // in the task instead of stacking another copy on top.
                    val intent = Intent(mainActivity, LauncherActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // Reading LauncherActivity.getInstance()!! throws when no instance is set; the
                    // empty catch lets navigation go on without setting firstResume.
                    try {
                        LauncherActivity.getInstance()!!
                        LauncherActivity.getInstance()!!.firstResume = true
                    } catch (e: Exception) {
                    }
                    mainActivity.startActivity(intent)
                } else {
                    CouplesReportActivity.prepareLaunch()
                    val i = Intent(
                        mainActivity,
                        CouplesReportActivity::class.java
                    )
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    mainActivity.startActivity(i)
                }
                // Both routes finish the checkout screen so it is not left beneath the new one,
                // and the transition override follows finish so it applies to this close.
                mainActivity.finish()
                mainActivity.overridePendingTransition(
                    R.anim.activity_open_scale,
                    R.anim.activity_close_translate
                )
            }
            1 ->{
                val mainActivity = activity as ChooseCompatabilityProfileActivity
                mainActivity.finish()
            }
            2 ->{

                val mainActivity = activity as CouponListActivity
                mainActivity.finish()
                mainActivity.overridePendingTransition(
                    R.anim.activity_open_scale,
                    R.anim.activity_close_translate
                )
            }
            3 ->{
                val mainActivity = activity as LauncherActivity
                // Each circle button is animated with its own index, then menuState is reset to 0
                // and the frame container hidden; a null circleButtons throws here.
                for (i in mainActivity.circleButtons!!.indices) {
                    mainActivity.animateButton(
                        mainActivity.circleButtons!![i],
                        i
                    )
                }
                mainActivity.menuState = 0
                mainActivity.rootBinding.framecontainer.setVisibility(View.GONE)
            }
            4 ->{
                val activity=activity as ProductDetails
                // When the YouTube player is visible and full-screen, the press only exits
                // full-screen; otherwise the product screen closes with the exit animation. So
                // from full-screen a second press is needed to close.
                if(!((activity.videoBinding.youtubePlayer as YouTubePlayerView).visibility==View.VISIBLE&& (activity.videoBinding.youtubePlayer as YouTubePlayerView).isFullScreen()))
                {
                    activity.finish()
                    activity.overridePendingTransition(
                        R.anim.activity_open_scale,
                        R.anim.activity_close_translate
                    )
                }else{
                    (activity.videoBinding.youtubePlayer as YouTubePlayerView).exitFullScreen()
                }
            }
            5 ->{
                val mainActivity = activity as RewardPointActivity
                // The dim overlay is shown before LauncherActivity starts and this activity
                // finishes. initialization and the reward-details call still run on this instance
                // after finish: the first after a 100 ms main-thread delay, the second on the IO
                // dispatcher in lifecycleScope, which is cancelled once the activity is destroyed.
                mainActivity.binding!!.viewdimmm.setVisibility(View.VISIBLE)
                val intent = Intent(mainActivity, LauncherActivity::class.java)
                intent.putExtra("category_id", "0")
                intent.putExtra("FROM", "")
                mainActivity.startActivity(intent)
                mainActivity.finish()
                mainActivity.overridePendingTransition(R.anim.slide_in, R.anim.fade_out)
                Handler(Looper.getMainLooper()).postDelayed({
                    mainActivity.initialization()
                }, 100)
                mainActivity.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                    mainActivity.callApiForGetRewardDetails()
                }
            }
            6 ->{
                (activity as ShippingDetailsActivity).onBackPressed()
            }
            7 ->{
                (activity as YourOrdersActivity).comboDialog!!.dismiss()
            }
            8 ->{
                val mainActivity = activity as UserListAll
                mainActivity.onBackPressed()
            }
            9 ->{
                val mainActivity = activity as RegistrationFragment
                // pendingAction is set before requestOtp is called, so LoginState already holds it
                // while that request runs.
                LoginState.pendingAction = "continue"
                mainActivity.requestOtp()

            }
            10 ->{
                val hostFragment = activity as OtpFragment
                var fragment: Fragment? = null
                // LoginState.authKey picks the screen that replaces the OTP fragment: exactly
                // register gives RegistrationFragment, and every other value gives LoginFragment.
                when (LoginState.authKey) {
                    "register" -> {
                        fragment = RegistrationFragment()
                        val bundle1 = Bundle()
                        // deepLinkUrl is attached only when LoginState holds a non-empty link;
                        // otherwise the fragment gets no arguments.
                        if (LoginState.deepLinkUrl != "") {
                            bundle1.putString("deepLinkUrl", LoginState.deepLinkUrl)
                            fragment.setArguments(bundle1)
                        }
                        var fragmentTransaction: FragmentTransaction? = null
                        // If the host fragment is detached its activity is null, so no transaction
                        // is made and the swap is skipped, while the timer reset below still runs.
                        val supportFragmentManager = hostFragment.activity?.supportFragmentManager
                        if (supportFragmentManager != null) {
                            fragmentTransaction = supportFragmentManager.beginTransaction()
                        }
                        if (fragmentTransaction != null) {
                            fragmentTransaction.replace(com.alvorio.module.findastro.R.id.frameLayoutfindastro, fragment!!, null)
                            // commitAllowingStateLoss lets the replace go through even after the
                            // activity has saved its state, at the cost that the change may be
                            // lost on restore.
                            fragmentTransaction.commitAllowingStateLoss()
                        }
                    }
                    else -> {
                        fragment = LoginFragment()
                        val bundle = Bundle()
                        if (LoginState.deepLinkUrl != "") {
                            bundle.putString("deepLinkUrl", LoginState.deepLinkUrl)
                            fragment.setArguments(bundle)
                        }
                        var ft: FragmentTransaction? = null
                        val supportFragmentManager = hostFragment.activity?.supportFragmentManager
                        if (supportFragmentManager != null) {
                            ft = supportFragmentManager.beginTransaction()
                        }
                        if (ft != null) {
                            ft.replace(com.alvorio.module.findastro.R.id.frameLayoutfindastro, fragment!!, null)
                            ft.commitAllowingStateLoss()
                        }
                    }
                }
                // The timer is stopped and reset to 30 after the swap; a null otpTimer
                // throws here.
                LoginState.otpTimer!!.cancel()
                LoginState.resendCountdown = 30
            }
            11 ->{
                val mainActivity = activity as FindAstroFragment
                // With a connection, the shared web view is shown, the bottom bar hidden and a
                // fixed page loaded; without one, showNoInternet is called instead. customWebView
                // and bottomBar are static fields that must already be set, or the !! throws.
                if (NetworkUtils.isNetworkAvailable(mainActivity.requireContext())) {
                    WebViewSession.customWebView!!.setVisibility(View.VISIBLE)
                    WebViewSession.bottomBar!!.setVisibility(View.GONE)
                    WebViewSession.customWebView!!.loadUrl("https://www.horoscope-portal.example/")
                } else {
                    mainActivity.showNoInternet()
                }
            }
            12 ->{


                val mainActivity = activity as com.google.android.material.textfield.d
                // When i is non-null its text is cleared in place and then q is called; a null i
                // makes the click do nothing.
                if (mainActivity.i != null) {
                    val text: Editable? = mainActivity.i!!.getText()
                    text?.clear()
                    mainActivity.q()
                }
            }
            13 ->{
                val activity=activity as com.google.android.material.textfield.j
                activity.u()
            }
            14 ->{
                val mainActivity = activity as com.google.android.material.textfield.s
                if (mainActivity.f != null) {
                    // The cursor end is saved before the transformation method changes and
                    // restored afterwards; getSelectionEnd gives -1 when there is no selection,
                    // and that case is skipped.
                    val selectionEndEdit = mainActivity.f!!.getSelectionEnd()
                    // isPwdVisible is true when the field currently masks its text with
                    // PasswordTransformationMethod; that case removes the mask, and the other case
                    // applies the shared instance.
                    val isPwdVisible = mainActivity.f != null && mainActivity.f!!
                        .getTransformationMethod() is PasswordTransformationMethod
                    if (isPwdVisible) {
                        mainActivity.f!!.setTransformationMethod(null)
                    } else {
                        mainActivity.f!!.setTransformationMethod(
                            PasswordTransformationMethod
                                .getInstance()
                        )
                    }
                    if (selectionEndEdit >= 0) {
                        mainActivity.f!!.setSelection(selectionEndEdit)
                    }
                    mainActivity.q()
                }
            }

            else ->{
                // Every clickType outside 0 to 14, negatives included, lands here and passes the
                // target to Bank.r.
                Bank.r(activity as Bank)

            }
        }

    }



}
