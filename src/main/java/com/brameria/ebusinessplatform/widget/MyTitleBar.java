/*
 * Title bar view that inflates title_bar into itself and offers setters for a left button, a right
 * button and a center area. The center shows either a plain title or a two-option selector. Clicks
 * go through onClick to the registered listeners or, after setLeftBack, to closing the keyboard
 * and finishing the given activity. The selector's underline slides between the options with a
 * translate animation that keeps its last x in x1. The show/dismiss pairs run frame animations on
 * the progress images; each dismiss must come after its show, which is where the animation field
 * is assigned.
 */
package com.brameria.ebusinessplatform.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.util.CommonUtil;
import com.brameria.ebusinessplatform.util.LogUtil;

public class MyTitleBar extends FrameLayout implements View.OnClickListener {
	private Context ct;
	private RelativeLayout rl_left, rl_right, ll_select_center;
	private TextView tv_title, tv_left, tv_right, center_txt_left, center_txt_right;
	private ImageView iv_left, iv_right, title_pb_up,title_anim_down;
	private View center_line;
	private RelativeLayout title_pb_down;

	public MyTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		ct = context;
		initView();
	}

	private void initView() {
		View view = View.inflate(ct, R.layout.title_bar, this);
		rl_left = (RelativeLayout) view.findViewById(R.id.rl_left);
		rl_right = (RelativeLayout) view.findViewById(R.id.rl_right);
		ll_select_center = (RelativeLayout) view.findViewById(R.id.ll_select_center);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_left = (TextView) view.findViewById(R.id.tv_left);
		center_txt_left = (TextView) view.findViewById(R.id.center_txt_left);
		center_txt_right = (TextView) view.findViewById(R.id.center_txt_right);

		tv_right = (TextView) view.findViewById(R.id.tv_right);
		iv_left = (ImageView) view.findViewById(R.id.iv_left);
		iv_right = (ImageView) view.findViewById(R.id.iv_right);
		center_line = view.findViewById(R.id.center_line);
		title_pb_down = (RelativeLayout) view.findViewById(R.id.title_pb_down);
		title_pb_up = (ImageView) view.findViewById(R.id.title_pb_up);
		title_anim_down = (ImageView) view.findViewById(R.id.title_anim_down);
		// 获取下划线宽度
		int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		center_txt_left.measure(w, w);
		int width = center_txt_left.getMeasuredWidth();
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) center_line.getLayoutParams();
		p.width = width;
		center_line.setLayoutParams(p);

		rl_left.setOnClickListener(this);
		rl_right.setOnClickListener(this);
		center_txt_left.setOnClickListener(this);
		center_txt_right.setOnClickListener(this);
	}

	private boolean isBackClick = false; // 是否是返回箭头，根据这个标志来关闭键盘
	/**
	 * Set only by setLeftBack and read only when isBackClick is true.
	 */
	private Activity mAct;

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		switch (vId) {
		case R.id.rl_left:
			// In back mode the keyboard is closed and the activity finished; a left listener, if
			// set, still runs afterwards.
			if (isBackClick) {
				CommonUtil.closeSoftKeyboard(mAct, tv_title);
				mAct.finish();
			}
			if (onClickLeftListener != null)
				onClickLeftListener.onTitleClickLeft();
			break;
		case R.id.rl_right:
			if (onClickRightListener != null)
				onClickRightListener.onTitleClickRight();
			break;
		case R.id.center_txt_left:
			clickCenterLeft();
			break;
		case R.id.center_txt_right:
			clickCenterRight();
			break;
		default:
			break;
		}

	}

	/**
	 * 点击中间左边
	 */
	private void clickCenterLeft() {
		// The chosen option turns blue and the other white, the underline moves under it, and
		// onChange receives 0 for left or 1 for right.
		center_txt_left.setTextColor(getResources().getColor(R.color.blue));
		center_txt_right.setTextColor(getResources().getColor(R.color.white));
		tanslatePosition(center_txt_left);
		if (onChange != null) {
			onChange.onTitleCenterChanged(0);
		}
	}

	/**
	 * 点击中间右边
	 */
	private void clickCenterRight() {
		center_txt_left.setTextColor(getResources().getColor(R.color.white));
		center_txt_right.setTextColor(getResources().getColor(R.color.blue));
		tanslatePosition(center_txt_right);
		if (onChange != null) {
			onChange.onTitleCenterChanged(1);
		}
	}

	/**
	 * 下划条上次位移到的位置
	 */
	float x1 = 0;

	/**
	 * 下划条位移动画
	 * 
	 * @param v
	 */
	@SuppressLint("NewApi")
	public void tanslatePosition(View v) {
		// Animates from the previous end point x1 to the view's current x, then stores x2 so the
		// next move starts where this one ended. For example, with options at x 0 and 150, picking
		// right animates 0→150 and then picking left animates 150→0. fillAfter keeps the underline
		// drawn at the end point after the animation.
		float x2 = v.getX();
		LogUtil.log("位移========" + x2);
		TranslateAnimation ta = new TranslateAnimation(x1, x2, 0, 0);
		ta.setDuration(100);
		ta.setRepeatCount(0);
		ta.setFillAfter(true);
		center_line.startAnimation(ta);
		x1 = x2;
	}

	/**
	 * 点击默认布局中的某一个按钮
	 * 
	 * @param position
	 */
	public void checkTitleCenter(int position) {
		// Positions other than 0 and 1 do nothing; unlike setCenterChecked, this path also
		// notifies onChange.
		if (position == 0) {
			clickCenterLeft();
		}
		if (position == 1) {
			clickCenterRight();
		}
	}

	/**
	 * 根据位置设置选中效果（不回调监听）
	 * 
	 * @param mCheckedPosition
	 */
	public void setCenterChecked(int mCheckedPosition) {
		// Gives the same visual result as a click but skips onChange, so the caller can sync the
		// bar to a page change without the callback firing back.
		if (mCheckedPosition == 0) {
			center_txt_left.setTextColor(getResources().getColor(R.color.blue));
			center_txt_right.setTextColor(getResources().getColor(R.color.white));
			tanslatePosition(center_txt_left);
		}
		if (mCheckedPosition == 1) {
			center_txt_left.setTextColor(getResources().getColor(R.color.white));
			center_txt_right.setTextColor(getResources().getColor(R.color.blue));
			tanslatePosition(center_txt_right);
		}

	}

	/**
	 * 设置中间选择框的文本
	 */
	public void setCenterSelectorTxt(String[] string) {
		// Switches the center to the selector. A null or empty array leaves both option texts as
		// they were, and a single entry sets only the left one.
		tv_title.setVisibility(View.GONE);
		ll_select_center.setVisibility(View.VISIBLE);
		if (string != null && string.length > 0) {
			center_txt_left.setText(string[0]);
			if (string.length > 1)
				center_txt_right.setText(string[1]);
		}
	}

	/**
	 * 点中中间文本
	 */
	private OnTitleCenterChanged onChange;

	public void setOnTitleCenterChanged(OnTitleCenterChanged onChange) {
		this.onChange = onChange;
	}

	/**
	 * 设置标题名
	 * 
	 * @param string
	 */
	public void setTitle(String string) {
		// Shows the plain title and hides the selector, reversing setCenterSelectorTxt.
		tv_title.setVisibility(View.VISIBLE);
		ll_select_center.setVisibility(View.GONE);
		tv_title.setText(string);
	}

	/**
	 * 设置标题名
	 * 
	 * @param res
	 */
	public void setTitle(int res) {
		tv_title.setVisibility(View.VISIBLE);
		ll_select_center.setVisibility(View.GONE);
		tv_title.setText(ct.getResources().getString(res));
	}

	/**
	 * 设置返回箭头可见
	 * 
	 * @param yes_no
	 *            GONE VISIBLE
	 */
	public void setLeftVisible(int yes_no) {
		// Expects a View visibility constant such as VISIBLE or GONE.
		rl_left.setVisibility(yes_no);
	}

	/**
	 * 左边按钮显示文本
	 * 
	 * @param string
	 */
	public void setLeftText(String string) {
		tv_left.setText(string);
		iv_left.setVisibility(View.GONE);
		tv_left.setVisibility(View.VISIBLE);
		rl_left.setVisibility(View.VISIBLE);
	}

	public void setLeftText(int res) {
		tv_left.setText(ct.getResources().getString(res));
		iv_left.setVisibility(View.GONE);
		tv_left.setVisibility(View.VISIBLE);
		rl_left.setVisibility(View.VISIBLE);
	}

	/**
	 * 左边按钮显示图片
	 * 
	 * @param resId
	 */
	public void setLeftBg(int resId) {
		rl_left.setVisibility(View.VISIBLE);
		iv_left.setVisibility(View.VISIBLE);
		tv_left.setVisibility(View.GONE);
		iv_left.setImageResource(resId);
	}

	/**
	 * 左边返回键
	 */
	public void setLeftBack(Activity act) {
		// Turns on back mode for onClick but, unlike setLeftBg, does not make rl_left visible.
		isBackClick = true;
		mAct = act;
		iv_left.setVisibility(View.VISIBLE);
		tv_left.setVisibility(View.GONE);
		iv_left.setImageResource(R.drawable.back);
	}

	public void setRightVisible(int yes_no) {
		rl_right.setVisibility(yes_no);
	}

	/**
	 * 右边按钮显示文本
	 * 
	 * @param string
	 */
	public void setRightText(String string) {
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText(string);
		rl_right.setVisibility(View.VISIBLE);
		iv_right.setVisibility(View.GONE);
	}

	/**
	 * 右边按钮显示文本
	 * 
	 * @param res
	 */
	public void setRightText(int res) {
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText(ct.getResources().getString(res));
		rl_right.setVisibility(View.VISIBLE);
		iv_right.setVisibility(View.GONE);
	}

	/**
	 * 右边按钮显示图片
	 * 
	 * @param resId
	 */
	public void setRightBg(int resId) {
		rl_right.setVisibility(View.VISIBLE);
		iv_right.setVisibility(View.VISIBLE);
		tv_right.setVisibility(View.GONE);
		iv_right.setImageResource(resId);
	}

	public TextView getLeftText() {
		return tv_left;
	}

	public TextView getRightText() {
		return tv_right;
	}

	private OnClickRightListener onClickRightListener;

	public void setOnClickRightListener(OnClickRightListener onClickRightListener) {
		// Registering a right listener also shows the right text, even if it has no text yet.
		tv_right.setVisibility(View.VISIBLE);
		this.onClickRightListener = onClickRightListener;
	}

	private OnClickLeftListener onClickLeftListener;

	public void setOnClickLeftListener(OnClickLeftListener onClickLeftListener) {
		this.onClickLeftListener = onClickLeftListener;
	}

	public interface OnClickRightListener {
		public void onTitleClickRight();
	}

	public interface OnClickLeftListener {
		public void onTitleClickLeft();
	}

	public interface OnTitleCenterChanged {
		public void onTitleCenterChanged(int position);
	}

	// ---------------标题栏动画--------------------------
	/**
	 * 标题栏动画
	 */
	private AnimationDrawable animUp,animDown;

	/**
	 * 开启标题栏向上动画
	 */
	public void showTitlePbUp() {
		title_pb_up.setVisibility(View.VISIBLE);
		// The cast requires title_pb_up's drawable in the layout to be an AnimationDrawable.
		animUp = (AnimationDrawable) title_pb_up.getDrawable();
		animUp.start();
	}

	/**
	 * 关闭标题栏向上动画
	 */
	public void dismissTitlePbUp() {
		title_pb_up.setVisibility(View.GONE);
		// Must follow showTitlePbUp, the only place animUp is assigned.
		animUp.stop();
	}

	
	/**
	 * 开启标题栏向下动画
	 */
	public void showTitlePbDown() {
		// The container title_pb_down is shown while the image title_anim_down inside it is
		// animated.
		title_pb_down.setVisibility(View.VISIBLE);
		animDown = (AnimationDrawable) title_anim_down.getDrawable();
		animDown.start();
	}

	/**
	 * 关闭标题栏向下动画
	 */
	public void dismissTitlePbDown() {
		title_pb_down.setVisibility(View.GONE);
		// Must follow showTitlePbDown, the only place animDown is assigned.
		animDown.stop();
	}

}
