/*
 * Runs one of several database or measurement jobs as a Callable, with the integer kind choosing
 * the branch and target and argument supplying its inputs. Kinds 0 to 2 work on the object in
 * target and return a g_2, the result of x0, or an app instance id. Kinds 3, 5, 7 and 9 go to
 * writeRow, which inserts one entity through a DAO. Kinds 4, 6, 8 and every other value go to
 * queryRows, which maps cursor rows into a list of entities. The target and argument must have the
 * types the chosen kind casts to, or the branch throws ClassCastException.
 */
package app.analytics2;

import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import blocking.BlockFilter;
import data.BlockLogDao;
import data.BlockLogEntry;
import data.BlockStats;
import data.Session;
import data.SessionDao;
import data.StatsDao;
import data.WhitelistDao;
import data.WhitelistEntry;
import kotlin.Unit;
import app.analytics2.a2_2;
import app.analytics2.a4_2;
import app.analytics2.b2_2;
import app.analytics2.e4_2;
import app.analytics2.g_2;
import app.analytics2.i_2;
import app.analytics2.q1_2;

// Runs one database read, database write or measurement lookup, chosen by kind.
public final class DbTask implements Callable {
    /**
     * Selects the branch in call, queryRows, writeRow and finalize, so one value must mean the
     * same job in all four switches.
     */
    public final int kind;
    /**
     * Per-kind input: an e4_2 for kinds 0 and 2, a String for kind 1, an entity for write kinds
     * and a q5.f0_2 query for read kinds.
     */
    public final Object argument;
    /**
     * The object each branch casts and works on: a q1_2 for kinds 0 and 1, an a4_2 for kind 2, or
     * a DAO for the database kinds.
     */
    public final Object target;

    /**
     * The first parameter is stored as target, even though it comes before kind and argument in
     * the parameter list.
     */
    public DbTask(Object self, int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
        this.target = self;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Object argument = this.argument;
        Object element = this.target;
        switch (kind) {
            case 0: {
                // Calls d0 on service.c before reading from it, then wraps the Bundle that g
                // returns for the e4_2's d value in a new g_2.
                q1_2 service = (q1_2) element;
                service.c.d0();
                String appId = ((e4_2) argument).d;
                Bundle bundle = service.c.g(appId);
                return new g_2(bundle);
            }
            case 1: {
                q1_2 service = (q1_2) element;
                service.c.d0();
                i_2 store = service.c.i;
                // a4_2.x is applied to the store before x0 reads it; an argument that is not a
                // String throws ClassCastException here.
                a4_2.x(store);
                return store.x0((String) argument);
            }
            case 2: {
                a4_2 measurement = (a4_2) element;
                e4_2 metadata = (e4_2) argument;
                String appId = metadata.d;
                b5.m0.s(appId);
                b2_2 consent = measurement.H(appId);
                a2_2 storage = a2_2.ANALYTICS_STORAGE;
                String instanceId;
                // Both checks must pass: if H grants the storage but the b2_2 built from 100 and
                // metadata.R does not, the id is still withheld and null is returned.
                if (consent.i(storage) && b2_2.d(100, metadata.R).i(storage)) {
                    instanceId = measurement.l(metadata).g();
                } else {
                    measurement.c().K.d("Analytics storage consent denied. Returning null app instance id");
                    instanceId = null;
                }
                return instanceId;
            }
            // Kinds 3, 5, 7 and 9 write one entity, and kinds 4, 6 and 8 read one table; each pair
            // shares a DAO type.
            case 3:
                return writeRow();
            case 4:
                return queryRows();
            case 5:
                return writeRow();
            case 6:
                return queryRows();
            case 7:
                return writeRow();
            case 8:
                return queryRows();
            case 9:
                return writeRow();
            // Reached by 10 and by every value outside 0 to 9, negatives included, all of which
            // are read as whitelist queries.
            default:
                return queryRows();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // Kind 6 is absent because queryRows already calls m on its query in a finally block; kind
        // 10 appears here because it reaches the default whitelist read.
        switch (this.kind) {
            case 4:
            case 8:
            case 10:
                // The query of these kinds is released here rather than after reading.
                q5.f0_2 query = (q5.f0_2) this.argument;
                query.m();
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * Builds one list per read kind from the cursor the query yields, and closes that cursor
     * whether the loop ends normally or throws.
     */
    public final ArrayList queryRows() {
        int kind = this.kind;
        Object argument = this.argument;
        Object self = this.target;
        switch (kind) {
            case 4: {
                BlockLogDao dao = (BlockLogDao) self;
                q5.b0_2 database = dao.database;
                Cursor cursor = ga.u1_2.v0(database, (q5.f0_2) argument);
                ArrayList list;
                try {
                    int hostColumn = c6.j0_2.O0(cursor, "host");
                    int timestampColumn = c6.j0_2.O0(cursor, "timestampMs");
                    int filterColumn = c6.j0_2.O0(cursor, "usedFilter");
                    int idColumn = c6.j0_2.O0(cursor, "id");
                    // Sized from the cursor's row count, so an empty result gives an empty list
                    // rather than null.
                    list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String host = cursor.getString(hostColumn);
                        // A null timestampMs stays a null Long rather than becoming a number.
                        Long date = null;
                        if (!cursor.isNull(timestampColumn)) {
                            date = Long.valueOf(cursor.getLong(timestampColumn));
                        }
                        BlockFilter filter = null;
                        if (!cursor.isNull(filterColumn)) {
                            String column = cursor.getString(filterColumn);
                            // Only the four stored names map to a filter; any other text, such as
                            // "Trackers", throws IllegalArgumentException, and the catch below
                            // closes the cursor first.
                            switch (column) {
                                case "Popups":
                                    filter = BlockFilter.Popups;
                                    break;
                                case "Cookies":
                                    filter = BlockFilter.Cookies;
                                    break;
                                case "MaliciousSites":
                                    filter = BlockFilter.MaliciousSites;
                                    break;
                                case "Ads":
                                    filter = BlockFilter.Ads;
                                    break;
                                default:
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                                            .concat(column));
                            }
                        }
                        BlockLogEntry row = new BlockLogEntry(host, date, filter);
                        // The id is assigned after construction because the entity constructor
                        // takes no id.
                        row.id = cursor.getInt(idColumn);
                        list.add(row);
                    }
                } catch (Throwable e) {
                    cursor.close();
                    throw e;
                }
                cursor.close();
                return list;
            }
            case 6: {
                StatsDao dao = (StatsDao) self;
                q5.b0_2 database = (q5.b0_2) dao.database;
                q5.f0_2 query = (q5.f0_2) argument;
                Cursor cursor = ga.u1_2.v0(database, query);
                try {
                    int timestampColumn = c6.j0_2.O0(cursor, "timestampMs");
                    int adsColumn = c6.j0_2.O0(cursor, "adsBlocked");
                    int cookiesColumn = c6.j0_2.O0(cursor, "cookiesBlocked");
                    int maliciousColumn = c6.j0_2.O0(cursor, "maliciousSitesBlocked");
                    int popupsColumn = c6.j0_2.O0(cursor, "popupsBlocked");
                    int idColumn = c6.j0_2.O0(cursor, "id");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // All five counts are read as non-null longs, with no isNull checks unlike
                        // the block log read.
                        long timestamp = cursor.getLong(timestampColumn);
                        long adsBlocked = cursor.getLong(adsColumn);
                        long cookiesBlocked = cursor.getLong(cookiesColumn);
                        long maliciousSitesBlocked = cursor.getLong(maliciousColumn);
                        long popupsBlocked = cursor.getLong(popupsColumn);
                        BlockStats row = new BlockStats(timestamp, adsBlocked, cookiesBlocked, maliciousSitesBlocked, popupsBlocked);
                        row.id = cursor.getInt(idColumn);
                        list.add(row);
                    }
                    return list;
                } finally {
                    // Runs on success and on exception, closing the cursor before m is called on
                    // the query.
                    cursor.close();
                    query.m();
                }
            }
            case 8: {
                q5.b0_2 database = (q5.b0_2) ((SessionDao) self).database;
                Cursor cursor = ga.u1_2.v0(database, (q5.f0_2) argument);
                try {
                    int startColumn = c6.j0_2.O0(cursor, "startMs");
                    int endColumn = c6.j0_2.O0(cursor, "endMs");
                    int idColumn = c6.j0_2.O0(cursor, "id");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long start = cursor.getLong(startColumn);
                        long end = cursor.getLong(endColumn);
                        Session row = new Session(start, end);
                        row.id = cursor.getInt(idColumn);
                        list.add(row);
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
            // Handles every kind not matched above, so a target that is not a WhitelistDao throws
            // ClassCastException.
            default: {
                q5.b0_2 database = ((WhitelistDao) self).database;
                Cursor cursor = ga.u1_2.v0(database, (q5.f0_2) argument);
                try {
                    int hostColumn = c6.j0_2.O0(cursor, "host");
                    int whitelistedAtColumn = c6.j0_2.O0(cursor, "whitelistedAt");
                    int whitelistLengthColumn = c6.j0_2.O0(cursor, "whitelistLength");
                    int idColumn = c6.j0_2.O0(cursor, "id");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String host = cursor.getString(hostColumn);
                        long whitelistedAt = cursor.getLong(whitelistedAtColumn);
                        long whitelistLength = cursor.getLong(whitelistLengthColumn);
                        WhitelistEntry row = new WhitelistEntry(host, whitelistedAt, whitelistLength);
                        row.id = cursor.getInt(idColumn);
                        list.add(row);
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Inserts the argument through the DAO's insertion adapter with c called before and j after,
     * and returns Unit.INSTANCE once o has run.
     */
    public final Unit writeRow() {
        int kind = this.kind;
        Object argument = this.argument;
        Object self = this.target;
        switch (kind) {
            case 3: {
                BlockLogDao dao = (BlockLogDao) self;
                q5.b0_2 database = dao.database;
                // Called before the try so that j in the finally only runs after c has succeeded.
                database.c();
                // If f throws, o is skipped but j still runs, and the exception reaches the
                // caller.
                try {
                    ((BlockLogDao) self).insertionAdapter.f((BlockLogEntry) argument);
                    ((q5.b0_2) ((BlockLogDao) self).database).o();
                    return Unit.INSTANCE;
                } finally {
                    database.j();
                }
            }
            case 5: {
                q5.b0_2 database;
                database = (q5.b0_2) ((StatsDao) self).database;
                database.c();
                try {
                    ((q5.j_2) ((StatsDao) self).insertionAdapter).f((BlockStats) argument);
                    ((q5.b0_2) ((StatsDao) self).database).o();
                    return Unit.INSTANCE;
                } finally {
                    database.j();
                }
            }
            case 7: {
                q5.b0_2 database;
                database = (q5.b0_2) ((SessionDao) self).database;
                database.c();
                try {
                    ((q5.j_2) ((SessionDao) self).insertionAdapter).f((Session) argument);
                    ((q5.b0_2) ((SessionDao) self).database).o();
                    return Unit.INSTANCE;
                } finally {
                    database.j();
                }
            }
            // In practice reached by kind 9, the only write kind that call sends here besides 3, 5
            // and 7.
            default: {
                q5.b0_2 database = (q5.b0_2) ((WhitelistDao) self).database;
                database.c();
                try {
                    ((WhitelistDao) self).insertionAdapter.f((WhitelistEntry) argument);
                    ((q5.b0_2) ((WhitelistDao) self).database).o();
                    return Unit.INSTANCE;
                } finally {
                    database.j();
                }
            }
        }
    }
}
