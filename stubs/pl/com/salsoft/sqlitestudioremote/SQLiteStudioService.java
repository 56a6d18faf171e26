// Stand-in for SQLiteStudio's remote database browser service (a debug-only tool that no registry
// serves). It only logs that it was started and serves nothing.
package pl.com.salsoft.sqlitestudioremote;

import android.content.Context;
import android.util.Log;

public final class SQLiteStudioService {
    private static final SQLiteStudioService INSTANCE = new SQLiteStudioService();

    public static SQLiteStudioService instance() {
        return INSTANCE;
    }

    public void start(Context context) {
        Log.i("SQLiteStudioService", "stand-in started for " + context.getPackageName());
    }
}
