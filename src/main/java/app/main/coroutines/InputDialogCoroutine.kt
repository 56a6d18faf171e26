/*
 * On the IO dispatcher, looks up groups named groupName. A match shows a toast on the UI thread
 * and stops. Otherwise a new group is inserted when editIndex is null, or the group at editIndex
 * in groupList is renamed. message.what records the outcome: 0 for nothing written, 1 for an
 * insert, 2 for an update. After a write, groupList is refilled from the DAO and the message is
 * sent to the handler.
 */
package app.main.coroutines

import android.os.Handler
import android.os.Message
import android.widget.Toast
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.main.list.dao.GroupDaoImpl
import app.model.Group
import kotlinx.coroutines.Dispatchers
import com.example.simpledays.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class InputDialogCoroutine (private val activity: MainActivity, private val handler: Handler, private val groupName: String, private val editIndex: Int?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = Message()
        withContext(Dispatchers.IO ){
            // look up groups that already use this name
            val groupDao = activity.groupDao as GroupDaoImpl
            val statement = RoomSQLiteQuery.acquire("select * from `Group` where name = ?", 1)
            if (groupName == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, groupName)
            }
            groupDao.db.b()
            val cursor = query(groupDao.db, statement, false, null)
            // Each matching row becomes a Group carrying its name and rowId, and the finally block
            // closes the cursor and releases the statement even if reading throws.
            val groups: List<Group?> = try {
                val nameIndex = c.p.a.f(cursor, "name")
                val idIndex = c.p.a.f(cursor, "id")
                val found = ArrayList<Group?>(cursor.count)
                while (cursor.moveToNext()) {
                    val found_group = Group(cursor.getString(nameIndex))
                    found_group.rowId = cursor.getLong(idIndex)
                    found.add(found_group)
                }
                found
            } finally {
                cursor.close()
                statement.release()
            }
            // Any match blocks both insert and rename, so renaming a group to its own current name
            // is also refused.
            if (groups.isNotEmpty()) {
                activity.runOnUiThread { Toast.makeText(activity, "组名称已存在", Toast.LENGTH_SHORT).show() }
                // This leaves only the IO block, so message.what is still 0 when control returns
                // below.
                return@withContext
            } else {
                if (editIndex == null) {
                    val insertDao = activity.groupDao as GroupDaoImpl
                    val group = Group(groupName)
                    insertDao.db.b()
                    insertDao.db.c()
                    // The finally block runs even when the insert throws, and in that case the
                    // call after the insert is skipped.
                    try {
                        insertDao.insertAdapter.f(group)
                        insertDao.db.l()
                    } finally {
                        insertDao.db.g()
                    }
                    message.what = 1 // 设置消息类型
                } else {
                    // editIndex must be a valid index into groupList, and that Group object is
                    // renamed in place before the update is written.
                    val group: Group = activity.groupList[editIndex]
                    group.name = groupName
                    val updateDao = activity.groupDao as GroupDaoImpl
                    updateDao.db.b()
                    updateDao.db.c()
                    try {
                        updateDao.updateAdapter.e(group)
                        updateDao.db.l()
                    } finally {
                        updateDao.db.g()
                    }
                    message.what = 2 // 设置消息类型
                }
            }
        }
        // Nothing was written, so there is no group to refill or report.
        if (message.what == 0) return
        activity.groupList.clear()
        // This read runs in the caller's context, not on the IO dispatcher.
        activity.groupList.addAll((activity.groupDao as GroupDaoImpl).allGroups)
        handler.sendMessage(message)
    }
}
