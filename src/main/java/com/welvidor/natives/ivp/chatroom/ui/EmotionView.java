/*
 * Builds an emoji panel that splits a standard icon array and a VIP icon array into pages of 24
 * and shows them all in one paged flow with a dot indicator. A tap is reported through
 * EmotionSelectListener as the matching code string. Standard pages come first and VIP pages
 * follow, so standardPageCount is the boundary that the tap handler, the page-switch listener and
 * both tab buttons use to tell the groups apart. VIP taps are passed on only when the session's
 * VIP value is at least 3; otherwise a toast is shown.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.UserSession;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.viewflow.ChgCircleFlowIndicator;
import com.welvidor.natives.ivp.chatroom.viewflow.ViewFlow;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.List;

import app.core.ToastUtil;

import app.chat.EmojiHelper;

import adapter.EmotionPagerAdapter;

public class EmotionView extends LinearLayout {

    public static final int PAGE_SIZE = 24;

    @BindView(6530)
    public ViewFlow mViewFlow;
    @BindView(5245)
    public ChgCircleFlowIndicator mIndicator;
    @BindView(4864)
    public TextView mBtnStandard;
    @BindView(4865)
    public TextView mBtnVip;

    /**
     * Holds one list per page, each with up to PAGE_SIZE drawable resource ids in array order,
     * standard pages first and then VIP pages.
     */
    public List<List<Integer>> pageResourceIds = new ArrayList<>();
    public int standardPageCount;

    public EmotionSelectListener emotionSelectListener;

    public EmotionView(Context context) {
        this(context, null);
    }

    public EmotionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmotionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_emotion, this);
        ButterKnife.bind(this, view);
        mIndicator.initIndicator();

        // 构造标准表情相关数据
        TypedArray typeStandard = getResources().obtainTypedArray(R.array.imi_emoji_images);
        // Uses ceiling division: 50 icons give 50 / 24 = 2 with remainder 2, so 3 pages, the last
        // holding 2 icons.
        standardPageCount = typeStandard.length() / PAGE_SIZE;
        if ((typeStandard.length()) % PAGE_SIZE != 0) {
            standardPageCount++;
        }

        TypedArray typeVip = getResources().obtainTypedArray(R.array.imi_vip_expression_icon_array);
        int vipPageCount = typeVip.length() / PAGE_SIZE;
        if (typeVip.length() % PAGE_SIZE != 0) {
            vipPageCount++;
        }
        // The flow and the indicator both get the total page count of the two groups.
        mViewFlow.setmSideBuffer(standardPageCount + vipPageCount);
        mIndicator.pageCount = standardPageCount + vipPageCount;
        mViewFlow.setFlowIndicator(mIndicator);

        for (int i = 0; i < standardPageCount + vipPageCount; i++) {
            List<Integer> pageIds = new ArrayList<>();
            if (i < standardPageCount) {
                int num = PAGE_SIZE;
                // Only the last page of a group can be short: with 50 icons, page 2 starts at 48
                // and gets 50 - 48 = 2 ids.
                if (typeStandard.length() - i * PAGE_SIZE < PAGE_SIZE) {
                    num = typeStandard.length() - i * PAGE_SIZE;
                }
                for (int j = 0; j < num; j++) {
                    pageIds.add(typeStandard.getResourceId(i * PAGE_SIZE + j, 0));
                }
            } else {
                int num = PAGE_SIZE;
                if (typeVip.length() - (i - standardPageCount) * PAGE_SIZE < PAGE_SIZE) {
                    num = typeVip.length() - (i - standardPageCount) * PAGE_SIZE;
                }
                for (int j = 0; j < num; j++) {
                    pageIds.add(typeVip.getResourceId((i - standardPageCount) * PAGE_SIZE + j, 0));
                }
            }
            pageResourceIds.add(pageIds);
        }


        EmotionPagerAdapter adapter = new EmotionPagerAdapter(pageResourceIds);
        adapter.setListener((parent, view1, position, id) -> {
            // position is the index inside the current page, so it is turned into an index over
            // the whole group using the page the flow is showing.
            int currentIndex = mViewFlow.getSelectedItemPosition();
            if (currentIndex >= standardPageCount) {
                // vip表情
                if (UserSession.getVip2() >= 3) {
                    // With 3 standard pages, a tap on item 2 of flow page 4 gives (4 - 3) * 24 + 2
                    // = 26 in vipEmojiCodes, so that array must follow the order of the VIP icon
                    // array.
                    position = (currentIndex - standardPageCount) * PAGE_SIZE + position;
                    String content = EmojiHelper.vipEmojiCodes[position];
                    if (emotionSelectListener != null) {
                        emotionSelectListener.onVipEmotionSelected(content);
                    }
                } else {
                    ToastUtil.show(R.string.imi_vip_expression_use_tip);
                }
            } else {
                // For example, item 5 on standard page 1 gives 1 * 24 + 5 = 29 in emojiCodes.
                position = currentIndex * PAGE_SIZE + position;
                String content = EmojiHelper.emojiCodes[position];
                if (emotionSelectListener != null) {
                    emotionSelectListener.onStandardEmotionSelected(content);
                }
            }
        });
        mViewFlow.setAdapter(adapter);
        mViewFlow.setOnViewSwitchListener((view1, position) -> {
            // Keeps the tab buttons in step when the user swipes across the boundary between the
            // groups.
            if (position < standardPageCount) {
                mBtnVip.setSelected(false);
                mBtnStandard.setSelected(true);
            } else {
                mBtnVip.setSelected(true);
                mBtnStandard.setSelected(false);
            }
        });
        // Recycled only after the loop has copied every resource id into pageResourceIds, because
        // the listeners above never read these arrays.
        typeStandard.recycle();
        typeVip.recycle();

        // Sets the starting tab state to the standard group.
        mBtnStandard.setSelected(true);
    }

    public void setEmotionSelectListener(EmotionSelectListener emotionSelectListener) {
        this.emotionSelectListener = emotionSelectListener;
    }

    public interface EmotionSelectListener {
        void onStandardEmotionSelected(CharSequence text);

        void onVipEmotionSelected(CharSequence text);
    }

    @OnClick({4864, 4865})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_emotion_standard) {
            mBtnVip.setSelected(false);
            mBtnStandard.setSelected(true);
            // Jumps to the first page of the chosen group: page 0 for standard, page
            // standardPageCount for VIP.
            mViewFlow.setSelection(0);
        } else if (id == R.id.btn_emotion_vip) {
            mBtnVip.setSelected(true);
            mBtnStandard.setSelected(false);
            mViewFlow.setSelection(standardPageCount);
        }
    }
}
