/*
 * Hands refresh the activity's application context, running in whatever dispatcher launched it.
 */
package app.main.coroutines

import app.main.util.refresh
import com.example.simpledays.MainActivity
import kotlinx.coroutines.CoroutineScope

class RecyclerViewDelayCoroutine (private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        refresh(activity.applicationContext)
    }


}
