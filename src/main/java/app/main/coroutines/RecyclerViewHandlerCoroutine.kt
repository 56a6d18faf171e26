package app.main.coroutines

import com.example.simpledays.MainActivity

class RecyclerViewHandlerCoroutine (private val activity: MainActivity){
    suspend operator fun invoke() {
        // Redraws from the current groupList only; nothing is reloaded here.
        activity.loadGroups()
    }
}
