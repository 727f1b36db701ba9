/*
 * Supplies MaskedImage with an oval mask the size of the view, so the superclass's onDraw keeps
 * only the image pixels inside that oval and the view shows a round or elliptical picture.
 */
package com.letv.leauto.favorcar.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage
{
  public CircularImage(Context context)
  {
    super(context);
  }

  public CircularImage(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public CircularImage(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  // Opaque oval filling the view; everything outside it is clipped away.
  @Override
  public Bitmap createMask()
  {
    // The size comes from the current view dimensions, so this runs only after layout; a 200x100
    // view yields a 200x100 mask holding a horizontal ellipse.
    Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(mask);
    Paint paint = new Paint(1);
    paint.setColor(Color.BLACK);
    float width = getWidth();
    float height = getHeight();
    canvas.drawOval(new RectF(0.0F, 0.0F, width, height), paint);
    return mask;
  }
}
