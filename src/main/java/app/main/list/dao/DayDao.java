/*
 * Marker interface for Day data access; DayDaoImpl implements it.
 */
package app.main.list.dao;

public interface DayDao {
}
