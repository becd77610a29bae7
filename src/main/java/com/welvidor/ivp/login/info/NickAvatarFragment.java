/*
 * Shows a random nickname and avatar and lets the user accept them as the profile. initView gets a
 * RandomProfileViewModel, subscribes to the avatar URL, nickname, loading and submit success, and
 * triggers the first random fetches. Taps then toggle a hint, fetch a new nickname or submit. A
 * successful submit opens the main screen and finishes the hosting activity.
 */
package com.welvidor.ivp.login.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.R2;

import base.BaseFragment;

import app.dalnelin.BitmapHelper;

import androidx.lifecycle.ViewModelProvider;

import profile.edit.RandomProfileViewModel;

import app.util2.RoomNavigator;

public class NickAvatarFragment extends BaseFragment {

    @BindView(R2.id.iv_random_avatar)
    public ImageView mIvAvatar;
    @BindView(R2.id.tv_random_nick)
    public TextView mTvNick;
    @BindView(R2.id.tv_random_nick_hint)
    public TextView mTvHint;

    public RandomProfileViewModel viewModel;

    public static NickAvatarFragment newInstance() {
        return new NickAvatarFragment();
    }

    @Override
    public void initView() {
        super.initView();
        // Observers are tied to getViewLifecycleOwner, so they stop when the view is destroyed.
        viewModel = new ViewModelProvider(this).get(RandomProfileViewModel.class);
        observeAvatar();
        observeNick();
        observeLoading();
        observeFinishEvent();
    }

    /**
     * 页面结束跳转主页。
     */
    private void finishPage() {
        // Finishing the activity after opening main means back no longer returns to this page.
        RoomNavigator.openMain();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void observeFinishEvent() {
        viewModel.getSubmitSuccess().observe(getViewLifecycleOwner(), aVoid -> finishPage());
    }

    private void observeLoading() {
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::toggleLoading);
    }

    /**
     * TextView 下方提示文字显示/隐藏
     */
    private void toggleHint() {
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE; hiding uses GONE, so
        // the hint gives up its space.
        if (mTvHint.getVisibility() == View.VISIBLE) {
            mTvHint.setVisibility(View.GONE);
        } else {
            mTvHint.setVisibility(View.VISIBLE);
        }
    }

    private void observeAvatar() {
        // Each emitted URL is loaded into the image; the fetch after subscribing starts the first
        // load.
        viewModel.getAvatarUrl().observe(getViewLifecycleOwner(), avatarUrl -> BitmapHelper.loadUrl(context, mIvAvatar, avatarUrl));
        viewModel.fetchRandomAvatar();
    }

    private void observeNick() {
        viewModel.getNickname().observe(getViewLifecycleOwner(), nickname -> mTvNick.setText(nickname));
        viewModel.fetchRandomNickname();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_nick_avatar;
    }

    @OnClick({R2.id.tv_random_nick, R2.id.iv_random_refresh, R2.id.btn_random_enter})
    public void onClick(View view) {
        // The refresh icon fetches only a new nickname; the avatar keeps the one fetched in
        // initView.
        int id = view.getId();
        if (id == R.id.tv_random_nick) {
            //显示/隐藏提示语
            toggleHint();

        } else if (id == R.id.iv_random_refresh) {
            //刷新随机昵称
            viewModel.fetchRandomNickname();

        } else if (id == R.id.btn_random_enter) {
            //随机信息设置为个人资料
            viewModel.submitUid();
        }
    }
}
