/*
 * Maps a layout resource id to its data-binding class for the layouts listed here. Three parallel
 * arrays carry the layout names, resource ids and binding class names, matched by position. A
 * static block turns them into two lookups: resource id to 1-based position, and root tag to
 * resource id. getDataBinder uses the first to find the layout, checks the view's tag against the
 * "layout/<name>_0" form, then builds the binding by reflection; getLayoutId answers the reverse,
 * from tag to id.
 */
package common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smallmike.weimai.R;

import java.util.HashMap;

/**
 * Binding classes of the main module's data-binding layouts (app.binding, app.databinding2 and the
 * feedback screen): picks the binding for an inflated layout after checking its root tag. The
 * binding classes are looked up by name, so one binding left out of the build does not take the
 * others with it.
 */
public class CommonBinderMapper extends DataBinderMapper {
    /**
     * Layout resource names; position i here must describe the same layout as position i in
     * LAYOUT_IDS and BINDING_CLASSES, and each name forms the expected root tag.
     */
    private static final String[] LAYOUT_NAMES = {
            "activity_about",
            "activity_audio_alias_greeting",
            "activity_audio_alias_info",
            "activity_audio_alias_modify",
            "activity_audio_alias_sign_up",
            "activity_audio_call_history",
            "activity_audio_calling",
            "activity_audio_host_earning",
            "activity_audio_host_order_list",
            "activity_audio_host_setting",
            "activity_audio_user_calling",
            "activity_audio_user_impression",
            "activity_audio_user_match_result",
            "activity_audio_user_matching",
            "activity_audio_user_setting",
            "activity_cashier_desk",
            "activity_feedback",
            "activity_fish",
            "activity_gallery",
            "activity_gallery_pager",
            "activity_profile",
            "activity_video",
            "activity_video_play",
            "dialog_audio_alias_recommend",
            "dialog_audio_fee_hint",
            "dialog_audio_gift",
            "dialog_audio_guide",
            "dialog_audio_record",
            "dialog_delete_account_confirm",
            "dialog_delete_account_final_confirm",
            "dialog_delete_account_invalid",
            "dialog_delete_account_protocol",
            "dialog_delete_account_verify",
            "dialog_recharge",
            "fragment_audio",
            "fragment_audio_host_calling",
            "fragment_audio_user_calling",
            "fragment_audio_user_matching",
            "fragment_found",
            "fragment_image_viewer",
            "fragment_video_play",
            "item_audio_alias_recommend_list",
            "item_audio_call_history",
            "item_audio_gift",
            "item_audio_greeting",
            "item_audio_host_order_list",
            "item_audio_host_tag",
            "item_audio_recommend_list",
            "item_audio_user_match_result",
            "item_profile_info",
            "layout_recharge_input",
            "view_audio_alias_info",
            "view_audio_impression",
            "view_audio_play",
    };

    /**
     * Resource ids in the same order as LAYOUT_NAMES; the static block walks this array and reads
     * LAYOUT_NAMES at the same index, so this array must not be longer.
     */
    private static final int[] LAYOUT_IDS = {
            R.layout.activity_about,
            R.layout.activity_audio_alias_greeting,
            R.layout.activity_audio_alias_info,
            R.layout.activity_audio_alias_modify,
            R.layout.activity_audio_alias_sign_up,
            R.layout.activity_audio_call_history,
            R.layout.activity_audio_calling,
            R.layout.activity_audio_host_earning,
            R.layout.activity_audio_host_order_list,
            R.layout.activity_audio_host_setting,
            R.layout.activity_audio_user_calling,
            R.layout.activity_audio_user_impression,
            R.layout.activity_audio_user_match_result,
            R.layout.activity_audio_user_matching,
            R.layout.activity_audio_user_setting,
            R.layout.activity_cashier_desk,
            R.layout.activity_feedback,
            R.layout.activity_fish,
            R.layout.activity_gallery,
            R.layout.activity_gallery_pager,
            R.layout.activity_profile,
            R.layout.activity_video,
            R.layout.activity_video_play,
            R.layout.dialog_audio_alias_recommend,
            R.layout.dialog_audio_fee_hint,
            R.layout.dialog_audio_gift,
            R.layout.dialog_audio_guide,
            R.layout.dialog_audio_record,
            R.layout.dialog_delete_account_confirm,
            R.layout.dialog_delete_account_final_confirm,
            R.layout.dialog_delete_account_invalid,
            R.layout.dialog_delete_account_protocol,
            R.layout.dialog_delete_account_verify,
            R.layout.dialog_recharge,
            R.layout.fragment_audio,
            R.layout.fragment_audio_host_calling,
            R.layout.fragment_audio_user_calling,
            R.layout.fragment_audio_user_matching,
            R.layout.fragment_found,
            R.layout.fragment_image_viewer,
            R.layout.fragment_video_play,
            R.layout.item_audio_alias_recommend_list,
            R.layout.item_audio_call_history,
            R.layout.item_audio_gift,
            R.layout.item_audio_greeting,
            R.layout.item_audio_host_order_list,
            R.layout.item_audio_host_tag,
            R.layout.item_audio_recommend_list,
            R.layout.item_audio_user_match_result,
            R.layout.item_profile_info,
            R.layout.layout_recharge_input,
            R.layout.view_audio_alias_info,
            R.layout.view_audio_impression,
            R.layout.view_audio_play,
    };

    /** The binding class of each layout, same order as LAYOUT_NAMES. */
    private static final String[] BINDING_CLASSES = {
            "app.databinding2.ActivityAboutBindingImpl",
            "app.databinding2.ActivityAudioAliasGreetingBindingImpl",
            "app.databinding2.ActivityAudioAliasInfoBindingImpl",
            "app.databinding2.ActivityAudioAliasModifyBindingImpl",
            "app.databinding2.AliasInfoBinding",
            "app.databinding2.CallHistoryBinding",
            "app.databinding2.ActivityAudioCallingBindingImpl",
            "app.databinding2.ActivityAudioHostEarningBindingImpl",
            "app.databinding2.AudioHostOrderListBindingImpl",
            "app.databinding2.AcceptInviteBinding",
            "app.databinding2.CallingBindingImpl",
            "app.databinding2.ActivityAudioUserImpressionBindingImpl",
            "app.databinding2.AudioUserMatchResultBindingImpl",
            "app.databinding2.ActivityAudioUserMatchingBindingImpl",
            "app.databinding2.ActivityConchBindingImpl",
            "app.binding.CashierDeskBindingImpl",
            "app.databinding2.ClearEditTextBindingImpl",
            "app.binding.ActivityFishBindingImpl",
            "app.databinding2.FragmentGalleryBindingImpl",
            "app.databinding2.ActivityGalleryPagerBindingImpl",
            "app.databinding2.ProfileActivityBinding",
            "app.databinding2.VideoEmptyBindingImpl",
            "app.databinding2.VideoContainerBindingImpl",
            "app.databinding2.RecommendListBindingImpl",
            "app.databinding2.DialogAudioFeeHintBindingImpl",
            "app.databinding2.ImGiftPayBindingImpl",
            "app.databinding2.DialogAudioGuideBindingImpl",
            "app.databinding2.AudioRecordDialogBindingImpl",
            "app.databinding2.DialogDeleteAccountConfirmBindingImpl",
            "app.databinding2.DialogDeleteAccountFinalConfirmBindingImpl",
            "app.databinding2.VerifyFailDialogBindingImpl",
            "app.databinding2.DialogProtocolConfirmBindingImpl",
            "app.databinding2.DialogDeleteAccountVerifyBindingImpl",
            "app.binding.DialogRechargeBindingImpl",
            "app.databinding2.AudioCallActivityBinding",
            "app.databinding2.FragmentAudioHostCallingBindingImpl",
            "app.databinding2.AudioCallingBindingImpl",
            "app.databinding2.AudioMatchingBindingImpl",
            "app.databinding2.FindModuleBinding",
            "app.databinding2.ImagePreviewBindingImpl",
            "app.databinding2.FragmentVideoPlayBindingImpl",
            "app.databinding2.AudioAliasRecommendItemBindingImpl",
            "app.databinding2.ItemAudioCallHistoryBindingImpl",
            "app.databinding2.ItemVelneRoBindingImpl",
            "app.databinding2.ItemTorlaZaBindingImpl",
            "app.databinding2.ItemAudioOrderBindingImpl",
            "app.databinding2.ItemTitleBinding",
            "app.databinding2.RecommendItemBinding",
            "app.databinding2.ItemAudioUserMatchResultBindingImpl",
            "app.databinding2.ItemProfileInfoBindingImpl",
            "app.binding.LayoutRechargeInputBindingImpl",
            "app.databinding2.NicknameSignatureEditBindingImpl",
            "app.databinding2.HostRatingBinding",
            "app.databinding2.RecordedAudioBindingImpl",
    };

    /**
     * Resource id to its position plus one. SparseIntArray answers 0 for a missing key, so 0 can
     * only mean a layout that is not listed here.
     */
    private static final SparseIntArray INDEX_OF_LAYOUT = new SparseIntArray();
    /**
     * Root tag such as "layout/activity_about_0" to its resource id, for getLayoutId.
     */
    private static final HashMap<String, Integer> LAYOUT_OF_TAG = new HashMap<>();

    static {
        for (int i = 0; i < LAYOUT_IDS.length; i++) {
            // Storing i + 1 keeps the first layout, at position 0, apart from the missing-key
            // value.
            INDEX_OF_LAYOUT.put(LAYOUT_IDS[i], i + 1);
            // The key wraps the name as "layout/<name>_0", the same form getDataBinder checks.
            LAYOUT_OF_TAG.put("layout/" + LAYOUT_NAMES[i] + "_0", LAYOUT_IDS[i]);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.activity_about maps to 1, so position 0 gives the name
        // "activity_about" and the class app.databinding2.ActivityAboutBindingImpl.
        int index = INDEX_OF_LAYOUT.get(layoutId);
        // A layout outside this list gets null, which tells the data-binding runtime that this
        // mapper has no binding for it.
        if (index <= 0) {
            return null;
        }
        // Bindings are matched to inflated views by the root tag, so an untagged root cannot be
        // checked and is refused.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // index - 1 undoes the shift made when the lookup was filled.
        String name = LAYOUT_NAMES[index - 1];
        // The String is compared with the tag object, so a tag that is not a String, or that names
        // another layout, fails here; activity_about needs exactly "layout/activity_about_0".
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        // The named class is loaded and built through its public (DataBindingComponent, View)
        // constructor. The result is cast to ViewDataBinding, so a class of another type ends in
        // ClassCastException.
        try {
            return (ViewDataBinding) Class.forName(BINDING_CLASSES[index - 1])
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(component, view);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // An exception thrown inside the binding's constructor is unwrapped: a runtime one is
            // rethrown as it is, and anything else is wrapped in RuntimeException.
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException | LinkageError e) {
            throw new IllegalStateException("No binding class for " + name, e);
        }
    }

    /**
     * Layouts whose root is several views get no binding from this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag, or one the static block did not add, yields 0, the value for no layout.
        Integer id = tag == null ? null : LAYOUT_OF_TAG.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only the two BR ids named here are turned back into names; every other id gives null.
        return localId == app.BR._all ? "_all" : localId == app.BR.viewModel ? "viewModel" : null;
    }
}
