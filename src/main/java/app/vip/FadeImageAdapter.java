/*
 * BaseAdapter over an optional list of entities: count and getItem treat a missing list as empty,
 * and item ids are positions. fadeInBitmap fades a bitmap in from transparent.
 */
package app.vip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welvidor.natives.ivp.common.bean.EntityInfo;

import java.util.ArrayList;

public class FadeImageAdapter extends BaseAdapter {
    public ArrayList<? extends EntityInfo> entities;
	public Context context;

	public FadeImageAdapter() {
		super();
	}

	public FadeImageAdapter(Context context, ArrayList<? extends EntityInfo> list) {
		super();
		this.context = context;
		entities = list;
	}

	/**
	 * Leaves entities null, so the adapter reports no items.
	 */
	public FadeImageAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	/**
	 * Layers a transparent color under the bitmap and cross-fades to it over 500 ms; it needs a
	 * context, which the no-argument constructor leaves unset.
	 */
	private void fadeInBitmap(ImageView imageView, Bitmap bitmap) {
		ColorDrawable cd = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
		BitmapDrawable bd = new BitmapDrawable(imageView.getResources(), bitmap);
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { cd, bd });
		imageView.setImageDrawable(td);
		td.startTransition(500);
	}

	@Override
	public int getCount() {
		if (entities == null) {
			return 0;
		}
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		// With a list present, a position outside it still throws.
		if (entities == null) {
			return null;
		}
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void clear() {
	}
}
