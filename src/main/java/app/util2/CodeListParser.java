/*
 * Turns a split string or list of numeric codes into an ordered Integer list. filterCodes drops
 * unparsable and excluded values, keeps only the highest code in the 12142–12151 range, and moves
 * 12194–12198 to the front. parseCodeListFull then prepends any code CodeMapper returns for
 * noChat, appends one of 12217–12219 for coupleRight 1–3, and appends any manager code CodeMapper
 * returns. The wrapper methods only choose defaults, where -1 for coupleRight keeps 12217–12219
 * from the input and adds none.
 */
package app.util2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CodeListParser {

    public static ArrayList<Integer> parseCodeList(String codePub, String split, int coupleRight, int manager) {
        return parseCodeListFull(codePub, split, coupleRight, 0, manager);
    }

    /**
     * codePub is split with String.split, so split is a regular expression. A null or empty
     * codePub yields no input codes, but the noChat and manager codes can still be added.
     */
    public static ArrayList<Integer> parseCodeListFull(String codePub, String split, int coupleRight, int noChat, int manager) {
        ArrayList<Integer> codeList = new ArrayList<>();
        if (!TextUtils.isEmpty(codePub)) {
            String[] codeArray = codePub.split(split);
            codeList.addAll(filterCodes(Arrays.asList(codeArray), coupleRight));
        }

        // 是否禁言
        int noChatCode = CodeMapper.getNoChatCode(noChat);
        // Index 0 puts this code ahead of everything, including the codes filterCodes moved to the
        // front.
        if (noChatCode != 0) {
            codeList.add(0, noChatCode);
        }

        // CP标记
        if (coupleRight > 0) {
            int tmpCp = 0;
            // Only 1, 2 and 3 map to a code. Any other positive value adds nothing, although
            // filterCodes has already dropped 12217–12219 from the input.
            if (coupleRight == 1) {
                tmpCp = 12217;
            } else if (coupleRight == 2) {
                tmpCp = 12218;
            } else if (coupleRight == 3) {
                tmpCp = 12219;
            }
            if (tmpCp > 0) {
                codeList.add(tmpCp);
            }
        }

        // 管理员
        int codeManager = CodeMapper.getManagerCode(manager);
        if (codeManager != 0) {
            codeList.add(codeManager);
        }
        return codeList;
    }

    public static ArrayList<Integer> buildCodeList(List<String> codes, int manager) {
        ArrayList<Integer> result = new ArrayList<>(filterCodes(codes, -1));

        // 管理员
        int codeManager = CodeMapper.getManagerCode(manager);
        if (codeManager != 0) {
            result.add(codeManager);
        }
        return result;
    }

    public static ArrayList<Integer> parseCodeListWithTail(String codePub, String split, int manager) {
        return parseCodeListFull(codePub, split, -1, 0, manager);
    }

    public static ArrayList<Integer> parseCodeListWithHead(String codePub, String split, int noChat, int manager) {
        return parseCodeListFull(codePub, split, -1, noChat, manager);
    }

    /**
     * With coupleRight >= 0, input codes 12217–12219 are dropped so that parseCodeListFull can add
     * its own. With -1, they pass through.
     */
    public static List<Integer> filterCodes(List<String> codes, int coupleRight) {
        ArrayList<Integer> temp = new ArrayList<>();
        Integer level = 0;
        for (String code : codes) {
            Integer codeI;
            try {
                codeI = Integer.valueOf(code);

            } catch (Exception e) {
                continue;
            }

            if (codeI == 130) {
                continue;
            }
            // Only a strictly higher code in this range is kept, and the one kept before is
            // removed. Example: input 12143, 12145, 12144 keeps 12143, then swaps it for 12145,
            // then skips 12144, leaving [12145]. A kept code still goes through the checks below.
            if (codeI >= 12142 && codeI <= 12151) {
                // level
                if (codeI <= level) {
                    continue;

                } else {
                    // 去除之前的等级勋章
                    if (level > 0) {
                        // level is an Integer, so this calls remove(Object) and removes the
                        // earlier value, not the element at that index.
                        temp.remove(level);
                    }
                    level = codeI;
                }
            }


            if (codeI == 11001 || codeI == 11002 || codeI == 11004) {
                continue;
            }
            if (coupleRight >= 0) {
                if (codeI == 12217 || codeI == 12218 || codeI == 12219) {
                    continue;
                }
            }


            // Each match is inserted at index 0, so these codes end up before the others in
            // reverse order. Example: 12195, 5, 12196 becomes [12196, 12195, 5].
            if (codeI >= 12194 && codeI <= 12198) {
                temp.add(0, codeI);
                continue;
            }

            temp.add(codeI);
        }
        return temp;
    }
}
