/*
 * Builds the years 1 through 10000 in the view model's scope and publishes them to pickerValues on
 * the main thread for a picker.
 */
package app.mine.task

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class YearListRequest(val viewModel: UserInfoViewModel) {
    fun request() {
        viewModel.viewModelScope.launch {
            val NUM_YEAR = 10000
            val yearList = mutableListOf<Int>()
            for (i in 1..NUM_YEAR) yearList.add(i)
            withContext(Dispatchers.Main) {
                viewModel.pickerValues.value = yearList
            }
        }
    }
}
