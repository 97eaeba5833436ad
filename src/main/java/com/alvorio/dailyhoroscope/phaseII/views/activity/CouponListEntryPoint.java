/*
 * A single no-argument method; the implementing component performs CouponListActivity's injection
 * when it is called.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

/**
 * Entry point that runs CouponListActivity's injection.
 */
public interface CouponListEntryPoint {
   public void injectCouponListActivity();
}
