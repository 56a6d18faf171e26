/*
 * Data access for the Group table, built the same way as DayDaoImpl. Statement objects return SQL
 * from b() and bind a Group's name and rowId in d(). getAllGroups maps every row to a Group, and
 * deleteGroup runs the delete adapter in the same try/finally pattern as DayDaoImpl.updateDay. The
 * Java field rowId maps to the id column.
 */
package app.main.list.dao;

import android.database.Cursor;

import c.r.g;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import c.t.a.f.f_2;

import app.model.Group;

import java.util.ArrayList;
import java.util.List;

public final class GroupDaoImpl implements GroupDao {
  public final g db;

  public final c.r.c_2 insertAdapter;

  public final c.r.b_2 deleteAdapter;

  public final c.r.b_2 updateAdapter;

  public GroupDaoImpl(g __db) {
    this.db = __db;
    this.insertAdapter = new c.r.c_2(__db) {
      @Override
      public String b() {
        // Group is backquoted because GROUP is an SQL keyword; a rowId of 0 is sent as NULL
        // through nullif.
        return "INSERT OR ABORT INTO `Group`(`name`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void d(f_2 stmt, Object obj) {
        final Group value = (Group) obj;
        if (value.name == null) {
          stmt.e.bindNull(1);
        } else {
          stmt.e.bindString(1, value.name);
        }
        stmt.e.bindLong(2, value.rowId);
      }
    };
    this.deleteAdapter = new c.r.b_2(__db) {
      @Override
      public String b() {
        // Matches on rowId only; the name is not checked.
        return "DELETE FROM `Group` WHERE `id` = ?";
      }

      @Override
      public void d(f_2 stmt, Object obj) {
        final Group value = (Group) obj;
        stmt.e.bindLong(1, value.rowId);
      }
    };
    this.updateAdapter = new c.r.b_2(__db) {
      @Override
      public String b() {
        return "UPDATE OR ABORT `Group` SET `name` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void d(f_2 stmt, Object obj) {
        final Group value = (Group) obj;
        if (value.name == null) {
          stmt.e.bindNull(1);
        } else {
          stmt.e.bindString(1, value.name);
        }
        stmt.e.bindLong(2, value.rowId);
        // Both id placeholders take rowId, so an update can rename a group but never change its
        // id.
        stmt.e.bindLong(3, value.rowId);
      }
    };
  }

  public List<Group> getAllGroups() {
    // No ORDER BY, so rows come back in whatever order SQLite returns.
    final String _sql = "select * from `Group`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.b();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfName = c.p.a.f(_cursor, "name");
      final int _cursorIndexOfRowId = c.p.a.f(_cursor, "id");
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Group _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        // Group is built from its name alone; rowId is filled from the id column afterwards.
        _item = new Group(_tmpName);
        _item.rowId = _cursor.getLong(_cursorIndexOfRowId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes the row whose id equals group.rowId; a rowId with no matching row deletes nothing.
   */
  public void deleteGroup(final Group group) {
    db.b();
    db.c();
    try {
      deleteAdapter.e(group);
      db.l();
    } finally {
      db.g();
    }
  }
}
