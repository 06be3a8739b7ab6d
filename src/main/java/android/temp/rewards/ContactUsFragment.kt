/*
 * Shows an enquiry form and turns each valid submission into a JSON record that is saved locally
 * for the hosting dashboard activity to send. onCreate reads an optional EnquireData argument, and
 * onViewCreated sets up the screen once, because the inflated view is cached. The outlet and
 * issue-type lists arrive from the view model as LiveData and fill spinners, each led by a "-1"
 * placeholder, and choosing an outlet rebuilds the stall spinner. The date field is filled by a
 * date dialog and then a time dialog, and picked images are compressed in the background and
 * listed. Submit runs validateForm, then submitContactForm, which zips any images before storing
 * the record and then leaves the screen.
 */
package android.temp.rewards

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.temp.adapter.AttributeSpinnerAdapter
import android.temp.adapter.ImageListAdapter
import android.temp.adapter.OutletSpinnerAdapter
import android.temp.adapter.StallSpinnerAdapter
import android.temp.task.ImageCompressTask
import android.temp.task.UploadListTask
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.util.PermissionUtils
import android.temp.util.ScreenName
import android.temp.viewmodel.IssueViewModel
import android.temp.viewmodel.IssueViewModelFactory
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TimePicker
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.valberen.koufueat.R
import com.valberen.koufueat.datalayer.model.AttributeData
import com.valberen.koufueat.datalayer.model.AttributeResponse
import com.valberen.koufueat.datalayer.model.EnquireData
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.Outlet
import com.valberen.koufueat.datalayer.model.OutletAndStallResponse
import com.valberen.koufueat.datalayer.model.Stall
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import com.valberen.koufueat.utils.ContactUsStore
import com.valberen.koufueat.utils.JsonCallback
import com.valberen.koufueat.utils.TimeRangePickerDialog
import com.valberen.koufueat.utils.formatDateByStyle
import com.valberen.koufueat.utils.hideKeyboard
import com.valberen.koufueat.utils.parseGmtToLocal
import com.valberen.koufueat.utils.removeFromMediaStore
import com.google.gson.Gson
import retrofit2.Response

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

import org.json.JSONException
import org.json.JSONObject

/**
 * Also registers itself as the click listener for the date field, image picker and submit button;
 * its own spinner callbacks are empty, since each spinner gets its own listener in
 * setupSpinnerListeners.
 */
class ContactUsFragment : Fragment(), View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Path of the zip built from the picked images for the current submission; resetForm sets it
     * back to null.
     */
    private var zipPath: String? = null
    /**
     * Current spinner choices, read by validateForm and submitContactForm; an id of "-1" marks the
     * placeholder row.
     */
    private var selectedOutlet: Outlet? = null
    private var selectedStall: Stall? = null
    private var selectedIssueType: AttributeData? = null
    /**
     * Optional prefill from the "EnquireData" argument, used to preset the receipt number, date,
     * outlet and stall.
     */
    private var enquireData: EnquireData? = null
    /**
     * File paths of the compressed images, shared with ImageListAdapter and passed to
     * UploadListTask on submit.
     */
    private lateinit var imagePaths: ArrayList<String>
    private var imageAdapter: ImageListAdapter? = null
    /**
     * Set by the second action of either permission dialog.
     */
    private var settingsRequested = false
    private lateinit var viewModel : IssueViewModel
    private lateinit var dashboardActivity: DashboardKotlinActivity
    private lateinit var issueTypes: ArrayList<AttributeData>
    private lateinit var stalls: ArrayList<Stall>
    private lateinit var outlets: ArrayList<Outlet>
    private lateinit var outletAdapter: OutletSpinnerAdapter
    private lateinit var stallAdapter: StallSpinnerAdapter
    private lateinit var issueTypeAdapter: AttributeSpinnerAdapter
    private var calendar: Calendar = Calendar.getInstance()
    /**
     * Text shown in the date field: onDateSet writes the date part and onTimeSet appends the time
     * to it.
     */
    private var selectedDateTime: String = ""
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * Kept after the first inflation so onCreateView can return the same view and onViewCreated
     * can skip setup when the fragment's view is created again.
     */
    private var rootView: View? = null

    /**
     * READ_MEDIA_IMAGES on API 33 and above, WRITE_EXTERNAL_STORAGE below; used both for picking
     * images and for deleting the temporary ones.
     */
    private val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    }
    /**
     * Shared by every permission request here, so any grant result with this code opens the image
     * picker.
     */
    private val permissionRequestCode = 1001
    private val pickImageRequestCode = 1000

    init {
        Gson()
    }

    /**
     * Produces day-month-year followed by a comma; showTimePicker compares strings in this exact
     * format to tell whether today was chosen.
     */
    private val dateFormat = SimpleDateFormat("dd-MM-yyyy,", Locale.getDefault())

    /**
     * Runs for each issue-type LiveData value; on success it rebuilds the list with the
     * placeholder first, so adapter position 0 is always the "-1" entry validateForm rejects.
     */
    private fun populateIssueTypes(data: ItemLiveData<Any, Response<Any>>) {
        if (dashboardActivity.getSuccessResponse(data, viewModel)) {
            val uiResource = data.response as Response<AttributeResponse>
            // Clear previous list and add a default select item
            issueTypes.clear()
            issueTypes.add(
                AttributeData(
                    "-1",
                    getString(R.string.lbl_select)
                )
            )
            // The body is cast straight to an ArrayList; a null body makes this cast throw.
            issueTypes.addAll(uiResource.body()?.data as ArrayList<AttributeData>)

            val spSelectIssueType = requireView().findViewById<AppCompatSpinner>(R.id.sp_select_issue_type)
            // Set adapter for the issue type spinner
            issueTypeAdapter = AttributeSpinnerAdapter(dashboardActivity, issueTypes)
            spSelectIssueType.adapter = issueTypeAdapter
        }
    }

    /**
     * Runs for each outlet LiveData value; on success the outlet list is rebuilt with a
     * placeholder outlet that has no stalls, so choosing it leaves the stall spinner with only its
     * own placeholder.
     */
    private fun populateOutlets(data: ItemLiveData<Any, Response<Any>>) {
        if (dashboardActivity.getSuccessResponse(data, viewModel)) {
            val uiResource = data.response as Response<OutletAndStallResponse>
            // Clear previous list and add a default select item
            outlets.clear()
            val stalls = ArrayList<Stall>()
            // The placeholder outlet shares the "-1" id that validateForm treats as no choice.
            outlets.add(
                Outlet(
                    "-1",
                    stalls,
                    getString(R.string.lbl_select)
                )
            )

            // Add the received outlet data
            outlets.addAll(uiResource.body()?.data?.outlets!! as ArrayList<Outlet>)

            // Set the adapter
            outletAdapter =
                OutletSpinnerAdapter(dashboardActivity, outlets)
            // Setting a new adapter makes the spinner report a selection, which runs the outlet
            // listener and rebuilds the stall list.
            val spSelectOutlet = requireView().findViewById<AppCompatSpinner>(R.id.sp_select_outlet)
            spSelectOutlet.adapter = outletAdapter


            // With prefill data, the first outlet whose title equals the stored outlet name is
            // selected; if none matches, the placeholder stays.
            enquireData?.let { enquireData ->
                for (i in 0 until outlets.size) {
                    if (enquireData.outlet_name == outlets[i].title) {
                        spSelectOutlet.setSelection(i)
                        break
                    }
                }
            }
        }
    }

    /**
     * Asks for any image through ACTION_PICK; the result comes back in onActivityResult under
     * pickImageRequestCode.
     */
    private fun openImagePicker() {
        var intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, pickImageRequestCode)
    }

    /**
     * Called with the compressed image's path; the first image creates the list adapter through
     * setupImageList and later images only hand the same list to the existing adapter.
     */
    private fun onImagePicked(data: Any) {
        if (!TextUtils.isEmpty(data.toString())) {
            imagePaths.add(data.toString())
            if (imagePaths.size > 1) {
                imageAdapter?.imageUrls = imagePaths
            } else {
                setupImageList()
            }
        }
    }

    /**
     * Opens the app's system settings page, where a permission that will no longer be prompted for
     * can be granted.
     */
    private fun retryPermissionRequest(requestCode: Int, view: View) {
        AndroidUtils.openAppSettings(dashboardActivity, requestCode)
    }

    private fun markSettingsRequested(view: View) {
        settingsRequested = true
    }


    /**
     * Asks for the storage permission again; the answer comes back through
     * onRequestPermissionsResult.
     */
    private fun retryPermissionFromDialog(requestCode: Int, view: View) {
        PermissionUtils.requestPermissions(this, arrayOf(storagePermission), requestCode)
    }

    private fun markSettingsRequestedFromDialog(view: View) {
        settingsRequested = true
    }

    /**
     * On a grant it opens the picker at once; on a denial it shows a dialog whose first action
     * depends on whether Android will still prompt for the permission.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val shouldShowRationale =
                    shouldShowRequestPermissionRationale(storagePermission)
                // A false rationale after a denial means the system will not prompt again, so the
                // dialog leads to app settings; otherwise its first action requests the permission
                // again.
                if (!shouldShowRationale) {

                    val title: String =
                        getString(R.string.permission_title)
                    val message: String =
                        getString(R.string.permission_title)
                    PermissionUtils.showPermissionDialog(
                        dashboardActivity,
                        title,
                        message,
                        {  retryPermissionRequest(requestCode, it) },
                        {  markSettingsRequested(it) })

                } else {
                    val title: String =
                        getString(R.string.permission_title)
                    val message: String =
                        getString(R.string.permission_title)
                    PermissionUtils.showPermissionDialog(
                        dashboardActivity,
                        title,
                        message,
                        {  retryPermissionFromDialog(requestCode, it) },
                        {  markSettingsRequestedFromDialog(it) })

                }
            }
        }
    }

    /**
     * Builds the enquiry as a JSON object keyed by the field names the stored record uses, then
     * stores it under a fresh UUID with ContactUsStore and asks the activity to retry pending
     * enquiries.
     */
    private fun submitContactForm() {
        val enquireData = JSONObject()
        // The account id is added only when the saved login flag is true; a guest enquiry has no
        // "id" key.
        val isLoggedIn = PreferenceStore.sharedPreferences.getBoolean("is_logged_in", false)

        if (isLoggedIn) {
            enquireData.put("id", PreferenceStore.sharedPreferences.getString(
                "id", "")!!)
        }

        enquireData.put("name", trimmedText(R.id.etContactUsName))
        enquireData.put("email", trimmedText(R.id.etContactUsEmail))
        enquireData.put("contact_number", trimmedText(R.id.etContactUsPhone))
        enquireData.put("receipt_number", trimmedText(R.id.etContactUsReceiptNumber))
        enquireData.put("enquiry_date", trimmedText(R.id.edtContactUsDate) )
        enquireData.put("description", trimmedText(R.id.etContactUsDescription))
        // Spinner ids fall back to an empty string when nothing is selected, though validateForm
        // normally prevents that.
        enquireData.put("issue_type", selectedIssueType?.id ?: "")
        enquireData.put("outlet_id", selectedOutlet?.id ?: "")
        enquireData.put("store_id", selectedStall?.id ?: "")
        enquireData.put("app_version", "3.0.7")

        val requestId = UUID.randomUUID().toString()
        val contactUsPrefs = ContactUsStore(dashboardActivity)

        // With images, the enquiry is stored after the zip upload finishes, with the zip path only
        // on success. Without images, it is stored at once. Each submission is stored under a new
        // random UUID key.
        if (imagePaths.size > 0) {
            // The zip path is chosen before the upload task starts, and the task is given the
            // image paths to pack into it.
            zipPath = createZipPath()
            UploadListTask(imagePaths, zipPath, object : JsonCallback {
                override fun onResult(data: Any) {
                    // The result is compared as a string, so only "200" (case-insensitive) stores
                    // the enquiry with its zip. Any other result stores the enquiry without the zip
                    // and leaves the temp images and form as they are.
                    if (data.toString().equals("200", ignoreCase = true)) {
                        try {
                            enquireData.put("file_path", zipPath)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        contactUsPrefs?.put(requestId, enquireData.toString())
                        dashboardActivity.retryPendingEnquiry()
                        deleteTempImages()
                        resetForm()
                    } else {
                        contactUsPrefs?.put(requestId, enquireData.toString())
                        dashboardActivity.retryPendingEnquiry()
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else {
            contactUsPrefs?.put(requestId, enquireData.toString())
            dashboardActivity?.retryPendingEnquiry()
            resetForm()
        }

        // The back stack is popped right away, so with images the task's callback runs after the
        // screen has gone; resetForm uses view?. and then touches no fields if the view is gone.
        dashboardActivity?.supportFragmentManager?.popBackStackImmediate()
    }

    /**
     * Reads an edit text and trims characters up to and including space from both ends, so tabs
     * and newlines are removed as well.
     */
    private fun trimmedText(@IdRes editTextId: Int): String {
        return requireView().findViewById<AppCompatEditText>(editTextId).text.toString().trim { it <= ' ' }
    }

    /**
     * Needs a network connection; otherwise only a toast is shown and the issue-type spinner keeps
     * no adapter until a later load.
     */
    private fun fetchIssueTypes() {
        if (AndroidUtils.isNetworkConnected(dashboardActivity)) {
            // Show loading view
            dashboardActivity.showLoadingView()
            // Fetch data from ViewModel
            val locale: String = AndroidUtils.resolveLocale(dashboardActivity, PreferenceStore.sharedPreferences.getString(
                "LocaleKoufu",
                "1"
            )!!.toString())
            // The locale is resolved from the stored "LocaleKoufu" preference, which defaults to
            // "1"; the result arrives through issueTypesLiveData.
            viewModel.getAttributeOptions(locale)
        } else {
            AndroidUtils.showToast(
                dashboardActivity,
                getString(R.string.msg_no_internet_connection),
                Toast.LENGTH_SHORT,
                true
            )
        }
    }

    /**
     * Same flow as fetchIssueTypes, for outlets; the result arrives through outletListLiveData.
     */
    private fun fetchOutlets() {
        if (AndroidUtils.isNetworkConnected(dashboardActivity)) {

            // Show loading view
            dashboardActivity.showLoadingView()
            val locale: String = AndroidUtils.resolveLocale(dashboardActivity, PreferenceStore.sharedPreferences.getString(
                "LocaleKoufu",
                "1"
            )!!.toString())
            viewModel.getOutletList(locale)

        } else {
            AndroidUtils.showToast(
                dashboardActivity,
                getString(R.string.msg_no_internet_connection),
                Toast.LENGTH_SHORT,
                true
            )
        }
    }

    /**
     * Clears the form after a stored submission and refills name, email and phone from the saved
     * profile, as initFields does.
     */
    private fun resetForm() {
        zipPath = null

        // Clear input fields
        view?.findViewById<AppCompatEditText>(R.id.etContactUsName)?.setText(null)
        view?.findViewById<AppCompatEditText>(R.id.etContactUsEmail  )?.setText(null)
        view?.findViewById<AppCompatEditText>(R.id.etContactUsPhone)?.setText(null)
        view?.findViewById<AppCompatEditText>(R.id.etContactUsReceiptNumber)?.setText(null)
        view?.findViewById<AppCompatEditText>(R.id.edtContactUsDate)?.setText(null)
        view?.findViewById<AppCompatEditText>(R.id.etContactUsDescription)?.setText(null)
        // The adapter holds this same list, so clearing it and notifying empties the image row.
        imagePaths.clear()
        imageAdapter?.notifyDataSetChanged()
        // Focus returns to the name field, which is then refilled with the saved first name.
        view?.findViewById<AppCompatEditText>(R.id.etContactUsName)?.apply {
            requestFocus()
            isFocusable = true
            setText(PreferenceStore.sharedPreferences.getString(
                "first_name",
                ""
            )!!)
        }
        view?.findViewById<AppCompatEditText>(R.id.etContactUsEmail)?.setText(PreferenceStore.sharedPreferences.getString(
            "email_id", "")!!)
        view?.findViewById<AppCompatEditText>(R.id.etContactUsPhone)?.setText(PreferenceStore.sharedPreferences.getString(
            "user_mobile_no", "")!!)
    }

    /**
     * Wires the three spinners; the outlet listener also drives the stall spinner, so it must be
     * set before any stall can be chosen.
     */
    private fun setupSpinnerListeners() {
        requireView().findViewById<AppCompatSpinner>(R.id.sp_select_outlet)?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Each outlet choice empties the stall list and refills it with a placeholder
                    // plus that outlet's stalls.
                    selectedOutlet =outletAdapter.getItem(position)
                    stalls.clear()
                    stalls.add(Stall("-1", getString(R.string.lbl_select)))
                    // Add the stalls of the selected outlet
                    if (selectedOutlet != null) {
                        stalls.addAll(selectedOutlet!!.stalls)
                    }
                    // Update and set adapter for the stall spinner
                    stallAdapter =
                        StallSpinnerAdapter(dashboardActivity, stalls)
                    val spSelectStall = requireView().findViewById<AppCompatSpinner>(R.id.sp_select_stall)
                    spSelectStall.adapter = stallAdapter

                    // With prefill data, the first stall whose title equals the stored store name
                    // is selected after each rebuild.
                    enquireData?.let { enquireData ->
                        for (i in 0 until stalls.size) {
                            if (enquireData.store_name == stalls[i].title) {
                                spSelectStall.setSelection(i)
                                break
                            }
                        }
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }


        // Set item selected listener for the stall spinner
        requireView().findViewById<AppCompatSpinner>(R.id.sp_select_stall)?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // stallAdapter is assigned in the outlet listener, so this relies on an outlet
                    // choice having happened first.
                    selectedStall = stallAdapter.getItem(position)!!
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        // Set item selected listener for the issue type spinner
        requireView().findViewById<AppCompatSpinner>(R.id.sp_select_issue_type)?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    selectedIssueType = issueTypeAdapter.getItem(position)!!
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }

    /**
     * Both observers hide the loading view and then fill their spinner; observing the view
     * lifecycle stops updates once the view is destroyed.
     */
    private fun observeViewModel() {
        // Observe LiveData from ViewModel
        viewModel.outletListLiveData.observe(viewLifecycleOwner, { data ->
            // Stop loading view
            dashboardActivity.setLoadingVisible()
            populateOutlets(data)
        })

        viewModel.issueTypesLiveData.observe(viewLifecycleOwner, { resource ->
            // Stop loading view
            dashboardActivity.setLoadingVisible()
            populateIssueTypes(resource)
        })
    }

    /**
     * Opens a 12-hour time dialog at the calendar's time; when the chosen date string equals
     * today's, the latest time allowed is the current hour and minute, so no future time can be
     * picked today.
     */
    private fun showTimePicker(date : String) {

        val onTimeSetListener =
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                onTimeSet(view, hourOfDay, minute)
            }
        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        val minute: Int = calendar.get(Calendar.MINUTE)
        val tpd = TimeRangePickerDialog(
            dashboardActivity,
            onTimeSetListener,
            hour,
            minute,
            false
        )
        val currentTime = Calendar.getInstance()
        if(date == dateFormat.format(currentTime.time)) {
            tpd.setMaxTime(currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE))
        }
        tpd.show()
    }

    /**
     * Stores the time in the calendar and appends it to the date text; for hourOfDay 14 and minute
     * 5 the string "14:5:00" parses to a time that formats as "02:05 PM".
     */
    private fun onTimeSet(
        view: TimePicker?,
        hourOfDay: Int,
        minute: Int
    ) {
        calendar[Calendar.HOUR_OF_DAY] = hourOfDay
        calendar[Calendar.MINUTE] = minute
        val inputDateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        // The minute is not zero-padded in this string, which lenient parsing still accepts.
        val date = inputDateFormat.parse("$hourOfDay:$minute:00")
        val outputDateFormat = SimpleDateFormat("hh:mm a", Locale.US)
        // Appending relies on onDateSet having just reset selectedDateTime to the date alone.
        selectedDateTime += " ${outputDateFormat.format(date)}"
        requireView().findViewById<AppCompatEditText>(R.id.edtContactUsDate).setText(selectedDateTime)
    }

    /**
     * Creates the adapter over imagePaths itself, so removals through the list and additions in
     * onImagePicked change the same data.
     */
    private fun setupImageList() {
        val onClick: ((position: Int, viewId: Int) -> Unit) =
            { position: Int, viewId: Int ->
                if (viewId == R.id.ivRemove) {
                    // Only the remove icon deletes; the position comes from the adapter's click.
                    imagePaths.removeAt(position)
                    imageAdapter?.notifyDataSetChanged()
                }
            }
        imageAdapter = ImageListAdapter(imagePaths, onClick)
        requireView().findViewById<RecyclerView>(R.id.rvImage).adapter = imageAdapter
    }

    /**
     * The date field is disabled so it cannot be typed into; its surrounding frame opens the
     * picker instead.
     */
    private fun bindClickListeners() {
        requireView().findViewById<AppCompatEditText>(R.id.edtContactUsDate).isEnabled = false
        requireView().findViewById<AppCompatButton>(R.id.btnContactUsSubmit).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llFormIds).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.flContactUsDateTime).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.ivImageSelection).setOnClickListener(this)
    }

    /**
     * Starts the calendar at now, or at the prefilled order date converted from GMT to local time,
     * so the date dialog opens there.
     */
    private fun initCalendar() {
        calendar = Calendar.getInstance()
        enquireData?.let {enquireData ->
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            calendar.time = parseGmtToLocal(enquireData.order_date)

        }
        dateSetListener = DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
            onDateSet(datePicker, year, month, dayOfMonth)
        }


    }

    /**
     * Writes the picked day into the calendar, resets selectedDateTime to that date and moves
     * straight on to the time dialog.
     */
    private fun onDateSet(
        datePicker: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        selectedDateTime = dateFormat.format(calendar.time)
        showTimePicker(selectedDateTime)
    }

    /**
     * Deletes each plain file in the pictures subfolder the app writes to and removes each deleted
     * file from MediaStore; without the permission it deletes nothing.
     */
    private fun deleteTempImages() {
        if (checkStoragePermission()) {
            val dir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Koufu"
            )
            // listFiles returns null when the folder is missing or cannot be read, which the next
            // check handles.
            val mediaFiles = dir.listFiles()
            if (mediaFiles != null && mediaFiles.isNotEmpty()) {
                for (mediaFile in mediaFiles) {
                    if (!mediaFile.isDirectory) {
                        if (mediaFile.delete()) {
                            removeFromMediaStore(dashboardActivity.contentResolver, mediaFile)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when the permission is held; otherwise it starts a request and returns false,
     * and a grant later opens the image picker through onRequestPermissionsResult.
     */
    private fun checkStoragePermission(): Boolean {
        return if (PermissionUtils.hasPermissions(
                dashboardActivity,
                arrayOf(storagePermission)
            )
        ) {
            true
        } else {
            PermissionUtils.requestPermissions(
                this,
                arrayOf(storagePermission),
                permissionRequestCode
            )
            false
        }
    }

    /**
     * Resolves a content URI to a file path through MediaStore's DATA column; it returns an empty
     * string when the query gives no cursor or no rows.
     */
    private fun getPathFromUri(uri: Uri): String {
        var filePath = ""
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = dashboardActivity.contentResolver.query(uri, projection, null, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(projection[0])
                filePath = cursor.getString(columnIndex)
            }
            cursor.close()
        }
        return filePath
    }

    /**
     * Creates the shared lists, which must exist before any LiveData callback or spinner listener
     * uses them, and fills contact fields from saved preferences.
     */
    private fun initFields() {
        issueTypes = ArrayList()
        stalls = ArrayList()
        imagePaths = ArrayList()
        outlets = ArrayList()

        // Set user details if available
        requireView().findViewById<AppCompatEditText>(R.id.etContactUsName).setText(PreferenceStore.sharedPreferences.getString(
            "first_name", "")!!)
        requireView().findViewById<AppCompatEditText>(R.id.etContactUsEmail).setText(PreferenceStore.sharedPreferences.getString(
            "email_id", "")!!)
        requireView().findViewById<AppCompatEditText>(R.id.etContactUsPhone).setText(PreferenceStore.sharedPreferences.getString(
            "user_mobile_no", "")!!)

        // Prefill sets the receipt number and shows the order date, formatted by
        // formatDateByStyle.
        enquireData?.let { enquireData ->
            requireView().findViewById<AppCompatEditText>(R.id.etContactUsReceiptNumber).setText(enquireData.receipt_no)
            requireView().findViewById<AppCompatEditText>(R.id.edtContactUsDate).setText(formatDateByStyle(enquireData.order_date, 4))
        }
    }

    /**
     * Checks fields in screen order and stops at the first failure, focusing that field and
     * showing an inline error or a toast.
     */
    private fun validateForm(): Boolean {
        val etName: AppCompatEditText = requireView().findViewById<AppCompatEditText>(R.id.etContactUsName)
        if (etName.text.toString().trim().isEmpty()) {
            etName.requestFocus()
            etName.error = getString(R.string.error_please_enter_name)
            return false
        }
        val name = etName.text.toString().trim()
        // Allows only letters, digits and whitespace, so a name with a hyphen or an apostrophe is
        // rejected.
        val pattern: Pattern = Pattern.compile("^[a-zA-Z\\d\\s]+$")
        if (!pattern.matcher(name).matches()) {
            etName.requestFocus()
            etName.error = getString(R.string.error_please_enter_valid_name)
            return false
        }
        val etEmailId = requireView().findViewById<AppCompatEditText>(R.id.etContactUsEmail)
        if (etEmailId.text.toString().trim().isEmpty()) {
            etEmailId.requestFocus()
            etEmailId.error = getString(R.string.please_enter_email_id)
            return false
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(etEmailId.text.toString().trim()).matches()) {
            etEmailId.requestFocus()
            etEmailId.error = getString(R.string.txt_valid_email_address)
            return false
        }

        val etMobileNumber = requireView().findViewById<AppCompatEditText>(R.id.etContactUsPhone)
        val len = etMobileNumber.text.toString().trim().length
        // Accepts a trimmed length of 8 to 10 characters; an empty field has length 0 and gets
        // this message.
        if (!(len <= 10 && len >= 8)) {
            etMobileNumber.requestFocus()
            etMobileNumber.error = getString(R.string.txt_valid_mobile_address)
            return false
        }

        if (etMobileNumber.text.toString().trim().isEmpty()) {
            etMobileNumber.requestFocus()
            etMobileNumber.error = getString(R.string.error_please_enter_mobile_number)
            return false
        }


        // Each spinner check rejects a missing selection or the "-1" placeholder id. The checks run
        // in screen order, so the first failing field gets focus.
        if (selectedOutlet == null || selectedOutlet?.id.equals("-1")) {
            requireView().findViewById<AppCompatSpinner>(R.id.sp_select_outlet).requestFocus()
            AndroidUtils.showToast(
                dashboardActivity,
                getString(R.string.error_please_select_outlet),
                Toast.LENGTH_LONG,
                true
            )

            return false
        }

        if (selectedStall == null || selectedStall?.id.equals("-1")) {
            requireView().findViewById<AppCompatSpinner>(R.id.sp_select_stall).requestFocus()
            AndroidUtils.showToast(
                dashboardActivity,
                getString(R.string.error_please_select_stall),
                Toast.LENGTH_LONG,
                true
            )
            return false
        }

        if (selectedIssueType == null || selectedIssueType?.id.equals("-1")) {
                requireView().findViewById<AppCompatSpinner>(R.id.sp_select_issue_type).requestFocus()
                AndroidUtils.showToast(
                    dashboardActivity,
                    getString(R.string.error_please_select_issue_type),
                    Toast.LENGTH_LONG,
                    true
                )
                return false
        }

        val etReceiptNumber = requireView().findViewById<AppCompatEditText>(R.id.etContactUsReceiptNumber)
        if (etReceiptNumber.text.toString().trim().isEmpty()) {
            etReceiptNumber.requestFocus()
            etReceiptNumber.error = getString(R.string.error_please_enter_receipt_number)
            return false
        }

        // The date field is disabled, so only a toast is shown and focus is not moved.
        if (requireView().findViewById<AppCompatEditText>(R.id.edtContactUsDate).text.toString().trim().isEmpty()) {
            AndroidUtils.showToast(
                dashboardActivity,
                getString(R.string.error_please_select_date_time),
                Toast.LENGTH_LONG,
                true
            )
            return false
        }

        val etDescription = requireView().findViewById<AppCompatEditText>(R.id.etContactUsDescription)
        if (etDescription.text.toString().trim().isEmpty()) {
            etDescription.requestFocus()
            etDescription.error = getString(R.string.error_please_enter_description)
            return false
        }

        return true
    }

    /**
     * Public entry point that validates before hiding the keyboard and submitting.
     */
    fun submitForm() {
        if (validateForm()) {
            // Hide the keyboard
            hideKeyboard(dashboardActivity)
            submitContactForm()
        }
    }


    /**
     * On API 29 and above the zip goes into the app's own downloads folder, which needs no storage
     * permission; below that it goes into a public pictures subfolder.
     */
    fun createZipPath(): String {
        val wallpaperDirectory =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) dashboardActivity.getExternalFilesDir(
                Environment.DIRECTORY_DOWNLOADS
            ) else File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Koufu/zip"
            )
        wallpaperDirectory!!.mkdirs()
        // The millisecond timestamp keeps names apart between submissions, e.g. "ZIP_" plus the
        // current millis plus ".zip".
        val imageFileName = "ZIP_" + System.currentTimeMillis() + ".zip"
        return wallpaperDirectory.absolutePath + "/" + imageFileName
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == pickImageRequestCode) {
                if (data != null) {
                    val uri = data.data
                    var filePath: String? = null
                    if (uri != null) {
                        filePath = getPathFromUri(uri)
                    }
                    // An empty path from getPathFromUri skips the image without any message.
                    if (filePath != null && filePath.length > 0) {
                        val img = File(filePath)
                        // Compression runs on the thread pool, and its callback passes the
                        // resulting path to onImagePicked.
                        ImageCompressTask(dashboardActivity, img, object : JsonCallback {
                            override fun onResult(data: Any) {
                                onImagePicked(data)
                            }
                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    }
                }
            }
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.flContactUsDateTime, R.id.edtContactUsDate -> {
                // The dialog opens on the calendar's current date, so a second opening starts at
                // the last choice.
                val dialog = DatePickerDialog(
                    dashboardActivity,
                    dateSetListener,
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                )
                val currentDate = Date()
                // Caps the date at now, so future days cannot be picked.
                dialog.datePicker.maxDate = currentDate.time
                dialog.show()
            }

            // Without the permission this starts a request instead, and a grant opens the picker
            // from onRequestPermissionsResult.
            R.id.ivImageSelection -> if (checkStoragePermission()) {
                // The picker opens only while fewer than two images are held.
                if (imagePaths.size < 2) {
                    openImagePicker()
                } else {
                    AndroidUtils.showToast(
                        dashboardActivity,
                        "limit reached",
                        Toast.LENGTH_SHORT,
                        true
                    )
                }
            }

            R.id.btnContactUsSubmit -> if (validateForm()) {
                submitForm()
            }
        }
    }

    /**
     * Reads the optional serialized prefill before any view exists, so initFields and initCalendar
     * can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            if (bundle.containsKey("EnquireData")) {
                enquireData = arguments?.getSerializable("EnquireData") as EnquireData
            }
        }
    }

    /**
     * Also fetches the host activity, which must be DashboardKotlinActivity or the cast throws,
     * and sets the screen title.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dashboardActivity = requireActivity() as DashboardKotlinActivity
        dashboardActivity.setScreenTitle(ScreenName.CONTACTUS.name)
        // Returns the cached view when there is one, so the form keeps its contents when shown
        // again.
        return rootView ?: inflater.inflate(
            R.layout.fragment_contact_us,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup runs only on the first creation of the view, since rootView is never cleared here.
        if (rootView == null) {
            rootView = view

            // Initialize ViewModel
            viewModel = ViewModelProvider(
                this, IssueViewModelFactory(
                    requireActivity().applicationContext
                )
            )[IssueViewModel::class.java]

            // Initialize fields
            initFields()

            // Initialize calendar
            initCalendar()

            // Bind click listeners
            bindClickListeners()


            // Fetch data from the server
            fetchOutlets()
            // Both fetches can start before observeViewModel runs, because LiveData hands its
            // latest value to an observer added later.
            fetchIssueTypes()

            // Observe LiveData from ViewModel
            observeViewModel()

            // Set listeners for spinner items
            setupSpinnerListeners()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
