/*
 * Lets the user edit a profile name, email and photo, and opens MobileNumberDialog for the phone
 * number. The form is filled from PreferenceStore keys. Edits go out through CartViewModel, and
 * when a LiveData result passes the activity's success check, the response is written back to the
 * same keys. A new photo comes from the gallery or the camera. After a permission check, the
 * result arrives in onActivityResult, a camera image is turned upright from its EXIF tag,
 * ImageCompressTask shrinks the file, and uploadImage posts it as a multipart form. Setup runs
 * once per fragment instance, guarded by the cached rootView.
 */
package android.temp.s7

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.temp.task.ImageCompressTask
import android.temp.prefs.PreferenceStore
import android.temp.rewards.MobileNumberDialog
import android.temp.viewmodel.CartViewModel
import android.temp.viewmodel.CartViewModelFactory2
import android.temp.util.AndroidUtils
import android.temp.util.DialogUtils
import android.temp.util.PermissionUtils
import android.temp.util.ScreenName
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.squareup.picasso.Picasso
import com.valberen.koufueat.R
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.ProfileResponse
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import com.valberen.koufueat.utils.AppUtils
import com.valberen.koufueat.utils.JsonCallback
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

class EditProfileFragment : Fragment(), View.OnClickListener {

    /**
     * Holds the first inflated view. onCreateView returns it on later calls, and onViewCreated
     * runs setup only while it is still null.
     */
    private var rootView: View? = null
    /**
     * Assigned by a cast in onCreateView, so the host must be DashboardKotlinActivity or that cast
     * throws. Its title, loading views and success check are used throughout.
     */
    private lateinit var activity: DashboardKotlinActivity
    private lateinit var viewModel: CartViewModel

    /**
     * Only the photo options dialog is kept here, so onDestroyView can dismiss it. The confirm and
     * rationale dialogs are not tracked.
     */
    private var dialog: Dialog? = null
    /**
     * Permission request codes, matched in onRequestPermissionsResult. That callback is separate
     * from onActivityResult, so storage and capture both using 1001 does not mix the two.
     */
    private val storagePermissionRequestCode = 1001
    private val cameraPermissionRequestCode = 1002

    /**
     * MIME type of the chosen image. onActivityResult sets it before compression starts, and the
     * compression callback reads it for both the image_type field and the file part's media type.
     */
    private lateinit var imgType: String

    /**
     * From API 33 (TIRAMISU) the gallery is gated by READ_MEDIA_IMAGES; below that
     * WRITE_EXTERNAL_STORAGE is requested.
     */
    private val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    }

    /**
     * Holds one entry, so onRequestPermissionsResult checks only index 0 of it and of
     * grantResults.
     */
    private val cameraPermissions = arrayOf(
        Manifest.permission.CAMERA
    )

    private val GALLERY_REQUEST_CODE = 1000
    private val CAPTURE_REQUEST_CODE = 1001

    /**
     * Set by launchCamera before the camera opens. The output location goes to the camera through
     * EXTRA_OUTPUT, so the capture branch of onActivityResult reads the image from this URI, not
     * from the returned intent.
     */
    private var photoUri: Uri? = null
    /**
     * Current image: first the picked file or the rotated copy, then the compressed file whose
     * path ImageCompressTask reports.
     */
    private var imageFile: File? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.activity = requireActivity() as DashboardKotlinActivity
        activity.setScreenTitle(ScreenName.EDITPROFILE.name)
        // Returning the cached view keeps earlier field contents; onViewCreated then sees rootView
        // set and skips setup.
        return if (rootView == null) {
            inflater.inflate(R.layout.edit_profile_layout, container, false)
        } else {
            rootView
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup runs only for the first view. When the cached view is returned, the fields are not
        // populated again and listeners and observers are not registered again. The observers are
        // tied to this fragment, so they outlive each view.
        if (rootView == null) {
            rootView = view
            // Scoped to this fragment, so both observers below share one ViewModel that lives as
            // long as the fragment.
            viewModel = ViewModelProvider(
                this,
                CartViewModelFactory2(requireActivity().applicationContext)
            )[CartViewModel::class.java]
            // Observers are registered last. LiveData delivers its latest value once the fragment
            // starts, so any result already held is handled after the fields are filled.
            populateFields()
            setClickListeners()
            observeViewModel()
        }
    }

    private fun populateFields() {
        // The title view is looked up in the activity, not in this fragment's layout.
        activity.findViewById<AppCompatTextView>(R.id.txtTitle).text =
            getString(R.string.edit_profile)

        val etName = requireView().findViewById<AppCompatEditText>(R.id.etName)
        // These keys are the ones both response handlers save, so the form shows the last stored
        // server data.
        val firstName =
            PreferenceStore.getSharedPreferences().getString("first_name", "") as String
        etName.setText(firstName)

        val etEmail = requireView().findViewById<AppCompatEditText>(R.id.etEmail)
        val emailId = PreferenceStore.getSharedPreferences().getString("email_id", "") as String
        etEmail.setText(emailId)

        val edtProfilePhoneNo = requireView().findViewById<AppCompatEditText>(R.id.edtProfilePhoneNo)
        val userMobileNo =
            PreferenceStore.getSharedPreferences().getString("user_mobile_no", "") as String
        edtProfilePhoneNo.setText(userMobileNo)

        // The avatar and verify button are then refreshed from the same preferences.
        loadProfileIntoViews()
        updateVerifyButton()
    }

    private fun loadProfileIntoViews() {
        val firstName =
            PreferenceStore.getSharedPreferences().getString("first_name", "") as String
        // The avatar text is the first character of the stored first name: "Maya" shows "M". An
        // empty name shows R.string.txt_k.
        if (firstName.isNotEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.txtFName).text =
                firstName.substring(0, 1)
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.txtFName).text =
                getString(R.string.txt_k)
        }

        val emailId = PreferenceStore.getSharedPreferences().getString("email_id", "") as String
        // The email is set again only when non-empty, so an empty stored email leaves the field's
        // current text.
        if (emailId.isNotEmpty()) {
            requireView().findViewById<AppCompatEditText>(R.id.etEmail).setText(
                PreferenceStore.getSharedPreferences().getString(
                    "email_id",
                    ""
                ) as String
            )
        }

        val profilePath =
            PreferenceStore.getSharedPreferences().getString("profile_image", "") as String
        // A stored image value hides the initial and shows the image card, loaded by Picasso with
        // a circle drawable as placeholder. An empty value shows the initial and hides the card.
        if (profilePath.isNotEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.txtFName).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.editProfileCardView).visibility =
                View.VISIBLE
            // Load the stored profile image into the avatar view
            val imageRequest = Picasso.with(activity)
                .load(
                    PreferenceStore.getSharedPreferences()
                        .getString("profile_image", "") as String
                )
            imageRequest.placeholder(AppUtils.createCircleDrawable())
            imageRequest.into(requireView().findViewById<AppCompatImageView>(R.id.imgProfile))
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.txtFName).visibility = View.VISIBLE
            requireView().findViewById<CardView>(R.id.editProfileCardView).visibility =
                View.GONE
        }
    }

    /**
     * All four views route to onClick; tapping the phone field acts the same as the verify button.
     */
    private fun setClickListeners() {
        requireView().findViewById<FloatingActionButton>(R.id.fabEditProfileImage)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.btnUpdate).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.btn_verify).setOnClickListener(this)
        requireView().findViewById<AppCompatEditText>(R.id.edtProfilePhoneNo).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.fabEditProfileImage -> {
                showProfileImageOptions()
            }

            R.id.btnUpdate -> {
                submitProfileUpdate()
            }

            R.id.btn_verify, R.id.edtProfilePhoneNo -> {
                // Trims every character up to and including space (blanks and control characters)
                // from both ends before handing the number to the dialog.
                val mobileNo =
                    requireView().findViewById<AppCompatEditText>(R.id.edtProfilePhoneNo).text.toString()
                        .trim { it <= ' ' }
                val itemDialog: MobileNumberDialog =
                    MobileNumberDialog.newInstance(
                        mobileNo, true, true
                    )
                // On dismiss, the phone field and verify button are reloaded from preferences.
                itemDialog.setOnDismissListener { dialog -> onVerifyDialogDismiss(dialog) }
                // Shown on the activity's fragment manager under the tag
                // "fragment_no_verification".
                itemDialog.show(activity.supportFragmentManager, "fragment_no_verification")
            }
        }
    }

    private fun observeViewModel() {
        // Results on updateProfileItems go through handleFetchResponse, and results on
        // updateProfileInfoLiveData go through handleUpdateResponse.
        viewModel.updateProfileInfoLiveData.observe(this, this::onUpdateResponse)
        viewModel.updateProfileItems.observe(this, this::onFetchResponse)
    }

    private fun onFetchResponse(response: ItemLiveData<Any, Response<Any>>) {
        // Both wrappers call the activity's showLoading first; getSuccessResponse then decides
        // whether the payload is processed.
        activity.showLoading()
        handleFetchResponse(response)
    }

    private fun onUpdateResponse(response: ItemLiveData<Any, Response<Any>>) {
        activity.showLoading()
        handleUpdateResponse(response)
    }

    private fun handleFetchResponse(response: ItemLiveData<Any, Response<Any>>) {
        // Nothing is saved or shown unless the activity reports the response as successful.
        if (activity.getSuccessResponse(response, viewModel)
        ) {
            // This unchecked cast relies on updateProfileItems only carrying a ProfileResponse
            // payload.
            val result = response.response as Response<ProfileResponse>
            // Shows the server message as a short toast, then stores the returned profile fields.
            AndroidUtils.showToast(
                activity,
                result.body()?.message!!,
                Toast.LENGTH_SHORT,
                true
            )
            val data = result.body()?.data
            // The same five keys are written in handleUpdateResponse, and they are the ones the
            // form, avatar and verify button read.
            PreferenceStore.saveValue("first_name", data?.firstname)
            PreferenceStore.saveValue("email_id", data?.email)
            PreferenceStore.saveValue("user_mobile_no", data?.mobile)
            PreferenceStore.saveValue("is_mobile_verified", data?.is_mobile_verified)
            PreferenceStore.saveValue("profile_image", data?.profile_image)
            // Only the avatar and email are refreshed; the name and phone fields keep their
            // current text.
            loadProfileIntoViews()
        }
    }

    private fun handleUpdateResponse(response: ItemLiveData<Any, Response<Any>>) {
        if (activity.getSuccessResponse(response, viewModel)
        ) {
            // Same unchecked cast to a ProfileResponse payload as in handleFetchResponse.
            val result = response.response as Response<ProfileResponse>
            val data = result.body()?.data
            PreferenceStore.saveValue("first_name", data?.firstname)
            PreferenceStore.saveValue("email_id", data?.email)
            PreferenceStore.saveValue("user_mobile_no", data?.mobile)
            PreferenceStore.saveValue("profile_image", data?.profile_image)
            PreferenceStore.saveValue("is_mobile_verified", data?.is_mobile_verified)
            // Clears validation errors left by submitProfileUpdate and drops focus from the three
            // fields before the success dialog appears.
            requireView().findViewById<AppCompatEditText>(R.id.etName).error = null
            requireView().findViewById<AppCompatEditText>(R.id.etEmail).error = null
            requireView().findViewById<AppCompatEditText>(R.id.edtProfilePhoneNo).error = null
            requireView().findViewById<AppCompatEditText>(R.id.etName).clearFocus()
            requireView().findViewById<AppCompatEditText>(R.id.etEmail).clearFocus()
            requireView().findViewById<AppCompatEditText>(R.id.edtProfilePhoneNo).clearFocus()

            // The lambda pops this fragment off the back stack, so the user returns to the
            // previous screen after the dialog's action.
            DialogUtils.showSuccessDialog(
                activity,
                result.body()?.message!!
            ) {
                fragmentManager?.popBackStack()
            }
        }
    }

    private fun showProfileImageOptions() {
        val profileImage =
            PreferenceStore.getSharedPreferences().getString("profile_image", "") as String
        // Both branches build the same dialog with gallery, camera and removal actions in that
        // order. Only the second argument differs: "" with no stored image, "show remove" with
        // one.
        if (profileImage.isEmpty()) {
            dialog = DialogUtils.showImageOptionsDialog(
                activity,
                "",
                {
                    // Without permission, checkStoragePermission starts a request and returns
                    // false. The picker is then launched from onRequestPermissionsResult once
                    // access is granted.
                    if (checkStoragePermission()) {
                        launchGalleryPicker()
                    }
                },
                {
                    if (checkCameraPermission()) {
                        launchCamera()
                    }
                },
                {
                    // Removal asks for confirmation, then sends the JSON body
                    // {"remove_image":"true"} through uploadImage, the same path the multipart
                    // photo takes.
                    DialogUtils.showConfirmDialog(
                        activity, getString(R.string.are_you_sure_picture), {
                            val obj = JSONObject()
                            obj.put("remove_image", "true")
                            val body = obj.toString().toRequestBody(
                                "application/json; charset=utf-8".toMediaTypeOrNull()
                            )
                            uploadImage(body)
                        }
                    )
                })
        } else {
            dialog = DialogUtils.showImageOptionsDialog(
                activity,
                "show remove",
                {
                    if (checkStoragePermission()) {
                        launchGalleryPicker()
                    }
                },
                {
                    if (checkCameraPermission()) {
                        launchCamera()
                    }
                },
                {
                    DialogUtils.showConfirmDialog(
                        activity, getString(R.string.are_you_sure_picture), {
                            val obj = JSONObject()
                            obj.put("remove_image", "true")
                            val body = obj.toString().toRequestBody(
                                "application/json; charset=utf-8".toMediaTypeOrNull()
                            )
                            uploadImage(body)
                        }
                    )
                })
        }
    }

    private fun updateVerifyButton() {
        // The default is "2" when the key is unset. Only the exact string "1" counts as verified
        // and labels the button Change. Any other value shows Verify when a number is stored. The
        // button is hidden when AppUtils.isEmpty reports the stored number empty.
        val isVerified =
            PreferenceStore.getSharedPreferences().getString("is_mobile_verified", "2") as String
        if (isVerified == "1") {
            requireView().findViewById<AppCompatButton>(R.id.btn_verify)
                .setText(getString(R.string.txt_change))
            requireView().findViewById<AppCompatButton>(R.id.btn_verify).visibility =
                View.VISIBLE
        } else {
            val mobile =
                PreferenceStore.getSharedPreferences().getString("user_mobile_no", "") as String
            if (AppUtils.isEmpty(mobile)) {
                requireView().findViewById<AppCompatButton>(R.id.btn_verify).visibility =
                    View.GONE
            } else {
                requireView().findViewById<AppCompatButton>(R.id.btn_verify)
                    .setText(getString(R.string.btn_verify))
                requireView().findViewById<AppCompatButton>(R.id.btn_verify).visibility =
                    View.VISIBLE
            }
        }
    }

    private fun onVerifyDialogDismiss(dialog: DialogInterface) {
        // The field is overwritten from user_mobile_no, so a number typed into the field but not
        // stored by the dialog is replaced by the stored one.
        requireView().findViewById<AppCompatEditText>(R.id.edtProfilePhoneNo).setText(
            PreferenceStore.getSharedPreferences().getString("user_mobile_no", "") as String
        )
        updateVerifyButton()
    }

    private fun submitProfileUpdate() {
        val map = HashMap<String, String>()

        // The emptiness check runs on the raw text. A field holding only spaces passes it, then
        // fails the pattern below after trimming.
        val edtName = requireView().findViewById<AppCompatEditText>(R.id.etName)

        // If empty, show error immediately
        if (edtName.text.isNullOrEmpty()) {
            edtName.error = getString(R.string.error_please_enter_valid_name)
            edtName.requestFocus()
            return
        }

        // Validate input if not empty
        val name = edtName.text.toString().trim()
        // Allows ASCII letters in either case, digits and whitespace, with at least one character.
        // "Ann 2" passes; "Anne-Marie" fails on the hyphen and "José" on the accented letter.
        val validNamePattern = "^[a-zA-Z\\d\\s]+$"

        if (name.matches(validNamePattern.toRegex())) {
            // Trimmed again from the field text, which gives the same value as name.
            map.put("firstname", edtName.text?.trim().toString())

            val edtEmail = requireView().findViewById<AppCompatEditText>(R.id.etEmail)

            // An empty email is still sent, as an empty string. Every map that reaches
            // updateProfile holds exactly firstname and email.
            if (edtEmail.text.isNullOrEmpty()) {
                map.put("email", "")

            } else {

                val isValidEmail = Patterns.EMAIL_ADDRESS.matcher(
                    edtEmail.text.toString().trim()
                ).matches()
                if (isValidEmail) {
                    map.put("email", edtEmail.text?.trim().toString())
                } else {
                    edtEmail.error = getString(R.string.txt_enter_valid_email_address)
                    edtEmail.requestFocus()
                    return
                }
            }
        } else {
            edtName.error = getString(R.string.error_please_enter_valid_name)
            edtName.requestFocus()
            return
        }

        // The phone number is not part of this request; it changes only through
        // MobileNumberDialog.
        updateProfile(map)
    }

    private fun updateProfile(map: HashMap<String, String>) {
        // When offline, only a toast is shown and nothing is queued.
        if (AndroidUtils.isNetworkConnected(activity)) {
            activity.showLoadingView()
            // Sends the form map with a locale built by resolveLocale from the "LocaleKoufu"
            // preference, which defaults to "1".
            viewModel.updateProfileInfo(
                AndroidUtils.resolveLocale(
                    activity,
                    PreferenceStore.getSharedPreferences()
                        .getString("LocaleKoufu", "1") as String
                ), map
            )
        } else {
            AndroidUtils.showToast(
                activity, getString(R.string.msg_no_internet_connection),
                Toast.LENGTH_SHORT, true
            )
        }
    }

    /**
     * Returns true when access is granted. Otherwise it starts the system request and returns
     * false, and the later grant is handled in onRequestPermissionsResult.
     */
    private fun checkStoragePermission(): Boolean {
        if (PermissionUtils.hasPermissions(activity, arrayOf(storagePermission))) {
            return true
        } else {
            PermissionUtils.requestPermissions(
                this,
                arrayOf(storagePermission),
                storagePermissionRequestCode
            )
            return false
        }
    }

    private fun checkCameraPermission(): Boolean {
        if (PermissionUtils.hasPermissions(activity, cameraPermissions)) {
            return true
        } else {
            PermissionUtils.requestPermissions(
                this,
                cameraPermissions,
                cameraPermissionRequestCode
            )
            return false
        }
    }

    private fun launchCamera() {
        // App-specific external Pictures directory, with a subfolder named after R.string.app_name
        // that is created when missing.
        val imagesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val folder = File(imagesDir, getString(R.string.app_name))
        if (!folder.exists()) folder.mkdirs()

        // The millisecond timestamp gives each capture its own file name.
        val fileName = "CAM_${System.currentTimeMillis()}.jpg"
        val file = File(folder.path + File.separator + fileName)

        // FileProvider turns the file into a content URI the camera app can write to. The
        // authority must match a provider declared for the app.
        photoUri = FileProvider.getUriForFile(
            activity,
            "com.valberen.koufueat.fileProvider",
            file
        )

        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        }

        // The result comes back to onActivityResult with CAPTURE_REQUEST_CODE.
        startActivityForResult(cameraIntent, CAPTURE_REQUEST_CODE)
    }

    private fun launchGalleryPicker() {
        val galleryIntent = Intent(Intent.ACTION_PICK)
        galleryIntent.type = "image/*"
        startActivityForResult(galleryIntent, GALLERY_REQUEST_CODE)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps the options dialog from outliving the view its actions work on.
        dialog?.dismiss()
        dialog = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            storagePermissionRequestCode -> {
                // Each request asks for one permission, so only the first grant result is checked.
                // An empty array counts as denied.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // Permission granted
                    launchGalleryPicker()
                } else {
                    // Permission denied
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Runs only on API 23 (M) and up, so below that a denial shows nothing.
                        // The two dialogs differ only in their positive action: app settings in
                        // this branch, another request in the other. Their negative actions do
                        // nothing.
                        if (!shouldShowRequestPermissionRationale(storagePermission)) {
                            // "Don't ask again" checked
                            PermissionUtils.showRationaleDialog(
                                activity,
                                getString(R.string.permission_title),
                                getString(R.string.permission_title),
                                { openAppSettingsStorage(requestCode, it) }, { ignoreStorageDenied(it) })
                        } else {
                            // Simple denial, can retry
                            PermissionUtils.showRationaleDialog(
                                activity,
                                getString(R.string.permission_title),
                                getString(R.string.permission_title),
                                { retryStoragePermission(it) }, { ignoreStorageRationale(it) })
                        }
                    }
                }
            }

            cameraPermissionRequestCode -> {
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // Permission granted
                    launchCamera()
                } else {
                    // Permission denied
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!shouldShowRequestPermissionRationale(cameraPermissions[0])) {
                            // "Don't ask again" checked
                            PermissionUtils.showRationaleDialog(
                                activity,
                                getString(R.string.permission_title),
                                getString(R.string.permission_title),
                                { openAppSettingsCamera(requestCode, it) }, { ignoreCameraDenied(it) })
                        } else {
                            // Simple denial, can retry
                            PermissionUtils.showRationaleDialog(
                                activity,
                                getString(R.string.permission_title),
                                getString(R.string.permission_title),
                                { retryCameraPermission(it) }, { ignoreCameraRationale(it) })
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests again. The answer returns to onRequestPermissionsResult, so each further denial
     * shows the rationale dialog again.
     */
    private fun retryStoragePermission(view: View) {
        checkStoragePermission()
    }

    /**
     * Negative actions of the rationale dialogs. Dismissing leaves the permission ungranted and
     * changes nothing else.
     */
    private fun ignoreStorageRationale(view: View) {
    }

    /**
     * The request code is passed on to AndroidUtils.openAppSettings.
     */
    private fun openAppSettingsStorage(permission: Int, view: View) {
        AndroidUtils.openAppSettings(activity, permission)
    }

    private fun ignoreStorageDenied(view: View) {
    }

    private fun retryCameraPermission(view: View) {
        checkCameraPermission()
    }

    private fun ignoreCameraRationale(view: View) {
    }

    private fun openAppSettingsCamera(permission: Int, view: View) {
        AndroidUtils.openAppSettings(activity, permission)
    }

    private fun ignoreCameraDenied(view: View) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK is handled, so a cancelled pick or capture leaves the view unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == GALLERY_REQUEST_CODE) {
            val uri = data?.data
            uri?.let {
                // The image card is shown as soon as an image is chosen, before compression or
                // upload finish.
                requireView().findViewById<AppCompatTextView>(R.id.txtFName).visibility =
                    View.GONE
                requireView().findViewById<CardView>(R.id.editProfileCardView).visibility =
                    View.VISIBLE
                imgType = activity.contentResolver.getType(uri).toString()
                // ImageCompressTask needs a file. getPathFromUri returns the media DATA path or,
                // failing that, a cache copy.
                imageFile = File(getPathFromUri(uri))
                val compressedFile =
                    ImageCompressTask(activity, imageFile, object : JsonCallback {
                        // The compressed file's path arrives as the string form of obj.
                        override fun onResult(obj: Any?) {
                            requireView().findViewById<AppCompatTextView>(R.id.txtFName).visibility =
                                View.GONE
                            imageFile = File(obj.toString())
                            // With profile_image cleared, showProfileImageOptions and
                            // loadProfileIntoViews treat the profile as having no image until a
                            // response saves a new value.
                            PreferenceStore.saveValue("profile_image", "")
                            val file = File(imageFile?.absolutePath)
                            // Multipart form with the image type and the compressed image file
                            val mediaType = imgType.toMediaTypeOrNull()
                            val builder = MultipartBody.Builder()
                            builder.setType(MultipartBody.FORM)
                            builder.addFormDataPart("image_type", imgType)
                            builder.addFormDataPart("profile_image", file.name, file.asRequestBody(mediaType))
                            // Sends two form parts: image_type with the MIME type, and
                            // profile_image with the compressed file under its own name.
                            uploadImage(builder.build())
                        }
                    })
                // Runs on AsyncTask's shared thread pool, so tasks can run in parallel instead of
                // queuing on the serial executor.
                compressedFile.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == CAPTURE_REQUEST_CODE) {
            // If photoUri is null, the capture result is ignored.
            photoUri?.let {
                requireView().findViewById<AppCompatTextView>(R.id.txtFName).visibility =
                    View.GONE
                requireView().findViewById<CardView>(R.id.editProfileCardView).visibility =
                    View.VISIBLE

                imgType = activity.contentResolver.getType(it).toString()

                // The camera output is copied, turned upright and re-encoded before compression.
                imageFile = createRotatedImageFile(it)

                val compressedFile =
                    ImageCompressTask(activity, imageFile, object : JsonCallback {
                        override fun onResult(obj: Any?) {
                            requireView().findViewById<AppCompatTextView>(R.id.txtFName).visibility =
                                View.GONE
                            imageFile = File(obj.toString())
                            PreferenceStore.saveValue("profile_image", "")
                            val file = File(imageFile?.absolutePath)
                            // Multipart form with the image type and the compressed image file
                            val mediaType = imgType.toMediaTypeOrNull()
                            val builder = MultipartBody.Builder()
                            builder.setType(MultipartBody.FORM)
                            builder.addFormDataPart("image_type", imgType)
                            builder.addFormDataPart("profile_image", file.name, file.asRequestBody(mediaType))
                            uploadImage(builder.build())
                        }
                    })
                compressedFile.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        }

    }

    private fun createRotatedImageFile(uri: Uri): File {
        // Fixed name in the cache directory, so each capture overwrites the last copy.
        // createNewFile returns false when the file exists, and the copy below overwrites it
        // anyway.
        val file = File(activity.cacheDir, "profile.jpeg")
        file.createNewFile()

        // The camera output is copied byte for byte so ExifInterface can read its tags from a
        // plain file path.
        activity.contentResolver.openFileDescriptor(uri, "r")!!.use { pfd ->
            val fileDescriptor = pfd.fileDescriptor!!
            FileInputStream(fileDescriptor).use { inputStream ->
                FileOutputStream(file).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        }

        var bitmap: Bitmap = FileInputStream(file).use { input -> BitmapFactory.decodeStream(input) }

        // The orientation is read from the copied original before the file is rewritten below.
        val ei = ExifInterface(file.absolutePath)
        val orientation = ei.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED
        )

        // Only the three pure rotations are applied; mirrored, transposed, normal and undefined
        // values keep the bitmap as is. A 4000x3000 image tagged ROTATE_90 becomes 3000x4000.
        bitmap = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bitmap, 90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bitmap, 180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bitmap, 270f)
            else -> bitmap
        }

        // Overwrites the same file as JPEG at quality 35. Bitmap.compress writes no EXIF
        // orientation tag, so the upright image is not rotated again when read.
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 35, out)
            out.flush()
        }

        return file
    }

    private fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
        // Rotates an identity matrix. createBitmap with filtering on resamples the pixels into a
        // new bitmap sized to the rotated bounds.
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun getPathFromUri(uri: Uri): String? {
        // Asks the provider for the DATA column of the row behind the URI.
        val cursor: Cursor = activity.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!
        var path: String? = null
        cursor.use {
            if (cursor.moveToFirst()) {
                val column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                // getColumnIndex returns -1 when the provider lacks the column, which leaves path
                // null.
                if (column_index >= 0) path = cursor.getString(column_index)
            }
        }
        // Falls back to a private copy when no row, column or value yields a path.
        return path ?: copyUriToCache(uri).absolutePath
    }

    private fun copyUriToCache(uri: Uri): File {
        // Fixed name, so each fallback pick overwrites the previous copy.
        val file = File(activity.cacheDir, "gallery_image")
        activity.contentResolver.openInputStream(uri)!!.use { input ->
            FileOutputStream(file).use { output -> input.copyTo(output) }
        }
        return file
    }

    /**
     * Used by both the multipart photo upload and the JSON removal request. It has the same
     * network check and locale as updateProfile, but posts through viewModel.updateProfile.
     */
    private fun uploadImage(body: RequestBody) {
        if (AndroidUtils.isNetworkConnected(activity)) {
            activity.showLoadingView()
            viewModel.updateProfile(
                AndroidUtils.resolveLocale(
                    activity,
                    PreferenceStore.getSharedPreferences()
                        .getString("LocaleKoufu", "1") as String
                ), body
            )

        } else {
            AndroidUtils.showToast(
                activity, getString(R.string.msg_no_internet_connection),
                Toast.LENGTH_SHORT, true
            )
        }
    }

}
