package com.src.icm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for the outside push SDK's message service, which no registry serves. The SDK hands
 * each received message to processIcmMessage; here a caller does.
 */
public abstract class IcmListenerService extends Service {

    public abstract void processIcmMessage(String from, MessageDetails messageDetails, Bundle data);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
