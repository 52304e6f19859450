/*
 * Base for screen-like units that UIManager swaps in and out of a container. Each subclass
 * supplies its root view in createView and fills it in initView, and onCreate calls them in that
 * order. The holder keeps the Activity it was built with and, when that Activity is MainActivity,
 * that Activity's title bar; toasts go through MainActivity and silently do nothing otherwise.
 * Helpers adjust the host window's title, full-screen mode and status-bar tint. doDealWithResult
 * turns one page of list results into XListView load-more state and user messages. The onStop,
 * onResume and onDestroy hooks are empty here, and UIManager calls them when it switches holders.
 */
package com.brameria.ebusinessplatform.manager;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.activity.SystemBarTintManager;
import com.brameria.ebusinessplatform.main.activity.MainActivity;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;

import java.util.List;

public abstract class BaseHolder extends FragmentActivity{
    public View view;
    public Activity act;
    public MainActivity mAct;
    public MyTitleBar mMainTitleBar;
    
    /**
     * UIManager looks up this exact single-Activity constructor by reflection, so subclasses must
     * keep that signature.
     */
    public BaseHolder(Activity ct){
        this.act = ct;
        if(act instanceof MainActivity){
            mAct = (MainActivity) act;
            mMainTitleBar = mAct.mTitleBar;
        }
    }
    public void onCreate() {
        view = createView();
        // When createView returns null, initView is skipped and getRootView also returns null.
        if (view != null) {
            initView();
        }       
    }
    public void setFullScreen(boolean isFull){
    	if(isFull){
    		// requestWindowFeature must run before the host Activity sets its content view, so
    		// this has to be called early in its setup.
    		act.requestWindowFeature(Window.FEATURE_NO_TITLE);    				
    		act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);    		
    	}else{
    		// The non-full-screen case still removes the title bar and keeps only the system
    		// status bar.
    		act.requestWindowFeature(Window.FEATURE_NO_TITLE);  
    	}
    }
    
	public void setTranslucentStatus(int color) {
		// The translucent-status window flag is set only from KitKat on, while the tint setup
		// below runs on every version.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window win = act.getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			winParams.flags |= bits;
			win.setAttributes(winParams);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(act);
		tintManager.setStatusBarTintEnabled(true);
		// 使用颜色资源(到底是color还是drawable,如果是drawable需要定义drawable资源文件替换)
		tintManager.setStatusBarTintResource(color);
	}
    
    @Override
    public void onStop(){

    }
    
    @Override
    public void onResume(){
    }

    public abstract View createView();

    public abstract void initView();
    
    public View getRootView() {
        return view;
    }
    
    public Activity getActivity() {
        return act;
    }
    
    public void setTitle(MyTitleBar mTitleBar){
        this.mMainTitleBar = mTitleBar;
    }
    
    @Override
    public void onDestroy() {

    }
    public void showToast(String info){
        if(mAct != null)mAct.showToast(info);
    }
    public void showToastLong(String info){
        if(mAct != null)mAct.showToastLong(info);
    }
    public void showToast(int info){
        if(mAct != null)mAct.showToast(info);
    }
    public void showToastLong(int info){
        if(mAct != null)mAct.showToastLong(info);
    }
    public interface IOnDealResult {
        public void doResult();
    }    
    public void onRefresh(){
        
    }

    /**
     * Reads one fetched page. A null list on page 2 or later means the end was reached, so
     * load-more is turned off; on page 1 it only shows a no-data toast and leaves the list as it
     * is. A non-null list shorter than Constants.PAGESIZE turns load-more off, and a full page
     * keeps it on. In both cases onDeal then runs. Example: with a PAGESIZE of 10, 7 items on page
     * 3 disable load-more and then call doResult. An empty non-null list also disables load-more,
     * calls doResult and shows no toast.
     */
    public void doDealWithResult(IOnDealResult onDeal, List<?> ll, XListView mListView, int curpage) {
        if (ll == null) {
            if (curpage > 1) {
                showToast("数据加载完毕");
                mListView.setPullLoadEnable(false);
            } else {
                showToast("暂时没有相关信息！");
            }
        } else {
            if (ll.size() < Constants.PAGESIZE) {
                if (curpage == 1) {
                    mListView.setPullLoadEnable(false);
                } else {
                    mListView.setPullLoadEnable(false);
                }
            } else {
                mListView.setPullLoadEnable(true);
            }
            if (onDeal != null)
                onDeal.doResult();
        }
    }    
}
