/*
 * Passes the activity's application context, not the activity itself, to refresh, and runs in
 * whatever context launched this coroutine.
 */
package app.main.coroutines

import app.main.util.refresh
import com.example.simpledays.MainActivity
import kotlinx.coroutines.CoroutineScope

class NavBarCoroutine (private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        refresh(activity.applicationContext)
    }


}
