package app.main.coroutines

import app.main.util.refresh
import com.example.simpledays.MainActivity

class NavBarCoroutine (private val activity: MainActivity){
    suspend operator fun invoke() {
        // Passes the application context rather than the activity as the Context.
        refresh(activity.applicationContext)
    }


}
