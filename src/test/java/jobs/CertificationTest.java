package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import app.certification.CertificationStep1Fragment;
import app.certification.Step2Fragment;
import app.found.FoundFragment;
import com.smallmike.weimai.R;
import com.welvidor.natives.ivp.common.bean.certification.Step2RequestBean;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mainpage.found.child.IvpCertificationActivity;
import com.welvidor.natives.ivp.mainpage.widget.FindItemLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import stubs.server.Store;

/** Job 22: a user applies to become a host (identity with ID photos, then the bank card) and passes the review. */
public class CertificationTest extends JobTest {
    @Test
    public void applyAndPassTheReview() throws Exception {
        Store.User me = server.store().register("13800138122", "pw2222", "小主");
        File photo = new File(app().getFilesDir(), "idcard.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // a phone on which the user signed in before, started from its launcher: the Found tab offers "become a host"
        logIn(me.account, "pw2222");
        IvpMainActivity main = (IvpMainActivity) StartUpTest.startFromLauncher();
        main.mTabFound.performClick();
        View becomeHost = MainPageTest.find(main, FoundFragment.class).binding.findItemTwo;
        await("the become-a-host entry", () -> becomeHost.getVisibility() == View.VISIBLE);
        becomeHost.performClick();
        IvpCertificationActivity apply = (IvpCertificationActivity) startNext("the certification form");
        CertificationStep1Fragment step1 = apply.step1Fragment;
        await("the step-1 data", () -> step1.requestBean.getUploadUrl() != null);
        text(apply, R.id.step1_name, "张小主");
        text(apply, R.id.step1_qq, "12345678");
        text(apply, R.id.step1_num, "110101199003071234");
        pick(apply, step1.handPhotoItem, photo, () -> step1.requestBean.getIdPhotoHand());
        pick(apply, step1.frontPhotoItem.getIdIv(), photo, () -> step1.requestBean.getIdPhotoFace());
        pick(apply, step1.backPhotoItem, photo, () -> step1.requestBean.getIdPhotoCon());
        apply.findViewById(R.id.step1_btn_next).performClick();
        await("step 2", () -> apply.currentStep == 2 && apply.findViewById(R.id.step2_bank_name) != null);
        // the form's saved data comes after the options and replaces what was chosen before it (the server sends "" for none)
        Field saved = Step2Fragment.class.getDeclaredField("requestBean");
        saved.setAccessible(true);
        await("the saved form", () -> {
            try {
                return ((Step2RequestBean) saved.get(apply.step2Fragment)).getBankAccount() != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        await("the banks", () -> choose(apply, R.id.step2_bank_name));
        await("the provinces", () -> choose(apply, R.id.step2_province));
        text(apply, R.id.step2_bank_name_detail, "北京分行");
        text(apply, R.id.step2_bank_num, "6222020200112233445");
        ((CheckBox) apply.findViewById(R.id.step2_check_box)).setChecked(true);
        apply.findViewById(R.id.step2_btn_next).performClick();
        await("under review", () -> apply.currentStep == 4);
        assertEquals(0, me.auditStatus);
        assertEquals("110100", me.certification.get("bankLocation"));

        server.store().review(me, true);
        IvpCertificationActivity again = Robolectric.buildActivity(IvpCertificationActivity.class).setup().get();
        await("the passed review", again::isFinishing);
        assertTrue(me.host);
    }

    private static void text(Activity activity, int id, String text) {
        ((FindItemLayout) activity.findViewById(id)).getDetailEt().setText(text);
    }

    /** Taps a photo slot, picks "from the gallery" and returns the photo as the gallery would; waits for its upload. */
    private static void pick(IvpCertificationActivity activity, View slot, File photo, Supplier<String> uploaded) {
        slot.performClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(1);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        await("the photo's upload", () -> uploaded.get() != null && !uploaded.get().isEmpty());
    }

    /** Opens a row's option picker and confirms its first option; false while the options haven't come. */
    private static boolean choose(Activity activity, int row) {
        int before = ShadowDialog.getShownDialogs().size();
        try {
            activity.findViewById(row).performClick();
        } catch (NullPointerException pickerNotMadeYet) {
            return false;
        }
        if (ShadowDialog.getShownDialogs().size() == before) {
            return false;
        }
        // the dialog's buttons answer through its handler, on the main looper
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        return true;
    }
}

