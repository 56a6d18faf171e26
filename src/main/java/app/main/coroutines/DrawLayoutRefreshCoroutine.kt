/*
 * Reloads groups and past days from the DAOs on the IO dispatcher, then calls loadGroups in the
 * caller's context once both reads finish.
 */
package app.main.coroutines

import app.main.list.dao.DayDaoImpl
import app.main.list.dao.GroupDaoImpl
import kotlinx.coroutines.Dispatchers
import com.example.simpledays.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class DrawLayoutRefreshCoroutine (private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.groupList.clear()
        withContext(Dispatchers.IO) {
            activity.groupList.addAll((activity.groupDao as GroupDaoImpl).allGroups)
        }
        withContext(Dispatchers.IO) {
            // The item list keeps its existing entries, and past days are appended after them.
            activity.itemList.addAll((activity.itemDao as DayDaoImpl).pastDays)
        }
        activity.loadGroups()
    }
}
