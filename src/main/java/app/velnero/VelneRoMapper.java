/*
 * Converts stored gift records into display models. Each icon URL is built from a base path kept
 * in shared preferences plus the gift's serial number.
 */
package app.velnero;

import com.welvidor.ivp.core.data.VelneRo;
import com.welvidor.natives.ivp.audio.gift.VelneRoModel;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.core.Logger3;
import app.core.SharedPrefs;
import audio.binding.AudioCallConfig;

public final class VelneRoMapper {

    @NotNull
    public static final VelneRoModel toModel(@NotNull VelneRo bean) {
        // The base path is read on every call, so toModels reads it once per gift. For example,
        // base B and giftSn 12 give B + "12.png". The last two boolean model arguments start as
        // false.
        String basePath = SharedPrefs.getDefault().getString(AudioCallConfig.getVelneRoIconUrlKey());
        Logger3.i("audio gift path: " + basePath);
        String iconUrl = basePath + bean.getGiftSn() + ".png";
        return new VelneRoModel(
                bean.getGiftSn(),
                iconUrl,
                bean.getGiftName(),
                bean.getGiftSendCur(),
                false,
                false
        );
    }

    @NotNull
    public static final ArrayList<VelneRoModel> toModels(@NotNull ArrayList<VelneRo> list) {
        // Input order is kept, and an empty list gives an empty list.
        ArrayList<VelneRoModel> models = new ArrayList<>();
        for (VelneRo bean : list) {
            models.add(toModel(bean));
        }
        return models;
    }
}
