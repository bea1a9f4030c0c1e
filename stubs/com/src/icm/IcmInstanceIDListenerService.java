package com.src.icm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the outside push SDK's instance-ID service, which no registry serves. The SDK asks
 * it for the sender ID it registers with; no push server is reached here.
 */
public abstract class IcmInstanceIDListenerService extends Service {

    public abstract String getSenderId();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
