/*
 * Resolves the app's data-binding layouts. getDataBinder turns a layout resource id into a small
 * local constant through layoutIds, checks the root view's tag against the expected
 * "layout/<name>_0" string, and builds the matching binding class. getLayoutId goes the other way,
 * turning such a tag back into a layout resource id through LayoutTagIds. The static tables are
 * filled once in static initializers and only read afterwards.
 */
package com.ixrelix.dev;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.ActivityLogInBinding;
import app.binding.ActivitySignUpBinding;
import app.binding.FragmentAddSubscriptionBinding2;
import app.binding.FragmentDialBinding;
import app.binding.FragmentMessageBinding;
import app.binding.SignUpBindingImpl;
import app.binding.SlyNumberBindingImpl;
import app.binding.PlanBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an unknown key, and
   * getDataBinder treats 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;
  private static final int LAYOUT_ACTIVITYSIGNUP = 2;
  private static final int LAYOUT_FRAGMENTADDSUBSCRIPTION = 3;
  private static final int LAYOUT_FRAGMENTDIAL = 4;
  private static final int LAYOUT_FRAGMENTMESSAGE = 5;
  private static final int LAYOUT_FRAGMENTPROFILE = 6;
  private static final int LAYOUT_FRAGMENTSIGNUP = 7;
  private static final int LAYOUT_FRAGMENTSUBSCRIBE = 8;
  
  /**
   * Keyed by layout resource id and valued by the local constant, sized for the eight entries
   * added below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(8);
  
  static {
    layoutIds.put(R.layout.activity_log_in, LAYOUT_ACTIVITYLOGIN);
    layoutIds.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    layoutIds.put(R.layout.fragment_add_subscription, LAYOUT_FRAGMENTADDSUBSCRIPTION);
    layoutIds.put(R.layout.fragment_dial, LAYOUT_FRAGMENTDIAL);
    layoutIds.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    layoutIds.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    layoutIds.put(R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
    layoutIds.put(R.layout.fragment_subscribe, LAYOUT_FRAGMENTSUBSCRIBE);
  }
  
  /**
   * Set of BR identifiers, each associated with their name value.
   */
  public static class BrNames {

    /**
     * Only id 0, named "_all", is registered, so convertBrIdToString returns null for any other
     * id.
     */
    public static final SparseArray<String> namesById = new SparseArray<>(1);

    static {
      namesById.put(0, "_all");
    }
  }
  
  /**
   * A map of the keys, which are expected to be in the format "layout/name"
   * and the integer resource identifiers that should be assigned to layout
   * files matching those tags.
   */
  public static class LayoutTagIds {

    /**
     * Each key carries the same "_0" suffix that getDataBinder compares against, so both tables
     * must change together when a layout is added or renamed.
     */
    public static final HashMap<String, Integer> idsByTag = new HashMap<>(8);

    static {
      idsByTag.put("layout/activity_log_in_0", R.layout.activity_log_in);
      idsByTag.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      idsByTag.put("layout/fragment_add_subscription_0", R.layout.fragment_add_subscription);
      idsByTag.put("layout/fragment_dial_0", R.layout.fragment_dial);
      idsByTag.put("layout/fragment_message_0", R.layout.fragment_message);
      idsByTag.put("layout/fragment_profile_0", R.layout.fragment_profile);
      idsByTag.put("layout/fragment_signup_0", R.layout.fragment_signup);
      idsByTag.put("layout/fragment_subscribe_0", R.layout.fragment_subscribe);
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returning the androidx base-adapters mapper lets the data-binding runtime resolve bindings
    // owned by that library as well as this one.
    ArrayList<DataBinderMapper> list = new ArrayList<>(1);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return list;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrNames.namesById.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.fragment_dial maps to 4 (LAYOUT_FRAGMENTDIAL), while an id missing from
    // the table yields 0, skips the block and ends in null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout was inflated, so a missing tag cannot be
      // matched and fails with a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact "_0" tag for its layout; for instance
      // "layout/fragment_message_0" arriving with the fragment_dial id throws
      // IllegalArgumentException naming the layout and the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_log_in_0".equals(tag)) {
            return  new ActivityLogInBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if("layout/activity_sign_up_0".equals(tag)) {
            return  new ActivitySignUpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDSUBSCRIPTION: {
          if("layout/fragment_add_subscription_0".equals(tag)) {
            return  new FragmentAddSubscriptionBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIAL: {
          if("layout/fragment_dial_0".equals(tag)) {
            return  new FragmentDialBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dial is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if("layout/fragment_message_0".equals(tag)) {
            return  new FragmentMessageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if("layout/fragment_profile_0".equals(tag)) {
            return  new SlyNumberBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if("layout/fragment_signup_0".equals(tag)) {
            return  new SignUpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIBE: {
          if("layout/fragment_subscribe_0".equals(tag)) {
            return  new PlanBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscribe is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIds, which leaves them to other mappers.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_dial_0" yields R.layout.fragment_dial, while
    // "layout/fragment_dial" without the suffix is no key and gives 0.
    Integer tmpVal = LayoutTagIds.idsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty view array has no root to inspect, so null comes back before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for layouts this mapper knows.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
