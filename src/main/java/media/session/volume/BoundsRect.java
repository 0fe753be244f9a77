/*
 * Stores four integer edges, set by the constructor or copied from a bridged View's layout, and
 * implements Bounds by reusing those fields: setSpanType writes into left, setAlignment into top
 * and setFlags into right, each returning this for chaining, while toRect packs the fields into a
 * RectValue.
 */
package media.session.volume;

import android.view.View;

import app.layout.Bounds;
import app.layout.Rect;
import app.layout.RectValue;
import app.session.SessionBridge;

public final class BoundsRect
  implements Bounds
{
  public int left;
  public int top;
  public int right;
  public int bottom;

  public BoundsRect(int i, int j, int k, int l)
  {
    left = i;
    top = j;
    right = k;
    bottom = l;
  }

  @Override
  public final Rect toRect()
  {
    RectValue localRect = new RectValue(top, right, left, bottom);
    return localRect;
  }

  /**
   * Axis 1 measures bottom minus top and any other axis measures right minus left; top 0 and
   * bottom 2 gives true, while a span of exactly 1 gives false.
   */
  public final boolean isWideAtAxis(int axis)
  {
    boolean i;
    if (axis == 1)
      i = bottom - top > 1 ? true : false;
    else
      i = right - left > 1 ? true : false;
    return i;
  }

  @Override
  public final Bounds setFlags(int flags)
  {
    // Since & binds tighter than |, only the low ten bits of flags are merged into right: flags
    // 0x401 adds just 0x001, and bits already set in right are never cleared.
    int j = right | flags & 0x3FF;
    right = j;
    return this;
  }

  @Override
  public final Bounds setSpanType(int type)
  {
    // 0..15 are kept, 16 maps to 12, anything else falls back to 0
    int i = 0;
    switch (type)
    {
    case 1:
    case 2:
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
    case 8:
    case 9:
    case 10:
    case 11:
    case 12:
    case 13:
    case 14:
    case 15:
      i = type;
      break;
    case 16:
      i = 12;
      break;
    case 0:
    default:
      i = 0;
    }
    left = i;
    return this;
  }

  public final void readBounds(SessionBridge bridge)
  {
    View localView = bridge.view;
    int i = localView.getLeft();
    left = i;
    int j = localView.getTop();
    top = j;
    int k = localView.getRight();
    right = k;
    int l = localView.getBottom();
    bottom = l;
  }

  @Override
  public final Bounds setAlignment(int alignment)
  {
    // only 0..4 are accepted, anything else becomes 0
    int val = alignment;
    switch (alignment)
    {
    default:
      val = 0;
    case 0:
    case 1:
    case 2:
    case 3:
    case 4:
    }
    top = val;
    return this;
  }
}
