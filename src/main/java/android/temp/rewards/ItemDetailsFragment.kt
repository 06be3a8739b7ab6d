/*
 * Shows one food item as a full-screen dialog where the user picks options and a quantity and then
 * adds the item to the cart. onCreate reads the saved outlet from preferences and picks the
 * product from lists held by the host FoodCourtActivity. onViewCreated then binds the text and
 * images and builds a radio group or a set of checkboxes for each option. Quantity and option
 * changes go to cloneProductData, and each change recomputes the total shown. On confirm, the item
 * is checked against each option's required minimum, priced, written back into the activity's
 * store lists, and the activity updates its cart totals.
 */
package android.temp.rewards

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import android.temp.prefs.PreferenceStore
import android.temp.util.DialogUtils
import android.temp.viewmodel.ApiViewModel
import android.temp.viewmodel.CheckoutViewModelFactory
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.OptionData
import com.valberen.koufueat.datalayer.model.ProductData
import com.valberen.koufueat.datalayer.model.RestaurantData
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity
import com.valberen.koufueat.utils.AnalyticsTracker
import com.valberen.koufueat.utils.AppUtils
import com.valberen.koufueat.views.custradiogroup.CustomRadioButton
import com.valberen.koufueat.views.custradiogroup.CustomRadioGroup
import java.text.DecimalFormat
import java.util.Locale

/**
 * In edit mode (categoryPosition -1) an existing cart line is reloaded and replaced in place.
 * Otherwise a menu product is loaded and a new line is appended.
 */
class ItemDetailsFragment : DialogFragment() {

    /**
     * Host activity, set in onCreate. Its store lists are both the source of productData and the
     * place where the result is saved. The cast throws if the fragment is hosted by any other
     * activity.
     */
    private lateinit var context: FoodCourtActivity

    /**
     * productData is the item as found in the activity's lists. cloneProductData is built from it
     * by deepCopy, and all quantity and option edits are made on cloneProductData.
     */
    private lateinit var productData: ProductData
    private lateinit var cloneProductData: ProductData

    /**
     * Used to inflate the per-option title rows and checkbox rows that are added to
     * llOptionContainer.
     */
    private lateinit var mInflater: LayoutInflater

    /**
     * Indices into the activity's store, category and product lists. In edit mode stallPosition
     * and itemPosition index selectedStores and its productData instead.
     */
    private var stallPosition = 0
    private var categoryPosition = 0
    private var itemPosition = 0

    /**
     * Caches the first view so onCreateView can return it again and onViewCreated can skip
     * rebuilding, which stops option rows from being appended a second time.
     */
    private var _view: View? = null

    private lateinit var restaurantData: RestaurantData

    /**
     * Decides whether the add-to-cart button is enabled. Edit mode always sets it to true.
     */
    private var isOutletOpen: Boolean = false
    private var isEditMode: Boolean = false

    /**
     * Formats the quantity as a whole number with no grouping, e.g. 3.0 gives "3".
     */
    private val priceFormat = DecimalFormat("###0")

    companion object {
        // The three keys are read back in initProductData. Passing -1 as categoryPosition opens
        // edit mode.
        fun newInstance(
            stallPosition: Int,
            categoryPosition: Int,
            itemPosition: Int
        ): ItemDetailsFragment {
            val fragment = ItemDetailsFragment()
            val args = Bundle().apply {
                putInt("STALL_POSITION", stallPosition)
                putInt("CATEGORY_POSITION", categoryPosition)
                putInt("ITEM_POSITION", itemPosition)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Makes the dialog window fill the screen. This is done here because the dialog's window
     * exists by onStart.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A view returned from the _view cache already has its bindings and option rows, so they
        // are not built again.
        if (_view == null) {
            _view = view
            val context = requireActivity().applicationContext
            val viewModel = ViewModelProvider(
                this,
                CheckoutViewModelFactory(context)
            )[ApiViewModel::class.java]

            bindProductViews()
            loadProductImage()
            buildOptionViews()
        }
    }

    /**
     * loadRestaurantData must run before initProductData, because the non-edit path reads
     * restaurantData.outlet_status.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context = requireActivity() as FoodCourtActivity
        mInflater = LayoutInflater.from(context)

        loadRestaurantData()
        initProductData()
    }

    /**
     * Decodes the selected outlet JSON from preferences with Gson. If the stored string is empty
     * it returns early and restaurantData stays unset.
     */
    private fun loadRestaurantData() {
        AnalyticsTracker.logScreen("abcd", "rest data called")
        val productDetailsString = PreferenceStore.sharedPreferences
            .getString("selected_outlet_details", "") as String
        if (productDetailsString.isEmpty()) return

        restaurantData = Gson().fromJson(productDetailsString, RestaurantData::class.java)
    }

    private fun initProductData() {

        stallPosition = requireArguments().getInt("STALL_POSITION", 0)  // Default value if not provided
        categoryPosition = requireArguments().getInt("CATEGORY_POSITION", -1)
        itemPosition = requireArguments().getInt("ITEM_POSITION", 0)

        // A categoryPosition of -1, which is also the default when the key is absent, marks edit
        // mode. The product then comes from selectedStores rather than the menu.
        if (categoryPosition == -1) {
            // It is edit mode
            isEditMode = true
            isOutletOpen = true
            productData = context.selectedStores[stallPosition].productData[itemPosition]
        } else {
            // When storeList is empty, an empty ProductData is used so later binding has an object
            // to read.
            if (context.storeList.size > 0) {

                // The outlet counts as open only if the stall is online and the outlet's status
                // matches one of the two accepted values.
                isOutletOpen = context.storeList[stallPosition].is_online &&
                        (restaurantData.outlet_status == "0" || restaurantData.outlet_status == "")

                productData = context.storeList[stallPosition].productCategoryData[categoryPosition].products[itemPosition]
            } else {
                productData = ProductData()
            }
        }
    }

    /**
     * Sets title, description and price texts, and records on productData the final_price that all
     * later price sums start from.
     */
    private fun bindProductViews() {
        requireView().findViewById<AppCompatTextView>(ResourceIds.tvProductTitle).text = productData.product_title
        requireView().findViewById<AppCompatTextView>(ResourceIds.tvProductTitle)?.isSelected = true

        requireView().findViewById<Toolbar>(ResourceIds.toolbar).setNavigationOnClickListener {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(requireView().findViewById<Toolbar>(ResourceIds.toolbar).windowToken, 0)
            dismiss()
        }

        if (productData.healthy_choice_logo.isNullOrEmpty()) {
            requireView().findViewById<AppCompatImageView>(ResourceIds.ivHealthyChoiceLogo).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<AppCompatImageView>(ResourceIds.ivHealthyChoiceLogo).visibility = View.VISIBLE
            // Try the offline cache first, load again without it if that fails
            Picasso.with(context).load(productData.healthy_choice_logo).apply {
                networkPolicy(NetworkPolicy.OFFLINE)
                placeholder(R.drawable.ic_placeholder)
            }.into(requireView().findViewById<AppCompatImageView>(ResourceIds.ivHealthyChoiceLogo), object : Callback {
                override fun onError() {
                    // Second attempt, made only if the offline load failed, with the normal
                    // network policy. The Elvis return skips the load when the fragment's view is
                    // already gone.
                    Picasso.with(context).load(productData.healthy_choice_logo).apply {
                        placeholder(R.drawable.ic_placeholder)
                        error(R.drawable.ic_placeholder)
                    }.into(view?.findViewById<AppCompatImageView>(ResourceIds.ivHealthyChoiceLogo) ?: return)
                }

                override fun onSuccess() {}
            })
        }

        if (!productData.description.isNullOrEmpty()) {
            requireView().findViewById<AppCompatTextView>(ResourceIds.tvDescription).visibility = View.VISIBLE
            // API 24 and later need the mode flag for Html.fromHtml. Older versions only have the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                requireView().findViewById<AppCompatTextView>(ResourceIds.tvDescription).text = Html.fromHtml(productData.description, Html.FROM_HTML_MODE_COMPACT)
            } else {
                requireView().findViewById<AppCompatTextView>(ResourceIds.tvDescription).text = Html.fromHtml(productData.description)
            }
        }

        // With no special price, the plain price is both shown and used as final_price. Otherwise
        // the original price is struck through and the special price becomes final_price.
        if (productData.special_price == null) {
            requireView().findViewById<AppCompatTextView>(ResourceIds.tvOriginalPrice).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(ResourceIds.tvTotalPrice).text = "${context.getString(R.string.txt_price_sign)}${productData.price}"
            productData.final_price = productData.price
        } else {
            requireView().findViewById<AppCompatTextView>(ResourceIds.tvOriginalPrice).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(ResourceIds.tvOriginalPrice).text = "${context.getString(R.string.txt_price_u_p)}${productData.price}"
            requireView().findViewById<AppCompatTextView>(ResourceIds.tvTotalPrice).text = "${context.getString(R.string.txt_price_sign)}${productData.special_price}"
            requireView().findViewById<AppCompatTextView>(ResourceIds.tvOriginalPrice).apply {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            productData.final_price = productData.special_price
        }
    }

    /**
     * Loads the main product image through Picasso, with the placeholder shown while loading and
     * on error.
     */
    private fun loadProductImage() {
        AnalyticsTracker.logScreen("", productData.image.toString())
        Picasso.with(requireContext()).load(productData.image.toString()).apply {
            placeholder(R.drawable.ic_placeholder)
            error(R.drawable.ic_placeholder)
        }.into(requireView().findViewById<AppCompatImageView>(ResourceIds.ivProductImage))
    }

    /**
     * Builds the quantity controls and option rows from cloneProductData, then wires the
     * add-to-cart button. onViewCreated runs bindProductViews first, so final_price is already set
     * on productData when cloneProductData is derived from it.
     */
    private fun buildOptionViews() {
        cloneProductData = productData.deepCopy(productData)!! as ProductData

        // The quantity range is 1 to 20. The decrease arrow is hidden at 1 and the increase arrow
        // is hidden at 20.
        if (cloneProductData.quantity > 1) {
            requireView().findViewById<ImageView>(ResourceIds.ivDecreaseQuantity).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(ResourceIds.ivDecreaseQuantity).visibility = View.INVISIBLE
        }

        if (20 > cloneProductData.quantity) {
            requireView().findViewById<ImageView>(ResourceIds.ivIncreaseQuantity).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(ResourceIds.ivIncreaseQuantity).visibility = View.INVISIBLE
        }

        requireView().findViewById<AppCompatTextView>(ResourceIds.tvQuantity).text = priceFormat.format(cloneProductData.quantity.toDouble())

        requireView().findViewById<ImageView>(ResourceIds.ivIncreaseQuantity).setOnClickListener {
            increaseQuantity()
        }

        requireView().findViewById<ImageView>(ResourceIds.ivDecreaseQuantity).setOnClickListener {
            decreaseQuantity()
        }

        // Each option with at least one value gets a title row. Options with no values get no row.
        for (optionItemPosition in cloneProductData.option.indices) {
            val optionsDTO = cloneProductData.option[optionItemPosition]
            val titleView = mInflater.inflate(R.layout.dialog_title_with_option, null)
            titleView.findViewById<AppCompatTextView>(ResourceIds.tvTitle).text = optionsDTO.label

            if (optionsDTO.value.isNotEmpty()) {
                // Only an option whose min, max and is_required all equal "1" (any case) becomes a
                // single-choice radio group. Every other option becomes checkboxes.
                if (optionsDTO.min.equals("1", true)
                    && optionsDTO.max.equals("1", true)
                    && optionsDTO.is_required.equals("1", true)
                ) {
                    // Radio buttons
                    for (optionPositionValue in optionsDTO.value.indices) {
                        val rdBtnName = CustomRadioButton(context)
                        // The button id is the value_id, so checkedId in the group listener equals
                        // the value_id stored as selectedOption. The tag holds the value text that
                        // is saved in optionMap.
                        rdBtnName.id = optionsDTO.value[optionPositionValue].value_id
                        rdBtnName.tag = optionsDTO.value[optionPositionValue].value
                        rdBtnName.setName(optionsDTO.value[optionPositionValue].value)
                        rdBtnName.setPrice("${context.getString(R.string.txt_price_add_sign)}${optionsDTO.value[optionPositionValue].price}")

                        // For a new item, default values are pre-checked and recorded in optionMap
                        // and selectedOption. In edit mode the earlier choice is restored after
                        // the loop through checkById.
                        if (!isEditMode) {
                            if (optionsDTO.value[optionPositionValue].is_default == "") {
                                rdBtnName.isChecked = true
                                cloneProductData.optionMap.put(optionsDTO.label, optionsDTO.value[optionPositionValue].value)
                                optionsDTO.selectedOption = optionsDTO.value[optionPositionValue].value_id
                            }
                        }
                        titleView.findViewById<CustomRadioGroup>(ResourceIds.radioGroup).addView(rdBtnName)
                    }
                    // Registered after the defaults are set, so the pre-checks above do not pass
                    // through onOptionRadioChanged.
                    titleView.findViewById<CustomRadioGroup>(ResourceIds.radioGroup).setOnCheckedChangeListener { radioGroup, _, _, checkedId ->
                        onOptionRadioChanged(optionsDTO, radioGroup, checkedId)
                    }

                    if (isEditMode) {
                        if (optionsDTO.selectedOption != null && optionsDTO.selectedOption != -1) {
                            titleView.findViewById<CustomRadioGroup>(ResourceIds.radioGroup).checkById(optionsDTO.selectedOption!!)
                        }
                    }
                    requireView().findViewById<LinearLayout>(ResourceIds.llOptionContainer).addView(titleView)
                } else {
                    // Checkboxes
                    for (checkBox in optionsDTO.value.indices) {
                        val customCheckbox = mInflater.inflate(R.layout.custom_checkbox, null)
                        val tvPriceText = customCheckbox.findViewById<TextView>(R.id.tvPriceTextView)
                        val optionCheckBox = customCheckbox.findViewById<CheckBox>(R.id.optionCheckBox)

                        tvPriceText.text = "${context.getString(R.string.txt_price_add_sign)}${optionsDTO.value[checkBox].price}"
                        optionCheckBox.id = optionsDTO.value[checkBox].value_id
                        optionCheckBox.text = optionsDTO.value[checkBox].value

                        // In edit mode a box is checked when its value_id is already in
                        // selectedOptionsID. For a new item, default boxes are checked and added
                        // to the selection lists and to checkOptionMap.
                        if (isEditMode) {
                            if (optionsDTO.selectedOptionsID.contains(optionsDTO.value[checkBox].value_id)) {
                                optionCheckBox.isChecked = true
                            }
                        } else {
                            if (optionsDTO.value[checkBox].is_default == "") {
                                optionCheckBox.isChecked = true
                                optionsDTO.selectedOptions.add(optionsDTO.value[checkBox].value)
                                optionsDTO.selectedOptionsID.add(optionsDTO.value[checkBox].value_id)
                                cloneProductData.checkOptionMap.put(optionsDTO.optionId, optionsDTO.selectedOptions)
                            }
                        }

                        val maxSelection = optionsDTO.max
                        // Registered after the initial isChecked is set, so restored or default
                        // checks are not counted a second time by onOptionCheckboxChanged.
                        optionCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                            onOptionCheckboxChanged(optionsDTO, maxSelection, checkBox, buttonView, isChecked)
                        }
                        titleView.findViewById<LinearLayout>(ResourceIds.llCheckboxContainer).addView(customCheckbox)
                    }
                    requireView().findViewById<LinearLayout>(ResourceIds.llOptionContainer).addView(titleView)
                }
            }
        }

        // Stays null unless the product shows an instruction field, and is then passed to
        // validateAndAddToCart.
        var edtInstruction: EditText? = null
        if (cloneProductData.isdisplay_instruction.equals("1")) {
            val instructionView = mInflater.inflate(R.layout.dialog_title_with_instruction, null)
            instructionView.findViewById<AppCompatTextView>(ResourceIds.tvTitle).text = getString(R.string.title_instructions)
            edtInstruction = instructionView.findViewById(R.id.edt_instruction)
            edtInstruction.setText(cloneProductData.instruction)
            requireView().findViewById<LinearLayout>(ResourceIds.llOptionContainer).addView(instructionView)
        }

        // Recomputes the total once the defaults have been applied, so preselected option prices
        // are included.
        requireView().findViewById<AppCompatTextView>(ResourceIds.tvTotalPrice).text = updateTotalPrice()

        // Instruction field handed to the add-to-cart click handler
        val instructionText = edtInstruction

        // When the outlet is closed the button is disabled and no click handler is attached.
        if (isOutletOpen) {
            requireView().findViewById<AppCompatButton>(ResourceIds.btnAddToCart).apply {
                isSelected = true
                isEnabled = true
            }.setOnClickListener {
                validateAndAddToCart(instructionText)
            }
        } else {
            requireView().findViewById<AppCompatButton>(ResourceIds.btnAddToCart).apply {
                isSelected = false
                isEnabled = false
            }
        }
    }

    /**
     * Raises the quantity by one up to the limit of 20, then refreshes the quantity text, the
     * total and the visibility of both arrows.
     */
    private fun increaseQuantity() {
        if (cloneProductData.quantity != 20) {
            cloneProductData.quantity++
            requireView().findViewById<AppCompatTextView>(ResourceIds.tvQuantity).text = priceFormat.format(cloneProductData.quantity.toDouble())
            requireView().findViewById<AppCompatTextView>(ResourceIds.tvTotalPrice).text = updateTotalPrice()
        }
        if (cloneProductData.quantity == 20) {
            requireView().findViewById<ImageView>(ResourceIds.ivIncreaseQuantity).visibility = View.INVISIBLE
        }
        if (cloneProductData.quantity > 1) {
            requireView().findViewById<ImageView>(ResourceIds.ivDecreaseQuantity).visibility = View.VISIBLE
        }
    }

    /**
     * Lowers the quantity by one down to the limit of 1, then shows or hides the arrows to match
     * the new quantity.
     */
    private fun decreaseQuantity() {
        if (cloneProductData.quantity > 1) {
            cloneProductData.quantity--
            requireView().findViewById<AppCompatTextView>(ResourceIds.tvQuantity).text = priceFormat.format(cloneProductData.quantity.toDouble())
            requireView().findViewById<AppCompatTextView>(ResourceIds.tvTotalPrice).text = updateTotalPrice()
        }
        if (cloneProductData.quantity == 1) {
            requireView().findViewById<ImageView>(ResourceIds.ivDecreaseQuantity).visibility = View.INVISIBLE
        }
        if (20 > cloneProductData.quantity) {
            requireView().findViewById<ImageView>(ResourceIds.ivIncreaseQuantity).visibility = View.VISIBLE
        }
    }

    /**
     * Returns the totals as a pair: the first element starts from final_price and the second from
     * price. Each adds the prices of the selected option values and is multiplied by quantity. A
     * null base price counts as 0.
     */
    private fun calculatePrices(): Pair<String, String> {
        var finalPrice = cloneProductData.final_price?.toFloat() ?: 0f
        var price = cloneProductData.price?.toFloat() ?: 0f

        if (cloneProductData.option.size > 0) {
            for (optionItemPosition in cloneProductData.option.indices) {
                for (optionPositionValue in cloneProductData.option[optionItemPosition].value.indices) {
                    val optionsDTO = cloneProductData.option[optionItemPosition]
                    val valueData = cloneProductData.option[optionItemPosition].value[optionPositionValue]

                    // A selectedOption of -1 sends the option to the checkbox branch, which sums
                    // every value whose id is in selectedOptionsID. Any other non-null
                    // selectedOption adds only the value with the matching id, and break ends the
                    // scan. A null selectedOption adds nothing.
                    if (optionsDTO.selectedOption == null || optionsDTO.selectedOption != -1) {
                        if (optionsDTO.selectedOption != null && optionsDTO.selectedOption == valueData.value_id) {
                            finalPrice += valueData.price.toFloat()
                            price += valueData.price.toFloat()
                            break
                        }
                    } else {
                        if (optionsDTO.selectedOptionsID.isNotEmpty()) {
                            // The break stops at the first matching id, so each value's price is
                            // added at most once even if its id is listed twice.
                            for (j in optionsDTO.selectedOptionsID.indices) {
                                if (optionsDTO.selectedOptionsID[j] == valueData.value_id) {
                                    finalPrice += valueData.price.toFloat()
                                    price += valueData.price.toFloat()
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: final_price 4.5, with checked values priced 1.0 and 0.5, at quantity 3 gives
        // (4.5 + 1.5) * 3 = 18.0.
        val finalPriceValue = finalPrice * cloneProductData.quantity
        val priceValue = price * cloneProductData.quantity

        val finalPriceStr = String.format(Locale.getDefault(), "", finalPriceValue)
        val priceStr = String.format(Locale.getDefault(), "", priceValue)

        return finalPriceStr to priceStr
    }

    /**
     * Repeats the sum done in calculatePrices and returns the text for tvTotalPrice. It is called
     * after every quantity or option change.
     */
    private fun updateTotalPrice(): String {
        var finalPrice = cloneProductData.final_price?.toFloat() ?: 0f
        var price = cloneProductData.price?.toFloat() ?: 0f

        if (cloneProductData.option.size > 0) {
            for (optionItemPosition in cloneProductData.option.indices) {
                for (optionPositionValue in cloneProductData.option[optionItemPosition].value.indices) {
                    val optionsDTO = cloneProductData.option[optionItemPosition]
                    val valueData = cloneProductData.option[optionItemPosition].value[optionPositionValue]

                    if (optionsDTO.selectedOption == null || optionsDTO.selectedOption != -1) {
                        if (optionsDTO.selectedOption != null && optionsDTO.selectedOption == valueData.value_id) {
                            finalPrice += valueData.price.toFloat()
                            price += valueData.price.toFloat()
                            break
                        }
                    } else {
                        if (optionsDTO.selectedOptionsID.isNotEmpty()) {
                            for (j in optionsDTO.selectedOptionsID.indices) {
                                if (optionsDTO.selectedOptionsID[j] == valueData.value_id) {
                                    finalPrice += valueData.price.toFloat()
                                    price += valueData.price.toFloat()
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }

        val finalPriceValue = finalPrice * cloneProductData.quantity
        val priceValue = price * cloneProductData.quantity

        // Only a product with a special price shows the struck-through original, so only that
        // label is refreshed with the un-discounted total.
        if (productData.special_price != null) {
            requireView().findViewById<AppCompatTextView>(ResourceIds.tvOriginalPrice).text = String.format("", context.getString(R.string.txt_price_u_p), priceValue)
        }

        return String.format(Locale.getDefault(), "", finalPriceValue)
    }

    /**
     * Stores the chosen value text under the option label and the chosen value_id as
     * selectedOption, which calculatePrices and the validation both read.
     */
    private fun onOptionRadioChanged(optionsDTO: OptionData, radioGroup: View, checkedId: Int) {
        cloneProductData.optionMap.put(optionsDTO.label, radioGroup.findViewById<View>(checkedId).tag.toString())
        optionsDTO.selectedOption = radioGroup.findViewById<View>(checkedId).id
        requireView().findViewById<AppCompatTextView>(ResourceIds.tvTotalPrice).text = updateTotalPrice()
    }

    private fun onOptionCheckboxChanged(optionsDTO: OptionData, maxSelection: String, checkBox: Int, buttonView: CompoundButton, isChecked: Boolean) {
        // max must parse as an Int, or toInt throws. Example: with max "2" and two boxes checked,
        // a third check is undone at once. Unchecking fires this listener again with isChecked
        // false, which takes the else branch and recomputes the total.
        if (optionsDTO.selectedOptionsID.size == maxSelection.toInt() && isChecked) {
            buttonView.isChecked = false
        } else {
            if (isChecked) {
                optionsDTO.selectedOptionsID.add(optionsDTO.value[checkBox].value_id)
                optionsDTO.selectedOptions.add(optionsDTO.value[checkBox].value)
                cloneProductData.checkOptionMap.put(optionsDTO.optionId, optionsDTO.selectedOptions)
                requireView().findViewById<AppCompatTextView>(ResourceIds.tvTotalPrice).text = updateTotalPrice()
            } else {
                // The same selectedOptions list is stored again under optionId, so checkOptionMap
                // always points at the current selection.
                optionsDTO.selectedOptionsID.remove(optionsDTO.value[checkBox].value_id)
                optionsDTO.selectedOptions.remove(optionsDTO.value[checkBox].value)
                cloneProductData.checkOptionMap.put(optionsDTO.optionId, optionsDTO.selectedOptions)
                requireView().findViewById<AppCompatTextView>(ResourceIds.tvTotalPrice).text = updateTotalPrice()
            }
        }
    }

    /**
     * Hides the keyboard, checks each option's required minimum, and either shows a message
     * listing the unmet options or saves the item and closes.
     */
    private fun validateAndAddToCart(instructionText: EditText?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().findViewById<Toolbar>(ResourceIds.toolbar).windowToken, 0)

        // cartChecking becomes false on any unmet rule. requirementNotMet collects one " at least
        // N option from Label," piece per unmet option.
        var cartChecking = true
        var requirementNotMet = ""

        for (optionItemPosition in cloneProductData.option.indices) {
            val optionsDTO = cloneProductData.option[optionItemPosition]
            if (optionsDTO.min.equals("1", true)
                && optionsDTO.max.equals("1", true)
                && optionsDTO.is_required.equals("1", true)
            ) {
                // A single-choice option passes only with a real selection, meaning not null and
                // not -1.
                if (optionsDTO.selectedOption != null && optionsDTO.selectedOption != -1) {
                    continue
                }
                cartChecking = false
                requirementNotMet += " ${getString(R.string.at_least)} ${optionsDTO.min} ${getString(R.string.option_from)} ${optionsDTO.label},"
            } else if (optionsDTO.is_required == "") {
                // For the other checked kind, the number of selected ids must reach min. min must
                // parse as an Int, or toInt throws.
                if (optionsDTO.selectedOptionsID.size < optionsDTO.min.toInt()) {
                    cartChecking = false
                    requirementNotMet += " ${getString(R.string.at_least)} ${optionsDTO.min} ${getString(R.string.option_from)} ${optionsDTO.label},"
                }
            }
        }

        if (!cartChecking) {
            // The substring drops the trailing comma of the last piece, e.g. " … A, … B," becomes
            // " … A, … B".
            val resultDialogEat = "${getString(R.string.please_select)}${requirementNotMet.substring(0, requirementNotMet.length - 1)}${getString(R.string.txt_full_stop)}"
            AppUtils.showConfirmDialog("", resultDialogEat, context)
            return
        }

        if (cloneProductData.isdisplay_instruction == "") {
            // trim with it <= ' ' strips leading and trailing spaces and control characters.
            cloneProductData.instruction = instructionText?.text.toString().trim { it <= ' ' }
        }

        saveProductToCart()

        // A new item that is not (priced without a special price and discountable "1") first shows
        // the promo-price notice and closes from its callback. Every other case closes at once.
        if (!isEditMode && !(cloneProductData.special_price == null && cloneProductData.discountable.equals("1"))) {
            DialogUtils.showAlertDialog(
                context,
                getString(R.string.msg_for_promo_price_item)
            ) {
                dismiss()
            }
        } else {
            dismiss()
        }
    }

    /**
     * Writes the two totals from calculatePrices into row_total and sp_row_total, saves
     * cloneProductData to the activity, and notifies any target fragment.
     */
    private fun saveProductToCart() {
        val (finalPriceStr, priceStr) = calculatePrices()
        cloneProductData.row_total = finalPriceStr
        cloneProductData.sp_row_total = priceStr

        // Edit mode replaces the line at the same index it was read from. A new item is appended
        // to allStores.
        if (isEditMode) {
            context.selectedStores[stallPosition].productData[itemPosition] = cloneProductData
        } else {
            context.allStores[stallPosition].productData.add(cloneProductData)
        }

        // The target fragment receives the original position arguments as extras, or a null Intent
        // if the fragment is no longer attached to a context.
        context.updateCartTotals()
        // Send back updated data
        targetFragment?.onActivityResult(
            targetRequestCode,
            Activity.RESULT_OK,
            getContext()?.let { Intent().putExtras(requireArguments()) }
        )
    }

    /**
     * Returns the cached view when one exists, so a view recreated for this fragment is the one
     * already built.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return _view ?: inflater.inflate(R.layout.fragment_item_details, container, false)
    }
}
