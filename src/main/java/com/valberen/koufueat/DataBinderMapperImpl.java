/*
 * Turns a layout id and its inflated root view into the matching ViewDataBinding subclass, and
 * turns a root view tag back into a layout id. getDataBinder looks the layout id up in layoutCodes
 * to get a code from 1 to 152. It sends that code to one of four helpers in blocks of 50, and the
 * helper checks the view's tag against the one string that layout must carry before it constructs
 * the binding. getLayoutId walks the same tags the other way through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup. Every table is filled in a static initializer and only
 * read afterwards.
 */
package com.valberen.koufueat;

import android.temp.binding.AddressEditBinding;
import android.temp.binding.AddressItemBinding2;
import android.temp.binding.AddressItemBinding3;
import android.temp.binding.AddressListBindingImpl;
import android.temp.binding.AddressSearchBinding;
import android.temp.binding.ArticleDetailBinding;
import android.temp.binding.BankCardItemBinding;
import android.temp.binding.CardItemBinding;
import android.temp.binding.CardItemBinding2;
import android.temp.binding.CardSelectionBinding;
import android.temp.binding.CardSelectionItemBinding;
import android.temp.binding.CartBindingImpl;
import android.temp.binding.CartFooterBinding;
import android.temp.binding.CartFragmentBinding;
import android.temp.binding.CartItemBinding;
import android.temp.binding.CartItemBinding2;
import android.temp.binding.CartItemBindingImpl;
import android.temp.binding.CartItemBindingImpl2;
import android.temp.binding.CategoryItemBinding;
import android.temp.binding.CategoryItemBinding2;
import android.temp.binding.CategoryItemBinding3;
import android.temp.binding.CategoryTabsBindingImpl;
import android.temp.binding.ChangePasswordBinding2;
import android.temp.binding.ChangePasswordBindingImpl;
import android.temp.binding.CheckoutBinding2;
import android.temp.binding.CheckoutBinding3;
import android.temp.binding.CheckoutBindingImpl;
import android.temp.binding.CheckoutBindingImpl2;
import android.temp.binding.ContactUsBinding;
import android.temp.binding.CouponDetailBinding;
import android.temp.binding.CouponRadioBindingImpl;
import android.temp.binding.CurrentOrderDetailsBindingImpl;
import android.temp.binding.DeliveryAddressBindingImpl;
import android.temp.binding.DialogMessageBinding;
import android.temp.binding.DiscountStallBinding;
import android.temp.binding.DividerRowBinding;
import android.temp.binding.EarnedPointsItemBinding;
import android.temp.binding.EarningsBindingImpl;
import android.temp.binding.EditAddressBinding3;
import android.temp.binding.EditAddressBindingImpl;
import android.temp.binding.EditProfileBinding;
import android.temp.binding.FavoriteListBinding;
import android.temp.binding.FoodItemListBinding;
import android.temp.binding.FoodItemListBinding2;
import android.temp.binding.FoodItemListBindingImpl;
import android.temp.binding.FoodListBinding;
import android.temp.binding.FooterDiscountBinding;
import android.temp.binding.FrameBinding2;
import android.temp.binding.HeaderBinding;
import android.temp.binding.HelpDeskBinding;
import android.temp.binding.HelpDeskBindingImpl;
import android.temp.binding.HistoryOrderListBinding;
import android.temp.binding.IssueListBindingImpl;
import android.temp.binding.LinearBinding;
import android.temp.binding.LoadMoreBinding;
import android.temp.binding.LoginFormBinding;
import android.temp.binding.MainDrawerBinding;
import android.temp.binding.MainNavigationBinding;
import android.temp.binding.MainScreenBindingImpl;
import android.temp.binding.MainToolbarBinding;
import android.temp.binding.MenuBinding;
import android.temp.binding.MenuItemBinding;
import android.temp.binding.MenuItemBinding2;
import android.temp.binding.MenuItemBindingImpl;
import android.temp.binding.MenuItemBindingImpl2;
import android.temp.binding.MonthHeaderBindingImpl;
import android.temp.binding.NavDrawerBinding;
import android.temp.binding.NotificationBindingImpl;
import android.temp.binding.NotificationContainerBinding;
import android.temp.binding.NotificationCountBinding2;
import android.temp.binding.NotificationItemBinding;
import android.temp.binding.NotificationListBinding2;
import android.temp.binding.OldPasswordBinding;
import android.temp.binding.OrderDetailBinding;
import android.temp.binding.OrderDetailsBinding;
import android.temp.binding.OrderHistoryBinding;
import android.temp.binding.OrderHistoryBinding2;
import android.temp.binding.OrderHistoryItemBinding;
import android.temp.binding.OrderHistoryItemBindingImpl;
import android.temp.binding.OrderItemBinding2;
import android.temp.binding.OrderItemBinding3;
import android.temp.binding.OrderItemBinding4;
import android.temp.binding.OrderListBindingImpl;
import android.temp.binding.OrderStatusBinding;
import android.temp.binding.OrderStatusBindingImpl;
import android.temp.binding.OrderStatusBindingImpl2;
import android.temp.binding.OrderSummaryBinding;
import android.temp.binding.OrderSummaryBindingImpl;
import android.temp.binding.OrdersFragmentBinding;
import android.temp.binding.OrdersFragmentBinding2;
import android.temp.binding.OtpBinding;
import android.temp.binding.OtpBindingImpl;
import android.temp.binding.OutletFragmentBinding;
import android.temp.binding.OutletListBindingImpl;
import android.temp.binding.OutletOrdersBinding;
import android.temp.binding.PaymentBinding;
import android.temp.binding.PaymentBinding2;
import android.temp.binding.PaymentBinding3;
import android.temp.binding.PaymentMethodBinding;
import android.temp.binding.PaymentOptionBindingImpl;
import android.temp.binding.PaymentOptionsBindingImpl;
import android.temp.binding.PendingDeliveryBinding;
import android.temp.binding.ProductBannerBinding;
import android.temp.binding.ProfileBindingImpl;
import android.temp.binding.ProfileContainerBinding;
import android.temp.binding.PromotionItemBinding;
import android.temp.binding.PromotionItemBinding2;
import android.temp.binding.PromotionItemBinding3;
import android.temp.binding.PromotionListBinding;
import android.temp.binding.RestaurantHeaderBinding;
import android.temp.binding.RestaurantHeaderBindingImpl;
import android.temp.binding.RestaurantItemBinding;
import android.temp.binding.RestaurantMainBinding;
import android.temp.binding.ResetPasswordBinding;
import android.temp.binding.RewardItemBindingImpl;
import android.temp.binding.RewardListBinding;
import android.temp.binding.RewardsBinding;
import android.temp.binding.RewardsBinding2;
import android.temp.binding.RewardsBinding3;
import android.temp.binding.RewardsBinding4;
import android.temp.binding.RewardsBindingImpl;
import android.temp.binding.RewardsDetailBinding;
import android.temp.binding.RewardsHeaderBindingImpl;
import android.temp.binding.RewardsPointsBinding;
import android.temp.binding.RewardsResultBindingImpl;
import android.temp.binding.SavedCardItemBinding;
import android.temp.binding.SelectedMenuItemBinding;
import android.temp.binding.SignUpBinding;
import android.temp.binding.SingleTextBinding;
import android.temp.binding.SpinnerItemBinding;
import android.temp.binding.SpinnerItemBinding2;
import android.temp.binding.SpinnerItemBinding3;
import android.temp.binding.SpinnerItemBinding4;
import android.temp.binding.StallBannerBinding;
import android.temp.binding.StallFoodListBinding;
import android.temp.binding.StatusRowBinding;
import android.temp.binding.StoreFlexBoxBinding;
import android.temp.binding.StoreListBinding;
import android.temp.binding.StoreStallBinding;
import android.temp.binding.SubTotalBindingImpl;
import android.temp.binding.TitleItemBinding;
import android.temp.binding.TitleItemBinding2;
import android.temp.binding.TopBarBindingImpl;
import android.temp.binding.TopUpBinding;
import android.temp.binding.UnitImageBinding;
import android.temp.binding.UsedDeliveryBinding;
import android.temp.binding.UsedItemBinding;
import android.temp.binding.WalletTopUpBinding;
import android.temp.binding.WebViewBinding;
import android.temp.binding.WebViewBinding2;
import android.temp.binding.WebViewBindingImpl;
import android.temp.binding.WorkPlaceBindingImpl;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance answers the same way and all lookups go through the
 * static tables. Adding a layout takes three matching edits: a layoutCodes entry with a new code,
 * a case in the helper whose block of 50 covers that code, and an InnerLayoutIdLookup entry whose
 * tag equals the literal that case checks.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout ids and values are codes 1 to 152. SparseIntArray.get returns 0 for a key it
   * does not hold, and getDataBinder reads 0 as an unknown layout, so 0 must never be assigned as
   * a code. The initial capacity of 152 equals the number of puts below, so filling the table
   * needs no array growth. More entries would still work, because the array simply grows.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(152);

  static {
    // Code 1 opens the first block: (1 - 1) / 50 = 0, so getDataBinder hands it to bindGroupOne,
    // whose case 1 builds ChangePasswordBindingImpl. Each code must appear once and must match a
    // case label in the helper for its block. A repeated code would send two layouts to one case,
    // and the tag check there would throw for whichever layout's tag differs from that case's
    // literal.
    layoutCodes.put(R.layout.activity_change_password, 1);
    layoutCodes.put(R.layout.activity_current_orders, 2);
    layoutCodes.put(R.layout.activity_dashboard, 3);
    layoutCodes.put(R.layout.activity_dashboard_new, 4);
    layoutCodes.put(R.layout.activity_enets_payment_new, 5);
    layoutCodes.put(R.layout.activity_forgot_password, 6);
    layoutCodes.put(R.layout.activity_help, 7);
    layoutCodes.put(R.layout.activity_history_delivery_orders, 8);
    layoutCodes.put(R.layout.activity_login_kotlin, 9);
    layoutCodes.put(R.layout.activity_my_orders, 10);
    layoutCodes.put(R.layout.activity_notification, 11);
    layoutCodes.put(R.layout.activity_order_confirm, 12);
    layoutCodes.put(R.layout.activity_order_delivery_details, 13);
    // This layout shares a name prefix with the one on code 13 but gets its own code and its own
    // case, so each has its own binding class and its own exact tag to match.
    layoutCodes.put(R.layout.activity_order_delivery_details_old, 14);
    layoutCodes.put(R.layout.activity_orders, 15);
    layoutCodes.put(R.layout.activity_otpverification, 16);
    layoutCodes.put(R.layout.activity_outlet_list, 17);
    layoutCodes.put(R.layout.activity_outlet_on_map, 18);
    layoutCodes.put(R.layout.activity_paylah_express, 19);
    layoutCodes.put(R.layout.activity_payment, 20);
    layoutCodes.put(R.layout.activity_payment_new, 21);
    layoutCodes.put(R.layout.activity_payment_profile, 22);
    layoutCodes.put(R.layout.activity_profile, 23);
    layoutCodes.put(R.layout.activity_promotion_new, 24);
    layoutCodes.put(R.layout.activity_promotion_web, 25);
    layoutCodes.put(R.layout.activity_rewards_container, 26);
    layoutCodes.put(R.layout.activity_rewards_transaction_earned, 27);
    layoutCodes.put(R.layout.activity_rewards_transaction_used, 28);
    layoutCodes.put(R.layout.activity_select_outlet, 29);
    layoutCodes.put(R.layout.activity_sign_up, 30);
    layoutCodes.put(R.layout.activity_splash, 31);
    layoutCodes.put(R.layout.activity_stall, 32);
    layoutCodes.put(R.layout.activity_web, 33);
    layoutCodes.put(R.layout.activity_wirecard_web_payment, 34);
    layoutCodes.put(R.layout.add_address_layout, 35);
    layoutCodes.put(R.layout.bottom_cart_price_layout, 36);
    layoutCodes.put(R.layout.cart_fragment_new, 37);
    layoutCodes.put(R.layout.category_new_design, 38);
    layoutCodes.put(R.layout.checkout_discount_stall_layout, 39);
    layoutCodes.put(R.layout.checkout_fragment, 40);
    layoutCodes.put(R.layout.confirm_dialog, 41);
    layoutCodes.put(R.layout.current_delivery_orders_item, 42);
    layoutCodes.put(R.layout.current_delivery_orders_item_history, 43);
    layoutCodes.put(R.layout.current_order_list_item, 44);
    layoutCodes.put(R.layout.current_orders_screen, 45);
    layoutCodes.put(R.layout.current_orders_screen_new, 46);
    layoutCodes.put(R.layout.currenttep, 47);
    layoutCodes.put(R.layout.cust_dropdown, 48);
    layoutCodes.put(R.layout.dashboard_fragment_kotlin, 49);
    // Code 50 is the last code in the first block: (50 - 1) / 50 = 49 / 50 = 0 in integer
    // division, so it still goes to bindGroupOne.
    layoutCodes.put(R.layout.dialog_add_address, 50);
    // Code 51 starts the second block: (51 - 1) / 50 = 1, which selects bindGroupTwo. Moving a
    // layout across this boundary by renumbering means moving its case to the other helper as
    // well.
    layoutCodes.put(R.layout.edit_address_layout, 51);
    layoutCodes.put(R.layout.edit_profile_layout, 52);
    layoutCodes.put(R.layout.footer_checkout_item, 53);
    layoutCodes.put(R.layout.footer_load_more, 54);
    layoutCodes.put(R.layout.fragment_available_coupon, 55);
    layoutCodes.put(R.layout.fragment_available_coupon_detail, 56);
    layoutCodes.put(R.layout.fragment_cart, 57);
    layoutCodes.put(R.layout.fragment_contact_us, 58);
    layoutCodes.put(R.layout.fragment_create_new_password, 59);
    layoutCodes.put(R.layout.fragment_e_wallet, 60);
    layoutCodes.put(R.layout.fragment_favorite, 61);
    layoutCodes.put(R.layout.fragment_item_details, 62);
    layoutCodes.put(R.layout.fragment_notification, 63);
    layoutCodes.put(R.layout.fragment_notification_kt, 64);
    layoutCodes.put(R.layout.fragment_points, 65);
    layoutCodes.put(R.layout.fragment_product_list, 66);
    layoutCodes.put(R.layout.fragment_product_list_header, 67);
    layoutCodes.put(R.layout.fragment_product_list_kotlin, 68);
    layoutCodes.put(R.layout.fragment_promotion_details, 69);
    layoutCodes.put(R.layout.fragment_promotion_fragmentkt, 70);
    layoutCodes.put(R.layout.fragment_rewards, 71);
    layoutCodes.put(R.layout.fragment_rewards_detail, 72);
    layoutCodes.put(R.layout.fragment_search_rewards, 73);
    layoutCodes.put(R.layout.fragment_select_address, 74);
    layoutCodes.put(R.layout.fragment_select_location, 75);
    layoutCodes.put(R.layout.fragment_sub_help, 76);
    layoutCodes.put(R.layout.header_checkout_item, 77);
    layoutCodes.put(R.layout.history_delivery_orders_item, 78);
    layoutCodes.put(R.layout.history_delivery_orders_item_new, 79);
    layoutCodes.put(R.layout.item_address, 80);
    layoutCodes.put(R.layout.item_available_choices, 81);
    layoutCodes.put(R.layout.item_bank_details, 82);
    layoutCodes.put(R.layout.item_bank_details_footer, 83);
    layoutCodes.put(R.layout.item_category, 84);
    layoutCodes.put(R.layout.item_category_full, 85);
    layoutCodes.put(R.layout.item_ewallet_bank_details, 86);
    layoutCodes.put(R.layout.item_ewalletlist, 87);
    layoutCodes.put(R.layout.item_head, 88);
    layoutCodes.put(R.layout.item_header_rewards, 89);
    layoutCodes.put(R.layout.item_notification, 90);
    layoutCodes.put(R.layout.item_promotion, 91);
    layoutCodes.put(R.layout.item_promotion_external, 92);
    layoutCodes.put(R.layout.item_promotion_recycler, 93);
    layoutCodes.put(R.layout.item_reward_category, 94);
    layoutCodes.put(R.layout.item_reward_recycler, 95);
    layoutCodes.put(R.layout.item_rewards, 96);
    layoutCodes.put(R.layout.item_rewards_earned, 97);
    layoutCodes.put(R.layout.item_rewards_used, 98);
    layoutCodes.put(R.layout.item_select_address, 99);
    // Code 100 gives (100 - 1) / 50 = 1, so it is the last code served by bindGroupTwo.
    layoutCodes.put(R.layout.item_store_list, 100);
    // Code 101 gives (101 - 1) / 50 = 2 and opens the block served by bindGroupThree.
    layoutCodes.put(R.layout.item_takeaway_orders_history, 101);
    layoutCodes.put(R.layout.item_wallet_month, 102);
    layoutCodes.put(R.layout.lay_notification_container, 103);
    layoutCodes.put(R.layout.lay_orders_container, 104);
    layoutCodes.put(R.layout.lay_outlet_container, 105);
    layoutCodes.put(R.layout.lay_profile_container, 106);
    layoutCodes.put(R.layout.layout_add_new_card, 107);
    layoutCodes.put(R.layout.layout_navigation_kotlin, 108);
    layoutCodes.put(R.layout.layout_password_guidelines, 109);
    layoutCodes.put(R.layout.list_item_spinner_with_icon, 110);
    layoutCodes.put(R.layout.list_item_spinner_with_icon_1, 111);
    layoutCodes.put(R.layout.list_item_spinner_with_icon_1_contact, 112);
    layoutCodes.put(R.layout.list_item_spinner_with_icon_contactus, 113);
    layoutCodes.put(R.layout.location_item_address, 114);
    layoutCodes.put(R.layout.manage_address_layout, 115);
    layoutCodes.put(R.layout.notification_count_layout, 116);
    layoutCodes.put(R.layout.order_delivery_footer, 117);
    layoutCodes.put(R.layout.order_details_footer_layout, 118);
    layoutCodes.put(R.layout.order_details_hedar_layout, 119);
    layoutCodes.put(R.layout.popup_issue_list, 120);
    layoutCodes.put(R.layout.popup_store_list, 121);
    layoutCodes.put(R.layout.row_catagory_name, 122);
    layoutCodes.put(R.layout.row_catagory_name_list, 123);
    layoutCodes.put(R.layout.row_change_outlet, 124);
    layoutCodes.put(R.layout.row_checkout_list, 125);
    layoutCodes.put(R.layout.row_checkout_menu_items, 126);
    layoutCodes.put(R.layout.row_coupon, 127);
    layoutCodes.put(R.layout.row_items_list, 128);
    layoutCodes.put(R.layout.row_menu_item_list_header, 129);
    layoutCodes.put(R.layout.row_menu_item_listview, 130);
    layoutCodes.put(R.layout.row_menu_items, 131);
    layoutCodes.put(R.layout.row_menu_items_list, 132);
    layoutCodes.put(R.layout.row_menu_items_old, 133);
    layoutCodes.put(R.layout.row_my_orders, 134);
    layoutCodes.put(R.layout.row_notification, 135);
    layoutCodes.put(R.layout.row_order_delivery_menu_items, 136);
    layoutCodes.put(R.layout.row_outlet_header, 137);
    layoutCodes.put(R.layout.row_outlet_new, 138);
    layoutCodes.put(R.layout.row_promotion_list, 139);
    layoutCodes.put(R.layout.row_restaurant_bar, 140);
    layoutCodes.put(R.layout.row_restaurant_name, 141);
    layoutCodes.put(R.layout.row_restaurant_name_new, 142);
    layoutCodes.put(R.layout.row_save_card, 143);
    layoutCodes.put(R.layout.row_save_card_list, 144);
    layoutCodes.put(R.layout.row_save_card_old, 145);
    layoutCodes.put(R.layout.row_selected_menu_items, 146);
    layoutCodes.put(R.layout.row_selected_menu_items_old, 147);
    layoutCodes.put(R.layout.row_stall, 148);
    layoutCodes.put(R.layout.row_stall_name, 149);
    // Code 150 gives 149 / 50 = 2, so it is the last code handled by bindGroupThree.
    layoutCodes.put(R.layout.select_item_option, 150);
    // Code 151 gives 150 / 50 = 3, so this code and 152 are the only ones currently served by
    // bindGroupFour.
    layoutCodes.put(R.layout.title_bar_details, 151);
    // This is the 152nd put, matching the capacity given to layoutCodes. A new code 153 would
    // still land in bindGroupFour, since 152 / 50 = 3. Codes from 201 up would give a group index
    // of 4, which the switch in getDataBinder has no case for, so they would end in a null result.
    layoutCodes.put(R.layout.view_pager_gallery, 152);
  }

  /**
   * Builds the binding for codes 1 to 50. Each case accepts exactly one tag string and then
   * constructs the binding from the component and the root view, passing both through unchanged. A
   * mismatched tag raises an IllegalArgumentException naming the layout and the received tag
   * rather than returning null. That lets a caller tell a known layout with a wrong tag apart from
   * an unknown layout.
   */
  private final ViewDataBinding bindGroupOne(DataBindingComponent component, View view, int code,
                                             Object tag) {
    // getDataBinder only calls this with a code already known to lie in 1..50, so every value
    // reaching the switch has a case. Each case either returns or throws, so none falls through
    // into the next.
    switch(code) {
      case  1: {
        // Calling equals on the literal rather than on tag means a tag of another type, or a null,
        // simply fails the match instead of throwing NullPointerException. getDataBinder also
        // rejects a null tag before any helper runs.
        if ("layout/activity_change_password_0".equals(tag)) {
          return new ChangePasswordBindingImpl(component, view);
        }
        // The message joins the layout name and the tag by string concatenation, so a tag that is
        // not a String shows up through its toString. This makes it visible when a view inflated
        // from one layout is passed with the id of another.
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_current_orders_0".equals(tag)) {
          // The class built for each layout is fixed by its case alone, and the class names are
          // not derived from the layout names. Find the binding for a layout by reading its case,
          // not by matching names.
          return new PendingDeliveryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_current_orders is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_dashboard_0".equals(tag)) {
          return new MainDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
      }
      // Codes 3 and 4 have tags that differ only by "_new". Exact equality means neither layout's
      // root view can pass the other's check, so each is always built with its own class.
      case  4: {
        if ("layout/activity_dashboard_new_0".equals(tag)) {
          return new MainNavigationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dashboard_new is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_enets_payment_new_0".equals(tag)) {
          return new PaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_enets_payment_new is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_forgot_password_0".equals(tag)) {
          return new ResetPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_help_0".equals(tag)) {
          return new HelpDeskBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_history_delivery_orders_0".equals(tag)) {
          return new HistoryOrderListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history_delivery_orders is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_login_kotlin_0".equals(tag)) {
          return new LoginFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_kotlin is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_my_orders_0".equals(tag)) {
          return new OrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_orders is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_notification_0".equals(tag)) {
          return new TopBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_order_confirm_0".equals(tag)) {
          return new OrderStatusBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_confirm is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_order_delivery_details_0".equals(tag)) {
          return new OrderDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_delivery_details is invalid. Received: " + tag);
      }
      case  14: {
        // A view from activity_order_delivery_details carries a tag without "_old", so it fails
        // this check and throws here rather than being built as CurrentOrderDetailsBindingImpl.
        // The reverse holds in case 13.
        if ("layout/activity_order_delivery_details_old_0".equals(tag)) {
          return new CurrentOrderDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_delivery_details_old is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_orders_0".equals(tag)) {
          return new OrdersFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_orders is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/activity_otpverification_0".equals(tag)) {
          return new OtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_otpverification is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/activity_outlet_list_0".equals(tag)) {
          return new OutletOrdersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_outlet_list is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/activity_outlet_on_map_0".equals(tag)) {
          return new LinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_outlet_on_map is invalid. Received: " + tag);
      }
      // OtpBinding here and OtpBindingImpl in case 16 are different classes constructed for
      // different layouts. Keep both cases even though the class names look alike.
      case  19: {
        if ("layout/activity_paylah_express_0".equals(tag)) {
          return new OtpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_paylah_express is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/activity_payment_0".equals(tag)) {
          return new PaymentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/activity_payment_new_0".equals(tag)) {
          return new PaymentBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_new is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/activity_payment_profile_0".equals(tag)) {
          return new PaymentMethodBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_profile is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/activity_promotion_new_0".equals(tag)) {
          return new MainScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_promotion_new is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/activity_promotion_web_0".equals(tag)) {
          return new WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_promotion_web is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/activity_rewards_container_0".equals(tag)) {
          return new RewardsBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rewards_container is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/activity_rewards_transaction_earned_0".equals(tag)) {
          return new EarningsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rewards_transaction_earned is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/activity_rewards_transaction_used_0".equals(tag)) {
          return new UsedDeliveryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rewards_transaction_used is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/activity_select_outlet_0".equals(tag)) {
          return new OutletListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_outlet is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/activity_sign_up_0".equals(tag)) {
          return new SignUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new FrameBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/activity_stall_0".equals(tag)) {
          return new StoreListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stall is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/activity_web_0".equals(tag)) {
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/activity_wirecard_web_payment_0".equals(tag)) {
          return new WebViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wirecard_web_payment is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/add_address_layout_0".equals(tag)) {
          return new AddressEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_address_layout is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/bottom_cart_price_layout_0".equals(tag)) {
          return new CartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_cart_price_layout is invalid. Received: " + tag);
      }
      // Code 37 builds CheckoutBindingImpl2, while code 40 builds CheckoutBindingImpl and codes 57
      // and 77 build CheckoutBinding2 and CheckoutBinding3. These are four distinct classes tied
      // to four distinct tags.
      case  37: {
        if ("layout/cart_fragment_new_0".equals(tag)) {
          return new CheckoutBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_fragment_new is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/category_new_design_0".equals(tag)) {
          return new CategoryItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for category_new_design is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/checkout_discount_stall_layout_0".equals(tag)) {
          return new DiscountStallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_discount_stall_layout is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/checkout_fragment_0".equals(tag)) {
          return new CheckoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_fragment is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/confirm_dialog_0".equals(tag)) {
          return new DialogMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for confirm_dialog is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/current_delivery_orders_item_0".equals(tag)) {
          return new OrderStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for current_delivery_orders_item is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/current_delivery_orders_item_history_0".equals(tag)) {
          return new OrderItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for current_delivery_orders_item_history is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/current_order_list_item_0".equals(tag)) {
          return new CartItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for current_order_list_item is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/current_orders_screen_0".equals(tag)) {
          return new OrderHistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for current_orders_screen is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/current_orders_screen_new_0".equals(tag)) {
          return new OrderHistoryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for current_orders_screen_new is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/currenttep_0".equals(tag)) {
          return new OrderDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for currenttep is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/cust_dropdown_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cust_dropdown is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/dashboard_fragment_kotlin_0".equals(tag)) {
          return new CategoryTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_fragment_kotlin is invalid. Received: " + tag);
      }
      // Case 50 is the last label in this switch. Code 51 would miss every case and return null,
      // but getDataBinder never sends it here, because (51 - 1) / 50 = 1.
      case  50: {
        if ("layout/dialog_add_address_0".equals(tag)) {
          return new DeliveryAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_address is invalid. Received: " + tag);
      }
    }
    // Only getDataBinder calls this private helper, and it never passes a code outside 1..50. This
    // line is reached only if the block arithmetic and the case labels drift apart.
    return null;
  }

  /**
   * Serves codes 51 to 100 under the same rule as bindGroupOne: one exact tag per code, a new
   * binding on a match, and an IllegalArgumentException naming the layout otherwise. The component
   * and view are passed into the chosen constructor as received.
   */
  private final ViewDataBinding bindGroupTwo(DataBindingComponent component, View view, int code,
                                             Object tag) {
    switch(code) {
      // Code 51 is the first label here. getDataBinder computes (51 - 1) / 50 = 1 for it, which is
      // why this case sits in bindGroupTwo and not in bindGroupOne.
      case  51: {
        // Exact equality keeps "layout/edit_address_layout_0" apart from
        // "layout/add_address_layout_0" (case 35) and "layout/dialog_add_address_0" (case 50).
        // Each of these tags is accepted only by its own case.
        if ("layout/edit_address_layout_0".equals(tag)) {
          return new EditAddressBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_address_layout is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/edit_profile_layout_0".equals(tag)) {
          return new EditProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_layout is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/footer_checkout_item_0".equals(tag)) {
          return new PaymentOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for footer_checkout_item is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/footer_load_more_0".equals(tag)) {
          return new LoadMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for footer_load_more is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/fragment_available_coupon_0".equals(tag)) {
          return new RewardsResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_available_coupon is invalid. Received: " + tag);
      }
      // This tag shares its start with case 55's tag. Because the comparison is whole-string
      // equality and not a prefix test, a root view tagged for code 55 throws here and is never
      // built as CouponDetailBinding.
      case  56: {
        if ("layout/fragment_available_coupon_detail_0".equals(tag)) {
          return new CouponDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_available_coupon_detail is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/fragment_cart_0".equals(tag)) {
          return new CheckoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/fragment_contact_us_0".equals(tag)) {
          return new ContactUsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/fragment_create_new_password_0".equals(tag)) {
          return new ChangePasswordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_new_password is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/fragment_e_wallet_0".equals(tag)) {
          return new TopUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_e_wallet is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/fragment_favorite_0".equals(tag)) {
          return new FavoriteListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/fragment_item_details_0".equals(tag)) {
          return new MenuItemBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_item_details is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/fragment_notification_0".equals(tag)) {
          return new NotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/fragment_notification_kt_0".equals(tag)) {
          return new NotificationListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_kt is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/fragment_points_0".equals(tag)) {
          return new RewardsPointsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_points is invalid. Received: " + tag);
      }
      case  66: {
        // Codes 66, 67 and 68 have tags that share the "fragment_product_list" stem. Each is
        // matched only by its own case, and the three build three different classes.
        if ("layout/fragment_product_list_0".equals(tag)) {
          return new CartFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_list is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/fragment_product_list_header_0".equals(tag)) {
          return new ProductBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_list_header is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/fragment_product_list_kotlin_0".equals(tag)) {
          return new FoodItemListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_list_kotlin is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/fragment_promotion_details_0".equals(tag)) {
          return new ArticleDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_promotion_details is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/fragment_promotion_fragmentkt_0".equals(tag)) {
          return new PromotionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_promotion_fragmentkt is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/fragment_rewards_0".equals(tag)) {
          return new RewardsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rewards is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/fragment_rewards_detail_0".equals(tag)) {
          return new RewardsDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rewards_detail is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/fragment_search_rewards_0".equals(tag)) {
          return new RewardsBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_rewards is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/fragment_select_address_0".equals(tag)) {
          return new AddressSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_address is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/fragment_select_location_0".equals(tag)) {
          // Code 75 builds EditAddressBindingImpl, while code 51 builds EditAddressBinding3. The
          // two share a name stem but are separate classes for separate layouts, so each has to be
          // checked on its own when one changes.
          return new EditAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_location is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/fragment_sub_help_0".equals(tag)) {
          return new HelpDeskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_help is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/header_checkout_item_0".equals(tag)) {
          return new CheckoutBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for header_checkout_item is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/history_delivery_orders_item_0".equals(tag)) {
          return new OrderItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for history_delivery_orders_item is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/history_delivery_orders_item_new_0".equals(tag)) {
          return new OrderItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for history_delivery_orders_item_new is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/item_address_0".equals(tag)) {
          return new AddressItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/item_available_choices_0".equals(tag)) {
          return new RewardsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_available_choices is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/item_bank_details_0".equals(tag)) {
          return new BankCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bank_details is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/item_bank_details_footer_0".equals(tag)) {
          return new CardSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bank_details_footer is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/item_category_0".equals(tag)) {
          return new CategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/item_category_full_0".equals(tag)) {
          return new CategoryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_full is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/item_ewallet_bank_details_0".equals(tag)) {
          return new CardSelectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ewallet_bank_details is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/item_ewalletlist_0".equals(tag)) {
          return new WalletTopUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ewalletlist is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/item_head_0".equals(tag)) {
          return new OrderSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_head is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/item_header_rewards_0".equals(tag)) {
          return new RewardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_header_rewards is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/item_notification_0".equals(tag)) {
          return new NotificationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/item_promotion_0".equals(tag)) {
          return new PromotionItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_promotion is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/item_promotion_external_0".equals(tag)) {
          return new PromotionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_promotion_external is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/item_promotion_recycler_0".equals(tag)) {
          return new PromotionItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_promotion_recycler is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/item_reward_category_0".equals(tag)) {
          return new RewardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reward_category is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/item_reward_recycler_0".equals(tag)) {
          return new RewardListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reward_recycler is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/item_rewards_0".equals(tag)) {
          return new RewardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rewards is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/item_rewards_earned_0".equals(tag)) {
          return new EarnedPointsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rewards_earned is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/item_rewards_used_0".equals(tag)) {
          return new UsedItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rewards_used is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/item_select_address_0".equals(tag)) {
          return new AddressItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_address is invalid. Received: " + tag);
      }
      // Code 100 closes this block: (100 - 1) / 50 = 1. Code 101 follows it directly in
      // layoutCodes but belongs to bindGroupThree.
      case  100: {
        if ("layout/item_store_list_0".equals(tag)) {
          return new StoreStallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_list is invalid. Received: " + tag);
      }
    }
    // As in bindGroupOne, this is reached only if a code outside 51..100 arrives, which the
    // dispatch in getDataBinder does not produce.
    return null;
  }

  /**
   * Serves codes 101 to 150 with the same pattern of checking the tag and then calling the
   * constructor. The code it receives has already passed the code > 0 test and the (code - 1) / 50
   * = 2 selection.
   */
  private final ViewDataBinding bindGroupThree(DataBindingComponent component, View view,
                                               int code, Object tag) {
    switch(code) {
      // Code 101 selected this helper through (101 - 1) / 50 = 2. The tag must be exactly
      // "layout/item_takeaway_orders_history_0". Any other text throws, including the same name
      // with a different numeric suffix.
      case  101: {
        if ("layout/item_takeaway_orders_history_0".equals(tag)) {
          return new OrderHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_takeaway_orders_history is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/item_wallet_month_0".equals(tag)) {
          return new MonthHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wallet_month is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/lay_notification_container_0".equals(tag)) {
          return new NotificationContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_notification_container is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/lay_orders_container_0".equals(tag)) {
          return new OrdersFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_orders_container is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/lay_outlet_container_0".equals(tag)) {
          return new OutletFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_outlet_container is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/lay_profile_container_0".equals(tag)) {
          return new ProfileContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_profile_container is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/layout_add_new_card_0".equals(tag)) {
          return new PaymentOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_add_new_card is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/layout_navigation_kotlin_0".equals(tag)) {
          return new NavDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_navigation_kotlin is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/layout_password_guidelines_0".equals(tag)) {
          return new OldPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_password_guidelines is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/list_item_spinner_with_icon_0".equals(tag)) {
          return new SpinnerItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_spinner_with_icon is invalid. Received: " + tag);
      }
      case  111: {
        // Codes 110 to 113 are four spinner layouts whose tags differ only in their endings.
        // Because the match is exact, "layout/list_item_spinner_with_icon_1_0" passes only this
        // case. The layout id given to getDataBinder decides which of the four tags is expected.
        if ("layout/list_item_spinner_with_icon_1_0".equals(tag)) {
          return new SpinnerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_spinner_with_icon_1 is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/list_item_spinner_with_icon_1_contact_0".equals(tag)) {
          return new SpinnerItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_spinner_with_icon_1_contact is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/list_item_spinner_with_icon_contactus_0".equals(tag)) {
          return new SpinnerItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_spinner_with_icon_contactus is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/location_item_address_0".equals(tag)) {
          return new WorkPlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for location_item_address is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/manage_address_layout_0".equals(tag)) {
          return new AddressListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for manage_address_layout is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/notification_count_layout_0".equals(tag)) {
          return new NotificationCountBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_count_layout is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/order_delivery_footer_0".equals(tag)) {
          return new FooterDiscountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_delivery_footer is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/order_details_footer_layout_0".equals(tag)) {
          return new CartFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_footer_layout is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/order_details_hedar_layout_0".equals(tag)) {
          return new OrderStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_hedar_layout is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/popup_issue_list_0".equals(tag)) {
          return new IssueListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_issue_list is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/popup_store_list_0".equals(tag)) {
          return new StoreFlexBoxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_store_list is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/row_catagory_name_0".equals(tag)) {
          return new DividerRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_catagory_name is invalid. Received: " + tag);
      }
      // This tag shares its start with code 122's tag. Exact matching keeps the two apart in both
      // directions, and they build DividerRowBinding and FoodItemListBinding2 respectively.
      case  123: {
        if ("layout/row_catagory_name_list_0".equals(tag)) {
          return new FoodItemListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for row_catagory_name_list is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/row_change_outlet_0".equals(tag)) {
          return new RestaurantItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_change_outlet is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/row_checkout_list_0".equals(tag)) {
          return new StallFoodListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_checkout_list is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/row_checkout_menu_items_0".equals(tag)) {
          return new CartItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for row_checkout_menu_items is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/row_coupon_0".equals(tag)) {
          return new CouponRadioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_coupon is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/row_items_list_0".equals(tag)) {
          return new CartItemBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for row_items_list is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/row_menu_item_list_header_0".equals(tag)) {
          return new StallBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_menu_item_list_header is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/row_menu_item_listview_0".equals(tag)) {
          return new MenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_menu_item_listview is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/row_menu_items_0".equals(tag)) {
          return new MenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_menu_items is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/row_menu_items_list_0".equals(tag)) {
          return new FoodItemListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_menu_items_list is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/row_menu_items_old_0".equals(tag)) {
          return new MenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_menu_items_old is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/row_my_orders_0".equals(tag)) {
          return new OrderHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_my_orders is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/row_notification_0".equals(tag)) {
          return new StatusRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_notification is invalid. Received: " + tag);
      }
      case  136: {
        // Code 136 builds OrderSummaryBinding, while code 88 builds OrderSummaryBindingImpl. These
        // are distinct classes selected by distinct tags.
        if ("layout/row_order_delivery_menu_items_0".equals(tag)) {
          return new OrderSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_order_delivery_menu_items is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/row_outlet_header_0".equals(tag)) {
          return new RestaurantHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_outlet_header is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/row_outlet_new_0".equals(tag)) {
          return new RestaurantMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_outlet_new is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/row_promotion_list_0".equals(tag)) {
          return new FoodListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_promotion_list is invalid. Received: " + tag);
      }
      case  140: {
        // Code 140 builds RestaurantHeaderBindingImpl, while code 137 builds
        // RestaurantHeaderBinding, so similarly named classes here belong to different layouts.
        if ("layout/row_restaurant_bar_0".equals(tag)) {
          return new RestaurantHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_restaurant_bar is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/row_restaurant_name_0".equals(tag)) {
          return new SubTotalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_restaurant_name is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/row_restaurant_name_new_0".equals(tag)) {
          return new TitleItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for row_restaurant_name_new is invalid. Received: " + tag);
      }
      case  143: {
        // Codes 143, 144 and 145 cover three card row layouts, and each builds a different class.
        // A root view is bound only through the code whose tag it carries exactly.
        if ("layout/row_save_card_0".equals(tag)) {
          return new CardItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for row_save_card is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/row_save_card_list_0".equals(tag)) {
          return new SavedCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_save_card_list is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/row_save_card_old_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_save_card_old is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/row_selected_menu_items_0".equals(tag)) {
          return new CartItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_selected_menu_items is invalid. Received: " + tag);
      }
      case  147: {
        // The "_old" tag for code 147 and the plain tag for code 146 are matched separately, so
        // the two layouts build SelectedMenuItemBinding and CartItemBindingImpl respectively.
        if ("layout/row_selected_menu_items_old_0".equals(tag)) {
          return new SelectedMenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_selected_menu_items_old is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/row_stall_0".equals(tag)) {
          return new HeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_stall is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/row_stall_name_0".equals(tag)) {
          return new TitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_stall_name is invalid. Received: " + tag);
      }
      // Code 150 is the last label in this switch: 149 / 50 = 2. Code 151 would miss every case
      // and fall to the null below, but getDataBinder sends it to bindGroupFour instead.
      case  150: {
        if ("layout/select_item_option_0".equals(tag)) {
          return new MenuItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for select_item_option is invalid. Received: " + tag);
      }
    }
    // This is reached only if a code outside 101..150 arrives, which the dispatch in getDataBinder
    // does not produce.
    return null;
  }

  /**
   * Only codes 151 and 152 exist in this block so far. Any code from 153 to 200 would also be
   * routed here, because (code - 1) / 50 = 3. A new layout with such a code therefore needs its
   * case added in this switch, or it ends in a null binding.
   */
  private final ViewDataBinding bindGroupFour(DataBindingComponent component, View view,
                                              int code, Object tag) {
    switch(code) {
      // Code 151 reaches this case because (151 - 1) / 50 = 3.
      case  151: {
        if ("layout/title_bar_details_0".equals(tag)) {
          return new MainToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for title_bar_details is invalid. Received: " + tag);
      }
      // Code 152 is the highest code in layoutCodes, and this is the last case any dispatch can
      // reach.
      case  152: {
        if ("layout/view_pager_gallery_0".equals(tag)) {
          return new UnitImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pager_gallery is invalid. Received: " + tag);
      }
    }
    // This is reached for codes 153 to 200, which getDataBinder would route here but which no
    // layout currently uses.
    return null;
  }

  /**
   * Returns the other mappers to consult besides this one. A caller that merges mappers can then
   * also resolve layouts and variable ids known to the library's base adapters module. A new list
   * is built on every call, so the caller may keep or change it without affecting this mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance is created on each call, and this mapper keeps no reference to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single-root layout along the path: layout id, then code via layoutCodes, then
   * helper via (code - 1) / 50, then tag check and constructor. There are three outcomes. A known
   * layout with the right tag gets a new binding. An id not in layoutCodes gets null. A known
   * layout whose root view has no tag or a wrong one gets an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from layoutCodes gives 0, the SparseIntArray default, so unknown layouts take
    // the null path below without an exception. For example, any id not put in the static block
    // yields 0 here.
    int code = layoutCodes.get(layoutId);
    // Every assigned code is at least 1, so this test separates known layouts from unknown ones.
    // The view is not touched for an unknown layout, so a null view with an unknown layout id
    // still returns null quietly.
    if(code > 0) {
      // The tag is read once and handed to the helper, so the helper compares the same object that
      // was null-checked here. For a known layout the view must be non-null, because getTag is
      // called on it.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is a plain RuntimeException raised here, before any helper runs. A tag
        // that is present but matches no case is reported separately by the helper, with the
        // layout name and the tag it received.
        throw new RuntimeException("view must have a tag");
      }
      // each helper handles a block of 50 layout codes
      int groupIndex = (code - 1) / 50;
      // Worked values: codes 1 and 50 give 0, codes 51 and 100 give 1, codes 101 and 150 give 2,
      // and codes 151 and 152 give 3. A code of 201 or higher gives 4 or more, matches no case and
      // falls through to the null return.
      switch(groupIndex) {
        case  0: {
          return bindGroupOne(component, view, code, tag);
        }
        case  1: {
          return bindGroupTwo(component, view, code, tag);
        }
        case  2: {
          return bindGroupThree(component, view, code, tag);
        }
        // Index 3 covers the two current codes 151 and 152, and would also cover any code from 153
        // to 200.
        case  3: {
          return bindGroupFour(component, view, code, tag);
        }
      }
    }
    // Null here means either that the layout id is unknown or that a code of 201 or more was
    // found. Callers must treat null as "no binding from this mapper" rather than as an error.
    return null;
  }

  /**
   * Whatever the layout id, this overload never builds a binding. It returns null on every path
   * except the one that throws for an untagged first view of a known layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before layoutCodes is read, so views[0] below is never indexed
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view form, where 0 means unknown and skips the tag
    // check.
    int code = layoutCodes.get(layoutId);
    if(code > 0) {
      // Only the first view's tag is checked, and the other views in the array are not read. That
      // first element must be non-null for a known layout, because getTag is called on it.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Known and unknown layouts both end here once the tag check passes, so a caller gets null and
    // no binding from this overload.
    return null;
  }

  /**
   * This turns a root view tag of the form "layout/<name>_0" back into its R.layout id. A tag this
   * module does not know, or a null tag, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // This early return runs before InnerLayoutIdLookup is touched, so a null tag does not trigger
    // that holder's static initializer.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/row_coupon_0" gives R.layout.row_coupon. layoutCodes turns that into 127,
    // and getDataBinder sends it to bindGroupThree because 126 / 50 = 2, where case 127 checks the
    // same tag again.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary checks for null before unboxing the Integer, so a tag missing from the map
    // returns 0 instead of throwing NullPointerException. This 0 follows the same "unknown"
    // convention that layoutCodes uses for codes.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This names a BR id. No layout here declares a variable, so only the id 0, "_all", is known.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so every id other than 0 gives null
    // here and callers must handle a null name. InnerBrLookup's static block runs on this first
    // read of its sKeys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The JVM initializes this nested class, and so fills sKeys, only when sKeys is first read in
   * convertBrIdToString, not when DataBinderMapperImpl itself loads. The capacity of 1 matches its
   * single entry.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Like InnerBrLookup, this holder is initialized on the first read of its sKeys in getLayoutId.
   * Until then, none of its 152 puts has run.
   */
  private static class InnerLayoutIdLookup {
    // One entry per layout in layoutCodes, keyed by the same "_0" tag the helpers check.
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(152);

    static {
      // new HashMap(152) rounds its table up to 256 buckets with a resize threshold of 256 * 0.75
      // = 192, so these 152 puts never rehash; 40 more entries would fit before the first resize.
      // Each key must equal, character for character, the literal checked in the matching helper
      // case, or getLayoutId and getDataBinder would disagree about which tag belongs to a layout.
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_current_orders_0", R.layout.activity_current_orders);
      sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      sKeys.put("layout/activity_dashboard_new_0", R.layout.activity_dashboard_new);
      sKeys.put("layout/activity_enets_payment_new_0", R.layout.activity_enets_payment_new);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_help_0", R.layout.activity_help);
      sKeys.put("layout/activity_history_delivery_orders_0", R.layout.activity_history_delivery_orders);
      sKeys.put("layout/activity_login_kotlin_0", R.layout.activity_login_kotlin);
      sKeys.put("layout/activity_my_orders_0", R.layout.activity_my_orders);
      sKeys.put("layout/activity_notification_0", R.layout.activity_notification);
      sKeys.put("layout/activity_order_confirm_0", R.layout.activity_order_confirm);
      sKeys.put("layout/activity_order_delivery_details_0", R.layout.activity_order_delivery_details);
      sKeys.put("layout/activity_order_delivery_details_old_0", R.layout.activity_order_delivery_details_old);
      sKeys.put("layout/activity_orders_0", R.layout.activity_orders);
      sKeys.put("layout/activity_otpverification_0", R.layout.activity_otpverification);
      sKeys.put("layout/activity_outlet_list_0", R.layout.activity_outlet_list);
      sKeys.put("layout/activity_outlet_on_map_0", R.layout.activity_outlet_on_map);
      sKeys.put("layout/activity_paylah_express_0", R.layout.activity_paylah_express);
      sKeys.put("layout/activity_payment_0", R.layout.activity_payment);
      sKeys.put("layout/activity_payment_new_0", R.layout.activity_payment_new);
      sKeys.put("layout/activity_payment_profile_0", R.layout.activity_payment_profile);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_promotion_new_0", R.layout.activity_promotion_new);
      sKeys.put("layout/activity_promotion_web_0", R.layout.activity_promotion_web);
      sKeys.put("layout/activity_rewards_container_0", R.layout.activity_rewards_container);
      sKeys.put("layout/activity_rewards_transaction_earned_0", R.layout.activity_rewards_transaction_earned);
      sKeys.put("layout/activity_rewards_transaction_used_0", R.layout.activity_rewards_transaction_used);
      sKeys.put("layout/activity_select_outlet_0", R.layout.activity_select_outlet);
      sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_stall_0", R.layout.activity_stall);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_wirecard_web_payment_0", R.layout.activity_wirecard_web_payment);
      sKeys.put("layout/add_address_layout_0", R.layout.add_address_layout);
      sKeys.put("layout/bottom_cart_price_layout_0", R.layout.bottom_cart_price_layout);
      sKeys.put("layout/cart_fragment_new_0", R.layout.cart_fragment_new);
      sKeys.put("layout/category_new_design_0", R.layout.category_new_design);
      sKeys.put("layout/checkout_discount_stall_layout_0", R.layout.checkout_discount_stall_layout);
      sKeys.put("layout/checkout_fragment_0", R.layout.checkout_fragment);
      sKeys.put("layout/confirm_dialog_0", R.layout.confirm_dialog);
      sKeys.put("layout/current_delivery_orders_item_0", R.layout.current_delivery_orders_item);
      sKeys.put("layout/current_delivery_orders_item_history_0", R.layout.current_delivery_orders_item_history);
      sKeys.put("layout/current_order_list_item_0", R.layout.current_order_list_item);
      sKeys.put("layout/current_orders_screen_0", R.layout.current_orders_screen);
      sKeys.put("layout/current_orders_screen_new_0", R.layout.current_orders_screen_new);
      sKeys.put("layout/currenttep_0", R.layout.currenttep);
      sKeys.put("layout/cust_dropdown_0", R.layout.cust_dropdown);
      sKeys.put("layout/dashboard_fragment_kotlin_0", R.layout.dashboard_fragment_kotlin);
      sKeys.put("layout/dialog_add_address_0", R.layout.dialog_add_address);
      // This entry pairs with code 51 in layoutCodes and case 51 in bindGroupTwo. The order of
      // puts here does not matter, since HashMap lookup goes by key only and has no notion of the
      // block boundaries.
      sKeys.put("layout/edit_address_layout_0", R.layout.edit_address_layout);
      sKeys.put("layout/edit_profile_layout_0", R.layout.edit_profile_layout);
      sKeys.put("layout/footer_checkout_item_0", R.layout.footer_checkout_item);
      sKeys.put("layout/footer_load_more_0", R.layout.footer_load_more);
      sKeys.put("layout/fragment_available_coupon_0", R.layout.fragment_available_coupon);
      sKeys.put("layout/fragment_available_coupon_detail_0", R.layout.fragment_available_coupon_detail);
      sKeys.put("layout/fragment_cart_0", R.layout.fragment_cart);
      sKeys.put("layout/fragment_contact_us_0", R.layout.fragment_contact_us);
      sKeys.put("layout/fragment_create_new_password_0", R.layout.fragment_create_new_password);
      sKeys.put("layout/fragment_e_wallet_0", R.layout.fragment_e_wallet);
      sKeys.put("layout/fragment_favorite_0", R.layout.fragment_favorite);
      sKeys.put("layout/fragment_item_details_0", R.layout.fragment_item_details);
      sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout/fragment_notification_kt_0", R.layout.fragment_notification_kt);
      sKeys.put("layout/fragment_points_0", R.layout.fragment_points);
      sKeys.put("layout/fragment_product_list_0", R.layout.fragment_product_list);
      sKeys.put("layout/fragment_product_list_header_0", R.layout.fragment_product_list_header);
      sKeys.put("layout/fragment_product_list_kotlin_0", R.layout.fragment_product_list_kotlin);
      sKeys.put("layout/fragment_promotion_details_0", R.layout.fragment_promotion_details);
      sKeys.put("layout/fragment_promotion_fragmentkt_0", R.layout.fragment_promotion_fragmentkt);
      sKeys.put("layout/fragment_rewards_0", R.layout.fragment_rewards);
      sKeys.put("layout/fragment_rewards_detail_0", R.layout.fragment_rewards_detail);
      sKeys.put("layout/fragment_search_rewards_0", R.layout.fragment_search_rewards);
      sKeys.put("layout/fragment_select_address_0", R.layout.fragment_select_address);
      sKeys.put("layout/fragment_select_location_0", R.layout.fragment_select_location);
      sKeys.put("layout/fragment_sub_help_0", R.layout.fragment_sub_help);
      sKeys.put("layout/header_checkout_item_0", R.layout.header_checkout_item);
      sKeys.put("layout/history_delivery_orders_item_0", R.layout.history_delivery_orders_item);
      sKeys.put("layout/history_delivery_orders_item_new_0", R.layout.history_delivery_orders_item_new);
      sKeys.put("layout/item_address_0", R.layout.item_address);
      sKeys.put("layout/item_available_choices_0", R.layout.item_available_choices);
      sKeys.put("layout/item_bank_details_0", R.layout.item_bank_details);
      sKeys.put("layout/item_bank_details_footer_0", R.layout.item_bank_details_footer);
      sKeys.put("layout/item_category_0", R.layout.item_category);
      sKeys.put("layout/item_category_full_0", R.layout.item_category_full);
      sKeys.put("layout/item_ewallet_bank_details_0", R.layout.item_ewallet_bank_details);
      sKeys.put("layout/item_ewalletlist_0", R.layout.item_ewalletlist);
      sKeys.put("layout/item_head_0", R.layout.item_head);
      sKeys.put("layout/item_header_rewards_0", R.layout.item_header_rewards);
      sKeys.put("layout/item_notification_0", R.layout.item_notification);
      sKeys.put("layout/item_promotion_0", R.layout.item_promotion);
      sKeys.put("layout/item_promotion_external_0", R.layout.item_promotion_external);
      sKeys.put("layout/item_promotion_recycler_0", R.layout.item_promotion_recycler);
      sKeys.put("layout/item_reward_category_0", R.layout.item_reward_category);
      sKeys.put("layout/item_reward_recycler_0", R.layout.item_reward_recycler);
      sKeys.put("layout/item_rewards_0", R.layout.item_rewards);
      sKeys.put("layout/item_rewards_earned_0", R.layout.item_rewards_earned);
      sKeys.put("layout/item_rewards_used_0", R.layout.item_rewards_used);
      sKeys.put("layout/item_select_address_0", R.layout.item_select_address);
      sKeys.put("layout/item_store_list_0", R.layout.item_store_list);
      sKeys.put("layout/item_takeaway_orders_history_0", R.layout.item_takeaway_orders_history);
      sKeys.put("layout/item_wallet_month_0", R.layout.item_wallet_month);
      sKeys.put("layout/lay_notification_container_0", R.layout.lay_notification_container);
      sKeys.put("layout/lay_orders_container_0", R.layout.lay_orders_container);
      sKeys.put("layout/lay_outlet_container_0", R.layout.lay_outlet_container);
      sKeys.put("layout/lay_profile_container_0", R.layout.lay_profile_container);
      sKeys.put("layout/layout_add_new_card_0", R.layout.layout_add_new_card);
      sKeys.put("layout/layout_navigation_kotlin_0", R.layout.layout_navigation_kotlin);
      sKeys.put("layout/layout_password_guidelines_0", R.layout.layout_password_guidelines);
      sKeys.put("layout/list_item_spinner_with_icon_0", R.layout.list_item_spinner_with_icon);
      // The tags for codes 110 to 113 differ only in their endings, so each key here is distinct.
      // If two keys were ever equal, the second put would overwrite the first and getLayoutId
      // would return the same layout id for both.
      sKeys.put("layout/list_item_spinner_with_icon_1_0", R.layout.list_item_spinner_with_icon_1);
      sKeys.put("layout/list_item_spinner_with_icon_1_contact_0", R.layout.list_item_spinner_with_icon_1_contact);
      sKeys.put("layout/list_item_spinner_with_icon_contactus_0", R.layout.list_item_spinner_with_icon_contactus);
      sKeys.put("layout/location_item_address_0", R.layout.location_item_address);
      sKeys.put("layout/manage_address_layout_0", R.layout.manage_address_layout);
      sKeys.put("layout/notification_count_layout_0", R.layout.notification_count_layout);
      sKeys.put("layout/order_delivery_footer_0", R.layout.order_delivery_footer);
      sKeys.put("layout/order_details_footer_layout_0", R.layout.order_details_footer_layout);
      sKeys.put("layout/order_details_hedar_layout_0", R.layout.order_details_hedar_layout);
      sKeys.put("layout/popup_issue_list_0", R.layout.popup_issue_list);
      sKeys.put("layout/popup_store_list_0", R.layout.popup_store_list);
      sKeys.put("layout/row_catagory_name_0", R.layout.row_catagory_name);
      sKeys.put("layout/row_catagory_name_list_0", R.layout.row_catagory_name_list);
      sKeys.put("layout/row_change_outlet_0", R.layout.row_change_outlet);
      sKeys.put("layout/row_checkout_list_0", R.layout.row_checkout_list);
      sKeys.put("layout/row_checkout_menu_items_0", R.layout.row_checkout_menu_items);
      sKeys.put("layout/row_coupon_0", R.layout.row_coupon);
      sKeys.put("layout/row_items_list_0", R.layout.row_items_list);
      sKeys.put("layout/row_menu_item_list_header_0", R.layout.row_menu_item_list_header);
      sKeys.put("layout/row_menu_item_listview_0", R.layout.row_menu_item_listview);
      sKeys.put("layout/row_menu_items_0", R.layout.row_menu_items);
      sKeys.put("layout/row_menu_items_list_0", R.layout.row_menu_items_list);
      sKeys.put("layout/row_menu_items_old_0", R.layout.row_menu_items_old);
      sKeys.put("layout/row_my_orders_0", R.layout.row_my_orders);
      sKeys.put("layout/row_notification_0", R.layout.row_notification);
      sKeys.put("layout/row_order_delivery_menu_items_0", R.layout.row_order_delivery_menu_items);
      sKeys.put("layout/row_outlet_header_0", R.layout.row_outlet_header);
      sKeys.put("layout/row_outlet_new_0", R.layout.row_outlet_new);
      sKeys.put("layout/row_promotion_list_0", R.layout.row_promotion_list);
      sKeys.put("layout/row_restaurant_bar_0", R.layout.row_restaurant_bar);
      sKeys.put("layout/row_restaurant_name_0", R.layout.row_restaurant_name);
      sKeys.put("layout/row_restaurant_name_new_0", R.layout.row_restaurant_name_new);
      sKeys.put("layout/row_save_card_0", R.layout.row_save_card);
      sKeys.put("layout/row_save_card_list_0", R.layout.row_save_card_list);
      sKeys.put("layout/row_save_card_old_0", R.layout.row_save_card_old);
      sKeys.put("layout/row_selected_menu_items_0", R.layout.row_selected_menu_items);
      sKeys.put("layout/row_selected_menu_items_old_0", R.layout.row_selected_menu_items_old);
      sKeys.put("layout/row_stall_0", R.layout.row_stall);
      sKeys.put("layout/row_stall_name_0", R.layout.row_stall_name);
      sKeys.put("layout/select_item_option_0", R.layout.select_item_option);
      sKeys.put("layout/title_bar_details_0", R.layout.title_bar_details);
      // This is the last of the 152 entries, pairing with code 152 and the last case in
      // bindGroupFour. A new layout needs its own put here too, or getLayoutId returns 0 for its
      // tag even though getDataBinder can bind it.
      sKeys.put("layout/view_pager_gallery_0", R.layout.view_pager_gallery);
    }
  }
}
