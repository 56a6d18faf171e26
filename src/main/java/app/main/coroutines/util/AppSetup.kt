/*
 * Start-up step that redraws every placed widget by handing its context to refresh.
 */
package app.main.coroutines.util

import android.content.Context
import app.main.util.refresh

object AppSetup {
    /**
     * Brings the home-screen widgets in line with the stored days.
     */
    suspend fun setup(context: Context) {
        refresh(context)
    }
}
