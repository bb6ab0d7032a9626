/*
 * Network kinds CoreService tells apart; MOBILE blocks device search just as INVALID does.
 */
package com.letv.devicecontrol;

/**
 * 网络类型
 *
 */
public enum NetworkType
{
    INVALID, WIFI, MOBILE;
}
