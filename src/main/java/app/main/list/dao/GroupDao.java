/*
 * Marker interface for Group data access; GroupDaoImpl implements it.
 */
package app.main.list.dao;

public interface GroupDao {
}
