/*
 * Reads units as LiveData, all or one by id, and inserts, updates or deletes one Unit.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import model.Unit;

/**
 * The units table.
 */
public interface ProfileDao {
    LiveData<List<Unit>> getAllUnits();
    LiveData<Unit> getUnit(int unitId);
    long insertUnit(Unit unit);
    void updateUnit(Unit unit);
    void deleteUnit(Unit unit);
}
