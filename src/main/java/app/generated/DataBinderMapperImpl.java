/*
 * Resolves Android data binding requests for this module's twenty layouts. A layout resource id is
 * first turned into a small local id through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then
 * switches on that local id, checks that the root view carries the expected "layout/<name>_0" tag,
 * and builds the matching binding class. Layouts not in the table yield null, which leaves them to
 * the mappers returned by collectDependencies. getLayoutId runs the mapping backwards from a tag
 * string to a resource id, and convertBrIdToString turns a binding variable id into its name
 * through InnerBrLookup. Every table is filled once in a static initializer and only read
 * afterwards.
 */
package app.generated;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvidor.rongim.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ActivityConversationBindingImpl;
import app.databinding.ConversationListBindingImpl;
import app.databinding.FocusListActivityBindingImpl;
import app.databinding.NearbyListActivityBindingImpl;
import app.databinding.ImGiftBindingImpl;
import app.databinding.ImChatBinding;
import app.databinding.FragmentConversationListBindingImpl;
import app.databinding.FocusListBindingImpl;
import app.databinding.ImGiftRecyclerBinding;
import app.databinding.LiveConversationListBindingImpl;
import app.databinding.UserConversationListBindingImpl;
import app.databinding.ConversationItemBindingImpl;
import app.databinding.FocusItemBindingImpl;
import app.databinding.ItemImGiftBindingImpl;
import app.databinding.NearbyItemBindingImpl;
import app.databinding.CivilizedLayoutBindingImpl;
import app.databinding.ImGuideLayoutBindingImpl;
import app.databinding.ImInputBindingImpl;
import app.databinding.LayoutNearbyHintBindingImpl;
import app.databinding.ViewImInputBindingImpl;


public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout ids run from 1 to 20 with no gaps. None is 0, because SparseIntArray.get returns
   * 0 for a key it lacks, and getDataBinder reads 0 as "not one of these layouts".
   */
  public static final int LAYOUT_ACTIVITYCONVERSATION = 1;

  public static final int LAYOUT_ACTIVITYCONVERSATIONLIST = 2;

  public static final int LAYOUT_ACTIVITYFOCUSLIST = 3;

  public static final int LAYOUT_ACTIVITYNEARBYLIST = 4;

  public static final int LAYOUT_DIALOGIMGIFT = 5;

  public static final int LAYOUT_FRAGMENTCONVERSATION = 6;

  public static final int LAYOUT_FRAGMENTCONVERSATIONLIST = 7;

  public static final int LAYOUT_FRAGMENTFOCUSLIST = 8;

  public static final int LAYOUT_FRAGMENTIMGIFT = 9;

  public static final int LAYOUT_FRAGMENTLIVECONVERSATIONLIST = 10;

  public static final int LAYOUT_FRAGMENTUSERCONVERSATIONLIST = 11;

  public static final int LAYOUT_ITEMCONVERSATIONLIST = 12;

  public static final int LAYOUT_ITEMFOCUSLIST = 13;

  public static final int LAYOUT_ITEMIMGIFT = 14;

  public static final int LAYOUT_ITEMNEARBYLIST = 15;

  public static final int LAYOUT_LAYOUTCIVILIZED = 16;

  public static final int LAYOUT_LAYOUTIMGUIDE = 17;

  public static final int LAYOUT_LAYOUTIMINPUT = 18;

  public static final int LAYOUT_LAYOUTNEARBYHINT = 19;

  public static final int LAYOUT_VIEWIMINPUT = 20;

  /**
   * Keyed by layout resource id and valued by a LAYOUT_ constant, sized for exactly the twenty
   * entries put below. A layout added here also needs a case in getDataBinder and a tag in
   * InnerLayoutIdLookup, or lookups for it end in null or 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // For example, R.layout.activity_conversation maps to 1, so a later getDataBinder call with
    // that resource id lands in the LAYOUT_ACTIVITYCONVERSATION case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_conversation, LAYOUT_ACTIVITYCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_conversation_list, LAYOUT_ACTIVITYCONVERSATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_focus_list, LAYOUT_ACTIVITYFOCUSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nearby_list, LAYOUT_ACTIVITYNEARBYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_im_gift, LAYOUT_DIALOGIMGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversation, LAYOUT_FRAGMENTCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversation_list, LAYOUT_FRAGMENTCONVERSATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_focus_list, LAYOUT_FRAGMENTFOCUSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_gift, LAYOUT_FRAGMENTIMGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_conversation_list, LAYOUT_FRAGMENTLIVECONVERSATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_conversation_list, LAYOUT_FRAGMENTUSERCONVERSATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conversation_list, LAYOUT_ITEMCONVERSATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_focus_list, LAYOUT_ITEMFOCUSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_im_gift, LAYOUT_ITEMIMGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nearby_list, LAYOUT_ITEMNEARBYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_civilized, LAYOUT_LAYOUTCIVILIZED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_im_guide, LAYOUT_LAYOUTIMGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_im_input, LAYOUT_LAYOUTIMINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_nearby_hint, LAYOUT_LAYOUTNEARBYHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_im_input, LAYOUT_VIEWIMINPUT);
  }

  /**
   * Builds a new list of three further mappers on each call, which the data binding library
   * consults for layouts and variable ids this class does not hold.
   */
  @Override
  public List<DataBinderMapper> collectDependencies(
      ) {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new carbon.DataBinderMapperImpl());
    result.add(new common.CommonBinderMapper());
    return result;
  }

  /**
   * Returns the binding for a single-root layout. It returns null when layoutId is not in the
   * table, and throws when the root view's tag is missing or names a different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id comes back as 0 here, and the check below turns that into a null
    // result rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A null tag fails with a RuntimeException before
      // any case is tried, so the caller sees the missing tag rather than a mismatch.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONVERSATION: {
          // The tag must equal this exact string. For instance, a view tagged
          // "layout/activity_conversation_list_0" that is passed with
          // R.layout.activity_conversation reaches the throw below, with that tag in the message.
          if ("layout/activity_conversation_0".equals(tag)) {
            return new ActivityConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONVERSATIONLIST: {
          if ("layout/activity_conversation_list_0".equals(tag)) {
            return new ConversationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_conversation_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOCUSLIST: {
          if ("layout/activity_focus_list_0".equals(tag)) {
            return new FocusListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_focus_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEARBYLIST: {
          if ("layout/activity_nearby_list_0".equals(tag)) {
            return new NearbyListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nearby_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIMGIFT: {
          if ("layout/dialog_im_gift_0".equals(tag)) {
            // Binding classes are chosen as the cases list them, not by layout name:
            // dialog_im_gift yields ImGiftBindingImpl here, and fragment_conversation yields
            // ImChatBinding below.
            return new ImGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_im_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONVERSATION: {
          if ("layout/fragment_conversation_0".equals(tag)) {
            return new ImChatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONVERSATIONLIST: {
          if ("layout/fragment_conversation_list_0".equals(tag)) {
            return new FragmentConversationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOCUSLIST: {
          if ("layout/fragment_focus_list_0".equals(tag)) {
            return new FocusListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_focus_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMGIFT: {
          if ("layout/fragment_im_gift_0".equals(tag)) {
            return new ImGiftRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_im_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVECONVERSATIONLIST: {
          if ("layout/fragment_live_conversation_list_0".equals(tag)) {
            return new LiveConversationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_conversation_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERCONVERSATIONLIST: {
          if ("layout/fragment_user_conversation_list_0".equals(tag)) {
            return new UserConversationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_conversation_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONVERSATIONLIST: {
          if ("layout/item_conversation_list_0".equals(tag)) {
            return new ConversationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_conversation_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOCUSLIST: {
          if ("layout/item_focus_list_0".equals(tag)) {
            return new FocusItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_focus_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMGIFT: {
          if ("layout/item_im_gift_0".equals(tag)) {
            return new ItemImGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_im_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEARBYLIST: {
          if ("layout/item_nearby_list_0".equals(tag)) {
            return new NearbyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nearby_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCIVILIZED: {
          if ("layout/layout_civilized_0".equals(tag)) {
            return new CivilizedLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_civilized is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMGUIDE: {
          if ("layout/layout_im_guide_0".equals(tag)) {
            return new ImGuideLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_im_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMINPUT: {
          if ("layout/layout_im_input_0".equals(tag)) {
            return new ImInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_im_input is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEARBYHINT: {
          if ("layout/layout_nearby_hint_0".equals(tag)) {
            return new LayoutNearbyHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_nearby_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWIMINPUT: {
          if ("layout/view_im_input_0".equals(tag)) {
            return new ViewImInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_im_input is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the twenty resource ids, since every known id
    // either returns a binding or throws in its case.
    return null;
  }

  /**
   * Variant for a binding that spans several root views, where views[0] carries the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the read of views[0] below never
    // goes out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed here, so a known layout whose first view has a tag leaves the switch and
      // returns null. Only a missing tag throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a "layout/<name>_0" tag back to its layout resource id, and returns 0 for a null tag or
   * for one not in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an absent key, and this turns it into 0 instead of unboxing
    // null into a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for ids outside 0 to 7, so callers get null for any unknown
    // variable id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Binding variable ids and their names. Id 0, "_all", stands for a change to every variable, and
   * the other names follow in alphabetical order.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "conversationListViewModel");
      sKeys.put(2, "data");
      sKeys.put(3, "focusListViewModel");
      sKeys.put(4, "obj");
      sKeys.put(5, "position");
      sKeys.put(6, "view");
      sKeys.put(7, "viewModel");
    }
  }

  /**
   * Maps a tag string to its layout resource id. Its keys must match, character for character, the
   * tag strings checked in getDataBinder.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // For example, the tag "layout/item_focus_list_0" returns R.layout.item_focus_list, the same
      // resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to 13.
      sKeys.put("layout/activity_conversation_0", R.layout.activity_conversation);
      sKeys.put("layout/activity_conversation_list_0", R.layout.activity_conversation_list);
      sKeys.put("layout/activity_focus_list_0", R.layout.activity_focus_list);
      sKeys.put("layout/activity_nearby_list_0", R.layout.activity_nearby_list);
      sKeys.put("layout/dialog_im_gift_0", R.layout.dialog_im_gift);
      sKeys.put("layout/fragment_conversation_0", R.layout.fragment_conversation);
      sKeys.put("layout/fragment_conversation_list_0", R.layout.fragment_conversation_list);
      sKeys.put("layout/fragment_focus_list_0", R.layout.fragment_focus_list);
      sKeys.put("layout/fragment_im_gift_0", R.layout.fragment_im_gift);
      sKeys.put("layout/fragment_live_conversation_list_0", R.layout.fragment_live_conversation_list);
      sKeys.put("layout/fragment_user_conversation_list_0", R.layout.fragment_user_conversation_list);
      sKeys.put("layout/item_conversation_list_0", R.layout.item_conversation_list);
      sKeys.put("layout/item_focus_list_0", R.layout.item_focus_list);
      sKeys.put("layout/item_im_gift_0", R.layout.item_im_gift);
      sKeys.put("layout/item_nearby_list_0", R.layout.item_nearby_list);
      sKeys.put("layout/layout_civilized_0", R.layout.layout_civilized);
      sKeys.put("layout/layout_im_guide_0", R.layout.layout_im_guide);
      sKeys.put("layout/layout_im_input_0", R.layout.layout_im_input);
      sKeys.put("layout/layout_nearby_hint_0", R.layout.layout_nearby_hint);
      sKeys.put("layout/view_im_input_0", R.layout.view_im_input);
    }
  }
}
