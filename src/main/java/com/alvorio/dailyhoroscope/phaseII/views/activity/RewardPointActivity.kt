/*
 * Shows the user's reward point balance, read from shared preferences under "reward_points", with
 * a payment entry that opens ProductCartActivity only when a balance is stored. On creation the
 * activity inflates its layout, binds the toolbar inside it, and reveals the content. It then
 * fills the balance at once if FirebaseAuth's f is non-null and its E0() is true. Otherwise it
 * fills it only after the view model's syncRewardPoints LiveData emits true. initialization and
 * callApiForGetRewardDetails repeat that fill for callers outside onCreate.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alvorio.horoscope.bengali.R
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.databinding.RewardPointBinding
import com.alvorio.dailyhoroscope.databinding.ToolbarBinding
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RewardPointActivity : RewardPointBaseActivity() {
    lateinit var toolbarBinding: ToolbarBinding
    lateinit var contentBinding: RewardPointBinding

    /**
     * Scoped to this activity by viewModels(), so the same instance survives configuration
     * changes.
     */
    private val viewModel: ProductCartViewModel by viewModels()

    init {
        FirebaseTracker()
    }

    /**
     * Posted through lifecycleScope, so the swap from spinner to content is dropped if the
     * activity is already destroyed.
     */
    fun setProgressDismiss() {
        lifecycleScope.launch(Dispatchers.Main) {
            contentBinding.layout.apply {
                visibility = View.VISIBLE
            }
            contentBinding.progressReward.apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * Skips super and sets no result, so the caller gets RESULT_CANCELED here, unlike the toolbar
     * arrow, which returns RESULT_OK.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    /**
     * Returns true without inflating anything, so the menu is empty.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentBinding = RewardPointBinding.inflate(
            layoutInflater, null, false
        )
        // Must run before the toolbar bind, because ToolbarBinding.bind looks up the toolbar views
        // inside this root.
        setContentView(contentBinding.root)

        toolbarBinding = ToolbarBinding.bind(contentBinding.root)

        FirebaseAnalytics.getInstance(this)

        // Runs unconditionally, so the content shows and the spinner hides before any sync result
        // arrives.
        lifecycleScope.launch(Dispatchers.Main) {
            contentBinding.layout.apply {
                visibility = View.VISIBLE
            }
            contentBinding.progressReward.apply {
                visibility = View.GONE
            }
        }

        setSupportActionBar(toolbarBinding.toolbar)
        toolbarBinding.toolbar.setNavigationIcon(R.drawable.backarrow)
        // The !! cannot fail here because setSupportActionBar was just called.
        supportActionBar!!.setTitle(getString(R.string.reward_points))
        toolbarBinding.toolbar.setNavigationOnClickListener {
            val i = Intent()
            setResult(Activity.RESULT_OK, i)
            finish()
        }

        contentBinding.paymentLayout.setOnClickListener {
            // Open payment activity
            val cartIntent = Intent(this, ProductCartActivity::class.java)
            startActivity(cartIntent)
        }

        lifecycleScope.launch(Dispatchers.Main) {
            contentBinding.layout.apply {
                visibility = View.VISIBLE
            }
            contentBinding.progressReward.apply {
                visibility = View.GONE
            }
        }

        if (FirebaseAuth.getInstance().f != null && (FirebaseAuth.getInstance().f.E0())) {
            setProgressDismiss()
            val rewardPoints: String? = SharedPreferenceMethods.getFromSharedPreference(this, "reward_points")
            // "NULL", "null", empty and missing all count as no points. For example, a stored
            // "null" shows "0" and hides payment, while "120" shows "120" and shows payment.
            if (rewardPoints == null || rewardPoints == "NULL" || rewardPoints == "null" || rewardPoints == "") {
                contentBinding.rewardPointText.text = "0"
                contentBinding.paymentLayout.visibility = View.GONE
            }
            else {
                contentBinding.rewardPointText.text = rewardPoints
                contentBinding.paymentLayout.visibility = View.VISIBLE
            }
        }
        else {
            // Observed with this activity as owner, so the callback runs only while it is started.
            // A false emission leaves the text and payment entry unchanged.
            viewModel.syncRewardPoints().observe(this) { isSuccess ->
                if (isSuccess) {
                    setProgressDismiss()
                    // Fetch the reward points from SharedPreferences
                    val rewardPoints: String? = SharedPreferenceMethods.getFromSharedPreference(this, "reward_points")
                    if (rewardPoints == null || rewardPoints == "NULL" || rewardPoints == "null" || rewardPoints == "") {
                        contentBinding.rewardPointText.text = "0"
                        contentBinding.paymentLayout.visibility = View.GONE
                    }
                    else {
                        contentBinding.rewardPointText.text = rewardPoints
                        contentBinding.paymentLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /** The content binding, or null before onCreate has inflated it. */
    val binding: RewardPointBinding?
        get() = if (::contentBinding.isInitialized) contentBinding else null

    /** Shows the stored reward points: "0" and no payment entry when there are none. */
    fun initialization() {
        setProgressDismiss()
        val rewardPoints: String? = SharedPreferenceMethods.getFromSharedPreference(this, "reward_points")
        val none = rewardPoints == null || rewardPoints == "NULL" || rewardPoints == "null" || rewardPoints == ""
        // Reached with a non-null rewardPoints whenever none is false, so the text is never null.
        contentBinding.rewardPointText.text = if (none) "0" else rewardPoints
        contentBinding.paymentLayout.visibility = if (none) View.GONE else View.VISIBLE
    }

    /** Fetches the wallet balance, keeps it as the reward points and shows them. */
    suspend fun callApiForGetRewardDetails() = kotlinx.coroutines.withContext(Dispatchers.Main) {
        // Switches to Main because LiveData.observe must be called on the main thread. It returns
        // right after registering, without waiting, and each call adds one more observer.
        viewModel.syncRewardPoints().observe(this@RewardPointActivity) { if (it) initialization() }
    }
}
