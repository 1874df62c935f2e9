/*
 * Inserts the given UserInfo2 row through AllFutureDatabase's user info DAO when run is called.
 */
package app.home.location

import app.data.entity.UserInfo2
import com.brimemex.future.marble.moudle.allFuture.common.db.AllFutureDatabase

class SaveLocationTask(val info: UserInfo2)

suspend fun SaveLocationTask.run() {
    AllFutureDatabase.instance.userInfoDao().insert(info);
}
