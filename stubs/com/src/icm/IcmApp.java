package com.src.icm;

import android.app.Application;

/**
 * Stand-in for the outside push SDK's application class, which no registry serves. It only gives
 * App its base class.
 */
public class IcmApp extends Application {
}
