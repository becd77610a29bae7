/*
 * A sliding panel that lists prop-for-reward exchanges and sends an exchange request when a row's
 * button is tapped. Rows are built once in the constructor from parallel resource arrays, each
 * button tagged with its exchange id. slideIn and slideOut animate the panel up from and back down
 * past its own bottom edge, and the show flag records the intended state as soon as either starts.
 */
package app.chatroom.popup;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.js.GiftSelector;

import com.welvidor.natives.ivp.sdk.R;

import http.RtHttpClient;

import org.json.JSONObject;

import app.api.ShowApi;

import app.core.ToastUtil;

import api2.RequestParams;

import app.network2.ErrorHandlingObserver;

public class SpritePropExchangeView extends FrameLayout implements View.OnClickListener {

	public static final String TAG = "SpritePropExchange";

	public Context context;
	public String uid;
	public LinearLayout contentLayout;
	public boolean show;

	public TranslateAnimation showAnimation;
	public TranslateAnimation hideAnimation;

	public SpritePropExchangeView(Context context, String uid) {
		super(context);
		this.context = context;
		this.uid = uid;
		View mainView = LayoutInflater.from(context).inflate(R.layout.ivp_common_chatroom_sprite_prop_exchange, null);
		// Setting a click listener makes the whole panel clickable, so taps on its background land
		// here and are ignored by onClick instead of reaching views behind it.
		mainView.setOnClickListener(this);
		contentLayout = mainView.findViewById(R.id.ll_content);
		// Rows go into contentLayout before the panel is added to this view.
		initItems();
		addView(mainView);
		initAnimations();
	}

	private void initItems() {
		TypedArray propDrawables = getResources().obtainTypedArray(R.array.imi_sprite_prop_exchange_prop);
		TypedArray rewardSpriteDrawables = getResources().obtainTypedArray(R.array.imi_sprite_prop_exchange_reward_sprite_type);
		String[] rewardGolds = getResources().getStringArray(R.array.imi_sprite_prop_exchange_reward_gold);
		String[] rewardSprites = getResources().getStringArray(R.array.imi_sprite_prop_exchange_reward_sprite_num);
		int[] exchangeIds = getResources().getIntArray(R.array.imi_sprite_prop_exchange_id);
		// The loop runs over rewardGolds, so every other array must hold at least that many
		// entries in the same order.
		for (int i = 0; i < rewardGolds.length; i++) {
			View itemView = LayoutInflater.from(context).inflate(R.layout.ivp_common_chatroom_sprite_prop_exchange_item, null);
			ImageView iv = itemView.findViewById(R.id.iv_prop);
			iv.setImageDrawable(propDrawables.getDrawable(i));
			TextView tvAwardGold = itemView.findViewById(R.id.tv_award_gold);
			tvAwardGold.setText(rewardGolds[i]);
			TextView tvAwardSprite = itemView.findViewById(R.id.tv_award_sprite);
			tvAwardSprite.setText(rewardSprites[i]);
			tvAwardSprite.setBackground(rewardSpriteDrawables.getDrawable(i));
			Button btnExchange = itemView.findViewById(R.id.btn_exchange);
			btnExchange.setOnClickListener(this);
			// Stored as a boxed Integer, which onClick unboxes.
			btnExchange.setTag(exchangeIds[i]);
			contentLayout.addView(itemView);
		}
		// Only the TypedArrays are recycled; the string and int arrays are plain Java arrays.
		propDrawables.recycle();
		rewardSpriteDrawables.recycle();
	}

	private void initAnimations() {
		// Moves from one full own height below to the resting place over 250ms at constant speed.
		showAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
		showAnimation.setInterpolator(new LinearInterpolator());
		showAnimation.setDuration(250);
		showAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Made visible on start so the slide is drawn.
				setVisibility(VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		// The reverse slide; the panel is set GONE only when it ends.
		hideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f);
		hideAnimation.setInterpolator(new LinearInterpolator());
		hideAnimation.setDuration(250);
		hideAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setVisibility(GONE);
			}
		});

	}

	/**
	 * Sends the uid and the tapped exchange id in one request. The server message is always
	 * toasted, and a result of 1 also clears the gift selection.
	 */
	private void exchange(int id) {
		RtHttpClient.getInstance().request(ShowApi.fetchShowDetail(RequestParams.spritePropExchangeParams(uid, id), 2365))
				.subscribe(new ErrorHandlingObserver<JSONObject>() {
					@Override
					public void onNext(JSONObject object) {
						ToastUtil.showText(context, object.optString("message"));
						if (object.optInt("result") == 1) {
							GiftSelector.unselectGift();
						}
					}
				});
	}

	/**
	 * show becomes false at once, while the view stays visible until the animation ends.
	 */
	public void slideOut() {
		this.startAnimation(hideAnimation);
		show = false;
	}

	/**
	 * Skips the animation and clears the flag at once.
	 */
	public void hideImmediately() {
		this.setVisibility(GONE);
		show = false;
	}

	/**
	 * Set visible before starting, because a GONE view is not drawn and its animation would not
	 * run.
	 */
	public void slideIn() {
		this.setVisibility(VISIBLE);
		this.startAnimation(showAnimation);
		show = true;
	}

	public boolean getShow() {
		return show;
	}

	/**
	 * Changes only the flag, not the visibility.
	 */
	public void setShow(boolean show) {
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		// Only exchange buttons carry this id, and the tag set in initItems is the exchange id.
		if (v.getId() == R.id.btn_exchange) {
			exchange((int) v.getTag());
		}
	}
}
