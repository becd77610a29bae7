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
 * feedback screen): picks the binding for an inflated layout after checking its root tag.
 */
public class CommonBinderMapper extends DataBinderMapper {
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

    private static final SparseIntArray INDEX_OF_LAYOUT = new SparseIntArray();
    private static final HashMap<String, Integer> LAYOUT_OF_TAG = new HashMap<>();

    static {
        for (int i = 0; i < LAYOUT_IDS.length; i++) {
            INDEX_OF_LAYOUT.put(LAYOUT_IDS[i], i + 1);
            LAYOUT_OF_TAG.put("layout/" + LAYOUT_NAMES[i] + "_0", LAYOUT_IDS[i]);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int index = INDEX_OF_LAYOUT.get(layoutId);
        if (index <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        String name = LAYOUT_NAMES[index - 1];
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        switch (index) {
            case 1:
                return new app.databinding2.ActivityAboutBindingImpl(component, view);
            case 2:
                return new app.databinding2.ActivityAudioAliasGreetingBindingImpl(component, view);
            case 3:
                return new app.databinding2.ActivityAudioAliasInfoBindingImpl(component, view);
            case 4:
                return new app.databinding2.ActivityAudioAliasModifyBindingImpl(component, view);
            case 5:
                return new app.databinding2.AliasInfoBinding(component, view);
            case 6:
                return new app.databinding2.CallHistoryBinding(component, view);
            case 7:
                return new app.databinding2.ActivityAudioCallingBindingImpl(component, view);
            case 8:
                return new app.databinding2.ActivityAudioHostEarningBindingImpl(component, view);
            case 9:
                return new app.databinding2.AudioHostOrderListBindingImpl(component, view);
            case 10:
                return new app.databinding2.AcceptInviteBinding(component, view);
            case 11:
                return new app.databinding2.CallingBindingImpl(component, view);
            case 12:
                return new app.databinding2.ActivityAudioUserImpressionBindingImpl(component, view);
            case 13:
                return new app.databinding2.AudioUserMatchResultBindingImpl(component, view);
            case 14:
                return new app.databinding2.ActivityAudioUserMatchingBindingImpl(component, view);
            case 15:
                return new app.databinding2.ActivityConchBindingImpl(component, view);
            case 16:
                return new app.binding.CashierDeskBindingImpl(component, view);
            case 17:
                return new app.databinding2.ClearEditTextBindingImpl(component, view);
            case 18:
                return new app.binding.ActivityFishBindingImpl(component, view);
            case 19:
                return new app.databinding2.FragmentGalleryBindingImpl(component, view);
            case 20:
                return new app.databinding2.ActivityGalleryPagerBindingImpl(component, view);
            case 21:
                return new app.databinding2.ProfileActivityBinding(component, view);
            case 22:
                return new app.databinding2.VideoEmptyBindingImpl(component, view);
            case 23:
                return new app.databinding2.VideoContainerBindingImpl(component, view);
            case 24:
                return new app.databinding2.RecommendListBindingImpl(component, view);
            case 25:
                return new app.databinding2.DialogAudioFeeHintBindingImpl(component, view);
            case 26:
                return new app.databinding2.ImGiftPayBindingImpl(component, view);
            case 27:
                return new app.databinding2.DialogAudioGuideBindingImpl(component, view);
            case 28:
                return new app.databinding2.AudioRecordDialogBindingImpl(component, view);
            case 29:
                return new app.databinding2.DialogDeleteAccountConfirmBindingImpl(component, view);
            case 30:
                return new app.databinding2.DialogDeleteAccountFinalConfirmBindingImpl(component, view);
            case 31:
                return new app.databinding2.VerifyFailDialogBindingImpl(component, view);
            case 32:
                return new app.databinding2.DialogProtocolConfirmBindingImpl(component, view);
            case 33:
                return new app.databinding2.DialogDeleteAccountVerifyBindingImpl(component, view);
            case 34:
                return new app.binding.DialogRechargeBindingImpl(component, view);
            case 35:
                return new app.databinding2.AudioCallActivityBinding(component, view);
            case 36:
                return new app.databinding2.FragmentAudioHostCallingBindingImpl(component, view);
            case 37:
                return new app.databinding2.AudioCallingBindingImpl(component, view);
            case 38:
                return new app.databinding2.AudioMatchingBindingImpl(component, view);
            case 39:
                return new app.databinding2.FindModuleBinding(component, view);
            case 40:
                return new app.databinding2.ImagePreviewBindingImpl(component, view);
            case 41:
                return new app.databinding2.FragmentVideoPlayBindingImpl(component, view);
            case 42:
                return new app.databinding2.AudioAliasRecommendItemBindingImpl(component, view);
            case 43:
                return new app.databinding2.ItemAudioCallHistoryBindingImpl(component, view);
            case 44:
                return new app.databinding2.ItemVelneRoBindingImpl(component, view);
            case 45:
                return new app.databinding2.ItemTorlaZaBindingImpl(component, view);
            case 46:
                return new app.databinding2.ItemAudioOrderBindingImpl(component, view);
            case 47:
                return new app.databinding2.ItemTitleBinding(component, view);
            case 48:
                return new app.databinding2.RecommendItemBinding(component, view);
            case 49:
                return new app.databinding2.ItemAudioUserMatchResultBindingImpl(component, view);
            case 50:
                return new app.databinding2.ItemProfileInfoBindingImpl(component, view);
            case 51:
                return new app.binding.LayoutRechargeInputBindingImpl(component, view);
            case 52:
                return new app.databinding2.NicknameSignatureEditBindingImpl(component, view);
            case 53:
                return new app.databinding2.HostRatingBinding(component, view);
            case 54:
                return new app.databinding2.RecordedAudioBindingImpl(component, view);
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : LAYOUT_OF_TAG.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == app.BR._all ? "_all" : localId == app.BR.viewModel ? "viewModel" : null;
    }
}
