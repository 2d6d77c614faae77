/*
 * Sends lifecycle events to a ProgressUtils: ON_CREATE goes to init, ON_STOP to onStop and
 * ON_DESTROY to onDestroy. Calls with onAny set, and all other events, do nothing. When a
 * MethodCallsLogger is given, each method runs only if approveCall returns true for its name.
 */
package com.cyrafen.user.utilities;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class ProgressUtils_LifecycleAdapter implements GeneratedAdapter {
  final ProgressUtils mReceiver;

  ProgressUtils_LifecycleAdapter(ProgressUtils receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      if (!hasLogger || logger.approveCall("init", 1)) {
        mReceiver.init();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onStop", 1)) {
        mReceiver.onStop();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        mReceiver.onDestroy();
      }
      return;
    }
  }
}
