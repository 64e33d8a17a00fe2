package app.dao;

/**
 * Declares no queries.
 */
public interface ReservedDao {
}
