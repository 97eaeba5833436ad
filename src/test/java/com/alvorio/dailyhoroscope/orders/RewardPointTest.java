/*
 * Checks RewardPointActivity's balance and its redeem button. Each test sets the user on
 * FirebaseAuth before opening the activity, and teardown clears that user. Points are credited to
 * an email through StandIn's cashback endpoint. The activity then shows the balance, with the
 * payment layout visible only when there are points to redeem.
 */
package com.alvorio.dailyhoroscope.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductCartActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.RewardPointActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.zzx;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reward points: the wallet's balance from the stand-in, and redeeming opens the cart. */
@RunWith(RobolectricTestRunner.class)
public class RewardPointTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        FirebaseAuth.getInstance().f = null;
    }

    /**
     * setup() runs the full lifecycle, so the balance request starts while opening.
     */
    private RewardPointActivity open() {
        return Robolectric.buildActivity(RewardPointActivity.class, new Intent(context, RewardPointActivity.class)).setup().get();
    }

    @Test
    public void balanceShowsAndRedeemingOpensTheCart() throws Exception {
        StandIn.server();
        // Credits 12 points to the email before the activity opens, so the wallet already holds
        // 12.
        StandIn.post("/api/cashback/index.php", "CASHBACK_API", "action", "add_cashback", "email", "tara@example.org", "amount", "12");
        // The email assigned below is the one credited above; the balance shown depends on it.
        zzx user = new zzx(FirebaseAuth.getInstance(), "g61", false);
        user.e_3.i = "tara@example.org";
        FirebaseAuth.getInstance().f = user;
        RewardPointActivity activity = open();
        // The balance arrives asynchronously. contentEquals compares the CharSequence without
        // converting it to a String.
        assertTrue(StandIn.await(() -> "12".contentEquals(activity.getContentBinding().rewardPointText.getText())));
        assertEquals(View.VISIBLE, activity.getContentBinding().paymentLayout.getVisibility());
        assertEquals(View.GONE, activity.getContentBinding().progressReward.getVisibility());
        // With a positive balance, the payment layout opens ProductCartActivity.
        activity.getContentBinding().paymentLayout.performClick();
        assertEquals(ProductCartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aZeroWalletIsNoPointsAndOffersNoRedeem() throws Exception {
        StandIn.server();
        zzx user = new zzx(FirebaseAuth.getInstance(), "g62", false);
        // nanoTime makes the email unique, so no credit from another run or test applies to it.
        user.e_3.i = "nopoints" + System.nanoTime() + "@example.org";
        FirebaseAuth.getInstance().f = user;
        RewardPointActivity activity = open();
        // Waits for the layout to hide, which happens once the zero balance has arrived, then
        // checks the text.
        assertTrue(StandIn.await(() -> activity.getContentBinding().paymentLayout.getVisibility() == View.GONE));
        assertEquals("0", activity.getContentBinding().rewardPointText.getText().toString());
    }

    @Test
    public void noPointsShowZeroAndNoRedeem() throws Exception {
        // An anonymous user gets zero points and no redeem option, checked right after opening
        // without any wait.
        FirebaseAuth.getInstance().signInAnonymously();
        RewardPointActivity activity = open();
        assertEquals("0", activity.getContentBinding().rewardPointText.getText().toString());
        assertEquals(View.GONE, activity.getContentBinding().paymentLayout.getVisibility());
    }
}
