/*
 * Hands the system the binder of one sync adapter shared by the whole process; the lock makes sure
 * concurrent service creations build it only once.
 */
package net.galrarex.minjec.infosflash.app.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DoodlesArchiveSyncService extends Service {

    private static final Object sSyncAdapterLock = new Object();
    private static DoodlesArchiveSyncAdapter sSyncAdapter = null;

    @Override
    public void onCreate() {
        synchronized (sSyncAdapterLock) {
            if (sSyncAdapter == null) {
                sSyncAdapter = new DoodlesArchiveSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // onCreate runs before onBind, so sSyncAdapter is set by the time it is read here.
        return sSyncAdapter.getSyncAdapterBinder();
    }
}
