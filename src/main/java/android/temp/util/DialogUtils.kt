/*
 * Builds the app's modal dialogs on an Activity. Each extension puts a layout into a new Dialog,
 * finds its views, sets the texts, and sizes the window through applyDialogWindow or
 * applyFullScreenWindow. It then wires each button to run the caller's callback before dismissing,
 * and shows the dialog. applyDialogWindow reads the top-level width that ScreenSize.setWidth
 * writes, so that value must be stored before a dialog is shown. The DialogUtils object and the
 * plain functions at the end give Java and Context-based callers the same dialogs, and they do
 * nothing when the context is not an Activity.
 */
package android.temp.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView

import com.valberen.koufueat.R

/**
 * Asks a two-button question and reports the answer as an Int: 1 for OK and 0 for Cancel. The
 * default labels are resolved with getString on the receiver each time it is called. Because the
 * dialog is not cancelable, back and outside taps do not close it, so one of the two buttons is
 * the only way out and the listener always gets an answer.
 */
fun Activity.showMessageDialog(message: String, listener: (Int) -> Unit,
                               btnPositive: String=getString(R.string.btn_ok),btnNegative:String=getString(R.string.btn_cancel)) {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.dialog_alert_app)
    dialog.setCancelable(false)
    val btnCancel = dialog.findViewById<AppCompatButton>(R.id.btnCancel)
    val btnOk = dialog.findViewById<AppCompatButton>(R.id.btnOk)
    val tvDialogText = dialog.findViewById<AppCompatTextView>(R.id.tvDialogText)
    tvDialogText.text = message
    btnOk.text =btnPositive
    btnCancel.text = btnNegative

    // Runs after setContentView and before show, so the window already exists and the size applies
    // when the dialog first appears.
    applyDialogWindow(dialog, true)

    btnCancel.setOnClickListener {
        listener(0)
        dialog.dismiss()
    }

    btnOk.setOnClickListener {
        listener(1)
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Uses the same layout as showMessageDialog but renames only OK, to the btn_accept string. Cancel
 * keeps the layout's own label and closes the dialog without calling back.
 */
fun Activity.showAlertDialog(message: String, listenerPositive: () -> Unit) {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.dialog_alert_app)
    dialog.setCancelable(false)
    val btnCancel = dialog.findViewById<AppCompatButton>(R.id.btnCancel)
    val btnOk = dialog.findViewById<AppCompatButton>(R.id.btnOk)
    val tvDialogText = dialog.findViewById<AppCompatTextView>(R.id.tvDialogText)
    tvDialogText.text = message
    btnOk.text = getString(R.string.btn_accept)

    applyDialogWindow(dialog, true)

    btnCancel.setOnClickListener {
        dialog.dismiss()
    }

    btnOk.setOnClickListener {
        listenerPositive()
        dialog.dismiss()
    }

    dialog.show()
}

/**
 * The same as showAlertDialog, except that neither button label is changed, so both come from the
 * layout.
 */
fun Activity.showAlertDialogDefault(message: String, listenerPositive: () -> Unit) {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.dialog_alert_app)
    dialog.setCancelable(false)
    val btnCancel = dialog.findViewById<AppCompatButton>(R.id.btnCancel)
    val btnOk = dialog.findViewById<AppCompatButton>(R.id.btnOk)
    val tvDialogText = dialog.findViewById<AppCompatTextView>(R.id.tvDialogText)
    tvDialogText.text = message

    applyDialogWindow(dialog, true)

    btnCancel.setOnClickListener {
        dialog.dismiss()
    }

    btnOk.setOnClickListener {
        listenerPositive()
        dialog.dismiss()
    }

    dialog.show()
}

/**
 * Takes no text from the caller: the message and the OK label are fixed string resources.
 */
fun Activity.showLoginDialog(listenerPositive: () -> Unit){
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.dialog_alert_app)
    dialog.setCancelable(false)
    val btnCancel = dialog.findViewById<AppCompatButton>(R.id.btnCancel)
    val btnOk = dialog.findViewById<AppCompatButton>(R.id.btnOk)
    val tvDialogText = dialog.findViewById<AppCompatTextView>(R.id.tvDialogText)
    tvDialogText.setText(R.string.msg_please_login)
    btnOk.setText(R.string.btn_log_in)

    applyDialogWindow(dialog, true)

    btnCancel.setOnClickListener {
        dialog.dismiss()
    }

    btnOk.setOnClickListener {
        listenerPositive()
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Its layout is used with a single button, so pressing it is the only way to close this
 * non-cancelable dialog, and listenerPositive always runs before it closes.
 */
fun Activity.showConfirmDialog(message: String ,listenerPositive: () -> Unit) {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.confirm_dialog_new)
    dialog.setCancelable(false)
    val btnOk = dialog.findViewById<AppCompatButton>(R.id.btnOk)
    val tvDialogText = dialog.findViewById<AppCompatTextView>(R.id.text_lbl)
    tvDialogText.text = message


    applyDialogWindow(dialog, true)

    btnOk.setOnClickListener {
        listenerPositive()
        dialog.dismiss()
    }

    dialog.show()
}

/**
 * Returns the shown Dialog so the caller can dismiss it later. It is cancelable, so back or an
 * outside tap closes it without calling any of the three listeners.
 */
fun Activity.showChangeImageDialog(
    showDelete: String,
    listenerGalleryProfile: () -> Unit,
    listenerCameraProfile:() -> Unit,
    listenerRemoveProfile: () -> Unit
):Dialog {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.dialog_change_image)
    dialog.setCancelable(true)
    val tvRemoveProfile = dialog.findViewById<TextView>(R.id.tvRemoveProfile)
    val ivImageGallery = dialog.findViewById<AppCompatImageView>(R.id.iv_gallery)
    val ivImageCamera = dialog.findViewById<AppCompatImageView>(R.id.iv_camera)

    // Only whether showDelete is empty matters: "" hides the remove option and any other text
    // shows it. Its content is never displayed.
    if (showDelete.isEmpty()){
        tvRemoveProfile.visibility = View.GONE
    }else{
        tvRemoveProfile.visibility = View.VISIBLE
    }
    applyFullScreenWindow(dialog, true)

    tvRemoveProfile.setOnClickListener{
        listenerRemoveProfile()
        dialog.dismiss()
    }

    ivImageGallery.setOnClickListener {
        listenerGalleryProfile()
        dialog.dismiss()
    }

    ivImageCamera.setOnClickListener {
        listenerCameraProfile()
        dialog.dismiss()
    }

    dialog.show()
    return dialog
}

/**
 * Has no setCancelable call, so the Dialog default applies and back can close it without a
 * callback. The result passed on is the checked button's visible text, not its id.
 */
fun Activity.showGenderDialog(gender:String, listenerPositive: (String) -> Unit) {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.dialog_select_gender)
    val radioGroup = dialog.findViewById<RadioGroup>(R.id.rgGender)
    val rbMale = dialog.findViewById<AppCompatRadioButton>(R.id.rbMale)
    val rbFemale = dialog.findViewById<AppCompatRadioButton>(R.id.rbFemale)
    val btnCancel = dialog.findViewById<AppCompatButton>(R.id.btnCancel)
    val btnOk = dialog.findViewById<AppCompatButton>(R.id.btnOk)



    if(gender == "" || gender == ""){
        rbMale.isSelected = true
        rbMale.isChecked = true
    }else{
        rbFemale.isSelected = true
        rbFemale.isChecked = true
    }

    applyDialogWindow(dialog, true)

    btnCancel.setOnClickListener {
        dialog.dismiss()
    }

    btnOk.setOnClickListener {
        // The initial branch always checks one of the buttons, and tapping a checked radio button
        // does not uncheck it. So the id read here names a checked button, and findViewById on the
        // dialog turns it back into that button.
        val radio = radioGroup.checkedRadioButtonId
        val selectedRadio = dialog.findViewById<AppCompatRadioButton>(radio)
        listenerPositive(selectedRadio.text.toString())
        dialog.dismiss()
    }

    if (!dialog.isShowing){
        dialog.show()
    }
}

fun Activity.showLanguageChangeDialog(language:String, listenerPositive: (String) -> Unit) {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.dialog_select_language)
    val radioGroup = dialog.findViewById<RadioGroup>(R.id.rgLanguage)
    val rbEnglish = dialog.findViewById<AppCompatRadioButton>(R.id.rbEnglish)
    val rbChineese = dialog.findViewById<AppCompatRadioButton>(R.id.rbChineese)
    val btnCancel = dialog.findViewById<AppCompatButton>(R.id.btnCancel)
    val btnOk = dialog.findViewById<AppCompatButton>(R.id.btnOk)

    // Registered before the initial check below on purpose. Setting isChecked on a button in the
    // group fires this listener, so the OK and Cancel labels already match the preselected
    // language when the dialog opens.
    radioGroup.setOnCheckedChangeListener { _, checkedId ->
        when(checkedId){
            R.id.rbEnglish -> {
                btnOk.text = getString(R.string.ok_english)
                btnCancel.text = getString(R.string.cancel_english)
            }
            R.id.rbChineese -> {
                btnOk.text = getString(R.string.ok_chinese)
                btnCancel.text = getString(R.string.cancel_chinese)
            }
        }
    }

    if(language == "") {
        rbEnglish.isSelected = true
        rbEnglish.isChecked = true
    }else{
        rbChineese.isSelected = true
        rbChineese.isChecked = true
    }
    applyDialogWindow(dialog, true)

    btnCancel.setOnClickListener {
        dialog.dismiss()
    }

    btnOk.setOnClickListener {
        val radio =radioGroup.checkedRadioButtonId
        val selectedRadio = dialog.findViewById<AppCompatRadioButton>(radio)
        // Hands back the label of the chosen button, so callers receive display text in the
        // layout's language names, not an id or code.
        listenerPositive(selectedRadio.text.toString())
        dialog.dismiss()
    }

    if (!dialog.isShowing){
        dialog.show()
    }
}

/**
 * Copies the window's current attributes first, so only width and height change. A transparent
 * background lets the layout's own drawable show instead of the window frame.
 */
private fun applyDialogWindow(dialog: Dialog, transparentBackground: Boolean) {
    val lp = WindowManager.LayoutParams()
    val window = dialog.window

    if (window != null) {
        lp.copyFrom(window.attributes)
        if (transparentBackground) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT
        // The final width is the stored screen width minus a tenth. For example, a width of 1080
        // gives 1080 − 108 = 972 pixels. With integer division, 1085 gives 1085 − 108 = 977.
        lp.width = width - (width / 10)
        window.attributes = lp
    }
}

/**
 * Fills the whole screen in both directions and does not depend on the stored width.
 */
private fun applyFullScreenWindow(dialog: Dialog, transparentBackground: Boolean) {
    val lp = WindowManager.LayoutParams()
    val window = dialog.window

    if (window != null) {
        lp.copyFrom(window.attributes)
        if (transparentBackground) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height= WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
    }
}

/**
 * A cancelable dialog that reports 0 for the negative button and 1 only after the typed
 * confirmation matches. Back or an outside tap closes it with no report.
 */
fun Activity.showDeleteAccountDialog(listener: (Int) -> Unit) {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.dialog_account_delete)
    dialog.setCancelable(true)

    val btnDialogPositive = dialog.findViewById<AppCompatButton>(R.id.btnPositive)
    val btnDialogNegative = dialog.findViewById<AppCompatButton>(R.id.btnNegative)
    val edtAccountDelete = dialog.findViewById<AppCompatEditText>(R.id.edtAccountDelete)

    applyFullScreenWindow(dialog, true)
    btnDialogNegative.setOnClickListener {
        listener(0)
        // Hides the soft keyboard using the focused view's window token before dismissing. Once
        // the dialog is gone, its focused view and window token are no longer available. Nothing
        // is done when no view has focus.
        if (dialog.currentFocus != null) {
            val `in` = dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE)
            (`in` as InputMethodManager).hideSoftInputFromWindow(dialog.currentFocus?.windowToken, 0)
        }
        dialog.dismiss()
    }

    btnDialogPositive.setOnClickListener {
        // The comparison ignores letter case, so the resource word typed in any case passes. Any
        // other text, including an empty field, keeps the dialog open and shows an error on the
        // field instead of calling the listener.
        if(edtAccountDelete.text.toString().equals(getString(R.string.txt_account_delete),true)) {
            if (dialog.currentFocus != null) {
                val `in` = dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                (`in` as InputMethodManager).hideSoftInputFromWindow(dialog.currentFocus?.windowToken, 0)
            }
            listener(1)
            dialog.dismiss()
        } else {
            edtAccountDelete.setError(getString(R.string.msg_to_confirm_deletion_please_write_word_delete_and_proceed))
        }
    }

    dialog.show()
}

/**
 * Opens the OK/Cancel dialog with its default labels. For a Context that is not an Activity, the
 * safe cast gives null, nothing is shown and the listener is never called.
 */
fun Context.showConfirmationDialog(message: String, listener: (Int) -> Unit) {
    (this as? Activity)?.showMessageDialog(message, listener)
}

/**
 * The app's dialogs, called with the screen's context: a message with one OK button, a question with OK and
 * Cancel, and the pickers, each built by the functions above.
 */
object DialogUtils {

    /**
     * Returns null for a null context or one that is not an Activity. Every method below then does
     * nothing, and showImageOptionsDialog returns null.
     */
    private fun activity(context: Context?): Activity? = context as? Activity

    /** A message with one OK button; onOk runs when it is pressed. */
    @JvmStatic
    fun showDialog(context: Context?, message: String, onOk: () -> Unit) {
        activity(context)?.showConfirmDialog(message, onOk)
    }

    /**
     * Like the other one-button wrappers below, this opens the same single-button dialog as
     * showDialog under another name.
     */
    @JvmStatic
    fun showMessage(context: Context?, message: String, onButtonClick: () -> Unit) = showDialog(context, message, onButtonClick)

    @JvmStatic
    fun showMessageDialog(context: Context?, message: String, onOk: () -> Unit) = showDialog(context, message, onOk)

    /**
     * Because that dialog cannot be cancelled, onDismiss runs only when the OK button is pressed.
     */
    @JvmStatic
    fun showInfoDialog(context: Context?, message: String, onDismiss: () -> Unit) = showDialog(context, message, onDismiss)

    @JvmStatic
    fun showSuccessDialog(context: Context?, message: String, onOk: () -> Unit) = showDialog(context, message, onOk)

    /** A question with OK and Cancel; onConfirm runs on OK. */
    @JvmStatic
    fun showConfirmDialog(context: Context?, message: String, onConfirm: () -> Unit) {
        // Uses showAlertDialogDefault, so both button labels come from the layout. This differs
        // from showAlertDialog below, which relabels OK.
        activity(context)?.showAlertDialogDefault(message, onConfirm)
    }

    @JvmStatic
    fun showLogoutConfirm(context: Context?, message: String, onConfirm: () -> Unit) = showConfirmDialog(context, message, onConfirm)

    @JvmStatic
    fun showAlertDialog(context: Context?, message: String, onAccept: () -> Unit) {
        activity(context)?.showAlertDialog(message, onAccept)
    }

    @JvmStatic
    fun showActionDialog(context: Context?, message: String, onAccept: () -> Unit) = showAlertDialog(context, message, onAccept)

    /** OK and Cancel with the given labels; the listener gets 1 for OK and 0 for Cancel. */
    @JvmStatic
    fun showConfirmationDialog(context: Context?, message: String, listener: (Int) -> Unit, positive: String, negative: String) {
        // Passes the caller's labels instead of the defaults; the listener gets 1 for OK and 0 for
        // Cancel.
        activity(context)?.showMessageDialog(message, listener, positive, negative)
    }

    /** Asks the guest to log in; onLogin runs when they agree. */
    @JvmStatic
    fun startLogin(context: Context?, onLogin: () -> Unit) {
        activity(context)?.showLoginDialog(onLogin)
    }

    @JvmStatic
    fun showImageOptionsDialog(
        context: Context?, showDelete: String, onGallery: () -> Unit, onCamera: () -> Unit, onRemove: () -> Unit
    ): Dialog? = activity(context)?.showChangeImageDialog(showDelete, onGallery, onCamera, onRemove)

    @JvmStatic
    fun showLanguagePicker(context: Context?, language: String, onPicked: (String) -> Unit) {
        activity(context)?.showLanguageChangeDialog(language, onPicked)
    }

    @JvmStatic
    fun showGenderPicker(context: Context?, gender: String, onPicked: (String) -> Unit) {
        activity(context)?.showGenderDialog(gender, onPicked)
    }

    @JvmStatic
    fun showDeleteAccountOptions(context: Context?, listener: (Int) -> Unit) {
        activity(context)?.showDeleteAccountDialog(listener)
    }
}

/**
 * Without this name, the JVM signature would clash with the Activity.showConfirmDialog extension,
 * which also compiles to a static method taking an Activity, a String and a Function0.
 */
@JvmName("showConfirmDialogOn")
fun showConfirmDialog(activity: Activity, message: String, listenerPositive: () -> Unit) =
    activity.showConfirmDialog(message, listenerPositive)

/**
 * Despite its name, it opens the one-button confirm dialog, not the two-button
 * Activity.showMessageDialog. Java code reaches it as showMessageDialogOn.
 */
@JvmName("showMessageDialogOn")
fun showMessageDialog(activity: Activity, message: String, onOk: () -> Unit) = activity.showConfirmDialog(message, onOk)
