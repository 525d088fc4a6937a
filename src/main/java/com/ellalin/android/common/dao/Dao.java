/*
 * Wraps one LiteOrm instance for a single entity class. It offers null- and empty-guarded CRUD,
 * where-clause queries, and helpers that run caller code inside a non-exclusive SQLite
 * transaction. Every data method goes through getOrm(), which takes the shared single-table ORM
 * from OrmInstance, so OrmInstance.init must have run before a Dao is built.
 * callInTxNonExclusiveAsync wraps callInTxNonExclusive in a scheduled Task and reports the outcome
 * through TxCallback.
 */
package com.ellalin.android.common.dao;

import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;

import com.ellalin.android.common.scheduler.Task;
import com.ellalin.android.common.scheduler.TaskScheduler;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public class Dao<T> {
    private static final String TAG = Dao.class.getSimpleName();

    /**
     * Entity class passed to every LiteOrm query and delete; it decides which table is used.
     */
    protected Class<T> mClass;
    protected LiteOrm mLiteOrm;

    public Dao(Class<T> cls) {
        this.mClass = cls;
        // Taken at construction; getOrm() fetches it again only if it is still null.
        mLiteOrm = OrmInstance.share().single();
    }

    public boolean insert(T t) {
        if (t == null) {
            return false;
        }

        return getOrm().insert(t) > 0;
    }

    public boolean insert(List<T> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        // Succeeds only when the ORM reports every element written: for 3 items with 2 inserted, 2
        // != 3 gives false. Update, save and the collection delete below follow the same count
        // rule.
        return getOrm().insert(list) == list.size();
    }

    public boolean update(T t) {
        if (t == null) {
            return false;
        }
        return getOrm().update(t) > 0;
    }

    public boolean update(List<T> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        return getOrm().update(list) == list.size();
    }

    /**
     * 把对象直接持久到数据库.
     */
    public boolean save(T t) {
        if (t == null) {
            return false;
        }
        return getOrm().save(t) > 0;
    }

    public boolean save(List<T> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        return getOrm().save(list) == list.size();
    }

    public boolean delete(T t) {
        if (t == null) {
            return false;
        }
        return getOrm().delete(t) > 0;
    }

    /**
     * 删除对象所对应表的记录(表中这一行的全部数据)
     */
    public boolean delete(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return false;
        }
        return getOrm().delete(collection) == collection.size();
    }

    /**
     * 删除对象所对应的数据(全部数据）
     */
    public void delete() {
        if (mClass == null) {
            return;
        }
        // Passing the class rather than an instance clears every row of that table.
        getOrm().delete(mClass);
    }

    public T queryByID(String id) {
        if (id == null || id.length() == 0) {
            return null;
        }
        return getOrm().queryById(id, mClass);
    }

    public T queryByID(long id) {
        // Negative ids are rejected with null; zero is passed through to the lookup.
        if (id < 0) {
            return null;
        }
        return getOrm().queryById(id, mClass);
    }

    /**
     * query all
     */
    public List<T> queryAll() {
        if (mClass == null) {
            return null;
        }
        return getOrm().query(mClass);
    }

    public List<T> getQueryByWhere(String field, String value) {
        // The value is bound as a "?" argument, so only the column name is concatenated into the
        // clause.
        return getOrm().query(new QueryBuilder<T>(mClass).where(field + " = ?", new String[]{value}));
    }

    public List<T> getQueryByWhere(String field, String value, int start, int length) {
        // limit(start, length) skips start rows and returns at most length rows.
        return getOrm().query(new QueryBuilder<T>(mClass).where(field + " = ?", new String[]{value})
                .limit(start, length));
    }

    public List<T> getQueryByWhere(String where, String[] values, int start, int length) {
        return getOrm().query(new QueryBuilder<T>(mClass).where(where, values)
                .limit(start, length));
    }

    public List<T> getQueryByWhere(String where, String[] values) {
        return getOrm().query(new QueryBuilder<T>(mClass).where(where, values));
    }

    public boolean deleteByWhere(String field, String value) {
        // True only when at least one row matched and was deleted.
        return getOrm().delete(new WhereBuilder(mClass).where(field + "=?", new String[]{value})) > 0;
    }

    public boolean deleteByWhere(String where, String[] value) {
        return getOrm().delete(new WhereBuilder(mClass).where(where, value)) > 0;
    }

    public Class<T> getTableCls() {
        return mClass;
    }

    public LiteOrm getOrm() {
        if (mLiteOrm == null) {
            mLiteOrm = OrmInstance.share().single();
        }
        return mLiteOrm;
    }

    public SQLiteDatabase getWritableDatabase() {
        return getOrm().getSQLiteHelper().getWritableDatabase();
    }

    public SQLiteDatabase getReadableDatabase() {
        return getOrm().getSQLiteHelper().getReadableDatabase();
    }


    /**
     * 在非独占事务中执行
     */
    public void runInTxNonExclusive(Runnable runnable) {
        SQLiteDatabase database = getWritableDatabase();
        // Non-exclusive mode lets readers continue under write-ahead logging, which OrmInstance
        // enables on the single ORM's database.
        database.beginTransactionNonExclusive();
        try {
            runnable.run();
            // Reached only if run() returns normally; an exception skips it, so endTransaction in
            // finally rolls back and the exception propagates.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 在非独占事务中执行并返回结果
     */
    public <V> V callInTxNonExclusive(Callable<V> callable) throws Exception {
        SQLiteDatabase database = getWritableDatabase();
        database.beginTransactionNonExclusive();
        V result;
        try {
            // An exception from call() leaves the transaction unmarked, so it is rolled back; the
            // result is returned only after a commit.
            result = callable.call();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    /**
     * 结果为true时才提交事务
     * boolean类型才有效
     */
    public boolean callInTxByResult(Callable<Boolean> callable) throws Exception {
        SQLiteDatabase database = getWritableDatabase();
        database.beginTransactionNonExclusive();
        Boolean ret;
        try {
            ret = callable.call();
            // A false result ends the transaction without marking it successful, so its writes are
            // rolled back while false is still returned.
            if (ret) {
                database.setTransactionSuccessful();
            }
        } finally {
            database.endTransaction();
        }
        return ret;
    }


    /**
     * 在后台线程中以非独占事务执行，结果通过txCallback返回
     */
    public <V> Task<V> callInTxNonExclusiveAsync(final Callable<V> callable, @Nullable final TxCallback<V> txCallback) {
        // doInBackground runs the synchronous transaction; onSuccess and onFail each forward to
        // the optional callback with exactly one of result or throwable filled.
        Task<V> task = new Task<V>() {
            @Override
            public V doInBackground() throws Exception {
                return callInTxNonExclusive(callable);
            }

            @Override
            public void onSuccess(V result) {
                if (txCallback != null) {
                    txCallback.txFinished(result, null);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                super.onFail(throwable);
                if (txCallback != null) {
                    txCallback.txFinished(null, throwable);
                }
            }
        };
        TaskScheduler.execute(task);
        return task;

    }

    /**
     * Receives the result with a null throwable on success, or a null result with the throwable on
     * failure.
     */
    public interface TxCallback<T> {
        void txFinished(@Nullable T t, @Nullable Throwable throwable);
    }
}
