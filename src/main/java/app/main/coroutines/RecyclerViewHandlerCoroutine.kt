/*
 * Only calls the activity's loadGroups, in whatever dispatcher launched it, and reads no data
 * beforehand.
 */
package app.main.coroutines

import com.example.simpledays.MainActivity
import kotlinx.coroutines.CoroutineScope

class RecyclerViewHandlerCoroutine (private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.loadGroups()
    }
}
