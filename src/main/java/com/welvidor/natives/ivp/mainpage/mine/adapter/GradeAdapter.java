/*
 * Fills each row of the ivp_item_grade layout from a LabelInfo. The item's code is used directly
 * as a drawable resource id for the image, and its title and description go into the two text
 * views.
 */
package com.welvidor.natives.ivp.mainpage.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.model.LabelInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvidor.natives.ivp.R;

import java.util.List;

public class GradeAdapter extends BaseQuickAdapter<LabelInfo, BaseViewHolder> {

    public GradeAdapter(List<LabelInfo> list) {
        super(R.layout.ivp_item_grade, list);
    }

    @Override
    public void convert(BaseViewHolder helper, LabelInfo item) {

        ImageView gradeImage = (ImageView) helper.getView(R.id.item_grade_iv);
        TextView item_grade_tv_name = (TextView) helper.getView(R.id.item_grade_tv_name);
        TextView item_grade_tv_deatail = (TextView) helper.getView(R.id.item_grade_tv_detail);
        // getCode must return a valid drawable id, because it is handed to setImageResource
        // without a check.
        gradeImage.setImageResource(item.getCode());
        helper.setText(R.id.item_grade_tv_detail, item.getDescription());
        helper.setText(R.id.item_grade_tv_name, item.getTitle());

    }
}
