/*
 * Wraps an InputConnection so that content committed by an input method is first offered to a
 * MultiTypeHandler, which receives the platform content info wrapped in an InputContentInfoImpl.
 */
package app.ixvenix;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.compat.MultiTypeHolder;

public final class CommitContentConnection extends InputConnectionWrapper {
  public final MultiTypeHandler dispatcher;

  public CommitContentConnection(InputConnection target, MultiTypeHandler dispatcher) {
    super(target, false);
    this.dispatcher = dispatcher;
  }

  @Override
  public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
    MultiTypeHolder holder = null;

    if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
      holder = new MultiTypeHolder(6, (Object) new InputContentInfoImpl(inputContentInfo));
    }
    // When the handler returns true, the wrapped connection never sees the content. Otherwise the
    // wrapped connection gets the original, unwrapped info.
    return dispatcher.commitContent(holder, flags, opts) || super.commitContent(inputContentInfo, flags, opts);
  }
}
