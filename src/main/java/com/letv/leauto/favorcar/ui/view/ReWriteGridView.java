package com.letv.leauto.favorcar.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ReWriteGridView extends GridView
{
  public ReWriteGridView(Context context)
  {
    super(context);
  }

  public ReWriteGridView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  // Measures at full content height so the grid can sit inside a scrolling parent.
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // 536870911 is Integer.MAX_VALUE >> 2, the largest size a MeasureSpec can hold. -2147483648 is
    // AT_MOST.
    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, -2147483648));
  }
}
