/*
 * Holds the home data as LiveData. Each request starts a new thread, and postValue hands its
 * result to observers on the main thread.
 */
package com.obraren.game.commongamenew.drama

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlin.concurrent.thread

class HomeDataModel : ViewModel() {

    val mHomeDataResult = MutableLiveData<UserConfig>()

    /** Loads the user's data off the main thread and posts it. */
    fun requestHomeData() {
        thread { mHomeDataResult.postValue(UserConfig.load()) }
    }
}
