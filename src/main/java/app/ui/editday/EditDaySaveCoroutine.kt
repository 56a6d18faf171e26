/*
 * Runs AppSetup.setup with the edit activity's application context whenever this suspend function
 * object is invoked; the scope argument goes unused.
 */
package app.ui.editday

import app.main.coroutines.util.AppSetup
import com.example.simpledays.ui.view.editDay.EditDayActivity
import kotlinx.coroutines.CoroutineScope

class EditDaySaveCoroutine(private val activity: EditDayActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppSetup.setup(activity.applicationContext)
    }
}
