/*
 * Abstract ImageView that draws its drawable through the mask from createMask. onDraw draws the
 * drawable into an offscreen layer. It then draws the mask over it with DST_IN, so only pixels
 * under the mask's opaque areas remain, and composites the layer back onto the view.
 */
package com.letv.leauto.favorcar.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.letv.leauto.favorcar.util.Logger2;

public abstract class MaskedImage extends ImageView
{
  private static final Xfermode XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
  /**
   * Created on the first draw and kept until it is recycled, so the mask keeps the view size it
   * had at that moment.
   */
  private Bitmap maskBitmap;
  private Paint maskPaint;

  public MaskedImage(Context context)
  {
    super(context);
  }

  public MaskedImage(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public MaskedImage(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  // Bitmap whose alpha keeps the drawn image (DST_IN).
  public abstract Bitmap createMask();

  @Override
  protected void onDraw(Canvas canvas)
  {
    Drawable drawable = getDrawable();
    if (drawable != null)
      try
      {
        if (this.maskPaint == null)
        {
          this.maskPaint = new Paint();
          this.maskPaint.setFilterBitmap(false);
          this.maskPaint.setXfermode(XFERMODE);
        }
        // The layer isolates the compositing, so DST_IN affects only the image and not what is
        // already on the canvas beneath the view.
        int saveCount = canvas.saveLayer(0.0F, 0.0F, getWidth(), getHeight(), null, 31);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        if ((this.maskBitmap == null) || (this.maskBitmap.isRecycled()))
          this.maskBitmap = createMask();
        canvas.drawBitmap(this.maskBitmap, 0.0F, 0.0F, this.maskPaint);
        canvas.restoreToCount(saveCount);
        return;
      }
      catch (Exception e)
      {
        Logger2.log("localStringBuilder==" + new StringBuilder().append("Attempting to draw with recycled bitmap. View ID = "));
    }
  }
}
