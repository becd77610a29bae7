/*
 * Builds a default nickname: the literal prefix plus the last eight digits of the current epoch
 * milliseconds.
 */
package app.util2;

/**
 * @description : 玩家昵称生成工具
 */

public class PlayerNameGenerator {

    public static String generatePlayerName() {
        String time = String.valueOf(System.currentTimeMillis());
        return "玩家" + time.substring(time.length() - 8);
    }
}
