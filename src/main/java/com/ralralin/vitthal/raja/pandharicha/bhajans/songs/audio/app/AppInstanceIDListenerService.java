/*
 * Subclasses IcmInstanceIDListenerService only to return a fixed sender ID string from
 * getSenderId.
 */
package com.ralralin.vitthal.raja.pandharicha.bhajans.songs.audio.app;

import com.src.icm.IcmInstanceIDListenerService;

public class AppInstanceIDListenerService extends IcmInstanceIDListenerService {

    @Override
    public String getSenderId() {
        /***
         * Put your gcm sender id here
         */

        return "YOUR_GCM_SENDER_ID";
    }
}
