/*
 * Displays a PDF, taken from the path in the PDFREPORTPATH extra, in a PDFViewPager. The payment
 * button is shown only for sample reports. That button leads to onBuyClicked, which, when online,
 * either shows a Google link dialog or starts the purchase. The purchase is the compatibility
 * profile screen for SKU SM, or the add-to-cart flow for any other SKU. A Google sign-in result
 * with code 9001 links the account through GoogleSync and, once linking completes, runs
 * onBuyClicked again. onDestroy frees the adapter's page bitmaps and its PdfRenderer.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvorio.dailyhoroscope.data.network.GoogleSync;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChooseCompatabilityProfileActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener;
import com.alvorio.horoscope.bengali.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public class PdfActivity extends AppCompatActivity {

    public PDFViewPager pdfViewPager;
    public es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter pdfAdapter;
    public String pdfPath;
    public String pdfFileName;
    public UserVarients userData;
    /**
     * These three default to empty strings so the equals checks in onCreate and onBuyClicked work
     * when an extra is absent.
     */
    public String parentSku = "";
    public String sku = "";
    public String reportLanguage = "";
    public boolean fromNewUi = false;
    public ConstraintLayout paymentLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_activity);
         Bundle extras = getIntent().getExtras();
        // The path and name are read only when both keys are present.
        if (extras.containsKey("PDFREPORTPATH") && extras.containsKey("PDFFILENAME")) {
            pdfPath = extras.getString("PDFREPORTPATH");
            pdfFileName = extras.getString("PDFFILENAME");
        }
        if (extras.containsKey("user_data")) {
            // The user_data extra is a Gson JSON string. onBuyClicked writes the same format when
            // it passes userData on.
            userData = (UserVarients) new com.google.gson.Gson().fromJson(extras.getString("user_data"), UserVarients.class);
        }
        if (extras.containsKey("SKU")) {
            sku = extras.getString("SKU");
        }
        if (extras.containsKey("parent_sku")) {
            parentSku = extras.getString("parent_sku");
        }
        if (extras.containsKey("reportLanguage")) {
            reportLanguage = extras.getString("reportLanguage");
        }
        if (extras.containsKey("isFromNewUi")) {
            fromNewUi = extras.getBoolean("isFromNewUi");
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        //With a SKU show the product name, otherwise the PDF file name
        if(!sku.equals("")){
            // With a SKU, the title is the product name looked up for that SKU followed by the
            // sample text. Otherwise it is the file name.
            toolbar.setTitle(StaticMethods.getSkuProducts(this,sku) + getString(R.string.sample));
        }
        else {
            toolbar.setTitle(pdfFileName);
        }
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(new ActivityCloseListener(PdfActivity.this));
        paymentLayout = findViewById(R.id.ll_btn_payment);

        // The payment button appears only for paths under a Sample folder. For example,
        // /x/Sample/r.pdf shows it and /x/Reports/r.pdf hides it.
        if(pdfPath.contains("/Sample/")){
            paymentLayout.setVisibility(View.VISIBLE);
        }
        else{
            paymentLayout.setVisibility(View.GONE);
        }

        pdfViewPager = (PDFViewPager) findViewById(R.id.pdfView);
        // Any failure opening the PDF is printed and leaves pdfAdapter null. onDestroy checks for
        // that.
        try {
            pdfAdapter = new es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter(PdfActivity.this, pdfPath);
            pdfViewPager.setAdapter(pdfAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        paymentLayout.setOnClickListener(new CompatibilityClickListener(this));

    }

    /**
     * Static, so it takes the activity explicitly and reads that activity's sku, parentSku,
     * reportLanguage, fromNewUi, userData and paymentLayout. Offline, it calls StaticMethods.retry
     * with the clicked view.
     */
    public static void onBuyClicked(final PdfActivity activity, View view) {

        if (StaticMethods.isNetworkAvailable(activity)) {
            FirebaseAuth auth = FirebaseAuth.getInstance();
            // When auth.f is non-null and E0() returns true, the link dialog is shown and the
            // purchase does not start. Its sign-in button listener gets code 0, the activity and
            // the dialog.
            if (auth.f != null && auth.f.E0()) {

                final Dialog dialog = new Dialog(activity);
                // A transparent window background lets the dialog layout's own shape show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.google_link_dialog);
                Button signin = (Button) dialog.findViewById(R.id.btnsignin);
                // A null transformation method turns off the button's default all-caps styling.
                signin.setTransformationMethod(null);
                signin.setOnClickListener(new com.alvorio.dailyhoroscope.phaseII.utils.ClickActionListener(0, activity, dialog));
                dialog.show();
            } else {
                // parentSku wins when it is set. For example, parentSku empty and sku SM gives SM,
                // while parentSku X gives X whatever the sku is.
                String productSku = (activity.parentSku.equals("")) ? activity.sku : activity.parentSku;
                if (productSku.equals("SM")){
                    Intent intent = new Intent(activity, ChooseCompatabilityProfileActivity.class);
                    if (activity.userData != null)
                        intent.putExtra("user_data", new com.google.gson.Gson().toJson(activity.userData));
                    intent.putExtra("LANGUAGE", activity.reportLanguage);
                    activity.startActivity(intent);
                }else {
                    // Every SKU other than SM goes to the cart helper with the payment layout as
                    // its view and buy_now as the source label.
                    new AddtoCartListener().AddtoCartListener(activity, activity, activity.paymentLayout, productSku, "", activity.reportLanguage, false, activity.fromNewUi, activity.userData, "buy_now");
                }
            }
        } else StaticMethods.retry(activity, view);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Release the adapter's page bitmaps and close its renderer
        es.voghdev.pdfviewpager.library.adapter.BasePDFPagerAdapter adapter = pdfAdapter;
        if (adapter == null) {
            return;
        }
        es.voghdev.pdfviewpager.library.adapter.BitmapContainer bitmapContainer = adapter.bitmapContainer;
        if (bitmapContainer != null) {
            // Walks the first size slots of the container's array.
            for (int index = 0; index < bitmapContainer.size; index++) {
                Bitmap[] bitmaps = bitmapContainer.bitmaps;
                Bitmap bitmap = bitmaps[index];
                if (bitmap != null) {
                    bitmap.recycle();
                    // Clearing each slot after recycling means later reads of the array find null
                    // instead of a recycled bitmap.
                    bitmaps[index] = null;
                }
            }
        }
        // The renderer is closed after the bitmaps drawn from it have been recycled.
        PdfRenderer renderer = adapter.renderer;
        if (renderer != null) {
            renderer.close();
        }

    }

    @Override
    public final void onActivityResult(int mainRequestCode, int resultCode, Intent data) {
        super.onActivityResult(mainRequestCode, resultCode, data);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        switch (mainRequestCode) {
            case 12:
            case 102:
                AddtoCartListener.onActivityResult(mainRequestCode, resultCode, data);
                break;
            // On success with an account, the shared progress dialog is shown if it is missing or
            // hidden and then passed to GoogleSync for linking. When linking completes,
            // onBuyClicked runs again so the purchase flow resumes. A null account only logs the
            // event.
            case 9001:
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result.isSuccess()) {
                    GoogleSignInAccount acct = result.getSignInAccount();
                    bundle.putString("item_name", "Anonymous converted to Google Account");
                    firebaseAnalytics.logEvent("anonymous_to_google_converted", bundle);

                    if (acct != null) {
                        if (StaticMethods.progressDialogGoogleLink == null || !StaticMethods.progressDialogGoogleLink.isShowing()) {
                            StaticMethods.showProgressDialogGoogleLink(PdfActivity.this);
                        }
                        new GoogleSync(new GoogleSync.LoginResponseListener() {
                            @Override
                            public final void onLoginComplete(String response) {

                                onBuyClicked(PdfActivity.this, paymentLayout);

                            }
                        }, this).linkWithCredentials(acct, StaticMethods.progressDialogGoogleLink);
                    }
                } else {
                    // On a failed sign-in, the shared dialog is dismissed if it is showing, and
                    // the failure is logged.
                    if (StaticMethods.progressDialogGoogleLink != null && StaticMethods.progressDialogGoogleLink.isShowing())
                        StaticMethods.progressDialogGoogleLink.dismiss();
                    bundle.putString("item_name", "link with google failed");
                    firebaseAnalytics.logEvent("anonymous_login_linking_failed", bundle);

                }
                break;
        }

    }

    @Override
    public final void onBackPressed() {
        // Finishes directly without calling super, then replaces the default exit animation with
        // this pair.
        finish();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

}
