/*
 * Data access for the Day table over the handle db. The constructor builds statement objects whose
 * b() returns SQL text and whose d() binds a Day's fields to the placeholders in column order. The
 * query methods map each cursor row back to a Day. DeleteDayAction drives the delete adapter,
 * TopDayAction calls getUpcomingDays and updateDay, and updateDay drives the update adapter.
 */
package app.main.list.dao;

import android.database.Cursor;

import c.r.g;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import c.r.k;
import c.t.a.f.f_2;

import app.model.Day;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DayDaoImpl implements DayDao {
  public final g db;

  /**
   * INSERT OR ABORT fails the statement on a constraint conflict instead of replacing the row.
   */
  public final c.r.c_2 insertAdapter;

  public final c.r.b_2 deleteAdapter;

  public final c.r.b_2 updateAdapter;

  /**
   * Sets isUseWidget to 0 on every row; takes no parameters.
   */
  public final k clearWidgetQuery;

  /**
   * Two bounds (from, to): rows with from < sort <= to lose one. Example: bounds 1 and 4 turn
   * sorts 2, 3, 4 into 1, 2, 3.
   */
  public final k decrementSortQuery;

  /**
   * Rows with from <= sort < to gain one. Example: bounds 1 and 4 turn sorts 1, 2, 3 into 2, 3, 4.
   */
  public final k incrementSortQuery;

  public DayDaoImpl(g __db) {
    this.db = __db;
    this.insertAdapter = new c.r.c_2(__db) {
      @Override
      public String b() {
        // nullif(?, 0) sends an id of 0 as NULL, so a Day with id 0 never inserts the literal id
        // 0.
        return "INSERT OR ABORT INTO `Day`(`title`,`countType`,`date`,`groupId`,`sort`,`repeatType`,`isUseWidget`,`widgetName`,`bgColor`,`icon`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void d(f_2 stmt, Object obj) {
        final Day value = (Day) obj;
        // Null strings are bound as SQL NULL; date, widgetName, bgColor and icon follow the same
        // pattern.
        if (value.title == null) {
          stmt.e.bindNull(1);
        } else {
          stmt.e.bindString(1, value.title);
        }
        stmt.e.bindLong(2, value.countType);
        if (value.date == null) {
          stmt.e.bindNull(3);
        } else {
          stmt.e.bindString(3, value.date);
        }
        stmt.e.bindLong(4, value.groupId);
        stmt.e.bindLong(5, value.sort);
        stmt.e.bindLong(6, value.repeatType);
        final int _tmp;
        // The boolean is stored as 1 or 0; the readers treat any nonzero value as true.
        _tmp = value.isUseWidget ? 1 : 0;
        stmt.e.bindLong(7, _tmp);
        if (value.widgetName == null) {
          stmt.e.bindNull(8);
        } else {
          stmt.e.bindString(8, value.widgetName);
        }
        if (value.bgColor == null) {
          stmt.e.bindNull(9);
        } else {
          stmt.e.bindString(9, value.bgColor);
        }
        if (value.icon == null) {
          stmt.e.bindNull(10);
        } else {
          stmt.e.bindString(10, value.icon);
        }
        stmt.e.bindLong(11, value.id);
      }
    };
    this.deleteAdapter = new c.r.b_2(__db) {
      @Override
      public String b() {
        return "DELETE FROM `Day` WHERE `id` = ?";
      }

      @Override
      public void d(f_2 stmt, Object obj) {
        final Day value = (Day) obj;
        // Only id is used for deletion; the Day's other fields play no part.
        stmt.e.bindLong(1, value.id);
      }
    };
    this.updateAdapter = new c.r.b_2(__db) {
      @Override
      public String b() {
        // Every column is overwritten from the object, so null fields on the Day become NULL in
        // the row.
        return "UPDATE OR ABORT `Day` SET `title` = ?,`countType` = ?,`date` = ?,`groupId` = ?,`sort` = ?,`repeatType` = ?,`isUseWidget` = ?,`widgetName` = ?,`bgColor` = ?,`icon` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void d(f_2 stmt, Object obj) {
        final Day value = (Day) obj;
        if (value.title == null) {
          stmt.e.bindNull(1);
        } else {
          stmt.e.bindString(1, value.title);
        }
        stmt.e.bindLong(2, value.countType);
        if (value.date == null) {
          stmt.e.bindNull(3);
        } else {
          stmt.e.bindString(3, value.date);
        }
        stmt.e.bindLong(4, value.groupId);
        stmt.e.bindLong(5, value.sort);
        stmt.e.bindLong(6, value.repeatType);
        final int _tmp;
        _tmp = value.isUseWidget ? 1 : 0;
        stmt.e.bindLong(7, _tmp);
        if (value.widgetName == null) {
          stmt.e.bindNull(8);
        } else {
          stmt.e.bindString(8, value.widgetName);
        }
        if (value.bgColor == null) {
          stmt.e.bindNull(9);
        } else {
          stmt.e.bindString(9, value.bgColor);
        }
        if (value.icon == null) {
          stmt.e.bindNull(10);
        } else {
          stmt.e.bindString(10, value.icon);
        }
        stmt.e.bindLong(11, value.id);
        // Position 11 sets id and 12 selects the row, both from value.id, so an update never
        // changes an id. A Day whose id matches no row updates nothing.
        stmt.e.bindLong(12, value.id);
      }
    };
    new AtomicBoolean(false);
    this.clearWidgetQuery = new k(__db) {
      @Override
      public String b() {
        String _query = "update Day set isUseWidget = 0";
        return _query;
      }
    };
    this.decrementSortQuery = new k(__db) {
      @Override
      public String b() {
        String _query = "update Day set sort = sort - 1 where sort > ? and sort <= ?";
        return _query;
      }
    };
    this.incrementSortQuery = new k(__db) {
      @Override
      public String b() {
        String _query = "update Day set sort = sort + 1 where sort >= ? and sort < ?";
        return _query;
      }
    };
  }

  public List<Day> getUpcomingDays() {
    // Keeps every row with a nonzero countType, plus countType 0 rows dated after now, with the
    // same 'localtime' shift on both sides. A countType 0 row with a NULL or unparsable date gets
    // NULL from datetime and is left out here and in getPastDays. Ties in sort are ordered by id.
    final String _sql = "select * from Day where countType != 0 or (countType == 0 and datetime(date, 'localtime') > datetime('now', 'localtime')) order by sort, id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.b();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = c.p.a.f(_cursor, "title");
      final int _cursorIndexOfCountType = c.p.a.f(_cursor, "countType");
      final int _cursorIndexOfDate = c.p.a.f(_cursor, "date");
      final int _cursorIndexOfGroupId = c.p.a.f(_cursor, "groupId");
      final int _cursorIndexOfSort = c.p.a.f(_cursor, "sort");
      final int _cursorIndexOfRepeatType = c.p.a.f(_cursor, "repeatType");
      final int _cursorIndexOfIsUseWidget = c.p.a.f(_cursor, "isUseWidget");
      final int _cursorIndexOfWidgetName = c.p.a.f(_cursor, "widgetName");
      final int _cursorIndexOfBgColor = c.p.a.f(_cursor, "bgColor");
      final int _cursorIndexOfIcon = c.p.a.f(_cursor, "icon");
      final int _cursorIndexOfId = c.p.a.f(_cursor, "id");
      // Sized from the row count so the list never has to grow.
      final List<Day> _result = new ArrayList<Day>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Day _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpCountType;
        _tmpCountType = _cursor.getInt(_cursorIndexOfCountType);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final boolean _tmpIsUseWidget;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUseWidget);
        _tmpIsUseWidget = _tmp != 0;
        final String _tmpWidgetName;
        _tmpWidgetName = _cursor.getString(_cursorIndexOfWidgetName);
        final String _tmpBgColor;
        _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item = new Day(_tmpTitle,_tmpCountType,_tmpDate,_tmpGroupId,_tmpSort,_tmpRepeatType,_tmpIsUseWidget,_tmpWidgetName,_tmpBgColor,_tmpIcon);
        // id is not a constructor argument, so it is set on the built Day afterwards.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping a row throws, closing the cursor and releasing the pooled statement.
      _cursor.close();
      _statement.release();
    }
  }

  public List<Day> getPastDays() {
    // The other half of getUpcomingDays for countType 0: dates at or before now, in the same
    // order.
    final String _sql = "select * from Day where countType == 0 and datetime(date, 'localtime') <= datetime('now', 'localtime') order by sort, id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.b();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = c.p.a.f(_cursor, "title");
      final int _cursorIndexOfCountType = c.p.a.f(_cursor, "countType");
      final int _cursorIndexOfDate = c.p.a.f(_cursor, "date");
      final int _cursorIndexOfGroupId = c.p.a.f(_cursor, "groupId");
      final int _cursorIndexOfSort = c.p.a.f(_cursor, "sort");
      final int _cursorIndexOfRepeatType = c.p.a.f(_cursor, "repeatType");
      final int _cursorIndexOfIsUseWidget = c.p.a.f(_cursor, "isUseWidget");
      final int _cursorIndexOfWidgetName = c.p.a.f(_cursor, "widgetName");
      final int _cursorIndexOfBgColor = c.p.a.f(_cursor, "bgColor");
      final int _cursorIndexOfIcon = c.p.a.f(_cursor, "icon");
      final int _cursorIndexOfId = c.p.a.f(_cursor, "id");
      final List<Day> _result = new ArrayList<Day>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Day _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpCountType;
        _tmpCountType = _cursor.getInt(_cursorIndexOfCountType);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final boolean _tmpIsUseWidget;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUseWidget);
        _tmpIsUseWidget = _tmp != 0;
        final String _tmpWidgetName;
        _tmpWidgetName = _cursor.getString(_cursorIndexOfWidgetName);
        final String _tmpBgColor;
        _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item = new Day(_tmpTitle,_tmpCountType,_tmpDate,_tmpGroupId,_tmpSort,_tmpRepeatType,_tmpIsUseWidget,_tmpWidgetName,_tmpBgColor,_tmpIcon);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes every column of newDay to the row with the same id. The db calls sit in try/finally, so
   * db.g() runs even when the update throws.
   */
  public void updateDay(final Day newDay) {
    db.b();
    db.c();
    try {
      updateAdapter.e(newDay);
      db.l();
    } finally {
      db.g();
    }
  }
}
