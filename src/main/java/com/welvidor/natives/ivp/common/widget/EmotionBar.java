/*
 * Builds a paged emoji picker from two drawable arrays, the standard set and the VIP set. Each
 * array is cut into pages of emotionsPerPage icons, with all standard pages first and the VIP
 * pages after them, and the pages are shown in a ViewFlow with a circle indicator. A tap turns the
 * current page and cell position back into an index into EmojiHelper's code arrays and reports
 * that code through emotionAction. VIP codes are reported only when UserSession.getVip2() is at
 * least 3; otherwise a toast is shown. Two switch buttons jump to the first page of each set and
 * stay selected in step with swiping.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.UserSession;

import com.welvidor.natives.ivp.chatroom.viewflow.ChgCircleFlowIndicator;
import com.welvidor.natives.ivp.chatroom.viewflow.ViewFlow;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.List;

import app.core.ToastUtil;

import app.chat.EmojiHelper;

import adapter.EmotionPagerAdapter;

public class EmotionBar extends LinearLayout {
    public ViewFlow viewFlow;
    public ChgCircleFlowIndicator flowIndicator;

    public EmotionActionListener emotionAction;
    /**
     * Page size used both to slice the resource arrays and to turn a tapped cell back into an
     * array index; pages are built with it during construction, so changing it afterwards puts the
     * pages and the click mapping out of step.
     */
    public int emotionsPerPage = 18;
    /**
     * One list of drawable resource IDs per page, in display order: standard pages first, then VIP
     * pages.
     */
    public ArrayList<List<Integer>> emotionPages = new ArrayList<>();

    public EmotionBar(Context context) {
        super(context);
        init(context);
    }

    public EmotionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmotionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        addView(LayoutInflater.from(context).inflate(R.layout.ivp_common_emotion_bar, null), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button standardSwitchBtn = findViewById(R.id.standard_expression_switch_btn);
        Button vipSwitchBtn = findViewById(R.id.vip_expression__switch_btn);
        viewFlow = findViewById(R.id.input_emo_viewflow);
        flowIndicator = findViewById(R.id.input_emo_viewflowindic);
        flowIndicator.initIndicator();

        TypedArray standardTypedArray = getResources().obtainTypedArray(R.array.imi_emoji_images);
        // Ceiling division: 40 icons give 40 / 18 = 2 with remainder 4, so a third, partly filled
        // page is added.
        int standardPageCount = standardTypedArray.length() / emotionsPerPage;
        if (standardTypedArray.length() % emotionsPerPage != 0) {
            standardPageCount++;
        }

        TypedArray vipTypedArray = getResources().obtainTypedArray(R.array.imi_vip_expression_icon_array);
        int vipPageCount = vipTypedArray.length() / emotionsPerPage;
        if (vipTypedArray.length() % emotionsPerPage != 0) {
            vipPageCount++;
        }

        // Both setmSideBuffer and the indicator get the combined page count of the two sets.
        viewFlow.setmSideBuffer(standardPageCount + vipPageCount);
        flowIndicator.pageCount = standardPageCount + vipPageCount;
        viewFlow.setFlowIndicator(flowIndicator);

        for (int i = 0; i < standardPageCount + vipPageCount; i++) {
            List<Integer> emotions = new ArrayList<>();
            int count;
            if (i < standardPageCount) { // standard
                int pageStart = i * emotionsPerPage;
                // Example: with 40 standard icons, page 2 starts at 36 and takes 40 - 36 = 4
                // icons, while full pages take 18.
                count = (standardTypedArray.length() - pageStart < emotionsPerPage) ?
                        standardTypedArray.length() - pageStart : emotionsPerPage;
                for (int j = 0; j < count; j++) {
                    emotions.add(standardTypedArray.getResourceId(pageStart + j, 0));
                }
            } else { // vip
                int pageStart = (i - standardPageCount) * emotionsPerPage;
                count = (vipTypedArray.length() - pageStart < emotionsPerPage) ?
                        vipTypedArray.length() - pageStart : emotionsPerPage;
                for (int j = 0; j < count; j++) {
                    emotions.add(vipTypedArray.getResourceId(pageStart + j, 0));
                }
            }
            emotionPages.add(emotions);
        }

        EmotionPagerAdapter emotionPagerAdapter = new EmotionPagerAdapter(emotionPages);
        // Final copy so the anonymous listeners below can read the standard page count.
        final int countOfStandardPage = standardPageCount;
        emotionPagerAdapter.setListener(new EmotionPagerAdapter.OnEmotionClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int currentPageSelected = viewFlow.getSelectedItemPosition();
                if (currentPageSelected >= countOfStandardPage) { // vip expressions
                    if (UserSession.getVip2() >= 3) {
                        // Example: with 3 standard pages, VIP page index 4 and cell 5 give (4 - 3)
                        // * 18 + 5 = 23; this relies on EmojiHelper.vipEmojiCodes listing codes in
                        // the same order as the VIP drawable array.
                        int selectedCode = (currentPageSelected - countOfStandardPage) * emotionsPerPage + position;
                        if (emotionAction != null) {
                            emotionAction.onEmotionClick(EmojiHelper.vipEmojiCodes[selectedCode], true);
                        }
                    } else {
                        ToastUtil.showToast(R.string.imi_vip_expression_use_tip);
                    }
                } else { // common expression
                    if (emotionAction != null) {
                        // The standard index is page * 18 + position, so page 1, cell 2 gives 20,
                        // read from EmojiHelper.emojiCodes in the order of the standard drawable
                        // array.
                        emotionAction.onEmotionClick(EmojiHelper.emojiCodes[currentPageSelected * emotionsPerPage + position], false);
                    }
                }
            }
        });
        viewFlow.setAdapter(emotionPagerAdapter);

        viewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {

            @Override
            public void onSwitched(View view, int position) {
                // Pages below the standard count belong to the standard set; the first VIP page
                // and every later one select the VIP button.
                if (position < countOfStandardPage) {
                    vipSwitchBtn.setSelected(false);
                    standardSwitchBtn.setSelected(true);
                } else {
                    vipSwitchBtn.setSelected(true);
                    standardSwitchBtn.setSelected(false);
                }
            }
        });
        vipSwitchBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                vipSwitchBtn.setSelected(true);
                standardSwitchBtn.setSelected(false);
                // Index countOfStandardPage is the first VIP page.
                viewFlow.setSelection(countOfStandardPage);
            }
        });
        standardSwitchBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                vipSwitchBtn.setSelected(false);
                standardSwitchBtn.setSelected(true);
                viewFlow.setSelection(0);
            }
        });

        // Recycled only after every page has copied its resource IDs; the adapter works from the
        // copied lists, not from these arrays.
        standardTypedArray.recycle();
        vipTypedArray.recycle();
    }

    public void setEmotionAction(EmotionActionListener emotionAction) {
        this.emotionAction = emotionAction;
    }

    /**
     * Receives the chosen emoji code string and whether it came from the VIP set.
     */
    public interface EmotionActionListener {
        void onEmotionClick(String emoji, boolean isVip);
    }
}
