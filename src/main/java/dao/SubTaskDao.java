package dao;

/**
 * The miniTasks table; no query uses it.
 */
public interface SubTaskDao {
}
