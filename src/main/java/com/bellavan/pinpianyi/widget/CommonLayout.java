/*
 * A horizontal row that inflates an icon, a title and a number badge into itself. Only the
 * two-argument constructor reads XML attributes. The other constructors leave the icon at 0, the
 * title null and the number 0, so the badge starts hidden. setNumber hides the badge for zero and
 * shows any other value, including negatives.
 */
package com.bellavan.pinpianyi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavan.pinpianyi.R;

public class CommonLayout extends LinearLayout {

  ImageView vIcon;
  TextView vTitle;
  TextView vNumber;
  private int mIcon;
  private String mTitle;
  private int mNumber = 0;

  public CommonLayout(Context context) {
    super(context);
    init(context);
  }

  public CommonLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Values are read by raw index, so 0, 1 and 2 must match the order of the icon, number and
    // title attributes in the CommonLayout styleable.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonLayout);

    mIcon = ta.getResourceId(0, 0);
    mNumber = ta.getInt(1, 0);
    mTitle = ta.getString(2);
    // The TypedArray is released before init, which needs only the copied fields.
    ta.recycle();
    init(context);
  }

  public CommonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context){
    LayoutInflater.from(context).inflate(R.layout.layout_common, this, true);
    vIcon = (ImageView)findViewById(R.id.vIcon);
    vTitle = (TextView)findViewById(R.id.vTitle);
    vNumber = (TextView)findViewById(R.id.vNumber);
    // A resource id of 0 means no icon was set, so the layout's own image stays.
    if(mIcon != 0) {
      vIcon.setImageDrawable(context.getResources().getDrawable(mIcon));
    }
    vTitle.setText(mTitle);
    setNumber(mNumber);
  }

  public void setNumber(int number){
    mNumber = number;
    // Zero hides the badge instead of showing "0".
    if(mNumber == 0){
      vNumber.setVisibility(GONE);
    } else {
      vNumber.setVisibility(VISIBLE);
      vNumber.setText(String.valueOf(mNumber));
    }
  }
}
