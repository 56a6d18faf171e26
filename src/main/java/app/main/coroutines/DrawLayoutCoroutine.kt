package app.main.coroutines

import app.main.list.dao.DayDaoImpl
import app.main.list.dao.GroupDaoImpl
import b.a.b0
import com.example.simpledays.MainActivity
import kotlinx.coroutines.withContext

class DrawLayoutCoroutine (private val activity: MainActivity){
    suspend operator fun invoke() {
        // Cleared first so the reloaded groups replace the old entries instead of being appended.
        activity.groupList.clear()
        withContext(b0.a) {
            activity.groupList.addAll((activity.groupDao as GroupDaoImpl).allGroups)
        }
        withContext(b0.a) {
            activity.itemList.addAll((activity.dayDao as DayDaoImpl).upcomingDays)
        }
        // Runs only after both loads finish, since each withContext suspends until done.
        activity.loadGroups()
    }
}
