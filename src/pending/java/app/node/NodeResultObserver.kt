/*
 * Observer that casts each emitted value to PersonInfo and passes it to the activity's
 * onVenueLoaded.
 */
package app.node

import androidx.lifecycle.Observer
import app.allfuture.common.paging.PersonInfo
import com.brimemex.future.marble.moudle.allFuture.node.BaseNodeActivity

class NodeResultObserver<T>(private val activity: BaseNodeActivity) : Observer<T> {

    override fun onChanged(data: T) {
        val person = data as PersonInfo
        activity.onVenueLoaded(person)
    }
}
