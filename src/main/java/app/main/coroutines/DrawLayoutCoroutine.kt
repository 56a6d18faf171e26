/*
 * Reloads groups and upcoming days from the DAOs on the IO dispatcher, then calls loadGroups in
 * the caller's context once both reads finish.
 */
package app.main.coroutines

import app.main.list.dao.DayDaoImpl
import app.main.list.dao.GroupDaoImpl
import kotlinx.coroutines.Dispatchers
import com.example.simpledays.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class DrawLayoutCoroutine (private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.groupList.clear()
        withContext(Dispatchers.IO) {
            activity.groupList.addAll((activity.groupDao as GroupDaoImpl).allGroups)
        }
        withContext(Dispatchers.IO) {
            // itemList is not cleared here, so these days are appended after any entries it
            // already holds.
            activity.itemList.addAll((activity.itemDao as DayDaoImpl).upcomingDays)
        }
        activity.loadGroups()
    }
}
