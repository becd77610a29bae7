/*
 * Shows a detail card for one honor badge. showBadge sets the layout and, only for non-null data,
 * looks up the views, wires the close and OK controls and fills the card, so null data leaves the
 * bare layout. bindBadge picks the content by badge type: type 0 builds up to four gift progress
 * slots from server arrays, types 1 to 4 pair server counts with fixed texts, icons and targets,
 * and types 5 to 7 show descriptions, scores, ranks or spending. Both close controls dismiss the
 * dialog, and images load through BitmapHelper with the dialog's context.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dalnelin.BitmapHelper;
import api2.UrlBuilder;

import com.welvidor.natives.ivp.chatroom.entity.HonorBadgeResponseInfo;
import com.welvidor.natives.ivp.sdk.R;

public class HonorBadgeDialog extends Dialog implements View.OnClickListener {

    public ImageView badgeImage;
    public TextView nameText;
    public TextView descText;
    public TextView getDescText;
    /**
     * Made visible only by the badge types that fill the progress slots.
     */
    public LinearLayout processLayout1;
    public LinearLayout processLayout2;
    /**
     * Holds the single current and total count pair used by types 1, 2, 6 and 7; bindGifts hides
     * it.
     */
    public LinearLayout detailLayout;
    /**
     * Slots 0 to 3 each pair an icon with a current count and a total; which slots get filled
     * depends on the badge type.
     */
    public ImageView getIcon0;
    public TextView totalNum0;
    public TextView currentNum0;
    public ImageView getIcon1;
    public TextView totalNum1;
    public TextView currentNum1;
    public ImageView getIcon2;
    public TextView totalNum2;
    public TextView currentNum2;
    public ImageView getIcon3;
    public TextView totalNum3;
    public TextView currentNum3;
    public TextView totalNumText;
    public TextView currentNumText;
    public TextView detailText1;
    public TextView detailText2;
    /**
     * 荣誉详情
     */
    public HonorBadgeResponseInfo badgeInfo;

    /**
     * Used for string lookups and image loading.
     */
    public Context context;

    public HonorBadgeDialog(Context context) {

        // Theme 0 makes Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    public HonorBadgeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * 显示荣誉勋章详情
     *
     * @param badgeInfo 荣誉接口返回信息
     */
    public void showBadge(HonorBadgeResponseInfo badgeInfo) {
        this.badgeInfo = badgeInfo;
        // The layout is set on every call, so each showBadge fills a freshly inflated set of
        // views.
        setContentView(R.layout.ivp_common_host_badge_dialog);
        // With null data the layout stays unfilled and none of the view fields are assigned.
        if (this.badgeInfo != null) {
            // Views must be found first, because listener binding and filling both use the fields
            // set here.
            findViews();
            bindListeners();
            bindBadge();
        }

    }

    /**
     * 找到并初始化视图
     */
    private void findViews() {
        badgeImage = (ImageView) findViewById(R.id.iv_hostbadge_avatar);
        nameText = (TextView) findViewById(R.id.tv_hostbadge_name);
        descText = (TextView) findViewById(R.id.tv_hostbadge_desc);
        getDescText = (TextView) findViewById(R.id.tv_hostbadge_get_desc);

        processLayout1 = (LinearLayout) findViewById(R.id.ll_process_1);
        processLayout2 = (LinearLayout) findViewById(R.id.ll_process_2);

        detailLayout = (LinearLayout) findViewById(R.id.ll_get_detail);
        detailText1 = (TextView) findViewById(R.id.tv_get_detail1);
        detailText2 = (TextView) findViewById(R.id.tv_get_detail2);
        currentNumText = (TextView) findViewById(R.id.tv_get_currentnum);
        totalNumText = (TextView) findViewById(R.id.tv_get_totaltnum);

        getIcon0 = (ImageView) findViewById(R.id.iv_hostbadge_get_0);
        getIcon1 = (ImageView) findViewById(R.id.iv_hostbadge_get_1);
        getIcon2 = (ImageView) findViewById(R.id.iv_hostbadge_get_2);
        getIcon3 = (ImageView) findViewById(R.id.iv_hostbadge_get_3);

        currentNum0 = (TextView) findViewById(R.id.tv_hostbadge_cureentnum_0);
        currentNum1 = (TextView) findViewById(R.id.tv_hostbadge_cureentnum_1);
        currentNum2 = (TextView) findViewById(R.id.tv_hostbadge_cureentnum_2);
        currentNum3 = (TextView) findViewById(R.id.tv_hostbadge_cureentnum_3);

        totalNum0 = (TextView) findViewById(R.id.tv_hostbadge_totaltnum_0);
        totalNum1 = (TextView) findViewById(R.id.tv_hostbadge_totaltnum_1);
        totalNum2 = (TextView) findViewById(R.id.tv_hostbadge_totaltnum_2);
        totalNum3 = (TextView) findViewById(R.id.tv_hostbadge_totaltnum_3);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        // Both controls route to onClick, which dismisses the dialog.
        findViewById(R.id.iv_hostbadge_close).setOnClickListener(this);
        findViewById(R.id.btn_hostbadge_ok).setOnClickListener(this);
    }

    /**
     * 绘制界面
     */
    private void bindBadge() {
        // The name is set for every type; unknown types leave the rest of the card as the layout
        // defines it.
        nameText.setText(badgeInfo.getBadgeName());
        int type = badgeInfo.getType();
        switch (type) {
            case 0:
                bindGifts();
                break;
            case 1:
            case 2:
                // Types 1 and 2 share the single count display, showing the server number against
                // a fixed target string; only the texts and image differ.
                detailLayout.setVisibility(View.VISIBLE);
                getDescText.setText(context.getString(R.string.imi_chatroom_honor_process_desc));
                currentNumText.setText(String.valueOf(badgeInfo.getNum()));

                if (type == 1) {
                    descText.setText(context.getString(R.string.imi_chatroom_honor_guard_desc));
                    detailText1.setText(context.getString(R.string.imi_chatroom_host_new_guard));
                    totalNumText.setText(context.getString(R.string.imi_chatroom_honor_guard_num));
                    badgeImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_guard_small);
                } else {
                    descText.setText(context.getString(R.string.imi_chatroom_honor_angel_desc));
                    detailText1.setText(context.getString(R.string.imi_chatroom_host_getprize));
                    totalNumText.setText(context.getString(R.string.imi_chatroom_honor_angel_num));
                    badgeImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_angel_small);
                }
                break;

            case 3:
                // Type 3 fills three slots with the propose, rose and kiss counts against fixed
                // targets, leaving slot 3 untouched.
                processLayout1.setVisibility(View.VISIBLE);
                processLayout2.setVisibility(View.VISIBLE);

                getDescText.setText(context.getString(R.string.imi_chatroom_honor_process_desc));
                descText.setText(context.getString(R.string.imi_chatroom_honor_lover_desc));
                getIcon0.setBackgroundResource(R.drawable.ivp_chatroom_honor_marry);
                getIcon1.setBackgroundResource(R.drawable.ivp_chatroom_honor_rose);
                getIcon2.setBackgroundResource(R.drawable.ivp_chatroom_honor_kiss);
                currentNum0.setText(String.valueOf(badgeInfo.getProposeNum()));
                currentNum1.setText(String.valueOf(badgeInfo.getRoseNum()));
                currentNum2.setText(String.valueOf(badgeInfo.getKissNum()));

                totalNum0.setText(context.getString(R.string.imi_chatroom_honor_lover_num_1));
                // Slots 1 and 2 use the same target string.
                totalNum1.setText(context.getString(R.string.imi_chatroom_honor_lover_num_2));
                totalNum2.setText(context.getString(R.string.imi_chatroom_honor_lover_num_2));

                badgeImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_lover_small);
                break;

            case 4:
                // Type 4 fills all four slots with the fleet, chariot, car and spirit counts.
                processLayout1.setVisibility(View.VISIBLE);
                processLayout2.setVisibility(View.VISIBLE);

                descText.setText(context.getString(R.string.imi_chatroom_honor_car_desc));
                getDescText.setText(context.getString(R.string.imi_chatroom_honor_process_desc));
                getIcon0.setBackgroundResource(R.drawable.ivp_chatroom_honor_motorcade);
                getIcon1.setBackgroundResource(R.drawable.ivp_chatroom_honor_flametank);
                getIcon2.setBackgroundResource(R.drawable.ivp_chatroom_honor_sportcar);
                getIcon3.setBackgroundResource(R.drawable.ivp_chatroom_honor_spirit);
                // Concatenating with an empty string yields the same decimal text as
                // String.valueOf.
                currentNum0.setText(badgeInfo.getCarFleetNum() + "");
                currentNum1.setText(badgeInfo.getChariotNum() + "");
                currentNum2.setText(badgeInfo.getCarNum() + "");
                currentNum3.setText(badgeInfo.getSpiritNum() + "");
                totalNum0.setText(context.getString(R.string.imi_chatroom_honor_car_num_1));
                totalNum1.setText(context.getString(R.string.imi_chatroom_honor_car_num_2));
                totalNum2.setText(context.getString(R.string.imi_chatroom_honor_car_num_3));
                totalNum3.setText(context.getString(R.string.imi_chatroom_honor_car_num_4));

                badgeImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_car_small);
                break;

            case 5:
                // Type 5 shows only fixed descriptions and an image, with no counts.
                descText.setText(R.string.imi_chatroom_honor_badge_spirit_undefined_desc);
                getDescText.setText(R.string.imi_chatroom_honor_badge_spirit_undefined_get_desc);
                badgeImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_spirit_undefined_small);
                break;

            case 6:
                // Type 6 shows the score plus a second detail line with the rank and the score
                // gap.
                detailLayout.setVisibility(View.VISIBLE);
                detailText2.setVisibility(View.VISIBLE);

                // Only the first character of the badge name goes into the texts, so a non-empty
                // name is needed; a name starting with A passes "A" to both formatted strings.
                String nickName = badgeInfo.getBadgeName().substring(0, 1);

                descText.setText(String.format(context.getString(R.string.imi_chatroom_honor_badge_spirit_desc), nickName));
                getDescText.setText(R.string.imi_chatroom_honor_badge_spirit_get_desc);
                // The size is in scaled pixels, the default unit of TextView.setTextSize(float).
                detailText1.setTextSize(16);
                detailText1.setText(String.format(context.getString(R.string.imi_chatroom_honor_badge_spirit_detail1), nickName));
                currentNumText.setText(String.valueOf(badgeInfo.getScores()));

                // The rank and gap are inserted first, then the result is parsed as HTML so markup
                // in the template is shown styled.
                Spanned spanned = Html.fromHtml(String.format(context.getString(R.string.imi_chatroom_honor_badge_spirit_detail2), badgeInfo.getRankNum(), badgeInfo.getDiffScores()));
                detailText2.setText(spanned);
                // The value from getSmallIcon is used directly as a drawable resource id.
                badgeImage.setBackgroundResource(badgeInfo.getSmallIcon());

                break;

            case 7:
                // Type 7 shows the coins already spent, with the car consumption amount inserted
                // into the description.
                detailLayout.setVisibility(View.VISIBLE);

                descText.setText(String.format(context.getString(R.string.imi_chatroom_honor_biao_desc), badgeInfo.getCarConsumeCoin()));
                getDescText.setText(R.string.imi_chatroom_honor_biao_get_desc);
                detailText1.setText(context.getString(R.string.imi_chatroom_honor_badge_biao_detail));
                currentNumText.setText(String.valueOf(badgeInfo.getHadConsumeCoin()));
                badgeImage.setBackgroundResource(badgeInfo.getSmallIcon());
                break;

            default:
                break;

        }

    }

    /**
     * 绑定礼物图标
     */
    private void bindGifts() {
        // Gift badges don't use the single count display; INVISIBLE hides it while keeping its
        // space.
        detailLayout.setVisibility(View.INVISIBLE);
        loadImage(badgeImage, badgeInfo.getBadgeImgLight());
        descText.setText(badgeInfo.getBadgeDesc());

        // The arrays are read at the same indices, so giftNums and totalGiftNums must be at least
        // as long as giftIds.
        int[] giftIds = badgeInfo.getGiftId();
        int giftCount = giftIds.length;
        int[] giftNums = badgeInfo.getGiftNum();
        int[] totalGiftNums = badgeInfo.getGiftLimit();
        // Counts of zero or above four fill no slots, though the image and description above are
        // still shown.
        if (giftCount > 0) {
            switch (giftCount) {
                case 1:
                    int giftId1 = giftIds[0];
                    int num1 = giftNums[0];
                    int total1 = totalGiftNums[0];
                    // One gift fills slot 0; for gift id 7 with counts 3 and 10, the icon loads
                    // from the PNG URL built for 7 and the texts read "3" and "/  10".
                    processLayout1.setVisibility(View.VISIBLE);
                    loadImage(getIcon0, UrlBuilder.getGiftPngUrl(giftId1));
                    currentNum0.setText("" + num1);
                    totalNum0.setText("/  " + total1);
                    break;

                case 2:
                    // Two gifts show only processLayout1, while three or four show both progress
                    // layouts.
                    processLayout1.setVisibility(View.VISIBLE);

                    loadImage(getIcon0, UrlBuilder.getGiftPngUrl(giftIds[0]));
                    currentNum0.setText("" + giftNums[0]);
                    totalNum0.setText("/  " + totalGiftNums[0]);

                    loadImage(getIcon1, UrlBuilder.getGiftPngUrl(giftIds[1]));
                    currentNum1.setText("" + giftNums[1]);
                    totalNum1.setText("/  " + totalGiftNums[1]);
                    break;

                case 3:
                    processLayout1.setVisibility(View.VISIBLE);
                    processLayout2.setVisibility(View.VISIBLE);

                    loadImage(getIcon0, UrlBuilder.getGiftPngUrl(giftIds[0]));
                    currentNum0.setText("" + giftNums[0]);
                    totalNum0.setText("/  " + totalGiftNums[0]);

                    loadImage(getIcon1, UrlBuilder.getGiftPngUrl(giftIds[1]));
                    currentNum1.setText("" + giftNums[1]);
                    totalNum1.setText("/  " + totalGiftNums[1]);

                    loadImage(getIcon2, UrlBuilder.getGiftPngUrl(giftIds[2]));
                    currentNum2.setText("" + giftNums[2]);
                    totalNum2.setText("/  " + totalGiftNums[2]);
                    break;

                case 4:
                    processLayout1.setVisibility(View.VISIBLE);
                    processLayout2.setVisibility(View.VISIBLE);

                    loadImage(getIcon0, UrlBuilder.getGiftPngUrl(giftIds[0]));
                    currentNum0.setText("" + giftNums[0]);
                    totalNum0.setText("/  " + totalGiftNums[0]);

                    loadImage(getIcon1, UrlBuilder.getGiftPngUrl(giftIds[1]));
                    currentNum1.setText("" + giftNums[1]);
                    totalNum1.setText("/  " + totalGiftNums[1]);

                    loadImage(getIcon2, UrlBuilder.getGiftPngUrl(giftIds[2]));
                    currentNum2.setText("" + giftNums[2]);
                    totalNum2.setText("/  " + totalGiftNums[2]);

                    loadImage(getIcon3, UrlBuilder.getGiftPngUrl(giftIds[3]));
                    currentNum3.setText("" + giftNums[3]);
                    totalNum3.setText("/  " + totalGiftNums[3]);
                    break;

                default:
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {

        // Both ids dismiss the dialog; clicks from any other view are ignored.
        if (v.getId() == R.id.iv_hostbadge_close
                || v.getId() == R.id.btn_hostbadge_ok) {
            dismiss();
        }

    }

    /**
     * Used by the type 0 badge image and every gift slot in bindGifts.
     */
    public void loadImage(ImageView view, String url) {
        BitmapHelper.loadUrl(context, view, url);
    }

}
