/*
 * Binds Car2 items to rows of the item_profile_car layout: a large car image fetched by serial
 * number through Glide, a level label, an in-use marker and the name. All shown data comes from
 * the Car2 passed to bindData; the adapter has no fields of its own beyond the list handed to
 * BaseListAdapter, and the no-argument constructor starts with an empty list via mask 1.
 */
package app.profile;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smallmike.weimai.R;

import java.util.ArrayList;
import java.util.List;

import api2.UrlBuilder;
import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CarAdapter extends BaseListAdapter<Car2> {

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_profile_car;
    }

    @Override
    public void bindData(@NotNull CachedViewHolder holder, int position, @NotNull Car2 item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "car");

        ImageView icon = holder.findImageView(R.id.item_car_icon);
        TextView type = holder.findTextView(R.id.item_car_type);
        View selected = holder.findImageView(R.id.item_car_selected);
        TextView name = holder.findTextView(R.id.item_car_name);

        String carImgUrl = UrlBuilder.getCarPngBigUrl(item.getSn());
        // fitCenter scales the whole image into the icon bounds without cropping.
        com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(mContext).load(carImgUrl).fitCenter();
        request.into(icon);

        // Only levels 2, 3 and 4 get a coloured label. Every branch sets visibility, so a view
        // first bound for a level-3 car and then rebound for a level-0 car hides the old label
        // instead of keeping it.
        switch(item.getLevel()) {
            case 2:
                type.setVisibility(View.VISIBLE);
                type.setText(getString(R.string.imi_garage_type_tale));
                type.setBackgroundColor(Color.parseColor("#FFAA17"));
                break;
            case 3:
                type.setVisibility(View.VISIBLE);
                type.setText(getString(R.string.imi_garage_type_epic));
                type.setBackgroundColor(Color.parseColor("#BA9E01"));
                break;
            case 4:
                type.setVisibility(View.VISIBLE);
                type.setText(getString(R.string.imi_garage_type_limit));
                type.setBackgroundColor(Color.parseColor("#FC45A9"));
                break;
            default:
                type.setVisibility(View.GONE);
        }

        selected.setVisibility(item.isUsing() ? View.VISIBLE : View.GONE);
        name.setText(item.getName());
    }

    public CarAdapter(@NotNull List<Car2> list) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
    }

    // bit 1 of the mask selects the default (empty) list
    public CarAdapter(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    public CarAdapter() {
        this((List)null, 1, (DefaultConstructorMarker)null);
    }
}
