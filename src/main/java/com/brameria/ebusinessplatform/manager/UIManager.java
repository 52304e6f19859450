/*
 * Keeps one process-wide manager that swaps BaseHolder screens into a container view. It builds
 * each holder class at most once and caches it by class name. ChangeUI stops the holder on top of
 * a history list, resumes the target and replaces the container's children with the target's root
 * view. destroy tears down every cached holder and drops the singleton, so the next newInstance
 * starts fresh. The static turnToAct helpers start ordinary Activities with optional extras.
 */
package com.brameria.ebusinessplatform.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.brameria.ebusinessplatform.util.LogUtil;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UIManager{

    private Activity ct;
    
    private static UIManager um;   
    
    public HashMap<String,BaseHolder> holderMap = new HashMap<String,BaseHolder>();
    public List<BaseHolder> holderList = new ArrayList<BaseHolder>();
    
    private UIManager(Activity ct){this.ct = ct;}
    
    /**
     * The Activity is used only when no instance exists. Later calls return the instance bound to
     * the earlier Activity until destroy clears it.
     */
    public static UIManager newInstance(Activity ct){
        if(um == null){
            um = new UIManager(ct);            
        }
        return um;
    }
    
    @SuppressWarnings("unchecked")
	public void ChangeUI(Class<? extends BaseHolder> clazz,ViewGroup container){
    	LogUtil.log(holderMap.size()+"-----------");
        try {
            BaseHolder holder;
            // A new holder is built through its public constructor that takes an Activity. If a
            // subclass lacks one, the exception is caught and printed and the container is left
            // unchanged.
            if(!holderMap.containsKey(clazz.getName())){
            	LogUtil.log("111111111111111");
                Constructor<BaseHolder> constructor = (Constructor<BaseHolder>) clazz.getConstructor(new Class[]{Activity.class});
                holder = constructor.newInstance(ct);
                if(holderList.size() > 0){
                    holderList.get(holderList.size() -1).onStop();
                }
                holderList.add(holder);
                holderMap.put(clazz.getName(), holder);
                holder.onCreate();
            }else{
            	LogUtil.log("22222222222222222");
                holder = holderMap.get(clazz.getName());
                // Picking the holder already on top skips onStop. It is still appended, so
                // holderList records every switch, duplicates included, and its last entry is the
                // current holder.
                if(holderList.size() > 0 && holderList.get(holderList.size() -1) != holder){
                    holderList.get(holderList.size() -1).onStop();
                }
                holderList.add(holder);
            }
            holder.onResume();
            // Clearing first keeps one holder's view in the container. It also detaches a cached
            // root view before it is added again, since addView rejects a view that still has a
            // parent.
            container.removeAllViews();
            container.addView(holder.getRootView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Holders are destroyed once each through the map, even when holderList names them several
     * times.
     */
    public void destroy(){
        LogUtil.log("[UImanager]==destroy");
        for(Map.Entry<String, BaseHolder> entry : holderMap.entrySet()){  
        	entry.getValue().onDestroy();
        }
        holderMap.clear();
        holderList.clear();
        um = null;
    }
	public static void turnToAct(Context ct, Class<?> cls) {
		Intent it = new Intent(ct, cls);
		ct.startActivity(it);
	}
	public static void turnToAct(Context ct, Class<?> cls, Bundle b) {
		Intent it = new Intent(ct, cls);
		if(b!=null){
			it.putExtras(b);
		}
		ct.startActivity(it);
	}
    
	public static void turnToActForresult(Activity  ct, Class<?> cls,int requestCode, Bundle b) {
		Intent it = new Intent(ct, cls);
		if(b!=null){
			it.putExtras(b);
		}
		ct.startActivityForResult(it, requestCode);
	}
}
