/*
 * Fetches the black list, the followed user ids and the followed users' profiles from the network
 * API, and publishes each through read-only LiveData. The two id lists are also written to the
 * local ShieldIdStore and FocusIdStore. The fetches run independently; fetchFocusList only marks
 * users as shielded from the black list passed to it and does not read blackListIds. Each value is
 * posted with setValue, which LiveData requires on the main thread.
 */
package app.relation;


import androidx.lifecycle.LiveData;

import app.core.Logger3;
import app.network2.ErrorHandlingObserver;
import app.util.UserDao;

import http.ApiFactory;

import com.welvidor.ivp.core.api.model.IMBlackListResponse;
import com.welvidor.ivp.core.api.model.IMFocusBean;
import com.welvidor.ivp.core.api.model.IMFocusIdListResponse;
import com.welvidor.ivp.core.api.model.IMFocusListResponse;
import com.welvidor.ivp.core.data.IMUser;

import java.util.ArrayList;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

class RelationViewModel : ViewModel() {

    private val focusUsersData = MutableLiveData<List<IMUser>>()
    val focusUsers: LiveData<List<IMUser>> = focusUsersData

    private val focusUserIdsData = MutableLiveData<List<String>>()
    val focusUserIds: LiveData<List<String>> = focusUserIdsData

    private val blackListIdsData = MutableLiveData<List<Int>>()
    val blackListIds: LiveData<List<Int>> = blackListIdsData

    fun fetchBlackList() {
        // Sends 1 when the current user's isAuthenticated is 1, otherwise 0.
        ApiFactory.getMcApi().getBlacklist(if (UserDao.getUser().isAuthenticated == 1) 1 else 0)
                .subscribe(object : ErrorHandlingObserver<IMBlackListResponse>() {
                    override fun onNext(response: IMBlackListResponse) {
                        // Result 0 replaces the stored and published ids, result 1 clears both,
                        // and any other code leaves them unchanged.
                        when (response.result) {
                            0 -> {
                                val ids = response.data
                                blackListIdsData.setValue(ids.toList())
                                val userIds = arrayListOf<String>()
                                for (id in ids) {
                                    // Ids are turned into strings because the shield store keys
                                    // users by string.
                                    userIds.add(id.toString())
                                }
                                ShieldIdStore.replaceAll(userIds)
                            }
                            1 -> {
                                blackListIdsData.setValue(arrayListOf())
                                ShieldIdStore.clearShieldIds()
                            }
                        }
                    }
                })
    }

    fun fetchFocusIds() {
        ApiFactory.getMcApi().getFocusIds()
                .subscribe(object : ErrorHandlingObserver<IMFocusIdListResponse>() {
                    override fun onNext(response: IMFocusIdListResponse) {
                        if (response.result == 0) {
                            val data = response.data
                            // An empty but successful list leaves FocusIdStore as it was, while
                            // observers still receive the empty list.
                            if (data.isNotEmpty()) {
                                FocusIdStore.replaceAll(data)
                            }
                            focusUserIdsData.setValue(data)
                        } else {
                            // Any non-zero result publishes an empty list but does not touch the
                            // local store.
                            focusUserIdsData.setValue(arrayListOf())
                        }
                    }
                })
    }

    fun fetchFocusList(blackList: List<Int> = arrayListOf()) {
        ApiFactory.getMcApi().getFocusList()
                .subscribe(object : ErrorHandlingObserver<IMFocusListResponse>() {
                    override fun onNext(response: IMFocusListResponse) {
                        // On a non-zero result nothing is published, so observers keep the
                        // previous list.
                        if (response.result == 0) {
                            Logger3.i("focus list size: ${response.data.size}")
                            focusUsersData.setValue(buildUserList(response.data, blackList))
                        }
                    }
                })
    }

    private fun buildUserList(
        data: List<IMFocusBean>,
        blackList: List<Int>
    ): ArrayList<IMUser> {
        val userList = arrayListOf<IMUser>()
        for (bean in data) {
            userList.add(bean.toIMUser().apply {
                // A user is shielded when their id is in the given black list, e.g. with [7],
                // users 7 and 9 yield only user 7 shielded.
                if (blackList.contains(bean.userId)) {
                    shield = true
                }
            })
        }
        return userList
    }

    private fun IMFocusBean.toIMUser(): IMUser {
        // The Int user id widens to Long, and missing nickname or avatar become empty strings.
        return IMUser(id = userId.toLong(),
                level = level,
                nickname = nickname.orEmpty(),
                avatar = avatar.orEmpty(),
                vip = vip,
                goodnum = goodnum,
                richlevel = richlevel,
                authentication = authentication
        )
    }
}
