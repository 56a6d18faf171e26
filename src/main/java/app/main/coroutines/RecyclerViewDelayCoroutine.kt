package app.main.coroutines

import app.main.util.refresh
import com.example.simpledays.MainActivity

class RecyclerViewDelayCoroutine (private val activity: MainActivity){
    suspend operator fun invoke() {
        // Same body as NavBarCoroutine: refresh with the application context.
        refresh(activity.applicationContext)
    }


}
