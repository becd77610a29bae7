/*
 * Keeps a short history of user ids in one file per divide type, read and written through
 * FileUtils. saveFocusItem appends ids oldest-first, and both readers reverse the list so callers
 * get the newest id first. The file name depends on AppConfig.getDivideType, so a change of divide
 * type switches to a separate history.
 */
package app.util2;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.Logger2;

public class LiveRoomTracker {

    @NonNull
    public static String getFocusListName(Context context) {
        // Divide type 1 or 2 picks its own file; any other value, including a stored 0, uses the
        // visitor file.
        int divideType = AppConfig.getDivideType();
        switch (divideType) {
            case 1:
                return "FocusList_Divide1";
            case 2:
                return "FocusList_Divide2";
        }
        return "FocusList_Visitor";
    }

    public static List getFocusList(Context context) {
        List focusList = FileUtils.readListFromFile(context, getFocusListName(context));
        if (focusList == null) {
            return null;
        }
        // The file is stored oldest-first, so reversing puts the latest saved id at index 0.
        Collections.reverse(focusList);
        return focusList;
    }

    public static String getFocusListString(Context context) {
        StringBuilder builder = new StringBuilder();
        List focusList = FileUtils.readListFromFile(context, getFocusListName(context));
        if (focusList == null) {
            return null;
        }
        Collections.reverse(focusList);
        Logger2.debugWithTag("xxxxxx", "reverse: " + focusList.toString());
        // Joins the ids with commas and no trailing separator: a stored [5, 7, 9] yields "9,7,5",
        // and an empty list yields an empty string.
        for (int i = 0; i < focusList.size(); i++) {
            if (i == focusList.size() - 1) {
                builder.append(focusList.get(i));
            } else {
                builder.append(focusList.get(i)).append(",");
            }
        }
        return builder.toString();
    }

    public static void saveFocusItem(Context context, int uid) {
        Logger2.debug("" + AppConfig.getDivideType());
        String focusListName = getFocusListName(context);

        List focusList = FileUtils.readListFromFile(context, focusListName);
        // A missing file starts a new one-element list; an id already present leaves the order as
        // it was, though the list is still written back.
        if (focusList == null) {
            focusList = new ArrayList();
            focusList.add(uid);
        } else if (!focusList.contains(uid)) {
            // keeps at most 10 entries, dropping the oldest
            if (focusList.size() < 10) {
                focusList.add(uid);
            } else if (focusList.size() == 10) {
                focusList.remove(0);
                focusList.add(uid);
            }
        }
        Logger2.debugWithTag("xxxxxx", uid + ", save: " + focusList.toString());
        FileUtils.writeListToFile(context, focusListName, focusList);
    }

}
