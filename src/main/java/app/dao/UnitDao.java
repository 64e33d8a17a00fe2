package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import model.Page;

/**
 * The Users table, which holds the one user row.
 */
public interface UnitDao {
    void insertUnit(Page user);
    void updateUnit(Page user);
    LiveData<List<Page>> getAllUnits();
    LiveData<Page> getCurrentUnit();
}
