/*
 * Keeps the set of followed user ids in a local database box, keyed by exact, case-sensitive
 * string. Single adds and removes check for an existing row first, while replaceAll overwrites the
 * whole box with a server list.
 */
package app.relation;

import app.core.DatabaseHolder;

import com.welvidor.ivp.core.data.FocusId;
import com.welvidor.ivp.core.data.FocusId_;
import io.objectbox.query.QueryBuilder;

import kotlin.jvm.JvmStatic;

object FocusIdStore {

    @JvmStatic
    fun addFocusId(userId: String) {
        val box = DatabaseHolder.getDatabase().boxFor(FocusId::class.java)
        // Duplicates are avoided only by this lookup; an id already stored is not added again.
        val existList = box.query().equal(FocusId_.userId, userId, QueryBuilder.StringOrder.CASE_SENSITIVE).build().find()
        if (existList.isEmpty()) {
            box.put(FocusId(userId = userId))
        }
    }

    @JvmStatic
    fun removeFocusId(userId: String) {
        val box = DatabaseHolder.getDatabase().boxFor(FocusId::class.java)
        // Removes every row with this id, not just the first.
        val existList = box.query().equal(FocusId_.userId, userId, QueryBuilder.StringOrder.CASE_SENSITIVE).build().find()
        if (existList.isNotEmpty()) {
            box.remove(existList)
        }
    }

    fun getUserIds(): List<String> {
        val box = DatabaseHolder.getDatabase().boxFor(FocusId::class.java)
        val result = arrayListOf<String>()
        for (id in box.all) {
            result.add(id.userId)
        }
        return result
    }

    fun replaceAll(list: List<String>) {
        val box = DatabaseHolder.getDatabase().boxFor(FocusId::class.java)
        // The box is emptied before inserting, and duplicate ids in the list are stored as given.
        box.removeAll()
        for (id in list) {
            box.put(FocusId(userId = id))
        }
    }
}
