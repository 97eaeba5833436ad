/*
 * Shows the coupons and hands the chosen one back to the cart. onCreate inflates the layout, binds
 * the app bar onto the same root, sets up the toolbar and the list with a single adapter, shows
 * progress, and then observes the view model's coupon LiveData through ResourceObserver3.
 * showCoupons refills that adapter's list in place. onCouponSelected sets the result and closes
 * the screen.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvorio.dailyhoroscope.databinding.ActivityCouponListBinding
import com.alvorio.dailyhoroscope.databinding.InstanceIdTokenContinuation
import com.alvorio.dailyhoroscope.phaseII.model.Coupon
import com.alvorio.dailyhoroscope.phaseII.model.CouponResponse
import com.alvorio.dailyhoroscope.phaseII.viewmodel.CouponViewModel
import com.alvorio.dailyhoroscope.phaseII.views.adapter.CouponAdapter
import com.alvorio.horoscope.bengali.R

/**
 * Lists the coupons on offer (ProductCartActivity starts it with request code 8); the one picked
 * goes back to the cart as the "COUPON" extra.
 */
class CouponListActivity : HiltBaseActivity2(), CouponAdapter.CouponListener {
    lateinit var binding: ActivityCouponListBinding
    /** The same binding, as the progress pieces name the list's content. */
    lateinit var contentBinding: ActivityCouponListBinding
    /** The app bar (senderId, appBarLayout) and its toolbar. */
    lateinit var toolbarBinding: InstanceIdTokenContinuation
    val viewModel: CouponViewModel by viewModels()
    /**
     * There is one adapter for the screen's whole life, and showCoupons changes its items instead
     * of swapping in a new adapter.
     */
    private val couponAdapter = CouponAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCouponListBinding.inflate(layoutInflater)
        contentBinding = binding
        // Binds to the root that was already inflated, so it must come after inflate; both
        // bindings then share the same views.
        toolbarBinding = InstanceIdTokenContinuation.bind(binding.rootLayout)
        setContentView(binding.rootLayout)
        // Must come before the supportActionBar!! call, which would otherwise find null and throw.
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setTitle(getString(R.string.coupon_list_title))
        binding.toolbar.setNavigationIcon(R.drawable.backarrow)
        binding.toolbar.setNavigationOnClickListener(ActivityClickListener(this, 2))
        binding.couponList.layoutManager = LinearLayoutManager(this)
        binding.couponList.adapter = couponAdapter
        // Progress is shown before observing starts, so it is visible while the coupons load.
        CouponListProgressVisibleAction(this).execute()
        viewModel.getCoupons().observe(this, ResourceObserver3(this, 0))
    }

    /** Shows the coupons of the answer; an empty list shows the empty text instead. */
    fun showCoupons(response: CouponResponse) {
        // Clearing and then adding replaces the contents in place; without the notify call the
        // list would keep drawing the old rows.
        couponAdapter.items.clear()
        couponAdapter.items.addAll(response.coupons)
        couponAdapter.notifyDataSetChanged()
        // For example, zero coupons leave the list empty and show the empty text, while three
        // coupons hide it.
        binding.emptyText.visibility = if (response.coupons.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onCouponSelected(coupon: Coupon) {
        // Only the coupon's cpcode goes back, not the Coupon object.
        setResult(Activity.RESULT_OK, Intent().putExtra("COUPON", coupon.cpcode))
        finish()
    }
}
