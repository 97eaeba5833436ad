/*
 * Shows the signed-in user's purchase history in a list and lets them view or share the PDF report
 * of a delivered order, downloading it first when it is not yet on disk. onCreate sets up the list
 * and loads orders from the network when the "purchase_updated_date" preference is empty, or from
 * the local database otherwise. Pull-to-refresh replaces the list with server data. A tap on an
 * order goes through the purchaseAdapter callback, which picks a message, a combo dialog or a file
 * action from the product type and status. Downloads run on the IO dispatcher behind a
 * non-cancelable progress dialog and switch back to the main thread to refresh the lists and open
 * the file, and the download, view and share paths all build the same Reports directory path from
 * getExternalFilesDir and the package name.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.PowerManager
import android.os.StrictMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvorio.dailyhoroscope.data.network.ServerAddress
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.databinding.InstanceIdTokenContinuation
import com.alvorio.dailyhoroscope.databinding.YourOrdersBinding
import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.utils.snackbar
import com.alvorio.dailyhoroscope.phaseII.viewmodel.YourOrdersViewModel
import com.alvorio.dailyhoroscope.phaseII.views.adapter.YourOrdersAdapter
import com.alvorio.dailyhoroscope.phaseII.views.adapter.YourOrdersAdapter2
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.horoscope.bengali.R
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Implements OnRefreshListener so it can register itself with binding.pullToRefresh in onCreate.
 */
class YourOrdersActivity : YourOrdersBaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Both bindings are assigned in onCreate before any other use. The toolbar binding is bound to
     * the same root view as the main binding.
     */
    lateinit var binding: YourOrdersBinding
    lateinit var toolbarBinding: InstanceIdTokenContinuation
    /**
     * A new dialog is created for each download and dismissed on the main thread when the download
     * succeeds or fails.
     */
    private var downloadDialog: Dialog? = null
    /**
     * Kept in a field so the comboAdapter callback can dismiss the open combo dialog before it
     * views, shares or downloads a file.
     */
    var comboDialog: Dialog? = null
    /**
     * While true, downloadFile ignores new requests. It becomes true only after the network check
     * inside the coroutine passes, and is reset on success and in both catch blocks.
     */
    private var isDownloading = false
    /**
     * Set by navigateBack only after finish has been called.
     */
    var isExiting = false
    val viewModel by viewModels<YourOrdersViewModel>()
    /**
     * The callback gets the tapped order, an action string and the adapter position. The progress
     * bar is shown first and hidden again in every branch. In-app and subscription products only
     * get a message; report SKUs depend on their status; anything else is treated as a service
     * product.
     */
    val purchaseAdapter = YourOrdersAdapter { item, status, position ->
        binding.progressOrders.visibility = View.VISIBLE
        when {
            viewModel.inappProducts.contains(item.productType) || viewModel.subscriptionProducts.contains(item.productType) -> {
                binding.progressOrders.visibility = View.GONE
                binding.recyclerView.snackbar(
                    getString(R.string.download_purchase_inapp)
                )
            }

            // Only a "Delivered" report SKU has a file to act on. Every other status shows the
            // please-wait message.
            viewModel.productSkus.contains(item.productType) -> {
                when (item.status) {
                    "Delivered" -> when {
                        // Combo products open a dialog that lists their parts through
                        // comboAdapter. That adapter shares this activity's view model.
                        viewModel.comboProducts.contains(item.productType) -> {
                            val customViewNew =
                                layoutInflater.inflate(R.layout.dialog_combo, null, false)
                            val cancel = customViewNew.findViewById<Button>(R.id.btncancel)
                            val dialogTitle = customViewNew.findViewById<TextView>(R.id.dialog_title)
                            val recyclerView = customViewNew.findViewById<RecyclerView>(R.id.recycler_combo)
                            // The dialog layout's root must be a CardView, or this cast throws.
                            val cardView = customViewNew as CardView
                            comboDialog = Dialog(this@YourOrdersActivity)
                            comboDialog?.window?.setBackgroundDrawableResource(R.color.transparent)
                            comboDialog?.setContentView(cardView)
                            dialogTitle.text = StaticMethods.getSkuProducts(this@YourOrdersActivity, item.productType)
                            recyclerView.layoutManager = LinearLayoutManager(this@YourOrdersActivity)
                            // A single comboAdapter is reused for every combo dialog, and
                            // showCombo reloads it with the tapped order.
                            recyclerView.adapter = comboAdapter
                            comboAdapter.apply {
                                this.viewModel = this@YourOrdersActivity.viewModel
                                showCombo(item)
                            }
                            cancel.setOnClickListener(ActivityClickListener(this@YourOrdersActivity, 7))
                            comboDialog?.show()
                            binding.progressOrders.visibility = View.GONE
                        }

                        else -> {
                            binding.progressOrders.visibility = View.GONE
                            // When the report is stored, its local path is rebuilt from the last
                            // segment of reportPath. For example, "a/b/report.pdf" maps to
                            // Reports/report.pdf under the app's external files path.
                            if (viewModel.allReportsExist(item)) {
                                val reportName = item.reportPath.split("/").last()
                                val file = File(
                                    "${getExternalFilesDir("/Android/data")!!.absolutePath}/" +
                                            "$packageName/Reports/$reportName"
                                )
                                // "VIEW" opens the file, and any other action string shares it.
                                when (status) {
                                    "VIEW" -> openFile(file)
                                    else -> shareFile(file)
                                }
                            } else {
                                // fromCombo is false here, so only this row of the main list is
                                // refreshed after the download.
                                downloadFile(item.reportPath, position, false)
                            }
                        }
                    }

                    else -> {
                        binding.progressOrders.visibility = View.GONE
                        binding.recyclerView.snackbar(
                            getString(R.string.your_report_prepared_please_wait)
                        )
                    }
                }
            }

            else -> {
                // An empty slug gives the general consultancy message, and "doc" and "phone" each
                // have their own text. Any other slug gets the express delivery message.
                val slug = viewModel.fetchServiceType(item.productType)
                val message = when (slug) {
                    "" -> getString(R.string.download_consultancy)
                    "doc" -> getString(R.string.download_purchase_consultancy)
                    "phone" -> getString(R.string.txt_product_delivery_message_phone)
                    else -> getString(R.string.txt_product_delivery_message_express)
                }
                binding.progressOrders.visibility = View.GONE
                binding.recyclerView.snackbar(message)
            }
        }
    }
    /**
     * Receives the report URL of one combo part. The combo dialog is dismissed first so the
     * progress dialog or chooser is not shown behind it.
     */
    private val comboAdapter = YourOrdersAdapter2(this) { url, status, position ->
        comboDialog?.dismiss()
        if (viewModel.reportFileExists(url)) {
            val reportName = url.split("/").last()
            val file = File(
                "${getExternalFilesDir("/Android/data")!!.absolutePath}/" +
                        "$packageName/Reports/$reportName"
            )
            when (status) {
                "VIEW" -> openFile(file)
                else -> shareFile(file)
            }
        } else
            downloadFile(url, position, true)
    }
    /**
     * Used by the rationale helper and by requestPermissions, and checked again in
     * onRequestPermissionsResult.
     */
    private val storagePermissionRequestCode = 200
    private val tracker = FirebaseTracker()
    var purchases: List<PurchaseModel> = emptyList()
    /**
     * Stays empty unless the "category_id" extra is present. A non-empty value makes back
     * navigation open LauncherActivity.
     */
    private var categoryId = ""
    /**
     * The file is named after the last URL segment, so "a/b/report.pdf" is saved as report.pdf.
     * This matches the name that the view and share paths look up.
     */
    private fun downloadFile(url: String, position: Int, fromCombo: Boolean) {
        val filename = url.split("/").last()
        var toast = ""
        // On API 33 and above this checks READ_MEDIA_IMAGES, and below it checks
        // WRITE_EXTERNAL_STORAGE. Without the permission only the rationale is shown and nothing
        // is downloaded.
        val permissionCheck: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                this@YourOrdersActivity, Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                this@YourOrdersActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (!permissionCheck)
            StaticMethods.showStoragePermissionRationale(this, storagePermissionRequestCode)
        else {
            if (!isDownloading) {
                val customView =
                    layoutInflater.inflate(R.layout.dialog_progress, null, false)
                val cardView = customView as CardView
                downloadDialog = Dialog(this@YourOrdersActivity)
                downloadDialog?.window?.setBackgroundDrawableResource(R.color.transparent)
                downloadDialog?.setContentView(cardView)
                downloadDialog?.setCancelable(false)
                downloadDialog?.setCanceledOnTouchOutside(false)
                downloadDialog?.show()
                // Network and file work run on the IO dispatcher. Every UI change is posted back
                // to Dispatchers.Main.
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        // The StrictMode method is looked up by reflection on API 24 and above. If
                        // the lookup or the call fails, the outer catch resets the flag and
                        // dismisses the dialog.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            val m = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                            m.invoke(null)
                        }
                        if (StaticMethods.isNetworkAvailable(this@YourOrdersActivity)) {
                            isDownloading = true
                            val powerManager =
                                getSystemService(Context.POWER_SERVICE) as PowerManager
                            // A partial wake lock keeps the CPU running during the transfer. The
                            // 10-minute timeout lets it lapse on its own.
                            val wakeLock = powerManager.newWakeLock(
                                PowerManager.PARTIAL_WAKE_LOCK,
                                javaClass.name
                            )
                            wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/)
                            var count: Int
                            var output: FileOutputStream? = null
                            var input: InputStream? = null
                            var connection: HttpURLConnection? = null
                            try {
                                // The URL passes through ServerAddress.rewrite before connecting.
                                // The connection is wrapped for Firebase performance monitoring
                                // and then cast to HttpURLConnection.
                                val inputUrl = URL(ServerAddress.rewrite(url))
                                connection =
                                    FirebasePerfUrlConnection.instrument(inputUrl.openConnection()) as HttpURLConnection
                                // Asking for identity encoding requests the body uncompressed, so
                                // the stored bytes are the file as served.
                                connection.setRequestProperty("Accept-Encoding", "identity")
                                connection.connect()
                                if (connection.responseCode != HttpURLConnection.HTTP_OK)
                                    toast =
                                        "Server returned HTTP " + connection.responseCode + " " + connection.responseMessage
                                connection.contentLength
                                val dir = File(
                                    "${getExternalFilesDir("/Android/data")!!.absolutePath}/" +
                                            "${this@YourOrdersActivity.packageName}/Reports/"
                                )
                                // mkdirs and createNewFile do nothing if the directory or file
                                // already exists. FileOutputStream then truncates any earlier
                                // content.
                                dir.mkdirs()
                                val file = File(dir, filename)
                                file.createNewFile()
                                input = connection.inputStream
                                output = FileOutputStream(file)
                                // The body is copied in 4096-byte chunks until read returns -1 at
                                // end of stream.
                                val data = ByteArray(4096)
                                while (input.read(data).also { count = it } != -1) {
                                    if (StaticMethods.isNetworkAvailable(this@YourOrdersActivity)) {
                                        output.write(data, 0, count)
                                    }
                                }
                            } catch (e: Exception) {
                                // On failure the partial file is deleted, since a stored file
                                // counts as downloaded; the dialog is closed and the success path
                                // below is skipped.
                                File("${getExternalFilesDir("/Android/data")!!.absolutePath}/${packageName}/Reports/$filename").delete()
                                isDownloading = false
                                lifecycleScope.launch(Dispatchers.Main) {
                                    downloadDialog?.dismiss()
                                }
                                return@launch
                            } finally {
                                // Runs on both success and failure: the streams are closed, close
                                // errors are ignored, and the connection is disconnected.
                                try {
                                    if (output != null)
                                        output.close()
                                    input?.close()
                                } catch (ignored: IOException) {
                                }
                                connection?.disconnect()
                            }
                            // Runs only after a successful download, so the "downloaded" message
                            // and the open attempt follow.
                            isDownloading = false
                            // On the main thread the dialog is dismissed, the downloaded message
                            // is shown, the affected rows are refreshed, and the new file is
                            // opened straight away.
                            lifecycleScope.launch(Dispatchers.Main) {
                                downloadDialog?.dismiss()
                                binding.recyclerView.snackbar(
                                    getString(R.string.your_report_has_been_downloaded)
                                )
                                if (fromCombo) {
                                    // A combo download refreshes the combo row and the whole main
                                    // list, because the parent order's display can depend on its
                                    // parts.
                                    comboAdapter.notifyItemChanged(position)
                                    purchaseAdapter.notifyDataSetChanged()
                                }
                                purchaseAdapter.notifyItemChanged(position)
                                openFile(
                                    File(
                                        "${
                                            getExternalFilesDir("/Android/data")!!.absolutePath
                                        }/" + "${packageName}/Reports/$filename"
                                    )
                                )
                            }
                        } else {
                            lifecycleScope.launch(Dispatchers.IO) {
                                binding.recyclerView.snackbar(
                                    getString(R.string.please_check_your_internet_connection)
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // Catches failures outside the transfer's own try, such as the reflection
                        // step, and leaves the activity ready for another download.
                        isDownloading = false
                        lifecycleScope.launch(Dispatchers.Main) {
                            downloadDialog?.dismiss()
                        }
                    }
                }
            }
        }
    }
    /**
     * When the screen was opened with a category id, LauncherActivity is started before this
     * activity finishes with its custom transition.
     */
    private fun navigateBack() {
        if (categoryId != "")
            startActivity(
                Intent(
                    this@YourOrdersActivity, LauncherActivity::class.java
                )
            )
        finish()
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
        isExiting = true
    }
    /**
     * Used for users who are not signed in. It hides the list and progress bar and shows the
     * no-history text, while the toolbar's senderId view stays visible.
     */
    fun showEmptyState() {
        binding.nestedLayout.visibility = View.GONE
        binding.progressOrders.visibility = View.GONE
        binding.txtNotAvailable.visibility = View.VISIBLE
        (toolbarBinding.senderId as View).visibility = View.VISIBLE
        binding.txtNotAvailable.text = getString(R.string.no_purchase_history)
    }
    fun dismissProgress() {
        // The work is posted to the main thread, so this may be called from any thread.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.nestedLayout.visibility = View.VISIBLE
            (toolbarBinding.senderId as View).visibility = View.VISIBLE
            binding.progressOrders.visibility = View.GONE
            binding.txtNotAvailable.visibility = View.GONE
        }
    }
    private fun shareFile(file: File) {
        // The authority "$packageName.provider" must match a FileProvider declared for this
        // package. The file must also lie under a path that provider exposes.
        val uri = FileProvider.getUriForFile(
            this@YourOrdersActivity,
            "$packageName.provider",
            file
        )
        val intent = Intent(Intent.ACTION_SEND)
        // The report goes in EXTRA_STREAM with a read grant, and EXTRA_TEXT adds a store link for
        // the app. The chooser lets the user pick the target app.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(
            Intent.EXTRA_TEXT, "Download app from play store " +
                    "https://play.google.com/store/apps/details?id=$packageName"
        )
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "application/pdf"
        startActivity(Intent.createChooser(intent, "Share report with"))
    }
    private fun openFile(file: File) {
        try {
            // API 24 and above get a FileProvider content URI, and older versions get a plain file
            // URI.
            val uri = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> FileProvider.getUriForFile(
                    this@YourOrdersActivity,
                    "$packageName.provider",
                    file
                )
                else -> Uri.fromFile(file)
            }
            Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/pdf")
                // NO_HISTORY keeps the viewer out of the back stack. The read grant lets the
                // chosen app open the content URI.
                flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val chooser = Intent.createChooser(this, "Open with")
                startActivity(chooser)
            }
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught here. It leads to a snackbar saying no app
            // can open the report.
            binding.recyclerView.snackbar(
                getString(R.string.couldnt_find_any_app_to_open_the_report)
            )
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 2296 on API 30 and above, if all-files access is still missing, a
        // snackbar asks for the storage permission.
        when {
            requestCode == 2296 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager() ->
                binding.recyclerView.snackbar(
                    resources.getString(R.string.download_storage_permission)
                )
        }
    }
    override fun onBackPressed() {
        navigateBack()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both bindings must exist before setContentView and before any later step touches the
        // views.
        binding = YourOrdersBinding.inflate(layoutInflater)
        toolbarBinding = InstanceIdTokenContinuation.bind(binding.root)
        setContentView(binding.root)
        // For signed users the list is shown right away, before the orders load.
        if (viewModel.signedUser)
            lifecycleScope.launch(Dispatchers.Main) { dismissProgress() }
        YourOrdersActivityHolder.yourOrdersActivity = this
        val b = intent.extras
        // categoryId is set only when the extra exists and is not null.
        if ((b != null) && b.containsKey("category_id") && b.getString("category_id") != null) {
            categoryId = b.getString("category_id").toString()
        }
        setSupportActionBar(toolbarBinding.scope as Toolbar)
        (toolbarBinding.scope as Toolbar).setNavigationIcon(R.drawable.backarrow)
        supportActionBar!!.title = getString(R.string.purchased_reports)
        (toolbarBinding.scope as Toolbar).setNavigationOnClickListener(ActionClickListener(this@YourOrdersActivity, 3))
        // WRITE_EXTERNAL_STORAGE is requested when the screen opens. The rationale is shown first
        // when the system says one is due.
        if (ContextCompat.checkSelfPermission(
                this@YourOrdersActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this@YourOrdersActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                StaticMethods.showStoragePermissionRationale(this@YourOrdersActivity, storagePermissionRequestCode)
            } else {
                ActivityCompat.requestPermissions(
                    this@YourOrdersActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    storagePermissionRequestCode
                )
            }
        }
        binding.pullToRefresh.setOnRefreshListener(this@YourOrdersActivity)
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@YourOrdersActivity)
            adapter = purchaseAdapter
        }
        when {
            // An empty "purchase_updated_date" means orders have not been synced. When online they
            // are fetched, and the observer is registered before fetchPurchases is called. When
            // offline an indefinite snackbar is shown. With a stored date the orders come from the
            // database, and the progress bar stays visible until the observer handles the result.
            viewModel.signedUser -> {
                when (SharedPreferenceMethods.getFromSharedPreference(
                    this@YourOrdersActivity, "purchase_updated_date"
                )) {
                    "" -> when {
                        StaticMethods.isNetworkAvailable(this@YourOrdersActivity) -> {
                            viewModel.ordersLiveData.observe(
                                this@YourOrdersActivity,
                                YourOrdersActivityHolder.FunctionObserver(YourOrdersResourceHandler(this@YourOrdersActivity))
                            )
                            viewModel.fetchPurchases()
                        }

                        else -> {
                            dismissProgress()
                            Snackbar.make(
                                binding.recyclerView,
                                resources.getString(R.string.snackbar_text),
                                Snackbar.LENGTH_INDEFINITE
                            ).show()
                        }
                    }

                    else -> {
                        dismissProgress()
                        binding.progressOrders.visibility = View.VISIBLE
                        val dataSource = viewModel.getYourOrdersFromDb()
                        dataSource.observe(
                            this@YourOrdersActivity,
                            YourOrdersActivityHolder.FunctionObserver(YourOrdersResultObserver(this))
                        )
                    }
                }
            }
            else -> showEmptyState()
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean = super.onOptionsItemSelected(item)
    /**
     * Each pause logs a visit to this screen with both analytics trackers. This runs on the IO
     * dispatcher.
     */
    override fun onPause() {
        super.onPause()
        lifecycleScope.launch(Dispatchers.IO) {
            tracker.track(this@YourOrdersActivity, FirebaseTracker.MCA_VISIT, "none", "Your Orders")
            MoEngageEventTracker.setScreenViewActions(
                this@YourOrdersActivity,
                "Your Orders",
                "",
                ""
            )
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the storage request is handled. If it was denied and a rationale is still due, the
        // rationale is shown again. The catch covers an empty result array, which Android sends
        // when the request is interrupted.
        if (requestCode == storagePermissionRequestCode) {
            try {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED && shouldShowRequestPermissionRationale(
                        permissions[0]
                    )
                )
                    StaticMethods.showStoragePermissionRationale(
                        this,
                        storagePermissionRequestCode
                    )
            } catch (ignore: Exception) {
            }
        }
    }
    override fun onRefresh() {
        when {
            // The spinner stops at once when offline, when not signed in, or when orders have
            // never been synced.
            !StaticMethods.isNetworkAvailable(this) || !viewModel.signedUser || SharedPreferenceMethods.getFromSharedPreference(
                this@YourOrdersActivity, "purchase_updated_date"
            ) == ""
            -> binding.pullToRefresh.isRefreshing = false
            else -> {
                binding.pullToRefresh.isRefreshing = true
                // On success the fetched list replaces purchases and is passed to the adapter with
                // the view model. A failed cast or any other status only stops the spinner.
                viewModel.getYourUpToDateOrderDetails().observe(this@YourOrdersActivity) {
                    when (it.status) {
                        Status.SUCCESS -> {
                            try {
                                binding.pullToRefresh.isRefreshing = false
                                purchases = emptyList()
                                purchases = it.data as List<PurchaseModel>
                                purchaseAdapter.updateOrders(viewModel, purchases)
                            } catch (e: Exception) {
                                binding.pullToRefresh.isRefreshing = false
                            }
                        }
                        else -> binding.pullToRefresh.isRefreshing = false
                    }
                }
            }
        }
    }
    /**
     * Returns true without inflating a menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    companion object
}
