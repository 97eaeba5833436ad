/*
 * Data binding mapper that turns an inflated view's layout resource id and root tag into a
 * generated binding object. getDataBinder first maps the resource id through layoutIdMap to a
 * small local id. It then compares the view's tag against the tag strings known for that layout
 * and constructs the matching binding class. getLayoutId goes the other way, from a tag string to
 * the resource id through LAYOUT_NAMES, and both tables list the same ten layouts.
 * collectDependencies names the library mappers kept alongside this one.
 */
package com.alvorio.dailyhoroscope;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.databinding.ComboReportBinding;
import com.alvorio.dailyhoroscope.databinding.CartSummaryBinding;
import com.alvorio.dailyhoroscope.databinding.CartSummaryDetailBinding;
import com.alvorio.dailyhoroscope.databinding.CartSummaryEditBinding;
import com.alvorio.dailyhoroscope.databinding.CouponBinding;
import com.alvorio.dailyhoroscope.databinding.LanguageItemBindingImpl;
import com.alvorio.dailyhoroscope.databinding.PaymentOptionDetailBinding;
import com.alvorio.dailyhoroscope.databinding.PaymentOptionSimpleBinding;
import com.alvorio.dailyhoroscope.databinding.ProductCartBinding;
import com.alvorio.dailyhoroscope.databinding.ProductPriceBinding;
import com.alvorio.dailyhoroscope.databinding.PurchaseItemBinding;
import com.alvorio.dailyhoroscope.databinding.ReportBinding;
import com.alvorio.dailyhoroscope.databinding.ReportItemBinding;
import com.alvorio.horoscope.bengali.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, which
   * getDataBinder reads as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ADAPTERCARTPRODUCTITEM = 1;
  private static final int LAYOUT_ADAPTERCARTTOTALITEM = 2;
  private static final int LAYOUT_ADAPTERCOUPONLISTITEM = 3;
  private static final int LAYOUT_ADAPTERLANGUAGEITEM = 4;
  private static final int LAYOUT_ADAPTERPAYMENTITEM = 5;
  private static final int LAYOUT_ADAPTERPAYMENTITEMNEW = 6;
  private static final int LAYOUT_ADAPTERPRODUCTCOMBOITEM = 7;
  private static final int LAYOUT_ADAPTERPRODUCTDETAILSCOMBOITEM = 8;
  private static final int LAYOUT_ADAPTERPRODUCTITEM = 9;
  private static final int LAYOUT_ADAPTERYOURORDERS = 10;
  /**
   * Keyed by R.layout resource id; the initial capacity of 10 matches the ten entries put below.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(10);
  static {
    layoutIdMap.put(R.layout.adapter_cart_product_item, LAYOUT_ADAPTERCARTPRODUCTITEM);
    layoutIdMap.put(R.layout.adapter_cart_total_item, LAYOUT_ADAPTERCARTTOTALITEM);
    layoutIdMap.put(R.layout.adapter_coupon_list_item, LAYOUT_ADAPTERCOUPONLISTITEM);
    layoutIdMap.put(R.layout.adapter_language_item, LAYOUT_ADAPTERLANGUAGEITEM);
    layoutIdMap.put(R.layout.adapter_payment_item, LAYOUT_ADAPTERPAYMENTITEM);
    layoutIdMap.put(R.layout.adapter_payment_item_new, LAYOUT_ADAPTERPAYMENTITEMNEW);
    layoutIdMap.put(R.layout.adapter_product_combo_item, LAYOUT_ADAPTERPRODUCTCOMBOITEM);
    layoutIdMap.put(R.layout.adapter_product_details_combo_item, LAYOUT_ADAPTERPRODUCTDETAILSCOMBOITEM);
    layoutIdMap.put(R.layout.adapter_product_item, LAYOUT_ADAPTERPRODUCTITEM);
    layoutIdMap.put(R.layout.adapter_your_orders, LAYOUT_ADAPTERYOURORDERS);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // A layout id missing from layoutIdMap yields 0 here and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is what tells which resource folder the layout came from, so a view without one
      // cannot be matched.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local id from 1 to 10 has a case, and each case either returns or throws, so none
      // falls out of the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTERCARTPRODUCTITEM: {
          // Four folder variants of this one layout each map to a different binding class. A view
          // inflated from layout-bn carries the tag layout-bn/adapter_cart_product_item_0 and gets
          // CartSummaryBinding, while the default layout folder gives CartSummaryDetailBinding.
          if ("layout-ta/adapter_cart_product_item_0".equals(tag)) {
            return new ProductCartBinding(bindingComponent, view);
          }
          if ("layout/adapter_cart_product_item_0".equals(tag)) {
            return new CartSummaryDetailBinding(bindingComponent, view);
          }
          if ("layout-or/adapter_cart_product_item_0".equals(tag)) {
            return new CartSummaryEditBinding(bindingComponent, view);
          }
          if ("layout-bn/adapter_cart_product_item_0".equals(tag)) {
            return new CartSummaryBinding(bindingComponent, view);
          }
          // A tag from any other folder, or one naming a different layout, throws instead of
          // returning null.
          throw new IllegalArgumentException("The tag for adapter_cart_product_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCARTTOTALITEM: {
          // The remaining layouts have one variant each, only in the default folder.
          if ("layout/adapter_cart_total_item_0".equals(tag)) {
            return new ProductPriceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_cart_total_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCOUPONLISTITEM: {
          if ("layout/adapter_coupon_list_item_0".equals(tag)) {
            return new CouponBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_coupon_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERLANGUAGEITEM: {
          if ("layout/adapter_language_item_0".equals(tag)) {
            return new LanguageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_language_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPAYMENTITEM: {
          if ("layout/adapter_payment_item_0".equals(tag)) {
            return new PaymentOptionDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_payment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPAYMENTITEMNEW: {
          if ("layout/adapter_payment_item_new_0".equals(tag)) {
            return new PaymentOptionSimpleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_payment_item_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPRODUCTCOMBOITEM: {
          if ("layout/adapter_product_combo_item_0".equals(tag)) {
            return new ComboReportBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_product_combo_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPRODUCTDETAILSCOMBOITEM: {
          if ("layout/adapter_product_details_combo_item_0".equals(tag)) {
            return new ReportItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_product_details_combo_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPRODUCTITEM: {
          if ("layout/adapter_product_item_0".equals(tag)) {
            return new ReportBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_product_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERYOURORDERS: {
          if ("layout/adapter_your_orders_0".equals(tag)) {
            return new PurchaseItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_your_orders is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from layoutIdMap; every known layout either returns a
    // binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty view array returns null before views[0] is read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout the first view's tag is checked for null, but no case builds a binding
      // from several root views, so the method returns null whenever that check passes.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Tags look like "layout/NAME_0" or "layout-bn/NAME_0"; NAME is looked up among the layouts this
   * mapper handles, and any other tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The slash must come before the trailing _0, so the substring bounds below are always valid.
    if (tag == null || tag.indexOf('/') < 0 || !tag.endsWith("_0")) {
      return 0;
    }
    // Worked example: for layout-bn/adapter_cart_product_item_0 the text after the slash, minus
    // the trailing _0, is adapter_cart_product_item, which maps to
    // R.layout.adapter_cart_product_item.
    Integer layoutId = LAYOUT_NAMES.get(tag.substring(tag.indexOf('/') + 1, tag.length() - 2));
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Name-to-resource table for getLayoutId; its entries mirror layoutIdMap, so a layout added to
   * one must be added to the other.
   */
  private static final java.util.HashMap<String, Integer> LAYOUT_NAMES = new java.util.HashMap<>();
  static {
    LAYOUT_NAMES.put("adapter_cart_product_item", R.layout.adapter_cart_product_item);
    LAYOUT_NAMES.put("adapter_cart_total_item", R.layout.adapter_cart_total_item);
    LAYOUT_NAMES.put("adapter_coupon_list_item", R.layout.adapter_coupon_list_item);
    LAYOUT_NAMES.put("adapter_language_item", R.layout.adapter_language_item);
    LAYOUT_NAMES.put("adapter_payment_item", R.layout.adapter_payment_item);
    LAYOUT_NAMES.put("adapter_payment_item_new", R.layout.adapter_payment_item_new);
    LAYOUT_NAMES.put("adapter_product_combo_item", R.layout.adapter_product_combo_item);
    LAYOUT_NAMES.put("adapter_product_details_combo_item", R.layout.adapter_product_details_combo_item);
    LAYOUT_NAMES.put("adapter_product_item", R.layout.adapter_product_item);
    LAYOUT_NAMES.put("adapter_your_orders", R.layout.adapter_your_orders);
  }

  /**
   * The layouts declare no variables, so the only binding id is BR._all (0).
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits the two mappers added: the androidx base adapters mapper and the
    // com.github.islamkhsh library's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.islamkhsh.DataBinderMapperImpl());
    return result;
  }
}
