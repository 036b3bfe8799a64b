package com.cyvedor.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cyvedor.vr_game.R;

/**
 * Full-screen popup showing the dialog_bottom layout with a close button and three action buttons.
 * A touch that reaches the root view closes it.
 */
public class BottomDialog extends PopupWindow {
	private View mMenuView;
	private Button btnClose,btnFunOne,btnFunTwo,btnFunThree;
	private Activity act;
	
	/**
	 * Uses a fully transparent background, so nothing behind the menu content is tinted by the
	 * popup itself.
	 */
	@SuppressLint("InflateParams")
	public BottomDialog(Activity context) {
		super(context);
		act = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.dialog_bottom, null);
		btnClose = (Button) mMenuView.findViewById(R.id.btn_close);
		btnFunOne = (Button) mMenuView.findViewById(R.id.btn_funone);
		btnFunTwo = (Button) mMenuView.findViewById(R.id.btn_funtwo);
		btnFunThree = (Button) mMenuView.findViewById(R.id.btn_funthree);
		// Menu View
		this.setContentView(mMenuView);
		// Set the popup width
		this.setWidth(LayoutParams.MATCH_PARENT);
		// Set the popup height
		this.setHeight(LayoutParams.MATCH_PARENT);
		// Make the popup focusable
		this.setFocusable(true);
		// Set the popup show and hide animation
		this.setAnimationStyle(R.style.popupAnimation);
		// Instantiate a fully transparent ColorDrawable
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// Set the popup background
		this.setBackgroundDrawable(dw);
		// Dismiss the popup when a touch on it is released
		mMenuView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {
					dismiss();
				}
				// Returning true claims ACTION_DOWN, so the matching ACTION_UP is delivered here.
				// A touch on the root area outside the buttons then closes the popup.
				return true;
			}
		});
		btnClose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
	}
	/**
	 * Replaces the button's click handler. The popup is not dismissed on this click unless the
	 * listener calls dismiss() itself.
	 */
	public void setFunone(String txtStr,android.view.View.OnClickListener listener){
		btnFunOne.setText(txtStr);
		btnFunOne.setOnClickListener(listener);
	}
	public void setFuntwo(String txtStr,android.view.View.OnClickListener listener){
		btnFunTwo.setText(txtStr);
		btnFunTwo.setOnClickListener(listener);
	}
	public void setFunThree(String txtStr,android.view.View.OnClickListener listener){
		btnFunThree.setText(txtStr);
		btnFunThree.setOnClickListener(listener);
	}
	
	/**
	 * Same setup as the other constructor but with a half-transparent black background. The type
	 * value is never read; only the choice of constructor matters.
	 */
	@SuppressLint("InflateParams")
	public BottomDialog(Activity context,boolean type) {
		super(context);
		act = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.dialog_bottom, null);
		btnClose = (Button) mMenuView.findViewById(R.id.btn_close);
		btnFunOne = (Button) mMenuView.findViewById(R.id.btn_funone);
		btnFunTwo = (Button) mMenuView.findViewById(R.id.btn_funtwo);
		btnFunThree = (Button) mMenuView.findViewById(R.id.btn_funthree);
		// Menu View
		this.setContentView(mMenuView);
		// Set the popup width
		this.setWidth(LayoutParams.MATCH_PARENT);
		// Set the popup height
		this.setHeight(LayoutParams.MATCH_PARENT);
		// Make the popup focusable
		this.setFocusable(true);
		// Set the popup show and hide animation
		this.setAnimationStyle(R.style.popupAnimation);
		// Instantiate a half transparent ColorDrawable
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#55000000"));
		// Set the popup background color to half transparent
		this.setBackgroundDrawable(dw);
		// Dismiss the popup when a touch on it is released
		mMenuView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {
					dismiss();
				}
				return true;
			}
		});
		btnClose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}
	/**
	 * Dims the activity window to alpha 0.5 before showing. The dismiss listener puts it back to 1
	 * on every way the popup closes: close button, root touch or Back.
	 */
	public void showBottomDialog(View view) {
		this.backgroundAlpha(0.5f);
		this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		this.setOnDismissListener(new menuDismissListener());
	}
	/**
	 * Sets the activity window alpha, 0.0-1.0.
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha)

    {

        // Changes the alpha of the whole activity window, not of the popup. FLAG_DIM_BEHIND is
        // added on each call and never cleared here.
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();

        act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        lp.alpha = bgAlpha; //0.0-1.0

        act.getWindow().setAttributes(lp);

    }
    /**
     * Inner non-static class, so it keeps this dialog alive for as long as it stays registered.
     */
    public class menuDismissListener implements PopupWindow.OnDismissListener {
        
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
    }

}
