package app.main.coroutines

import app.main.list.dao.DayDaoImpl
import app.main.list.dao.GroupDaoImpl
import b.a.b0
import com.example.simpledays.MainActivity
import kotlinx.coroutines.withContext

class DrawLayoutRefreshCoroutine (private val activity: MainActivity){
    suspend operator fun invoke() {
        activity.groupList.clear()
        withContext(b0.a) {
            activity.groupList.addAll((activity.groupDao as GroupDaoImpl).allGroups)
        }
        withContext(b0.a) {
            // Same flow as DrawLayoutCoroutine, but itemList receives pastDays instead of
            // upcomingDays.
            activity.itemList.addAll((activity.dayDao as DayDaoImpl).pastDays)
        }
        // Runs only after both loads finish.
        activity.loadGroups()
    }
}
