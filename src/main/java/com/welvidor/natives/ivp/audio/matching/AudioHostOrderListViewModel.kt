/*
 * Loads recent orders from AudioOrderManager on the IO dispatcher and exposes them, along with two
 * visibility values derived from the same list.
 */
package com.welvidor.natives.ivp.audio.matching

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chat.AudioOrderManager
import com.welvidor.ivp.core.data.AudioOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioHostOrderListViewModel : ViewModel() {

    private var mutableCallList: MutableLiveData<List<AudioOrder>> = MutableLiveData()
    /**
     * The same object as mutableCallList, exposed read-only to observers.
     */
    var callList: LiveData<List<AudioOrder>> = mutableCallList

    /**
     * For three orders this gives VISIBLE, and listEmptyVisibility gives GONE; for an empty list
     * the two values are swapped.
     */
    var listNonEmptyVisibility: LiveData<Int> = Transformations.map(mutableCallList) { List ->
        if (List.isEmpty()) View.GONE else View.VISIBLE
    }

    var listEmptyVisibility: LiveData<Int> = Transformations.map(callList) { List ->
        if (List.isEmpty()) View.VISIBLE else View.GONE
    }

    fun refreshCallList() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // postValue is used because this runs on an IO thread, where setValue is not
                // allowed; the work is cancelled along with viewModelScope.
                mutableCallList.postValue(AudioOrderManager.INSTANCE.getRecentOrders())
            }
        }
    }
}
