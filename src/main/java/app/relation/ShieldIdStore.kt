/*
 * Keeps the set of blocked user ids in a local database box, keyed by exact, case-sensitive
 * string. Single adds and removes check for an existing row first. clearShieldIds empties the box,
 * and replaceAll overwrites it with a server list.
 */
package app.relation;

import app.core.DatabaseHolder;

import com.welvidor.ivp.core.data.ShieldId;
import com.welvidor.ivp.core.data.ShieldId_;
import io.objectbox.query.QueryBuilder;

import kotlin.jvm.JvmStatic;

object ShieldIdStore {

    @JvmStatic
    fun addShieldId(userId: String) {
        val box = DatabaseHolder.getDatabase().boxFor(ShieldId::class.java)
        // The lookup is the only guard against storing the same id twice.
        val existList = box.query().equal(ShieldId_.userId, userId, QueryBuilder.StringOrder.CASE_SENSITIVE).build().find()
        if (existList.isEmpty()) {
            box.put(ShieldId(userId = userId))
        }
    }

    @JvmStatic
    fun removeShieldId(userId: String) {
        val box = DatabaseHolder.getDatabase().boxFor(ShieldId::class.java)
        // Removes every row that matches this id.
        val existList = box.query().equal(ShieldId_.userId, userId, QueryBuilder.StringOrder.CASE_SENSITIVE).build().find()
        if (existList.isNotEmpty()) {
            box.remove(existList)
        }
    }

    fun clearShieldIds() {
        val box = DatabaseHolder.getDatabase().boxFor(ShieldId::class.java)
        // Used when the server reports result 1 for the black list.
        box.removeAll()
    }

    fun getShieldUserIds(): List<String> {
        val box = DatabaseHolder.getDatabase().boxFor(ShieldId::class.java)
        val result = arrayListOf<String>()
        for (id in box.all) {
            result.add(id.userId)
        }
        return result
    }

    fun replaceAll(list: List<String>) {
        val box = DatabaseHolder.getDatabase().boxFor(ShieldId::class.java)
        // Clears first so ids missing from the new list are dropped; duplicates in the list are
        // kept.
        box.removeAll()
        for (id in list) {
            box.put(ShieldId(userId = id))
        }
    }
}
