package com.brameria.ebusinessplatform;

/** Automatically generated file. DO NOT MODIFY
 * 
 */
public final class Manifest { 
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.brameria.ebusinessplatform.permission.JPUSH_MESSAGE";
    }
}
