package app.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converter.DateConverter;

import model.Alarm;
import model.GoalSummary;
import model.Todo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TodoDaoImpl implements GoalDao {

	/**
	 * Shared by the three adapters, the write transactions and every LiveData query, so all of
	 * them act on the same database.
	 */
	public final RoomDatabase database;

	public final EntityInsertionAdapter<Todo> insertAdapter;

	public final EntityDeletionOrUpdateAdapter<Todo> deleteAdapter;

	public final EntityDeletionOrUpdateAdapter<Todo> updateAdapter;

	public TodoDaoImpl(final RoomDatabase database) {
		this.database = database;
		this.insertAdapter = new EntityInsertionAdapter<Todo>(database) {
			@Override
			public String createQuery() {
				return "INSERT OR IGNORE INTO `todo` (`todoId`,`title`,`notes`,`isListValueTru`,`descriptionList`,`todoColor`,`isArchive`,`alarmId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(final SupportSQLiteStatement statement, final Todo entity) {
				// Bind positions 1 to 8 must follow the column order in createQuery; adding or
				// reordering a column means changing both places together.
				statement.bindLong(1, entity.id);
				if (entity.title == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.title);
				}
				if (entity.notes == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.notes);
				}
				if (entity.isListValueTru == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.isListValueTru);
				}
				if (entity.descriptionList == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, entity.descriptionList);
				}
				statement.bindLong(6, entity.todoColor);
				// The boolean is stored as 1 or 0, and the read paths turn any nonzero value back
				// into true.
				statement.bindLong(7, entity.isArchive ? 1L : 0L);
				if (entity.alarmId == null) {
					statement.bindNull(8);
				} else {
					statement.bindLong(8, entity.alarmId);
				}
			}
		};
		this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Todo>(database) {
			@Override
			public String createQuery() {
				return "DELETE FROM `todo` WHERE `todoId` = ?";
			}

			@Override
			public void bind(final SupportSQLiteStatement statement, final Todo entity) {
				statement.bindLong(1, entity.id);
			}
		};
		this.updateAdapter = new EntityDeletionOrUpdateAdapter<Todo>(database) {
			@Override
			public String createQuery() {
				// OR ABORT makes a constraint conflict fail the statement with an exception,
				// unlike the insert path, which ignores conflicts.
				return "UPDATE OR ABORT `todo` SET `todoId` = ?,`title` = ?,`notes` = ?,`isListValueTru` = ?,`descriptionList` = ?,`todoColor` = ?,`isArchive` = ?,`alarmId` = ? WHERE `todoId` = ?";
			}

			@Override
			public void bind(final SupportSQLiteStatement statement, final Todo entity) {
				statement.bindLong(1, entity.id);
				if (entity.title == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.title);
				}
				if (entity.notes == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.notes);
				}
				if (entity.isListValueTru == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.isListValueTru);
				}
				if (entity.descriptionList == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, entity.descriptionList);
				}
				statement.bindLong(6, entity.todoColor);
				statement.bindLong(7, entity.isArchive ? 1L : 0L);
				if (entity.alarmId == null) {
					statement.bindNull(8);
				} else {
					statement.bindLong(8, entity.alarmId);
				}
				// Position 9 is the WHERE key and holds the same id as position 1, so this
				// statement rewrites every column but never moves a row to a new id.
				statement.bindLong(9, entity.id);
			}
		};
		new AtomicBoolean(false);
	}

	@Override
	public void insertGoalItem(final Todo todo) {
		// Wrapping the write in begin, setTransactionSuccessful and end means it commits only if
		// the adapter call returns normally; if it throws, endTransaction in the finally block
		// rolls it back.
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			this.insertAdapter.insert(todo);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}

	@Override
	public void deleteGoalItem(final Todo task) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			// handle binds the entity and runs the DELETE; if no row has that id, nothing changes
			// and no error is raised.
			this.deleteAdapter.handle(task);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}

	@Override
	public void updateGoalItem(final Todo note) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			// Also runs under OR ABORT, so a conflict throws here, and the finally block ends the
			// transaction without marking it successful.
			this.updateAdapter.handle(note);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}

	@Override
	public LiveData<List<Todo>> getArchivedTodos() {
		// The query is taken from Room's statement pool once and reused on every re-run of call;
		// finalize returns it to the pool.
		final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM todo where isArchive=1", 0);
		return this.database.getInvalidationTracker().createLiveData(new String[] { "todo" }, false,
				new Callable<List<Todo>>() {
					@Override
					public List<Todo> call() throws Exception {
						final Cursor _cursor = DBUtil.query(TodoDaoImpl.this.database, statement, false, null);
						try {
							// Column positions are looked up by name once per run, and the lookup
							// throws if the table lacks one of these columns, instead of reading a
							// wrong column.
							final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "todoId");
							final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
							final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
							final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "isListValueTru");
							final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor,
									"descriptionList");
							final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "todoColor");
							final int _cursorIndexOfIsArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchive");
							final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
							// The list is sized to the row count up front; with no matching rows
							// it is simply returned empty.
							final List<Todo> _result = new ArrayList<Todo>(_cursor.getCount());
							while (_cursor.moveToNext()) {
								final String _tmpTitle;
								if (_cursor.isNull(_cursorIndexOfTitle)) {
									_tmpTitle = null;
								} else {
									_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
								}
								final String _tmpNotes;
								if (_cursor.isNull(_cursorIndexOfNote)) {
									_tmpNotes = null;
								} else {
									_tmpNotes = _cursor.getString(_cursorIndexOfNote);
								}
								final String _tmpIsListValueTru;
								if (_cursor.isNull(_cursorIndexOfRegion)) {
									_tmpIsListValueTru = null;
								} else {
									_tmpIsListValueTru = _cursor.getString(_cursorIndexOfRegion);
								}
								final String _tmpDescriptionList;
								if (_cursor.isNull(_cursorIndexOfClassName)) {
									_tmpDescriptionList = null;
								} else {
									_tmpDescriptionList = _cursor.getString(_cursorIndexOfClassName);
								}
								final int _tmpTodoColor;
								_tmpTodoColor = _cursor.getInt(_cursorIndexOfType);
								final boolean _tmpIsArchive;
								final int _tmp;
								_tmp = _cursor.getInt(_cursorIndexOfIsArchive);
								_tmpIsArchive = _tmp != 0;
								final Integer _tmpAlarmId;
								if (_cursor.isNull(_cursorIndexOfAlarmId)) {
									_tmpAlarmId = null;
								} else {
									_tmpAlarmId = _cursor.getInt(_cursorIndexOfAlarmId);
								}
								// The constructor takes no id, so the key is assigned to the new
								// object on the next line.
								final Todo _item = new Todo(_tmpTitle, _tmpNotes, _tmpIsListValueTru, _tmpDescriptionList,
										_tmpTodoColor, _tmpIsArchive, _tmpAlarmId);
								_item.id = _cursor.getInt(_cursorIndexOfTaskId);
								_result.add(_item);
							}
							return _result;
						} finally {
							_cursor.close();
						}
					}

					// Runs when the Callable is garbage-collected, which is the point where no
					// further re-runs can use the pooled statement.
					@Override
					public void finalize() {
						statement.release();
					}
				});
	}

	@Override
	public LiveData<List<Todo>> getArchivedGoalItems() {
		// Same mapping as getArchivedTodos, but the filter keeps the rows whose isArchive value is
		// 0.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM todo where isArchive=0", 0);
		return this.database.getInvalidationTracker().createLiveData(new String[] { "todo" }, false,
				new Callable<List<Todo>>() {
					@Override
					public List<Todo> call() throws Exception {
						final Cursor _cursor = DBUtil.query(TodoDaoImpl.this.database, _statement, false, null);
						try {
							final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "todoId");
							final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
							final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
							final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "isListValueTru");
							final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor,
									"descriptionList");
							final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "todoColor");
							final int _cursorIndexOfIsArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchive");
							final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
							final List<Todo> _result = new ArrayList<Todo>(_cursor.getCount());
							while (_cursor.moveToNext()) {
								final String _tmpTitle;
								if (_cursor.isNull(_cursorIndexOfTitle)) {
									_tmpTitle = null;
								} else {
									_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
								}
								final String _tmpNotes;
								if (_cursor.isNull(_cursorIndexOfNote)) {
									_tmpNotes = null;
								} else {
									_tmpNotes = _cursor.getString(_cursorIndexOfNote);
								}
								final String _tmpIsListValueTru;
								if (_cursor.isNull(_cursorIndexOfRegion)) {
									_tmpIsListValueTru = null;
								} else {
									_tmpIsListValueTru = _cursor.getString(_cursorIndexOfRegion);
								}
								final String _tmpDescriptionList;
								if (_cursor.isNull(_cursorIndexOfClassName)) {
									_tmpDescriptionList = null;
								} else {
									_tmpDescriptionList = _cursor.getString(_cursorIndexOfClassName);
								}
								final int _tmpTodoColor;
								_tmpTodoColor = _cursor.getInt(_cursorIndexOfType);
								final boolean _tmpIsArchive;
								final int _tmp;
								_tmp = _cursor.getInt(_cursorIndexOfIsArchive);
								_tmpIsArchive = _tmp != 0;
								final Integer _tmpAlarmId;
								if (_cursor.isNull(_cursorIndexOfAlarmId)) {
									_tmpAlarmId = null;
								} else {
									_tmpAlarmId = _cursor.getInt(_cursorIndexOfAlarmId);
								}
								final Todo _item = new Todo(_tmpTitle, _tmpNotes, _tmpIsListValueTru, _tmpDescriptionList,
										_tmpTodoColor, _tmpIsArchive, _tmpAlarmId);
								_item.id = _cursor.getInt(_cursorIndexOfTaskId);
								_result.add(_item);
							}
							return _result;
						} finally {
							_cursor.close();
						}
					}

					@Override
					public void finalize() {
						_statement.release();
					}
				});
	}

	@Override
	public LiveData<Alarm> getAlarmById(final int alarmId) {
		// The id is bound once here, so every re-run of call looks up the same alarm.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM alarm where alarmId=?", 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, alarmId);
		return this.database.getInvalidationTracker().createLiveData(new String[] { "alarm" }, false,
				new Callable<Alarm>() {
					@Override
					public Alarm call() throws Exception {
						final Cursor _cursor = DBUtil.query(TodoDaoImpl.this.database, _statement, false, null);
						try {
							final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
							final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
							final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
							final Alarm _result;
							// Only the first row is read; when no alarm has this id, the LiveData
							// emits null.
							if (_cursor.moveToFirst()) {
								final Date _tmpDate;
								final Long _tmp;
								if (_cursor.isNull(_cursorIndexOfDate)) {
									_tmp = null;
								} else {
									_tmp = _cursor.getLong(_cursorIndexOfDate);
								}
								// The stored value is read as a nullable Long so a NULL date
								// column reaches DateConverter as null rather than as 0.
								_tmpDate = DateConverter.toDate(_tmp);
								final String _tmpDuration;
								if (_cursor.isNull(_cursorIndexOfDuration)) {
									_tmpDuration = null;
								} else {
									_tmpDuration = _cursor.getString(_cursorIndexOfDuration);
								}
								_result = new Alarm(_tmpDate, _tmpDuration);
								_result.id = _cursor.getInt(_cursorIndexOfId);
							} else {
								_result = null;
							}
							return _result;
						} finally {
							_cursor.close();
						}
					}

					@Override
					public void finalize() {
						_statement.release();
					}
				});
	}

	// Fills the map's values with the alarms for its keys, querying at most 999 ids at a time.
	public final void loadAlarmsInto(
			final LongSparseArray<Alarm> _map) {
		// Keys are alarm ids and values are slots to fill; an empty map needs no query, and
		// running one would build an empty IN list.
		final boolean _tmpIsEmpty_3 = _map.size() == 0;
		if (_tmpIsEmpty_3) {
			return;
		}
		// Worked example: 2100 keys are split into chunks of 999, 999 and 102. Each recursive call
		// takes the single-query path below, and putAll copies the filled chunk back into the
		// caller's map.
		if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
			LongSparseArray<Alarm> _tmpInnerMap = new LongSparseArray<>(
					RoomDatabase.MAX_BIND_PARAMETER_CNT);
			int _tmpIndex = 0;
			int _mapIndex = 0;
			final int _limit_12 = _map.size();
			while (_mapIndex < _limit_12) {
				_tmpInnerMap.put(_map.keyAt(_mapIndex), null);
				_mapIndex++;
				_tmpIndex++;
				// A full chunk is loaded and merged at once, then a fresh inner map starts the
				// next chunk.
				if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
					loadAlarmsInto(_tmpInnerMap);
					_map.putAll(_tmpInnerMap);
					_tmpInnerMap = new LongSparseArray<>(
							RoomDatabase.MAX_BIND_PARAMETER_CNT);
					_tmpIndex = 0;
				}
			}
			// Loads the last, partly filled chunk; when the key count is an exact multiple of the
			// limit, _tmpIndex is 0 here and nothing is left to load.
			if (_tmpIndex > 0) {
				loadAlarmsInto(_tmpInnerMap);
				_map.putAll(_tmpInnerMap);
			}
			return;
		}
		// Builds one placeholder per key, so 3 keys give "IN (?,?,?)", which keeps the bind count
		// at or below the limit checked above.
		final StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append(
				"SELECT `alarmId`,`date`,`duration` FROM `alarm` WHERE `alarmId` IN (");
		final int _inputSize = _map.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		// Binds the keys in the map's index order, starting at 1, to match the placeholders.
		for (int i = 0; i < _map.size(); i++) {
			final long _item = _map.keyAt(i);
			_stmt.bindLong(_argIndex, _item);
			_argIndex++;
		}
		final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
		try {
			// If the result has no alarmId column, the method returns and every value stays null.
			final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "alarmId");
			if (_itemKeyIndex == -1) {
				return;
			}
			// Fixed positions are used because the SELECT names exactly these three columns in
			// this order.
			final int _cursorIndexOfAlarmId = 0;
			final int _cursorIndexOfDate = 1;
			final int _cursorIndexOfDuration = 2;
			while (_cursor.moveToNext()) {
				if (!_cursor.isNull(_itemKeyIndex)) {
					final long _tmpKey;
					_tmpKey = _cursor.getLong(_itemKeyIndex);
					// Rows whose id is not a requested key are skipped, and requested ids with no
					// alarm row keep their null value.
					if (_map.containsKey(_tmpKey)) {
						final Date _tmpDate;
						final Long _tmp;
						if (_cursor.isNull(_cursorIndexOfDate)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getLong(_cursorIndexOfDate);
						}
						_tmpDate = DateConverter.toDate(_tmp);
						final String _tmpDuration;
						if (_cursor.isNull(_cursorIndexOfDuration)) {
							_tmpDuration = null;
						} else {
							_tmpDuration = _cursor.getString(_cursorIndexOfDuration);
						}
						final Alarm _item_1 = new Alarm(_tmpDate, _tmpDuration);
						_item_1.id = _cursor.getInt(_cursorIndexOfAlarmId);
						_map.put(_tmpKey, _item_1);
					}
				}
			}
		} finally {
			_cursor.close();
		}
	}

	@Override
	public LiveData<List<GoalSummary>> getSummaries() {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM todo", 0);
		return this.database.getInvalidationTracker().createLiveData(new String[] {"alarm","todo"}, false, new Callable<List<GoalSummary>>() {
			@Override
			public List<GoalSummary> call() throws Exception {
				final Cursor _cursor = DBUtil.query(TodoDaoImpl.this.database, _statement, true, null);
				try {
					final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "todoId");
					final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
					final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
					final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "isListValueTru");
					final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionList");
					final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "todoColor");
					final int _cursorIndexOfIsArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchive");
					final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
					final LongSparseArray<Alarm> _collection_2 = new LongSparseArray<Alarm>(10);
					while (_cursor.moveToNext()) {
						if (!_cursor.isNull(_cursorIndexOfAlarmId)) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfAlarmId);
                            _collection_2.put(_tmpKey, null);
                        }
					}
					// Rewinds the cursor to before the first row; without this the second
					// moveToNext loop would start past the end and return an empty list.
					_cursor.moveToPosition(-1);
					// One batched lookup replaces the NULL placeholders with Alarm objects before
					// the second pass reads them.
					loadAlarmsInto(_collection_2);
					final List<GoalSummary> _result = new ArrayList<GoalSummary>(_cursor.getCount());
					while(_cursor.moveToNext()) {
						final Todo _item;
                        final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfClassName) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsArchive) && _cursor.isNull(_cursorIndexOfAlarmId);
                        if (!_tmpIsNull) {
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpNotes;
                            if (_cursor.isNull(_cursorIndexOfNote)) {
                                _tmpNotes = null;
                            } else {
                                _tmpNotes = _cursor.getString(_cursorIndexOfNote);
                            }
                            final String _tmpIsListValueTru;
                            if (_cursor.isNull(_cursorIndexOfRegion)) {
                                _tmpIsListValueTru = null;
                            } else {
                                _tmpIsListValueTru = _cursor.getString(_cursorIndexOfRegion);
                            }
                            final String _tmpDescriptionList;
                            if (_cursor.isNull(_cursorIndexOfClassName)) {
                                _tmpDescriptionList = null;
                            } else {
                                _tmpDescriptionList = _cursor.getString(_cursorIndexOfClassName);
                            }
                            final int _tmpTodoColor;
                            _tmpTodoColor = _cursor.getInt(_cursorIndexOfType);
                            final boolean _tmpIsArchive;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsArchive);
                            _tmpIsArchive = _tmp != 0;
                            final Integer _tmpAlarmId;
                            if (_cursor.isNull(_cursorIndexOfAlarmId)) {
                                _tmpAlarmId = null;
                            } else {
                                _tmpAlarmId = _cursor.getInt(_cursorIndexOfAlarmId);
                            }
                            _item = new Todo(_tmpTitle, _tmpNotes, _tmpIsListValueTru, _tmpDescriptionList, _tmpTodoColor, _tmpIsArchive, _tmpAlarmId);
                            _item.id = _cursor.getInt(_cursorIndexOfTaskId);
                        }  else  {
                            _item =  null;
                        }
						final Alarm _tmpalarm;
                        if (!_cursor.isNull(_cursorIndexOfAlarmId)) {
                            final long _tmpKey_1;
                            _tmpKey_1 =  _cursor.getLong(_cursorIndexOfAlarmId);
                            _tmpalarm =  _collection_2.get(_tmpKey_1);
                        }  else  {
                            _tmpalarm =  null;
                        }
						final GoalSummary _item_1 = new GoalSummary();
						_item_1.todo = _item;
						_item_1.alarm = _tmpalarm;
						_result.add(_item_1);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			@Override
			public void finalize() {
				_statement.release();
			}
		});
	}
}
