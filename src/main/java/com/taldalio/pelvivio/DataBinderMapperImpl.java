/*
 * Maps layout resource ids to view-binding objects for the AndroidX data binding library. A static
 * table gives each of 59 layouts a local number from 1 to 59. getDataBinder turns a layout id into
 * that number, checks the root view's tag, and passes control to one of two switch methods split
 * at 50. Each of those compares the tag with the expected "layout/<name>_0" string and constructs
 * the matching binding class. getLayoutId goes the other way, from a tag string back to a layout
 * id, and accepts only layouts in the same table, which every method here only reads.
 */
package com.taldalio.pelvivio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.UnbindWxBinding;
import app.databinding.ChargingBinding;
import app.databinding.ChargingConfirmBinding;
import app.databinding.ChargingFaultBinding;
import app.databinding.ChargingOrderDetailBinding;
import app.databinding.ChargingPayBinding2;
import app.databinding.ChargingPortBinding;
import app.databinding.ChargingProcessingBindingImpl;
import app.databinding.ActivityBillDetailBindingImpl;
import app.databinding.AnchorLinkBinding;
import app.databinding.BillItemBinding2;
import app.databinding.BillItemBinding4;
import app.databinding.BillPayBinding2;
import app.databinding.CarDetailBinding2;
import app.databinding.CarItemBinding;
import app.databinding.CarPortInfoBinding;
import app.databinding.OcrInfoBindingImpl;
import app.databinding.ActionSheetBinding;
import app.databinding.DownloadProcessDialogBindingImpl;
import app.databinding.EditPhoneStepBinding;
import app.databinding.FilterBinding;
import app.databinding.FilterDialogBinding;
import app.databinding.FragmentGuideBindingImpl;
import app.databinding.FragmentHomeBindingImpl;
import app.databinding.CarBillItemBinding;
import app.databinding.ParkinglotBinding;
import app.databinding.UnReadMsgBindingImpl;
import app.databinding.MessageDetailBinding;
import app.databinding.MessageItemBindingImpl;
import app.databinding.MessageItemBindingImpl2;
import app.databinding.MineFragmentBinding;
import app.databinding.ParkChargeRecordItemBinding2;
import app.databinding.ParkingLotDetailBindingImpl;
import app.databinding.DialogHintBinding;
import app.databinding.ParkinglotDetailActivityBindingImpl;
import app.databinding.ParkinglotDetailBinding;
import app.databinding.PoiItemBinding;
import app.databinding.ParkinglotItemBinding2;
import app.databinding.ParkinglotSearchItemBinding;
import app.databinding.PhotoBinding;
import app.databinding.PoiDetailBinding;
import app.databinding.PoiItemBindingImpl;
import app.databinding.ParkinglotPoiBinding;
import app.databinding.PrivacyPolicyBinding;
import app.databinding.ProtocolPolicyBindingImpl;
import app.databinding.RealRecommendBindingImpl;
import app.databinding.ResetPasswordBinding;
import app.databinding.RouteInfoBinding;
import app.databinding.ScanQrBinding;
import app.databinding.SchemeBinding;
import app.databinding.SendCodeBinding;
import app.databinding.SettingsBinding;
import app.databinding.SubTitleBinding;
import app.databinding.UserChargeBinding;
import app.databinding.UserFilterBinding;
import app.databinding.UserInfoBinding;
import app.databinding.WalletBindingImpl;
import app.databinding.ItemLinkBinding;
import app.databinding.ItemWalletBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are local numbers from 1 to 59; the initial capacity of 59
   * equals the number of put calls below, so the array need not grow while it is filled.
   * SparseIntArray.get returns 0 for a missing key, which is why 0 is never used as a local number
   * and callers test for a value greater than 0.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(59);

  static {
    // The local numbers run in alphabetical order of layout name and must stay in step with the
    // case labels of getBinderForFirstGroup and getBinderForSecondGroup. A layout entered here
    // without a matching case would be looked up and pass the null-tag check, yet getDataBinder
    // would still return null for it.
    LAYOUT_IDS.put(R.layout.activity_about_us, 1);
    LAYOUT_IDS.put(R.layout.activity_account_security, 2);
    LAYOUT_IDS.put(R.layout.activity_biil_pay, 3);
    LAYOUT_IDS.put(R.layout.activity_bill_detail, 4);
    LAYOUT_IDS.put(R.layout.activity_car_detail, 5);
    LAYOUT_IDS.put(R.layout.activity_cert, 6);
    LAYOUT_IDS.put(R.layout.activity_charging_complete, 7);
    LAYOUT_IDS.put(R.layout.activity_charging_confirm, 8);
    LAYOUT_IDS.put(R.layout.activity_charging_pay, 9);
    LAYOUT_IDS.put(R.layout.activity_charging_processing, 10);
    LAYOUT_IDS.put(R.layout.activity_edit_phone, 11);
    LAYOUT_IDS.put(R.layout.activity_edit_phone_verify, 12);
    LAYOUT_IDS.put(R.layout.activity_fault_report, 13);
    LAYOUT_IDS.put(R.layout.activity_input_new_phone, 14);
    LAYOUT_IDS.put(R.layout.activity_message_center, 15);
    LAYOUT_IDS.put(R.layout.activity_message_detail, 16);
    LAYOUT_IDS.put(R.layout.activity_mine_info, 17);
    LAYOUT_IDS.put(R.layout.activity_parkinglot_detail, 18);
    LAYOUT_IDS.put(R.layout.activity_parkinglot_fee, 19);
    LAYOUT_IDS.put(R.layout.activity_preferences, 20);
    LAYOUT_IDS.put(R.layout.activity_scanqr, 21);
    LAYOUT_IDS.put(R.layout.activity_set, 22);
    LAYOUT_IDS.put(R.layout.activity_wallet, 23);
    LAYOUT_IDS.put(R.layout.activity_wallet_charge, 24);
    LAYOUT_IDS.put(R.layout.dialog_download_process, 25);
    LAYOUT_IDS.put(R.layout.dialog_full_filter, 26);
    LAYOUT_IDS.put(R.layout.dialog_home_filter, 27);
    LAYOUT_IDS.put(R.layout.dialog_protocol_policy, 28);
    LAYOUT_IDS.put(R.layout.dialog_take_photo, 29);
    LAYOUT_IDS.put(R.layout.dialog_update_version, 30);
    LAYOUT_IDS.put(R.layout.fragment_bottom_poi_detail, 31);
    LAYOUT_IDS.put(R.layout.fragment_guide, 32);
    LAYOUT_IDS.put(R.layout.fragment_home, 33);
    LAYOUT_IDS.put(R.layout.fragment_mine, 34);
    LAYOUT_IDS.put(R.layout.include_bottom_normal_poi_detail, 35);
    LAYOUT_IDS.put(R.layout.include_bottom_parkinglot_poi_detail, 36);
    LAYOUT_IDS.put(R.layout.include_charging_processing, 37);
    LAYOUT_IDS.put(R.layout.include_fragment_guide_1, 38);
    LAYOUT_IDS.put(R.layout.include_fragment_guide_2, 39);
    LAYOUT_IDS.put(R.layout.include_fragment_guide_3, 40);
    LAYOUT_IDS.put(R.layout.include_item_parkinglot_detail, 41);
    LAYOUT_IDS.put(R.layout.include_parkinglot_detail_top, 42);
    LAYOUT_IDS.put(R.layout.include_real_recommend, 43);
    LAYOUT_IDS.put(R.layout.item_bill, 44);
    LAYOUT_IDS.put(R.layout.item_car_manage, 45);
    LAYOUT_IDS.put(R.layout.item_home_bill, 46);
    LAYOUT_IDS.put(R.layout.item_home_bill_car, 47);
    LAYOUT_IDS.put(R.layout.item_home_recommend, 48);
    LAYOUT_IDS.put(R.layout.item_map_search_result, 49);
    LAYOUT_IDS.put(R.layout.item_message_list, 50);
    LAYOUT_IDS.put(R.layout.item_my_collection, 51);
    LAYOUT_IDS.put(R.layout.item_notice_list, 52);
    LAYOUT_IDS.put(R.layout.item_park_charge_record, 53);
    LAYOUT_IDS.put(R.layout.item_parkinglot_detail_charging_gun, 54);
    LAYOUT_IDS.put(R.layout.item_parkinglot_detail_parking_space, 55);
    LAYOUT_IDS.put(R.layout.item_photo_select_widget, 56);
    LAYOUT_IDS.put(R.layout.item_route_planning, 57);
    LAYOUT_IDS.put(R.layout.item_wallet_list, 58);
    // 59 is the highest local number. Numbers up to 100 would still dispatch to the second group,
    // but 101 or more gives (101 - 1) / 50 = 2, a group index the dispatch switch has no case for,
    // so getDataBinder would return null.
    LAYOUT_IDS.put(R.layout.view_parkinglot_detail, 59);
  }

  /**
   * Lists the data binding library's base-adapters mapper as the single dependency of this mapper.
   * The list is sized for that one entry and built anew on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. An unmapped layout id returns null before the
   * view's tag is read, and a mapped id whose view has a null tag throws RuntimeException.
   * Otherwise the local number selects a group method, which validates the tag string and
   * constructs the binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id absent from the table reads as 0 here, so it fails the check below.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for mapped layouts, and the group method later requires it to equal
      // that layout's "layout/<name>_0" string.
      final Object tag = view.getTag();
      if(tag == null) {
        // This message does not name the layout, unlike the tag-mismatch errors thrown by the
        // group methods.
        throw new RuntimeException("view must have a tag");
      } else {
        // Local ids are handled in groups of 50 per lookup method
        switch((localizedLayoutId - 1) / 50) {
          // Example: fragment_home has local number 33, and (33 - 1) / 50 = 0, so the first group
          // handles it. Subtracting 1 keeps 50 in the first group, because 49 / 50 = 0, while
          // item_my_collection at 51 gives 50 / 50 = 1.
          case 0:  {
            return getBinderForFirstGroup(bindingComponent, view, localizedLayoutId, tag);
          }
          // Local numbers 51 to 59 arrive here.
          case 1:  {
            return getBinderForSecondGroup(bindingComponent, view, localizedLayoutId, tag);
          }
        }
      }
    }
    // Reached for an unmapped layout id, and also for a group index that has no case above.
    return null;
  }

  /**
   * A null or empty array yields null. For a mapped layout, only the first view's tag is checked,
   * and a null tag throws RuntimeException. Every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // This check comes first so that views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // An unmapped id skips the tag check entirely and falls through to null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; tags on the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns 0 for a null tag, a tag without the "layout/" prefix or "_0" suffix, a name with no
   * matching R.layout field, or a layout missing from LAYOUT_IDS. In every other case it returns
   * the R.layout id itself, not the local number.
   */
  @Override
  public int getLayoutId(String tag) {
    // A root tag reads "layout/<name>_0"; the name is looked up among the layouts mapped above.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      // A tag ending in anything other than "_0", such as "layout/fragment_home_1", stops here
      // with 0 and never reaches reflection.
      return 0;
    }
    try {
      // Example: "layout/fragment_home_0" has 22 characters, and substring(7, 20) drops the
      // 7-character "layout/" prefix and the 2-character "_0" suffix, leaving "fragment_home".
      // getInt(null) then reads that public static field, which needs no instance.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A real layout that is absent from the table still returns 0. This keeps the method in
      // agreement with getDataBinder about which layouts are known.
      return LAYOUT_IDS.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * Returns null for every localId, whatever value is passed.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The bindings pass plain property numbers and this module has no BR table of names.
    return null;
  }

  /**
   * Handles local numbers 1 to 50. Each case returns a new binding only when the tag equals
   * "layout/<name>_0" for its layout, and otherwise throws IllegalArgumentException quoting the
   * received tag. A number with no case returns null. Because tag is an Object, equals on the
   * string literal is false for any non-String tag, so such tags also throw.
   */
  public final ViewDataBinding getBinderForFirstGroup(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // The switch is on the local number from LAYOUT_IDS, not on the R.layout id that callers of
    // getDataBinder pass in.
    switch(localizedLayoutId) {
      // Each case label must equal the number given to that layout in the static block.
      // Renumbering one side without the other would pair a layout with the wrong tag check and
      // binding class.
      case 1: {
        // Example: a root view tagged "layout/activity_about_us_0" passes.
        // "layout/activity_about_us_1", or a tag naming another layout, falls through to the throw
        // below.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new PrivacyPolicyBinding(bindingComponent, view);
        }
        // The message names the layout the number belongs to and echoes the tag actually found,
        // which helps when a view was inflated from a different layout than the id passed.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_account_security_0".equals(tag)) {
          return new UnbindWxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_biil_pay_0".equals(tag)) {
          return new BillPayBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_biil_pay is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_bill_detail_0".equals(tag)) {
          return new ActivityBillDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bill_detail is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_car_detail_0".equals(tag)) {
          return new CarDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_detail is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_cert_0".equals(tag)) {
          return new OcrInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_cert is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_charging_complete_0".equals(tag)) {
          return new ChargingOrderDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_charging_complete is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_charging_confirm_0".equals(tag)) {
          return new ChargingConfirmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_charging_confirm is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_charging_pay_0".equals(tag)) {
          return new ChargingPayBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_charging_pay is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_charging_processing_0".equals(tag)) {
          return new ChargingProcessingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_charging_processing is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_edit_phone_0".equals(tag)) {
          return new EditPhoneStepBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_phone is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_edit_phone_verify_0".equals(tag)) {
          return new SendCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_phone_verify is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_fault_report_0".equals(tag)) {
          return new ChargingFaultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fault_report is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_input_new_phone_0".equals(tag)) {
          return new ResetPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_input_new_phone is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_message_center_0".equals(tag)) {
          return new UnReadMsgBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_message_detail_0".equals(tag)) {
          return new MessageDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_mine_info_0".equals(tag)) {
          return new UserInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_info is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_parkinglot_detail_0".equals(tag)) {
          return new ParkinglotDetailActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_parkinglot_detail is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_parkinglot_fee_0".equals(tag)) {
          return new SchemeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_parkinglot_fee is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_preferences_0".equals(tag)) {
          return new FilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_preferences is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_scanqr_0".equals(tag)) {
          return new ScanQrBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_scanqr is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_set_0".equals(tag)) {
          return new SettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_set is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_wallet_0".equals(tag)) {
          return new WalletBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_wallet_charge_0".equals(tag)) {
          return new UserChargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_charge is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/dialog_download_process_0".equals(tag)) {
          return new DownloadProcessDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_download_process is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/dialog_full_filter_0".equals(tag)) {
          return new FilterDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_full_filter is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/dialog_home_filter_0".equals(tag)) {
          return new UserFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_home_filter is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/dialog_protocol_policy_0".equals(tag)) {
          return new ProtocolPolicyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_protocol_policy is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/dialog_take_photo_0".equals(tag)) {
          return new ActionSheetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_take_photo is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/dialog_update_version_0".equals(tag)) {
          return new SubTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_update_version is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/fragment_bottom_poi_detail_0".equals(tag)) {
          return new ParkinglotPoiBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_poi_detail is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/fragment_guide_0".equals(tag)) {
          return new FragmentGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new MineFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/include_bottom_normal_poi_detail_0".equals(tag)) {
          return new PoiDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_bottom_normal_poi_detail is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/include_bottom_parkinglot_poi_detail_0".equals(tag)) {
          return new ParkingLotDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_bottom_parkinglot_poi_detail is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/include_charging_processing_0".equals(tag)) {
          return new ChargingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_charging_processing is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/include_fragment_guide_1_0".equals(tag)) {
          return new AnchorLinkBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_fragment_guide_1 is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/include_fragment_guide_2_0".equals(tag)) {
          return new ItemLinkBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_fragment_guide_2 is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/include_fragment_guide_3_0".equals(tag)) {
          return new DialogHintBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_fragment_guide_3 is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/include_item_parkinglot_detail_0".equals(tag)) {
          return new ParkinglotDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_item_parkinglot_detail is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/include_parkinglot_detail_top_0".equals(tag)) {
          return new PoiItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_parkinglot_detail_top is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/include_real_recommend_0".equals(tag)) {
          return new RealRecommendBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_real_recommend is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/item_bill_0".equals(tag)) {
          return new BillItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bill is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/item_car_manage_0".equals(tag)) {
          return new CarItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_car_manage is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/item_home_bill_0".equals(tag)) {
          return new CarBillItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_bill is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/item_home_bill_car_0".equals(tag)) {
          return new BillItemBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_bill_car is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/item_home_recommend_0".equals(tag)) {
          return new ParkinglotBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_recommend is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/item_map_search_result_0".equals(tag)) {
          return new PoiItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_map_search_result is invalid. Received: " + tag);
      }
      // This is the last case of the first group; 50 belongs here because getDataBinder computes
      // (50 - 1) / 50 = 0.
      case 50: {
        if ("layout/item_message_list_0".equals(tag)) {
          return new MessageItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_list is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers without a case above, for example 51 passed directly to this public
    // method.
    return null;
  }

  /**
   * Applies the same tag checks to local numbers 51 to 59, which getDataBinder sends here when (n
   * - 1) / 50 equals 1. Numbers 60 to 100 would also be sent here and would return null until
   * cases are added for them.
   */
  public final ViewDataBinding getBinderForSecondGroup(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // 51 is the first number past the group boundary, so its case lives here rather than in
      // getBinderForFirstGroup.
      case 51: {
        if ("layout/item_my_collection_0".equals(tag)) {
          return new ParkinglotItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_my_collection is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/item_notice_list_0".equals(tag)) {
          return new MessageItemBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_notice_list is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/item_park_charge_record_0".equals(tag)) {
          return new ParkChargeRecordItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_park_charge_record is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/item_parkinglot_detail_charging_gun_0".equals(tag)) {
          return new ChargingPortBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_parkinglot_detail_charging_gun is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/item_parkinglot_detail_parking_space_0".equals(tag)) {
          return new CarPortInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_parkinglot_detail_parking_space is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/item_photo_select_widget_0".equals(tag)) {
          return new PhotoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_photo_select_widget is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/item_route_planning_0".equals(tag)) {
          return new RouteInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_route_planning is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/item_wallet_list_0".equals(tag)) {
          return new ItemWalletBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_wallet_list is invalid. Received: " + tag);
      }
      // Case 59 matches the highest number in LAYOUT_IDS.
      case 59: {
        if ("layout/view_parkinglot_detail_0".equals(tag)) {
          return new ParkinglotSearchItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_parkinglot_detail is invalid. Received: " + tag);
      }
    }
    // Returns null for any number outside 51 to 59, including numbers from the first group passed
    // directly.
    return null;
  }
}
