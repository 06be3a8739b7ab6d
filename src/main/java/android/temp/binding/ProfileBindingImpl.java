/*
 * Binds a 44-view scrolling layout that declares no variables or expressions. The static table
 * gives 43 view ids the slots 1 to 43, and mapBindings fills an array of 44. The private
 * constructor casts each of slots 1 to 43 exactly once into the base constructor, and keeps slot
 * 0, the root ScrollView, in rootScroll. Once built, dirtyFlags reads 0x1L until the scheduled
 * executeBindings() sets it to 0, and hasPendingBindings() reports that state.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class ProfileBindingImpl extends CheckoutBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id must keep a distinct slot below 44, the array size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llProfilePicture, 1);
        sViewsWithIds.put(R.id.rlProfileImage, 2);
        sViewsWithIds.put(R.id.cvMainImg, 3);
        sViewsWithIds.put(R.id.ivProfileImage, 4);
        sViewsWithIds.put(R.id.fabEditProfileImage, 5);
        sViewsWithIds.put(R.id.tvImageName, 6);
        sViewsWithIds.put(R.id.tvName, 7);
        sViewsWithIds.put(R.id.tvRefererId, 8);
        sViewsWithIds.put(R.id.ivCopyReferer, 9);
        sViewsWithIds.put(R.id.tvNumber, 10);
        sViewsWithIds.put(R.id.llPersonalDetails, 11);
        sViewsWithIds.put(R.id.edtProfileName, 12);
        sViewsWithIds.put(R.id.edtProfilePhoneNo, 13);
        sViewsWithIds.put(R.id.llProfileBirthday, 14);
        sViewsWithIds.put(R.id.edtProfileBirthday, 15);
        sViewsWithIds.put(R.id.llProfileGender, 16);
        sViewsWithIds.put(R.id.edtProfileGender, 17);
        sViewsWithIds.put(R.id.llProfileDeliveryAddress, 18);
        sViewsWithIds.put(R.id.llProfileManageAddress, 19);
        sViewsWithIds.put(R.id.tvProfileManageAddress, 20);
        sViewsWithIds.put(R.id.llPaymentMethod, 21);
        sViewsWithIds.put(R.id.llManageProfilePaymemtMethod, 22);
        sViewsWithIds.put(R.id.tvProfileManagePayment, 23);
        sViewsWithIds.put(R.id.llSetting, 24);
        sViewsWithIds.put(R.id.llEditProfile, 25);
        sViewsWithIds.put(R.id.llInviteFriend, 26);
        sViewsWithIds.put(R.id.llProfileChangePassword, 27);
        sViewsWithIds.put(R.id.llProfileChangeLanguage, 28);
        sViewsWithIds.put(R.id.llPushNotification, 29);
        // Slot 30 is the first argument handed to the base constructor, cast to SwitchCompat.
        sViewsWithIds.put(R.id.SwitchProfilePushNotification, 30);
        sViewsWithIds.put(R.id.switchProfilePromotionalEmail, 31);
        sViewsWithIds.put(R.id.llDelete, 32);
        sViewsWithIds.put(R.id.llLogout, 33);
        sViewsWithIds.put(R.id.llAboutKoufu, 34);
        sViewsWithIds.put(R.id.llProfileAbouUs, 35);
        sViewsWithIds.put(R.id.llProfileFaq, 36);
        sViewsWithIds.put(R.id.llProfileContactUs, 37);
        sViewsWithIds.put(R.id.llProfileTermAndCondition, 38);
        sViewsWithIds.put(R.id.llPrivacyPolicy, 39);
        sViewsWithIds.put(R.id.btnUpdate, 40);
        sViewsWithIds.put(R.id.llPromotion, 41);
        sViewsWithIds.put(R.id.llLatestHappenings, 42);
        sViewsWithIds.put(R.id.tvVersion, 43);
    }
    /**
     * All bits are set at start, so hasPendingBindings() returns true until executeBindings() first clears them.
     */
    private long dirtyFlags = -1L;
    /**
     * Holds slot 0; the base constructor never receives it, so this class holds the root view
     * itself.
     */
    private final ScrollView rootScroll;

    public ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 44 is the highest slot, 43, plus one; raising a slot in the table above 43 means raising
        // this count too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order, starting
        // with slots 30, 40 and 3. Every cast must match the view class in the layout, or
        // construction throws ClassCastException. For example, slot 8, tvRefererId, is cast to a
        // plain TextView while the other text slots are cast to AppCompatTextView, and slots 3,
        // 18, 21, 24, 34 and 41 are cast to CardView.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[30]
            , (androidx.appcompat.widget.AppCompatButton) bindings[40]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[34]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[38]
            , (androidx.cardview.widget.CardView) bindings[41]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            );
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        // Clears the ScrollView's plain tag after mapBindings has read it.
        this.rootScroll.setTag(null);
        // Records this binding on the root, so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Runs last, so every field above is set before the flags are reset and requestRebind() is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the lowest bit; hasPendingBindings() reports true until executeBindings() sets the flags back to 0.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll() and executeBindings() write under.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only while the flags are 0, that is after executeBindings() and before any later
        // invalidateAll().
        return false;
    }

    // This layout has no observable fields or variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever marks this binding dirty.
        return false;
    }

    /**
     * Rejects every variable id because the layout declares none, so a caller that sets a variable
     * gets false and nothing changes.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Sets the flags to 0 and writes nothing to the views, since no view property is bound to an
     * expression.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
