/*
 * Observer that casts each emitted value to ActivityPlace and passes it to the activity's
 * onVenueLoaded.
 */
package app.node

import androidx.lifecycle.Observer
import app.allfuture.common.paging.ActivityPlace
import com.brimemex.future.marble.moudle.allFuture.node.BaseNodeActivity

class NodeInfoObserver<T>(private val activity: BaseNodeActivity) : Observer<T> {

    override fun onChanged(data: T) {
        val place = data as ActivityPlace
        activity.onVenueLoaded(place)
    }
}
